/*
 * Binds the activity_two_factor_authentication layout, holding its CoordinatorLayout root and one
 * FrameLayout container. inflate creates the view tree and hands the root to bind. bind finds the
 * container by id, casts both views and builds the instance through the private constructor. If
 * the container is not found, bind turns its id into a resource name and throws a
 * NullPointerException that carries that name.
 */
package com.pelnelio.scm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.pelnelio.scm.R;

import androidx.viewbinding.ViewBindings;

public final class ActivityTwoFactorAuthenticationBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final FrameLayout fragmentContainer;

    @NonNull
    public static ActivityTwoFactorAuthenticationBinding inflate(@NonNull LayoutInflater inflater) {
        // The one-argument form inflates with no parent, so the root gets no parent-derived layout
        // params and is not attached anywhere.
        return inflate(inflater, (ViewGroup) null, false);
    }

    @NonNull
    public View getRoot() {
        return getRootView();
    }

    @NonNull
    public static ActivityTwoFactorAuthenticationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.activity_two_factor_authentication, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public CoordinatorLayout getRootView() {
        return rootView;
    }

    private ActivityTwoFactorAuthenticationBinding(@NonNull CoordinatorLayout rootView,
            @NonNull FrameLayout fragmentContainer) {
        this.rootView = rootView;
        this.fragmentContainer = fragmentContainer;
    }

    @NonNull
    public static ActivityTwoFactorAuthenticationBinding bind(@NonNull View rootView) {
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

            return new ActivityTwoFactorAuthenticationBinding((CoordinatorLayout) rootView, fragmentContainer);
        }
        // Reached only after a break. getResourceName turns the int id into its full
        // package:type/name form, so the message names the view instead of a raw number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
