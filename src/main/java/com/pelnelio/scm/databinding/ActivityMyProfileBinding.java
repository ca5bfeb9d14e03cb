/*
 * Binds the profile screen layout, exposing its content section as a nested
 * ContentMyProfileBinding under myProfileLayout and the CoordinatorLayout root through getRoot.
 * Inflate builds the tree without attaching it, optionally adds it to the parent, then calls bind,
 * which throws if the profile section is missing.
 */
package com.pelnelio.scm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.pelnelio.scm.R;

import androidx.viewbinding.ViewBindings;

public final class ActivityMyProfileBinding {
    public final ContentMyProfileBinding myProfileLayout;

    private final CoordinatorLayout rootView;

    public static ActivityMyProfileBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityMyProfileBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the new root gets matching layout params; adding it happens
        // below when requested.
        View view = inflater.inflate(R.layout.activity_my_profile, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public CoordinatorLayout getRoot() {
        return this.rootView;
    }

    private ActivityMyProfileBinding(CoordinatorLayout rootView, ContentMyProfileBinding myProfileLayout) {
        this.rootView = rootView;
        this.myProfileLayout = myProfileLayout;
    }

    public static ActivityMyProfileBinding bind(View rootView) {
        View profileView = ViewBindings.findChildViewById(rootView, R.id.myProfileLayout);
        if (profileView != null) {
            // The found child becomes the root of the nested binding, so the profile section's
            // views are reached through myProfileLayout.
            return new ActivityMyProfileBinding((CoordinatorLayout) rootView, ContentMyProfileBinding.bind(profileView));
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.myProfileLayout)));
    }
}
