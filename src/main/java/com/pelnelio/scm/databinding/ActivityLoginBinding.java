/*
 * Gives typed access to the login screen layout, whose only bound child is the content section,
 * wrapped in its own ContentLoginBinding. The inflate overloads build the tree and defer to bind,
 * which requires the content view and exposes the CoordinatorLayout root through getRoot.
 */
package com.pelnelio.scm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.pelnelio.scm.R;

import androidx.viewbinding.ViewBindings;

public final class ActivityLoginBinding {
    public final ContentLoginBinding content;

    private final CoordinatorLayout rootView;

    public static ActivityLoginBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityLoginBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.activity_login, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public CoordinatorLayout getRoot() {
        return this.rootView;
    }

    private ActivityLoginBinding(CoordinatorLayout rootView, ContentLoginBinding content) {
        this.rootView = rootView;
        this.content = content;
    }

    public static ActivityLoginBinding bind(View rootView) {
        // Only one child is required here, so the ID is used directly in both the lookup and the
        // error message instead of being tracked in a variable.
        View contentView = ViewBindings.findChildViewById(rootView, R.id.content);
        if (contentView != null) {
            return new ActivityLoginBinding((CoordinatorLayout) rootView, ContentLoginBinding.bind(contentView));
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.content)));
    }
}
