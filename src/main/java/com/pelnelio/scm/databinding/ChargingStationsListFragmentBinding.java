/*
 * Gives typed access to the charging_stations_list_fragment layout, a RelativeLayout root with one
 * required RecyclerView. Callers inflate it, optionally attaching it to a parent. bind then either
 * returns the binding or throws naming the missing list id.
 */
package com.pelnelio.scm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pelnelio.scm.R;

import androidx.viewbinding.ViewBindings;

public final class ChargingStationsListFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView rcvChargingStation;

  private ChargingStationsListFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView rcvChargingStation) {
    this.rootView = rootView;
    this.rcvChargingStation = rcvChargingStation;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_* attributes are not turned into layout params, and nothing
   * is attached.
   */
  @NonNull
  public static ChargingStationsListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChargingStationsListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.charging_stations_list_fragment, parent, false);
    // If attachToParent is true, parent must not be null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChargingStationsListFragmentBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so that a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.rcvChargingStation;
      RecyclerView rcvChargingStation = ViewBindings.findChildViewById(rootView, id);
      if (rcvChargingStation == null) {
        break missingId;
      }

      // Only one lookup guards this line. The RelativeLayout cast throws ClassCastException if the
      // layout root is another type.
      return new ChargingStationsListFragmentBinding((RelativeLayout) rootView, rcvChargingStation);
    }
    // id can only be R.id.rcvChargingStation here, since it is the sole lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
