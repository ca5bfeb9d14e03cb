/*
 * Wraps the fragment_service_option layout. inflate builds the view tree and hands it to bind,
 * which finds the one required child list and stores it with the root in final fields. The root
 * also serves as container, so both fields refer to the same CoordinatorLayout.
 */
package com.pelnelio.scm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnelio.scm.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentServiceOptionBinding {
    private final CoordinatorLayout rootView;

    public final CoordinatorLayout container;

    public final RecyclerView rcvOptions;

    public static FragmentServiceOptionBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static FragmentServiceOptionBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // attachToRoot is false, so the parent only supplies layout parameters. When z is true,
        // the addView below attaches the view instead, and viewGroup must then be non-null.
        View inflate = layoutInflater.inflate(R.layout.fragment_service_option, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public CoordinatorLayout getRootView() {
        return this.rootView;
    }

    public View getRoot() { return getRootView(); }

    private FragmentServiceOptionBinding(CoordinatorLayout coordinatorLayout, CoordinatorLayout coordinatorLayout2, RecyclerView recyclerView) {
        this.rootView = coordinatorLayout;
        this.container = coordinatorLayout2;
        this.rcvOptions = recyclerView;
    }

    public static FragmentServiceOptionBinding bind(View view) {
        // The cast runs before any lookup, so a root that is not a CoordinatorLayout fails with
        // ClassCastException rather than with the missing-view message.
        CoordinatorLayout coordinatorLayout = (CoordinatorLayout) view;
        int i = R.id.rcvOptions;
        // findChildViewById searches only below the root and returns null if the root has no
        // children with this id.
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, i);
        if (recyclerView != null) {
            return new FragmentServiceOptionBinding(coordinatorLayout, coordinatorLayout, recyclerView);
        } else {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
        }
    }
}
