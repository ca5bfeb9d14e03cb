/*
 * Wraps the fragment_usage_history layout, whose CoordinatorLayout root holds a RecyclerView.
 * inflate creates the layout and defers to bind, which casts the root and finds the RecyclerView
 * by id. If the RecyclerView is absent, bind throws a NullPointerException carrying its resource
 * name.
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

public final class FragmentUsageHistoryBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Refers to the same object as rootView.
   */
  @NonNull
  public final CoordinatorLayout container;

  @NonNull
  public final RecyclerView rcvUsageHistory;

  private FragmentUsageHistoryBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout container, @NonNull RecyclerView rcvUsageHistory) {
    this.rootView = rootView;
    this.container = container;
    this.rcvUsageHistory = rcvUsageHistory;
  }

  @NonNull
  public CoordinatorLayout getRootView() {
    return rootView;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUsageHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUsageHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here so that inflate returns the layout root; attaching, if
    // requested, follows below and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_usage_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUsageHistoryBinding bind(@NonNull View rootView) {
    // This cast runs before any lookup, so a root of the wrong type fails with ClassCastException
    // before the RecyclerView is searched for.
    CoordinatorLayout container = (CoordinatorLayout) rootView;

    // A missing view breaks out with its id, which is reported below.
    int id;
    // There is a single lookup, so a break here always means rcvUsageHistory was not found below
    // the root.
    missingId: {
      id = R.id.rcvUsageHistory;
      RecyclerView rcvUsageHistory = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rcvUsageHistory == null) {
        break missingId;
      }

      return new FragmentUsageHistoryBinding((CoordinatorLayout) rootView, container,
          rcvUsageHistory);
    }
    // The message ends with a package:id/name string, for example one ending in
    // id/rcvUsageHistory.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
