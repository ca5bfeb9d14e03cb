/*
 * Binds the service account screen, exposing its content section as a nested
 * ContentServiceAccountBinding under contentServiceAccount and the CoordinatorLayout root through
 * getRoot. The inflate overloads create the tree, attach it only on request, then call bind, which
 * requires the section to be present.
 */
package com.pelnelio.scm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.pelnelio.scm.R;

import androidx.viewbinding.ViewBindings;

public final class ActivityServiceAccountBinding {
    /**
     * Built from the child found under R.id.contentServiceAccount, so its views belong to the same
     * tree as rootView.
     */
    public final ContentServiceAccountBinding contentServiceAccount;

    private final CoordinatorLayout rootView;

    public static ActivityServiceAccountBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityServiceAccountBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.activity_service_account, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public CoordinatorLayout getRoot() {
        return this.rootView;
    }

    private ActivityServiceAccountBinding(CoordinatorLayout rootView, ContentServiceAccountBinding contentServiceAccount) {
        this.rootView = rootView;
        this.contentServiceAccount = contentServiceAccount;
    }

    public static ActivityServiceAccountBinding bind(View rootView) {
        View contentView = ViewBindings.findChildViewById(rootView, R.id.contentServiceAccount);
        if (contentView != null) {
            // Construction happens only after the lookup succeeds; the root cast assumes the
            // layout's top element is a CoordinatorLayout.
            return new ActivityServiceAccountBinding((CoordinatorLayout) rootView, ContentServiceAccountBinding.bind(contentView));
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.contentServiceAccount)));
    }
}
