/*
 * Wraps the charging_station_map_fragment layout: three icon views plus two included sub-layouts,
 * each wrapped in its own binding type. bind looks up the five ids in order. For each included
 * layout it first finds the container view and then hands it to that layout's own bind, so the
 * result exposes nested bindings rather than raw views. A missing id stops the lookups and
 * produces a NullPointerException carrying that id's resource name.
 */
package com.pelnelio.scm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.pelnelio.scm.R;
import com.pelnelio.scm.application.widget.IconTextView;

import androidx.viewbinding.ViewBindings;

public final class ChargingStationMapFragmentBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final IconTextView iconCurrentLocation;

  @NonNull
  public final IconTextView iconInformation;

  @NonNull
  public final IconTextView iconQuestionMark;

  /**
   * Nested binding for the included bottom-sheet layout; the views inside that include are reached
   * through its fields.
   */
  @NonNull
  public final MapViewTypeBottomSheetBinding layoutBottomSheet;

  @NonNull
  public final LineDividerLayoutBinding layoutDivider;

  private ChargingStationMapFragmentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull IconTextView iconCurrentLocation, @NonNull IconTextView iconInformation,
      @NonNull IconTextView iconQuestionMark,
      @NonNull MapViewTypeBottomSheetBinding layoutBottomSheet,
      @NonNull LineDividerLayoutBinding layoutDivider) {
    this.rootView = rootView;
    this.iconCurrentLocation = iconCurrentLocation;
    this.iconInformation = iconInformation;
    this.iconQuestionMark = iconQuestionMark;
    this.layoutBottomSheet = layoutBottomSheet;
    this.layoutDivider = layoutDivider;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChargingStationMapFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChargingStationMapFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached makes the returned view the layout root rather than parent, which is what
    // bind needs to cast and search.
    View root = inflater.inflate(R.layout.charging_station_map_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChargingStationMapFragmentBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so that a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.iconCurrentLocation;
      IconTextView iconCurrentLocation = ViewBindings.findChildViewById(rootView, id);
      if (iconCurrentLocation == null) {
        break missingId;
      }

      id = R.id.iconInformation;
      IconTextView iconInformation = ViewBindings.findChildViewById(rootView, id);
      if (iconInformation == null) {
        break missingId;
      }

      id = R.id.iconQuestionMark;
      IconTextView iconQuestionMark = ViewBindings.findChildViewById(rootView, id);
      if (iconQuestionMark == null) {
        break missingId;
      }

      id = R.id.layoutBottomSheet;
      // Typed as plain View because only its presence is checked here; its inner views are
      // resolved by the nested binding below.
      View layoutBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottomSheet == null) {
        break missingId;
      }
      // Built only after the null check, so the nested bind never receives null. If that call
      // throws, the exception leaves this method directly instead of going through the missing-id
      // message below.
      MapViewTypeBottomSheetBinding binding_layoutBottomSheet = MapViewTypeBottomSheetBinding.bind(layoutBottomSheet);

      id = R.id.layoutDivider;
      View layoutDivider = ViewBindings.findChildViewById(rootView, id);
      if (layoutDivider == null) {
        break missingId;
      }
      // Same two-step pattern as the bottom sheet: find the container by id, then wrap it in its
      // binding.
      LineDividerLayoutBinding binding_layoutDivider = LineDividerLayoutBinding.bind(layoutDivider);

      return new ChargingStationMapFragmentBinding((CoordinatorLayout) rootView,
          iconCurrentLocation, iconInformation, iconQuestionMark, binding_layoutBottomSheet,
          binding_layoutDivider);
    }
    // id holds the lookup that failed. For example, when only the divider is absent, the message
    // names R.id.layoutDivider.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
