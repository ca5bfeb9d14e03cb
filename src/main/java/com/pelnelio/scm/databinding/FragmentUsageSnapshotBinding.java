/*
 * Gives typed access to the fragment_usage_snapshot layout: a CoordinatorLayout root and one
 * RecyclerView below it. The inflate overloads create the view tree and pass its root to bind.
 * bind finds the RecyclerView by id and builds the object through the private constructor. A
 * missing RecyclerView produces a NullPointerException naming its id instead of a binding.
 */
package com.pelnelio.scm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnelio.scm.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentUsageSnapshotBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CoordinatorLayout container;

  /**
   * The only child view looked up by id; it is non-null in any constructed instance.
   */
  @NonNull
  public final RecyclerView rcvUsageSnapshot;

  private FragmentUsageSnapshotBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout container, @NonNull RecyclerView rcvUsageSnapshot) {
    this.rootView = rootView;
    this.container = container;
    this.rcvUsageSnapshot = rcvUsageSnapshot;
  }

  @NonNull
  public CoordinatorLayout getRootView() {
    return rootView;
  }

  @NonNull
  public View getRoot() {
    // Returns the same root as getRootView, but typed as View.
    return rootView;
  }

  @NonNull
  public static FragmentUsageSnapshotBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUsageSnapshotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, because attaching would make the call return the parent
    // rather than the root that bind expects.
    View root = inflater.inflate(R.layout.fragment_usage_snapshot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUsageSnapshotBinding bind(@NonNull View rootView) {
    // The root doubles as container; a root that is not a CoordinatorLayout throws
    // ClassCastException here, ahead of the id lookup.
    CoordinatorLayout container = (CoordinatorLayout) rootView;

    // A missing view breaks out with its id, which is reported below.
    int id;
    // The block ends either by returning the binding or by breaking with id set to
    // rcvUsageSnapshot.
    missingId: {
      id = R.id.rcvUsageSnapshot;
      RecyclerView rcvUsageSnapshot = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rcvUsageSnapshot == null) {
        break missingId;
      }

      return new FragmentUsageSnapshotBinding((CoordinatorLayout) rootView, container,
          rcvUsageSnapshot);
    }
    // Turns the id into its package:id/name form for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
