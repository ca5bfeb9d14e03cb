/*
 * Binds the simple_list_item layout: a ConstraintLayout root containing one SCMTextView label.
 * inflate builds the tree and bind fills both fields. container is the root itself, so it and
 * getRoot refer to the same view.
 */
package com.pelnelio.scm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelnelio.scm.R;
import com.pelnelio.scm.application.widget.SCMTextView;

import androidx.viewbinding.ViewBindings;

public final class SimpleListItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final SCMTextView tvLabel;

    private SimpleListItemBinding(@NonNull final ConstraintLayout rootView,
            @NonNull final ConstraintLayout container, @NonNull final SCMTextView tvLabel) {
        this.rootView = rootView;
        this.container = container;
        this.tvLabel = tvLabel;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SimpleListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Attachment is done by addView after inflation, so the inflater returns the layout root;
     * attaching requires a non-null parent.
     */
    @NonNull
    public static SimpleListItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        final View root = inflater.inflate(R.layout.simple_list_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Only tvLabel is looked up; if it is absent, the NullPointerException names its ID and no
     * binding is created.
     */
    @NonNull
    public static SimpleListItemBinding bind(@NonNull View rootView) {
        // The root is cast to ConstraintLayout before any lookup, so a root of another class fails
        // here, ahead of the tvLabel check.
        ConstraintLayout container = (ConstraintLayout) rootView;
        final int idTvLabel = R.id.tvLabel;
        SCMTextView tvLabel = (SCMTextView) ViewBindings.findChildViewById(rootView, idTvLabel);
        if (tvLabel == null) {
            final String missingId = rootView.getResources().getResourceName(idTvLabel);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        return new SimpleListItemBinding((ConstraintLayout) rootView, container, tvLabel);
    }
}
