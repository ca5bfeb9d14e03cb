/*
 * Binds the dashboard activity layout, whose root CoordinatorLayout contains an included content
 * section. bind locates that section by contentDashBoardId and binds it with
 * ContentActivityDashboardBinding, giving callers the nested typed views through one field.
 */
package com.pelnelio.scm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.pelnelio.scm.R;

import androidx.viewbinding.ViewBindings;

public final class ActivityDashboardBinding {
    private final CoordinatorLayout rootView;
    /**
     * Nested binding for the included content layout, built in bind from the view with this ID.
     */
    public final ContentActivityDashboardBinding contentDashBoardId;

    public static ActivityDashboardBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, (ViewGroup) null, false);
    }

    public View getRoot() {
        return getRootView();
    }

    public static ActivityDashboardBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View view = layoutInflater.inflate(R.layout.activity_dashboard, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    public CoordinatorLayout getRootView() {
        return this.rootView;
    }

    private ActivityDashboardBinding(CoordinatorLayout coordinatorLayout, ContentActivityDashboardBinding contentActivityDashboardBinding) {
        this.rootView = coordinatorLayout;
        this.contentDashBoardId = contentActivityDashboardBinding;
    }

    public static ActivityDashboardBinding bind(View view) {
        int id = R.id.contentDashBoardId;
        // Found as a plain View; its type is left to the nested binding.
        View contentView = ViewBindings.findChildViewById(view, id);
        if (contentView != null) {
            return new ActivityDashboardBinding((CoordinatorLayout) view, ContentActivityDashboardBinding.bind(contentView));
        }
        // Thrown when the included view is absent; the message ends with the resource name of
        // contentDashBoardId.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
