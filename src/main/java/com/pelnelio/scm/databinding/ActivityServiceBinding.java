/*
 * Wraps the service layout, whose root is the only bound view, leaving getRoot as the sole
 * accessor. Inflate creates and optionally attaches the tree, then bind wraps its root.
 */
package com.pelnelio.scm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.pelnelio.scm.R;

public final class ActivityServiceBinding {
    private final CoordinatorLayout rootView;

    public static ActivityServiceBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityServiceBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot false keeps the returned view as the layout root, which bind then casts to
        // CoordinatorLayout.
        View view = inflater.inflate(R.layout.activity_service, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public CoordinatorLayout getRoot() {
        return this.rootView;
    }

    private ActivityServiceBinding(CoordinatorLayout rootView) {
        this.rootView = rootView;
    }

    public static ActivityServiceBinding bind(View rootView) {
        // Null is the only input rejected here, with the message rootView; a root of another type
        // fails the cast instead.
        if (rootView != null) {
            return new ActivityServiceBinding((CoordinatorLayout) rootView);
        }
        throw new NullPointerException("rootView");
    }
}
