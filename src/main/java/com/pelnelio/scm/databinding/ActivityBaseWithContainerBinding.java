package com.pelnelio.scm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.pelnelio.scm.ResourceIds;

import m2.a_2;

public final class ActivityBaseWithContainerBinding {
    private final LinearLayout rootView;
    public final FrameLayout activityContainer;
    public final DashboardNotificationContainerBinding dashBoardNP;

    public static ActivityBaseWithContainerBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, (ViewGroup) null, false);
    }

    public View getRoot() {
        return getRootView();
    }

    public static ActivityBaseWithContainerBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Detached inflation plus addView keeps the returned binding tied to the inflated root
        // rather than the parent. A null parent with attachToParent true fails.
        View view = layoutInflater.inflate(ResourceIds.layout.activity_base_with_container, viewGroup, false);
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
        // id tracks the lookup in progress, so the exception names activityContainer or
        // dashBoardNP, whichever is missing first.
        int id = ResourceIds.id.activityContainer;
        FrameLayout frameLayout = (FrameLayout) a_2.i(id, view);
        if (frameLayout != null) {
            id = ResourceIds.id.dashBoardNP;
            // The nested layout is fetched as a plain View and handed to its own binding, which
            // then applies its own required-view checks.
            View dashBoardNPView = a_2.i(id, view);
            if (dashBoardNPView != null) {
                return new ActivityBaseWithContainerBinding((LinearLayout) view, frameLayout, DashboardNotificationContainerBinding.bind(dashBoardNPView));
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
