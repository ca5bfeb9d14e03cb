/*
 * Binds the activity_smart_home layout to typed fields. inflate builds the view tree and hands its
 * root to bind, which finds the one required child by id and wraps it in a nested
 * ContentSmartHomeBinding. The root is cast to CoordinatorLayout, so a root of another type fails
 * with ClassCastException once the child is found. Callers reach the tree through getRoot or
 * getRootView, which return the same object.
 */
package com.pelnelio.scm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.pelnelio.scm.R;

import androidx.viewbinding.ViewBindings;

public final class ActivitySmartHomeBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final ContentSmartHomeBinding contentSmartId;

    @NonNull
    public static ActivitySmartHomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup) null, false);
    }

    @NonNull
    public View getRoot() {
        return getRootView();
    }

    @NonNull
    public static ActivitySmartHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build layout params for the root, and
        // false keeps it unattached. Attaching is done below only on request, so attachToParent
        // true needs a non-null parent.
        View view = inflater.inflate(R.layout.activity_smart_home, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public CoordinatorLayout getRootView() {
        return rootView;
    }

    private ActivitySmartHomeBinding(@NonNull CoordinatorLayout rootView, @NonNull ContentSmartHomeBinding contentSmartId) {
        this.rootView = rootView;
        this.contentSmartId = contentSmartId;
    }

    @NonNull
    public static ActivitySmartHomeBinding bind(@NonNull View rootView) {
        // A missing required view breaks out with its id, which is reported below.
        View view;
        int id;
        missingId: {
            id = R.id.contentSmartId;
            view = ViewBindings.findChildViewById(rootView, id);
            if (view == null) {
                break missingId;
            }

            ContentSmartHomeBinding contentSmartId = ContentSmartHomeBinding.bind(view);

            return new ActivitySmartHomeBinding((CoordinatorLayout) rootView, contentSmartId);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
