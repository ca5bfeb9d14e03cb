/*
 * Binds the activity_ways_to_save layout, exposing a FrameLayout container and a TabLayout
 * alongside the CoordinatorLayout root. inflate builds the tree and delegates to bind. bind
 * resolves the container first and the tab layout second, breaking out at the first id it cannot
 * find. Both children are required, so a layout missing either one makes bind throw instead of
 * returning a partly filled instance.
 */
package com.pelnelio.scm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.tabs.TabLayout;
import com.pelnelio.scm.R;

import androidx.viewbinding.ViewBindings;

public final class ActivityWaysToSaveBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final FrameLayout fragmentContainer;

    @NonNull
    public final TabLayout tlWaysToSave;

    @NonNull
    public static ActivityWaysToSaveBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup) null, false);
    }

    @NonNull
    public View getRoot() {
        return getRootView();
    }

    @NonNull
    public static ActivityWaysToSaveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only informs layout params here. Attaching happens through addView when
        // attachToParent is true, which then needs parent to be non-null.
        View view = inflater.inflate(R.layout.activity_ways_to_save, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public CoordinatorLayout getRootView() {
        return rootView;
    }

    private ActivityWaysToSaveBinding(@NonNull CoordinatorLayout rootView, @NonNull FrameLayout fragmentContainer, @NonNull TabLayout tlWaysToSave) {
        this.rootView = rootView;
        this.fragmentContainer = fragmentContainer;
        this.tlWaysToSave = tlWaysToSave;
    }

    @NonNull
    public static ActivityWaysToSaveBinding bind(@NonNull View rootView) {
        // A missing required view breaks out with its id, which is reported below.
        View view;
        FrameLayout fragmentContainer;
        int id;
        missingId: {
            id = R.id.fragmentContainer;
            view = ViewBindings.findChildViewById(rootView, id);
            if (view == null) {
                break missingId;
            }

            fragmentContainer = (FrameLayout) view;

            // id is reassigned before this lookup, so if only the tab layout is absent the
            // exception names tlWaysToSave rather than fragmentContainer.
            id = R.id.tlWaysToSave;
            view = ViewBindings.findChildViewById(rootView, id);
            if (view == null) {
                break missingId;
            }

            TabLayout tlWaysToSave = (TabLayout) view;

            // The cast to CoordinatorLayout throws ClassCastException if the layout's root has
            // another type.
            return new ActivityWaysToSaveBinding((CoordinatorLayout) rootView, fragmentContainer,
                    tlWaysToSave);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
