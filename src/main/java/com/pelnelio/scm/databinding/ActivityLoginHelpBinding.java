/*
 * Wraps the login help layout, whose root is the only view bound, so the binding holds nothing
 * beyond the CoordinatorLayout returned by getRoot. Inflate builds the tree, and bind simply wraps
 * its root.
 */
package com.pelnelio.scm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.pelnelio.scm.R;

public final class ActivityLoginHelpBinding {
    private final CoordinatorLayout rootView;

    public static ActivityLoginHelpBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityLoginHelpBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.activity_login_help, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public CoordinatorLayout getRoot() {
        return this.rootView;
    }

    private ActivityLoginHelpBinding(CoordinatorLayout rootView) {
        this.rootView = rootView;
    }

    public static ActivityLoginHelpBinding bind(View rootView) {
        // With no children to look up, the only check is that a root was supplied; a null root
        // throws with the message rootView, and a root of another type fails the cast.
        if (rootView != null) {
            return new ActivityLoginHelpBinding((CoordinatorLayout) rootView);
        }
        throw new NullPointerException("rootView");
    }
}
