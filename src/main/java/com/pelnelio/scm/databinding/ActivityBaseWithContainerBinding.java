/*
 * Binds a LinearLayout root that holds an activity container and a dashboard notification section.
 * bind finds the FrameLayout first, then the notification view, which it hands to
 * DashboardNotificationContainerBinding.bind, so the nested layout is bound in the same call.
 */
package com.pelnelio.scm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.pelnelio.scm.R;

import androidx.viewbinding.ViewBindings;

public final class ActivityBaseWithContainerBinding {
    private final LinearLayout rootView;
    public final FrameLayout activityContainer;
    /**
     * A nested binding rather than a raw view, so the included layout's children are reached
     * through their own typed fields.
     */
    public final DashboardNotificationContainerBinding dashBoardNP;

    public static ActivityBaseWithContainerBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, (ViewGroup) null, false);
    }

    public View getRoot() {
        return getRootView();
    }

    public static ActivityBaseWithContainerBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View view = layoutInflater.inflate(R.layout.activity_base_with_container, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    public LinearLayout getRootView() {
        return this.rootView;
    }

    private ActivityBaseWithContainerBinding(LinearLayout linearLayout, FrameLayout frameLayout, DashboardNotificationContainerBinding dashboardNotificationContainerBinding) {
        this.rootView = linearLayout;
        this.activityContainer = frameLayout;
        this.dashBoardNP = dashboardNotificationContainerBinding;
    }

    public static ActivityBaseWithContainerBinding bind(View view) {
        int id = R.id.activityContainer;
        FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, id);
        if (frameLayout != null) {
            id = R.id.dashBoardNP;
            // Looked up as a plain View, since only the nested binding needs its concrete type.
            View dashBoardNPView = ViewBindings.findChildViewById(view, id);
            if (dashBoardNPView != null) {
                return new ActivityBaseWithContainerBinding((LinearLayout) view, frameLayout, DashboardNotificationContainerBinding.bind(dashBoardNPView));
            }
        }
        // Reached when either lookup returns null; id still holds the view being searched for,
        // activityContainer or dashBoardNP.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
