/*
 * Binds the component_collapsing_appbar layout. Its root is itself a CollapsingToolbarLayout
 * holding a Toolbar and a FrameLayout named vgCollapse. bind casts the root first, then looks up
 * the two children by ID. Both rootView and collapsingToolbar end up referring to the same root
 * object. A missing child produces a NullPointerException naming it.
 */
package com.gallara.mobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.gallara.mobileapp.R;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import androidx.viewbinding.ViewBindings;

public final class ComponentCollapsingAppbarBinding implements ViewBinding {
  @NonNull
  private final CollapsingToolbarLayout rootView;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final FrameLayout vgCollapse;

  private ComponentCollapsingAppbarBinding(@NonNull CollapsingToolbarLayout rootView,
      @NonNull CollapsingToolbarLayout collapsingToolbar, @NonNull Toolbar toolbar,
      @NonNull FrameLayout vgCollapse) {
    this.rootView = rootView;
    this.collapsingToolbar = collapsingToolbar;
    this.toolbar = toolbar;
    this.vgCollapse = vgCollapse;
  }

  @Override
  @NonNull
  public CollapsingToolbarLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentCollapsingAppbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentCollapsingAppbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation, and attaching is done afterwards.
    // Passing attachToParent true therefore requires a non-null parent.
    View root = inflater.inflate(R.layout.component_collapsing_appbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentCollapsingAppbarBinding bind(@NonNull View rootView) {
    // The root view itself is the collapsing toolbar
    CollapsingToolbarLayout collapsingToolbar = (CollapsingToolbarLayout) rootView;

    // The root cast above runs before any lookup, so a wrong root type throws ClassCastException
    // even when both children exist.
    int id;
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.vgCollapse;
      FrameLayout vgCollapse = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (vgCollapse == null) {
        break missingId;
      }

      // The same object is passed for rootView and collapsingToolbar. getRoot() and
      // collapsingToolbar therefore return the same instance, and changes through one show in the
      // other.
      return new ComponentCollapsingAppbarBinding(collapsingToolbar, collapsingToolbar, toolbar,
          vgCollapse);
    }
    // Reached only after a break, with id holding either toolbar or vgCollapse, whichever was
    // searched and not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
