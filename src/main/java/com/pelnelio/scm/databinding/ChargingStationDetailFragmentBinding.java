/*
 * Binds the charging_station_detail_fragment layout, whose root is a CoordinatorLayout, to typed
 * fields for a button and a RecyclerView. inflate always inflates detached, optionally attaches
 * the view, and then delegates to bind. bind resolves the two children in order and throws with
 * the resource name of the first one not found.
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
import com.pelnelio.scm.application.widget.SCMButton;

import androidx.viewbinding.ViewBindings;

public final class ChargingStationDetailFragmentBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final SCMButton btnNavigateHere;

  @NonNull
  public final RecyclerView rcvCSDetails;

  /**
   * Only bind calls this, and only after both lookups have succeeded.
   */
  private ChargingStationDetailFragmentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull SCMButton btnNavigateHere, @NonNull RecyclerView rcvCSDetails) {
    this.rootView = rootView;
    this.btnNavigateHere = btnNavigateHere;
    this.rcvCSDetails = rcvCSDetails;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChargingStationDetailFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChargingStationDetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here whatever the argument, so the returned view is the layout root
    // and not parent. Attaching is done by hand on the next lines.
    View root = inflater.inflate(R.layout.charging_station_detail_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChargingStationDetailFragmentBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so that a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.btnNavigateHere;
      SCMButton btnNavigateHere = ViewBindings.findChildViewById(rootView, id);
      if (btnNavigateHere == null) {
        break missingId;
      }

      id = R.id.rcvCSDetails;
      RecyclerView rcvCSDetails = ViewBindings.findChildViewById(rootView, id);
      if (rcvCSDetails == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a CoordinatorLayout. Any other root type raises
      // ClassCastException here, even though both lookups passed.
      return new ChargingStationDetailFragmentBinding((CoordinatorLayout) rootView, btnNavigateHere,
          rcvCSDetails);
    }
    // Checks stop at the first failure. If btnNavigateHere is missing, the message names
    // btnNavigateHere even when rcvCSDetails is also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
