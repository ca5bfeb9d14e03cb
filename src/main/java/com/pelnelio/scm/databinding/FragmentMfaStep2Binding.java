/*
 * Binds the views of the fragment_mfa_step2 layout into final fields, including a nested binding
 * for an included bottom button bar. inflate creates the tree from the layout and passes it to
 * bind. bind looks up each view by ID and returns a complete binding, or throws an exception
 * naming the first missing ID.
 */
package com.pelnelio.scm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelnelio.scm.R;
import com.pelnelio.scm.application.widget.SCMTextView;
import com.pelnelio.scm.application.widget.passcodeview.PassCodeView;

import androidx.viewbinding.ViewBindings;

public final class FragmentMfaStep2Binding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Holds a binding object, not a view; children of the included layout are reached through it.
     */
    @NonNull
    public final BottomLayoutWithCancelContinueButtonBinding bottomCTA;

    @NonNull
    public final PassCodeView passCodeView;

    @NonNull
    public final SCMTextView tvEnterCode;

    @NonNull
    public final SCMTextView tvHeader;

    @NonNull
    public final SCMTextView tvResendAuthCode;

    @NonNull
    public final SCMTextView tvtimer;

    private FragmentMfaStep2Binding(@NonNull LinearLayout rootView,
            @NonNull BottomLayoutWithCancelContinueButtonBinding bottomCTA, @NonNull PassCodeView passCodeView,
            @NonNull SCMTextView tvEnterCode, @NonNull SCMTextView tvHeader, @NonNull SCMTextView tvResendAuthCode,
            @NonNull SCMTextView tvtimer) {
        this.rootView = rootView;
        this.bottomCTA = bottomCTA;
        this.passCodeView = passCodeView;
        this.tvEnterCode = tvEnterCode;
        this.tvHeader = tvHeader;
        this.tvResendAuthCode = tvResendAuthCode;
        this.tvtimer = tvtimer;
    }

    @NonNull
    public static FragmentMfaStep2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent only supplies LayoutParams during inflation. The root is added to it separately,
     * and only when attachToParent is true, which then needs a non-null parent.
     */
    @NonNull
    public static FragmentMfaStep2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                  boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_mfa_step2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMfaStep2Binding bind(@NonNull View rootView) {
        // Leaves the block at the first missing view; its ID goes into the exception.
        int id;
        // id tracks the lookup in progress so a break reports the right name. Checks run in field
        // order, so bottomCTA is tested first.
        missingId: {
            id = R.id.bottomCTA;
            View bottomCTA = ViewBindings.findChildViewById(rootView, id);
            if (bottomCTA == null) {
                break missingId;
            }
            // Wrapped only after the null check, so the nested bind never receives null. It runs
            // before the remaining lookups.
            BottomLayoutWithCancelContinueButtonBinding binding_bottomCTA = BottomLayoutWithCancelContinueButtonBinding.bind(bottomCTA);

            id = R.id.passCodeView;
            PassCodeView passCodeView = ViewBindings.findChildViewById(rootView, id);
            if (passCodeView == null) {
                break missingId;
            }

            id = R.id.tvEnterCode;
            SCMTextView tvEnterCode = ViewBindings.findChildViewById(rootView, id);
            if (tvEnterCode == null) {
                break missingId;
            }

            id = R.id.tvHeader;
            SCMTextView tvHeader = ViewBindings.findChildViewById(rootView, id);
            if (tvHeader == null) {
                break missingId;
            }

            id = R.id.tvResendAuthCode;
            SCMTextView tvResendAuthCode = ViewBindings.findChildViewById(rootView, id);
            if (tvResendAuthCode == null) {
                break missingId;
            }

            id = R.id.tvtimer;
            SCMTextView tvtimer = ViewBindings.findChildViewById(rootView, id);
            if (tvtimer == null) {
                break missingId;
            }

            // The root is cast to LinearLayout only here, after all lookups, so a root of another
            // type fails with ClassCastException only once every child has been found.
            return new FragmentMfaStep2Binding((LinearLayout) rootView, binding_bottomCTA, passCodeView, tvEnterCode,
                    tvHeader, tvResendAuthCode, tvtimer);
        }
        // getResourceName gives the resource name of the last ID stored before the break, which
        // becomes the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
