/*
 * Binds R.layout.dashboard_notification_container, a LinearLayout root containing a
 * WormDotsIndicator and a WrappingViewPager, to final fields. bind looks up the indicator and the
 * pager by ID, reuses the root itself as a third field, and throws a NullPointerException naming
 * the first missing ID. Both inflate overloads end in bind.
 */
package com.pelnelio.scm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.pelnelio.scm.R;
import com.pelnelio.scm.application.widget.wrapping_viewpager.WrappingViewPager;
import com.tbuonomo.viewpagerdotsindicator.WormDotsIndicator;

import androidx.viewbinding.ViewBindings;

public final class DashboardNotificationContainerBinding {
    private final LinearLayout rootView;

    public final WormDotsIndicator dotsIndicator;

    /**
     * Refers to the same object as getRoot(), so a change made through one is visible through the
     * other.
     */
    public final LinearLayout notificationPopupContainer;

    public final WrappingViewPager wvpNotifications;

    private DashboardNotificationContainerBinding(LinearLayout rootView,
            WormDotsIndicator dotsIndicator, LinearLayout notificationPopupContainer,
            WrappingViewPager wvpNotifications) {
        this.rootView = rootView;
        this.dotsIndicator = dotsIndicator;
        this.notificationPopupContainer = notificationPopupContainer;
        this.wvpNotifications = wvpNotifications;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static DashboardNotificationContainerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DashboardNotificationContainerBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dashboard_notification_container, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DashboardNotificationContainerBinding bind(View rootView) {
        int id;
        // Looks up each child view; the first missing one leaves the block and is reported by ID.
        missingId: {
            id = R.id.dotsIndicator;
            WormDotsIndicator dotsIndicator = (WormDotsIndicator) ViewBindings.findChildViewById(rootView, id);
            if (dotsIndicator == null) {
                break missingId;
            }
            // The root layout itself serves as the popup container.
            LinearLayout notificationPopupContainer = (LinearLayout) rootView;
            // The container assignment above sets no ID, but id is set here before the next
            // possible break, so an error names the pager and not the indicator.
            id = R.id.wvpNotifications;
            WrappingViewPager wvpNotifications = (WrappingViewPager) ViewBindings.findChildViewById(rootView, id);
            if (wvpNotifications == null) {
                break missingId;
            }
            // The container cast above runs before the pager lookup, so a root that is not a
            // LinearLayout throws ClassCastException even when the pager is missing.
            return new DashboardNotificationContainerBinding((LinearLayout) rootView, dotsIndicator, notificationPopupContainer, wvpNotifications);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
