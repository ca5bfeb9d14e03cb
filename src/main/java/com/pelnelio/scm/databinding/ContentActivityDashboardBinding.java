/*
 * Binds content_activity_dashboard: a ConstraintLayout root containing a bottom navigation view
 * and a frame layout. inflate inflates the root and may attach it, then bind resolves the two
 * children by id, navigation view first, and builds the holder. A missing child makes bind throw,
 * naming that child's id.
 */
package com.pelnelio.scm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.pelnelio.scm.R;
import com.pelnelio.scm.application.widget.bottomnavigation.SCMBottomNavigationView;

import androidx.viewbinding.ViewBindings;

public final class ContentActivityDashboardBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as SCMBottomNavigationView, so a view of another type under this id makes bind fail with
   * ClassCastException.
   */
  @NonNull
  public final SCMBottomNavigationView bottomNavigationView;

  /**
   * Found by id as an ordinary child, not the root.
   */
  @NonNull
  public final FrameLayout fragmentContainer;

  private ContentActivityDashboardBinding(@NonNull ConstraintLayout rootView,
      @NonNull SCMBottomNavigationView bottomNavigationView,
      @NonNull FrameLayout fragmentContainer) {
    this.rootView = rootView;
    this.bottomNavigationView = bottomNavigationView;
    this.fragmentContainer = fragmentContainer;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentActivityDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, because addView is called on it directly.
   */
  @NonNull
  public static ContentActivityDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.content_activity_dashboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentActivityDashboardBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first one missing is reported by its id.
    int id;
    // If both children are missing, only bottomNavigationView is reported, because it is checked
    // first and the block breaks immediately.
    missingId: {
      id = R.id.bottomNavigationView;
      SCMBottomNavigationView bottomNavigationView = (SCMBottomNavigationView) ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigationView == null) {
        break missingId;
      }

      id = R.id.fragmentContainer;
      FrameLayout fragmentContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      return new ContentActivityDashboardBinding((ConstraintLayout) rootView, bottomNavigationView,
          fragmentContainer);
    }
    // Converts the failed id into its resource name so the exception message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
