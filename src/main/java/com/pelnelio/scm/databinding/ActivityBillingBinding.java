/*
 * Binds the billing activity layout: a CoordinatorLayout root with a FrameLayout fragment
 * container. inflate builds the view without attaching it, adds it to the parent if asked, and
 * bind resolves the container by ID.
 */
package com.pelnelio.scm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.pelnelio.scm.R;

import androidx.viewbinding.ViewBindings;

public final class ActivityBillingBinding {
    private final CoordinatorLayout rootView;
    public final FrameLayout fragmentContainer;

    public static ActivityBillingBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, (ViewGroup) null, false);
    }

    public View getRoot() {
        return getRootView();
    }

    public static ActivityBillingBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View view = layoutInflater.inflate(R.layout.activity_billing, viewGroup, false);
        // When attachToParent is true, viewGroup must be non-null or addView throws
        // NullPointerException; the single-argument inflate avoids this by passing false.
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    public CoordinatorLayout getRootView() {
        return this.rootView;
    }

    private ActivityBillingBinding(CoordinatorLayout coordinatorLayout, FrameLayout frameLayout) {
        this.rootView = coordinatorLayout;
        this.fragmentContainer = frameLayout;
    }

    public static ActivityBillingBinding bind(View view) {
        int id = R.id.fragmentContainer;
        FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, id);
        if (frameLayout != null) {
            // The root is cast only after the child check, so a missing child is reported before a
            // wrong root type.
            return new ActivityBillingBinding((CoordinatorLayout) view, frameLayout);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
