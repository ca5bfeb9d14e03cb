/*
 * Wraps the content_notification_preff layout, whose ConstraintLayout root holds a single
 * FrameLayout with ID fragmentContainer. The inflate overloads inflate the layout and hand the
 * root to bind. bind returns a binding holding both views or throws when the FrameLayout is
 * absent.
 */
package com.pelnelio.scm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.pelnelio.scm.R;

import androidx.viewbinding.ViewBindings;

public final class ContentNotificationPreffBinding {
    private final ConstraintLayout rootView;
    public final FrameLayout fragmentContainer;

    public ConstraintLayout getRootLayout() {
        return this.rootView;
    }

    public static ContentNotificationPreffBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public View getRoot() {
        return getRootLayout();
    }

    /**
     * viewGroup only supplies LayoutParams unless attachToParent is true, in which case the root
     * is also added to it. A null viewGroup with attachToParent true fails at addView.
     */
    public static ContentNotificationPreffBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View root = layoutInflater.inflate(R.layout.content_notification_preff, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    private ContentNotificationPreffBinding(ConstraintLayout constraintLayout, FrameLayout frameLayout) {
        this.rootView = constraintLayout;
        this.fragmentContainer = frameLayout;
    }

    public static ContentNotificationPreffBinding bind(View view) {
        int id = R.id.fragmentContainer;
        FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, id);
        if (frameLayout != null) {
            return new ContentNotificationPreffBinding((ConstraintLayout) view, frameLayout);
        }
        // Reached when no view with ID fragmentContainer exists under view. The message carries
        // the full resource name from getResourceName, ending in :id/fragmentContainer.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
