/*
 * Wraps the activity_cordova layout: a FrameLayout root with a FrameLayout fab_home, an ImageView
 * iv_home and a FrameLayout web_view_layout. inflate builds the tree and optionally attaches it.
 * bind resolves the three children by id in that order and throws NullPointerException naming the
 * first one it cannot find.
 */
package com.gallara.mobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.gallara.mobileapp.R;

import androidx.viewbinding.ViewBindings;

public final class ActivityCordovaBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout fabHome;

  @NonNull
  public final ImageView ivHome;

  /**
   * Distinct from rootView: a child FrameLayout found by its own id.
   */
  @NonNull
  public final FrameLayout webViewLayout;

  private ActivityCordovaBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout fabHome,
      @NonNull ImageView ivHome, @NonNull FrameLayout webViewLayout) {
    this.rootView = rootView;
    this.fabHome = fabHome;
    this.ivHome = ivHome;
    this.webViewLayout = webViewLayout;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCordovaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCordovaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the root returned is this layout's own view even when a
    // parent is given; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_cordova, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCordovaBinding bind(@NonNull View rootView) {
    // Each lookup casts to the expected widget type, so a view of another class under that id
    // throws ClassCastException instead of NullPointerException.
    FrameLayout fabHome = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.fab_home);
    if (fabHome == null) {
      // The id's package:id/name string is built only when the lookup fails.
      String missingId =
          rootView.getResources().getResourceName(R.id.fab_home);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    ImageView ivHome = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_home);
    if (ivHome == null) {
      String missingId =
          rootView.getResources().getResourceName(R.id.iv_home);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    FrameLayout webViewLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.web_view_layout);
    if (webViewLayout == null) {
      String missingId =
          rootView.getResources().getResourceName(R.id.web_view_layout);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root cast comes last, after every child is confirmed present.
    return new ActivityCordovaBinding((FrameLayout) rootView, fabHome, ivHome, webViewLayout);
  }
}
