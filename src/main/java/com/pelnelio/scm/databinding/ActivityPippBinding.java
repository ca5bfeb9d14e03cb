/*
 * Wraps a layout whose root is its only bound view, so the binding carries just the
 * CoordinatorLayout returned by getRoot. Inflate builds and optionally attaches the tree, then
 * bind wraps it.
 */
package com.pelnelio.scm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.pelnelio.scm.R;

public final class ActivityPippBinding {
    private final CoordinatorLayout rootView;

    public static ActivityPippBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityPippBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.activity_pipp, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public CoordinatorLayout getRoot() {
        return this.rootView;
    }

    private ActivityPippBinding(CoordinatorLayout rootView) {
        this.rootView = rootView;
    }

    public static ActivityPippBinding bind(View rootView) {
        // No child lookups happen, so the only failures are a null root, reported with the message
        // rootView, or a root of another type failing the cast.
        if (rootView != null) {
            return new ActivityPippBinding((CoordinatorLayout) rootView);
        }
        throw new NullPointerException("rootView");
    }
}
