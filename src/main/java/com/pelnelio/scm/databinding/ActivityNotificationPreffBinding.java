/*
 * Binds the notification preference screen, whose single required child, notificationPrefContent,
 * is wrapped in a ContentNotificationPreffBinding. The CoordinatorLayout root is held privately
 * for getRoot. Callers either inflate, which creates the tree and then calls bind, or bind a tree
 * they already own.
 */
package com.pelnelio.scm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.pelnelio.scm.R;

import androidx.viewbinding.ViewBindings;

public final class ActivityNotificationPreffBinding {
    public final ContentNotificationPreffBinding notificationPrefContent;

    private final CoordinatorLayout rootView;

    public static ActivityNotificationPreffBinding inflate(LayoutInflater inflater) {
        // Convenience form with no parent, so no parent layout params are generated for the root
        // and it is never attached.
        return inflate(inflater, null, false);
    }

    public static ActivityNotificationPreffBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.activity_notification_preff, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public CoordinatorLayout getRoot() {
        return this.rootView;
    }

    private ActivityNotificationPreffBinding(CoordinatorLayout rootView, ContentNotificationPreffBinding notificationPrefContent) {
        this.rootView = rootView;
        this.notificationPrefContent = notificationPrefContent;
    }

    public static ActivityNotificationPreffBinding bind(View rootView) {
        View contentView = ViewBindings.findChildViewById(rootView, R.id.notificationPrefContent);
        if (contentView != null) {
            return new ActivityNotificationPreffBinding((CoordinatorLayout) rootView, ContentNotificationPreffBinding.bind(contentView));
        }
        // The error names the expected ID via getResourceName, so a layout that lacks the section
        // reports notificationPrefContent by name.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.notificationPrefContent)));
    }
}
