/*
 * Binds the feedback activity layout: a CoordinatorLayout root around a FrameLayout that hosts
 * fragments. inflate creates the layout detached, adds it to the given parent when attachToParent
 * is set, and bind fails with NullPointerException if fragmentContainer is missing.
 */
package com.pelnelio.scm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.pelnelio.scm.R;

import androidx.viewbinding.ViewBindings;

public final class ActivityFeedbackBinding {
    private final CoordinatorLayout rootView;
    public final FrameLayout fragmentContainer;

    public static ActivityFeedbackBinding inflate(LayoutInflater layoutInflater) {
        // The one-argument form inflates with no parent, so no parent layout params apply and
        // nothing is attached.
        return inflate(layoutInflater, (ViewGroup) null, false);
    }

    public View getRoot() {
        return getRootView();
    }

    public static ActivityFeedbackBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View view = layoutInflater.inflate(R.layout.activity_feedback, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    public CoordinatorLayout getRootView() {
        return this.rootView;
    }

    private ActivityFeedbackBinding(CoordinatorLayout coordinatorLayout, FrameLayout frameLayout) {
        this.rootView = coordinatorLayout;
        this.fragmentContainer = frameLayout;
    }

    public static ActivityFeedbackBinding bind(View view) {
        int id = R.id.fragmentContainer;
        FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, id);
        if (frameLayout != null) {
            // Both rootView and fragmentContainer are set only here; the fields are final, so they
            // never change afterwards.
            return new ActivityFeedbackBinding((CoordinatorLayout) view, frameLayout);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
