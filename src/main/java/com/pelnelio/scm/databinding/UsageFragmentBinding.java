/*
 * Holds typed references to the views of the usage_fragment layout, whose root is a
 * CoordinatorLayout. inflate builds the tree and bind collects the children bg, fragmentContainer
 * and tlUsage, throwing a NullPointerException that names the first id it cannot find.
 */
package com.pelnelio.scm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.tabs.TabLayout;
import com.pelnelio.scm.R;

import androidx.viewbinding.ViewBindings;

public final class UsageFragmentBinding {
  private final CoordinatorLayout rootView;

  public final View bg;

  public final FrameLayout fragmentContainer;

  /**
   * Not a separate child: bind fills it by casting the root, so it is the same object as rootView
   * and getRootLayout().
   */
  public final CoordinatorLayout rlContainer;

  public final TabLayout tlUsage;

  public static UsageFragmentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public View getRoot() {
    return getRootLayout();
  }

  /**
   * When attachToParent is true, parent must be non-null, because the root is added with
   * parent.addView before bind runs; if bind then throws, the root stays attached.
   */
  public static UsageFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.usage_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public CoordinatorLayout getRootLayout() {
    return rootView;
  }

  private UsageFragmentBinding(CoordinatorLayout rootView, View bg, FrameLayout fragmentContainer,
      CoordinatorLayout rlContainer, TabLayout tlUsage) {
    this.rootView = rootView;
    this.bg = bg;
    this.fragmentContainer = fragmentContainer;
    this.rlContainer = rlContainer;
    this.tlUsage = tlUsage;
  }

  /**
   * The checks run in the order bg, fragmentContainer, tlUsage, so the reported id is the first of
   * these that cannot be found under rootView.
   */
  public static UsageFragmentBinding bind(View rootView) {
    // Each lookup sets id first, so a missing view is reported by the id that failed.
    int id;
    missingId: {
      View bg;
      id = R.id.bg;
      bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      FrameLayout fragmentContainer;
      id = R.id.fragmentContainer;
      fragmentContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      // No lookup or null check here because this is the root itself; this cast, like the one in
      // the return, requires rootView to be a CoordinatorLayout.
      CoordinatorLayout rlContainer = (CoordinatorLayout) rootView;

      TabLayout tlUsage;
      id = R.id.tlUsage;
      tlUsage = (TabLayout) ViewBindings.findChildViewById(rootView, id);
      if (tlUsage == null) {
        break missingId;
      }

      return new UsageFragmentBinding((CoordinatorLayout) rootView, bg, fragmentContainer, rlContainer,
          tlUsage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
