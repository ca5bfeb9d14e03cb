/*
 * Binds the outage_fragment layout, a CoordinatorLayout root containing a FrameLayout and a
 * TabLayout. Both inflate overloads inflate the layout unattached, optionally add it to a parent,
 * and pass it to bind. bind fetches both children by id before calling the private constructor, so
 * neither field is ever null on an instance.
 */
package com.pelnelio.scm.databinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.tabs.TabLayout;
import com.pelnelio.scm.R;

import androidx.viewbinding.ViewBindings;

public final class OutageFragmentBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final TabLayout tlOutage;

  @NonNull
  public static OutageFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public View getRoot() {
    return getRootView();
  }

  @NonNull
  public static OutageFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns this layout's root for bind.
    View root = inflater.inflate(R.layout.outage_fragment, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public CoordinatorLayout getRootView() {
    return rootView;
  }

  private OutageFragmentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FrameLayout fragmentContainer, @NonNull TabLayout tlOutage) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.tlOutage = tlOutage;
  }

  @SuppressLint("ResourceType")
  @NonNull
  public static OutageFragmentBinding bind(@NonNull View rootView) {
    // The id of the last looked-up view, reported if it is missing
    int id;
    // fragmentContainer is looked up first, so it is the id reported when both children are
    // missing.
    missingId: {
      id = R.id.fragmentContainer;
      FrameLayout fragmentContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.tlOutage;
      TabLayout tlOutage = (TabLayout) ViewBindings.findChildViewById(rootView, id);
      if (tlOutage == null) {
        break missingId;
      }

      // The root is cast to CoordinatorLayout only here, after both lookups succeed.
      return new OutageFragmentBinding((CoordinatorLayout) rootView, fragmentContainer, tlOutage);
    }
    // Resolves the failing id to a name such as package:id/tlOutage for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
