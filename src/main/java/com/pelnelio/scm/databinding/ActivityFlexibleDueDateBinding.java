/*
 * Wraps the flexible due date layout, whose only bound view is the CoordinatorLayout root; no
 * child IDs are checked, so binding needs only a non-null view of that type.
 */
package com.pelnelio.scm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.pelnelio.scm.R;

public final class ActivityFlexibleDueDateBinding {
    private final CoordinatorLayout rootView;

    public static ActivityFlexibleDueDateBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, (ViewGroup) null, false);
    }

    public View getRoot() {
        return getRootView();
    }

    public static ActivityFlexibleDueDateBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // The view is built detached and added to viewGroup afterwards, so the view handed to bind
        // is the layout root, not the parent.
        View view = layoutInflater.inflate(R.layout.activity_flexible_due_date, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    public CoordinatorLayout getRootView() {
        return this.rootView;
    }

    private ActivityFlexibleDueDateBinding(CoordinatorLayout coordinatorLayout) {
        this.rootView = coordinatorLayout;
    }

    public static ActivityFlexibleDueDateBinding bind(View view) {
        if (view != null) {
            // A view of another type fails this cast with ClassCastException rather than with the
            // NullPointerException below.
            return new ActivityFlexibleDueDateBinding((CoordinatorLayout) view);
        }
        throw new NullPointerException("rootView");
    }
}
