/*
 * Binds the home_dashboard_fargement layout, a CoordinatorLayout root holding a gradient view, an
 * included notification container and a RecyclerView. bind checks the children in order and hands
 * the found included view to DashboardNotificationContainerBinding.bind. Callers therefore get a
 * nested binding instead of a raw view. Any absent id ends in a NullPointerException naming it.
 */
package com.pelnelio.scm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pelnelio.scm.R;

import androidx.viewbinding.ViewBindings;

public final class HomeDashboardFargementBinding
        implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CoordinatorLayout container;

  /**
   * Kept as a plain View because bind does no cast for it, so any view class is accepted under
   * this id.
   */
  @NonNull
  public final View greetingGradientView;

  /**
   * A binding rather than a view: the included layout's own children are reached through this
   * object.
   */
  @NonNull
  public final DashboardNotificationContainerBinding layoutDashboardId;

  @NonNull
  public final RecyclerView rcvHomeModuleList;

  private HomeDashboardFargementBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout container, @NonNull View greetingGradientView,
      @NonNull DashboardNotificationContainerBinding layoutDashboardId,
      @NonNull RecyclerView rcvHomeModuleList) {
    this.rootView = rootView;
    this.container = container;
    this.greetingGradientView = greetingGradientView;
    this.layoutDashboardId = layoutDashboardId;
    this.rcvHomeModuleList = rcvHomeModuleList;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeDashboardFargementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeDashboardFargementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.home_dashboard_fargement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeDashboardFargementBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      CoordinatorLayout container = (CoordinatorLayout) rootView;

      id = R.id.greetingGradientView;
      View greetingGradientView = ViewBindings.findChildViewById(rootView, id);
      if (greetingGradientView == null) {
        break missingId;
      }

      id = R.id.layoutDashboardId;
      // Found like any other child, and passed to the nested bind only after the null check. Any
      // exception from that nested bind is not caught here and propagates to the caller.
      View layoutDashboardId = ViewBindings.findChildViewById(rootView, id);
      if (layoutDashboardId == null) {
        break missingId;
      }
      // The nested bind runs before rcvHomeModuleList is looked up, so an error in the included
      // layout is reported ahead of a missing RecyclerView.
      DashboardNotificationContainerBinding binding_layoutDashboardId = DashboardNotificationContainerBinding.bind(layoutDashboardId);

      id = R.id.rcvHomeModuleList;
      RecyclerView rcvHomeModuleList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rcvHomeModuleList == null) {
        break missingId;
      }

      return new HomeDashboardFargementBinding((CoordinatorLayout) rootView, container,
          greetingGradientView, binding_layoutDashboardId, rcvHomeModuleList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
