/*
 * Holds typed references to the views of the charging_station_cell layout so callers avoid
 * repeated id lookups. Both inflate overloads end in bind, which casts the root, resolves each
 * required child by id in a fixed order, and either builds the binding or throws naming the first
 * absent id. Instances are immutable once built, and every public field points into the single
 * view tree returned by getRoot.
 */
package com.pelnelio.scm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelnelio.scm.R;
import com.pelnelio.scm.application.widget.IconTextView;
import com.pelnelio.scm.application.widget.SCMTextView;

import androidx.viewbinding.ViewBindings;

public final class ChargingStationCellBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as rootView. bind fills it by casting the root itself rather than by an id
   * lookup, so it can never be missing.
   */
  @NonNull
  public final ConstraintLayout clOutageListItem;

  @NonNull
  public final IconTextView fwIcon;

  @NonNull
  public final View indicatorView;

  @NonNull
  public final SCMTextView tvDescription;

  @NonNull
  public final SCMTextView tvTitle;

  /**
   * Private so that instances come only from bind, which passes values only after every lookup has
   * found its view.
   */
  private ChargingStationCellBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clOutageListItem, @NonNull IconTextView fwIcon,
      @NonNull View indicatorView, @NonNull SCMTextView tvDescription,
      @NonNull SCMTextView tvTitle) {
    this.rootView = rootView;
    this.clOutageListItem = clOutageListItem;
    this.fwIcon = fwIcon;
    this.indicatorView = indicatorView;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChargingStationCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The view is always inflated detached; passing parent only lets the inflater build the root's
   * layout params from it. When attachToParent is true the view is added afterwards, so parent
   * must then be non-null or the addView call throws a NullPointerException.
   */
  @NonNull
  public static ChargingStationCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.charging_station_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChargingStationCellBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so that a missing view can be named in the exception.
    int id;
    missingId: {
      ConstraintLayout clOutageListItem = (ConstraintLayout) rootView;

      id = R.id.fwIcon;
      IconTextView fwIcon = ViewBindings.findChildViewById(rootView, id);
      if (fwIcon == null) {
        // Leaves the labeled block while id still holds R.id.fwIcon, so the code after the block
        // reports this id.
        break missingId;
      }

      id = R.id.indicatorView;
      View indicatorView = ViewBindings.findChildViewById(rootView, id);
      if (indicatorView == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      SCMTextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      SCMTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ChargingStationCellBinding((ConstraintLayout) rootView, clOutageListItem, fwIcon,
          indicatorView, tvDescription, tvTitle);
    }
    // Reached only through a break. For example, if both fwIcon and tvTitle are absent, the fwIcon
    // check breaks first and the message names fwIcon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
