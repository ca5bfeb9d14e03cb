/*
 * Binds the base activity layout, exposing its CoordinatorLayout root and the FrameLayout that
 * holds fragments. inflate creates the layout detached, attaches it when asked, and hands it to
 * bind, which requires the fragmentContainer child.
 */
package com.pelnelio.scm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.pelnelio.scm.R;

import androidx.viewbinding.ViewBindings;

public final class ActivityBaseBinding {
    private final CoordinatorLayout rootView;
    public final FrameLayout fragmentContainer;

    public static ActivityBaseBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, (ViewGroup) null, false);
    }

    public View getRoot() {
        return getRootView();
    }

    public static ActivityBaseBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Passing false keeps the returned view as the layout root even when a parent is given;
        // attaching is done just below.
        View view = layoutInflater.inflate(R.layout.activity_base, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    public CoordinatorLayout getRootView() {
        return this.rootView;
    }

    private ActivityBaseBinding(CoordinatorLayout coordinatorLayout, FrameLayout frameLayout) {
        this.rootView = coordinatorLayout;
        this.fragmentContainer = frameLayout;
    }

    public static ActivityBaseBinding bind(View view) {
        int id = R.id.fragmentContainer;
        FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, id);
        if (frameLayout != null) {
            return new ActivityBaseBinding((CoordinatorLayout) view, frameLayout);
        }
        // The missing view's resource name is appended to the message, which names
        // fragmentContainer when this lookup fails.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
