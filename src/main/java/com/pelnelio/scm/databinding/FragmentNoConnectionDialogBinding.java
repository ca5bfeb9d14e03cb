/*
 * Binds the fragment_no_connection_dialog layout, rooted in a CoordinatorLayout, to a retry
 * button, an icon view and two text views. inflate builds the tree and passes it to bind. bind
 * looks up each child by ID and throws an exception naming the first one missing. container and
 * getRoot both give back the root.
 */
package com.pelnelio.scm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.pelnelio.scm.R;
import com.pelnelio.scm.application.widget.IconTextView;
import com.pelnelio.scm.application.widget.SCMButton;
import com.pelnelio.scm.application.widget.SCMTextView;

import androidx.viewbinding.ViewBindings;

public final class FragmentNoConnectionDialogBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final SCMButton btnRetry;

    /**
     * Set by casting the root, not by a lookup, so it equals the view returned by getRoot.
     */
    @NonNull
    public final CoordinatorLayout container;

    @NonNull
    public final IconTextView icStatus;

    @NonNull
    public final SCMTextView tvMessage;

    @NonNull
    public final SCMTextView tvStatus;

    private FragmentNoConnectionDialogBinding(@NonNull CoordinatorLayout rootView, @NonNull SCMButton btnRetry,
            @NonNull CoordinatorLayout container, @NonNull IconTextView icStatus, @NonNull SCMTextView tvMessage,
            @NonNull SCMTextView tvStatus) {
        this.rootView = rootView;
        this.btnRetry = btnRetry;
        this.container = container;
        this.icStatus = icStatus;
        this.tvMessage = tvMessage;
        this.tvStatus = tvStatus;
    }

    @NonNull
    public static FragmentNoConnectionDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates against parent only for LayoutParams, then adds the root by hand when
     * attachToParent is true. That case needs a non-null parent.
     */
    @NonNull
    public static FragmentNoConnectionDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup
            parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_no_connection_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentNoConnectionDialogBinding bind(@NonNull View rootView) {
        // Leaves the block at the first missing view; its ID goes into the exception.
        int id;
        // btnRetry is checked before the root cast. A missing btnRetry is reported even if the
        // root is not a CoordinatorLayout.
        missingId: {
            id = R.id.btnRetry;
            SCMButton btnRetry = ViewBindings.findChildViewById(rootView, id);
            if (btnRetry == null) {
                break missingId;
            }

            // The root carries this ID itself, and findChildViewById never matches the view it
            // starts from, so the root is cast instead. id stays unchanged.
            CoordinatorLayout container = (CoordinatorLayout) rootView;

            id = R.id.icStatus;
            IconTextView icStatus = ViewBindings.findChildViewById(rootView, id);
            if (icStatus == null) {
                break missingId;
            }

            id = R.id.tvMessage;
            SCMTextView tvMessage = ViewBindings.findChildViewById(rootView, id);
            if (tvMessage == null) {
                break missingId;
            }

            id = R.id.tvStatus;
            SCMTextView tvStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvStatus == null) {
                break missingId;
            }

            return new FragmentNoConnectionDialogBinding((CoordinatorLayout) rootView, btnRetry, container, icStatus,
                    tvMessage, tvStatus);
        }
        // Reached only through a break. Names the ID that failed last, in the package:id/entry
        // form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
