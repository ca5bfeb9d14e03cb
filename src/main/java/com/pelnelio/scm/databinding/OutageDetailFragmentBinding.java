/*
 * Binds the outage_detail_fragment layout, a CoordinatorLayout root containing a
 * FragmentContainerView and a RecyclerView. Callers inflate through either overload, which always
 * delegates to bind, or call bind on an existing root. bind requires both children to be present
 * before the private constructor runs, so map and rcvOutageDetailList are never null on an
 * instance.
 */
package com.pelnelio.scm.databinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnelio.scm.R;

import androidx.viewbinding.ViewBindings;

public final class OutageDetailFragmentBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FragmentContainerView map;

  @NonNull
  public final RecyclerView rcvOutageDetailList;

  @NonNull
  public static OutageDetailFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and does not attach, so the returned root stands alone.
    return inflate(inflater, null, false);
  }

  @NonNull
  public View getRoot() {
    // getRoot and getRootView return the same object; getRoot types it as View.
    return getRootView();
  }

  @NonNull
  public static OutageDetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, which guarantees the returned view is this layout's root.
    // addView below needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.outage_detail_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public CoordinatorLayout getRootView() {
    return rootView;
  }

  private OutageDetailFragmentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FragmentContainerView map, @NonNull RecyclerView rcvOutageDetailList) {
    this.rootView = rootView;
    this.map = map;
    this.rcvOutageDetailList = rcvOutageDetailList;
  }

  @SuppressLint("ResourceType")
  @NonNull
  public static OutageDetailFragmentBinding bind(@NonNull View rootView) {
    // The id of the last looked-up view, reported if it is missing
    int id;
    // The map lookup runs first, so if both children are missing, only the map id is reported.
    missingId: {
      id = R.id.map;
      FragmentContainerView map = (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
      if (map == null) {
        break missingId;
      }

      id = R.id.rcvOutageDetailList;
      RecyclerView rcvOutageDetailList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rcvOutageDetailList == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed, so a root of the wrong type fails here
      // with a ClassCastException rather than the missing-view error.
      return new OutageDetailFragmentBinding((CoordinatorLayout) rootView, map,
          rcvOutageDetailList);
    }
    // Converts the failing int id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
