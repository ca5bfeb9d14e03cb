/*
 * Binds the cell_dynamic_form_map layout to a Google Maps MapView and two SCMTextView children
 * beneath a LinearLayout root. The inflate overloads create the tree and pass it to bind, which
 * demands all three children and returns a holder exposing them as public final fields.
 */
package com.pelnelio.scm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.android.gms.maps.MapView;
import com.pelnelio.scm.R;
import com.pelnelio.scm.application.widget.SCMTextView;

import androidx.viewbinding.ViewBindings;

public final class CellDynamicFormMapBinding {
  private final LinearLayout rootView;

  /**
   * Only the view reference is held here; this class makes no lifecycle calls on the MapView, so
   * whoever owns the binding has to drive it.
   */
  public final MapView map;

  public final SCMTextView txtMeterNumber;

  public final SCMTextView txtServiceAddress;

  public static CellDynamicFormMapBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public View getRoot() {
    return getRootLayout();
  }

  public static CellDynamicFormMapBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.cell_dynamic_form_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public LinearLayout getRootLayout() {
    return rootView;
  }

  private CellDynamicFormMapBinding(LinearLayout rootView, MapView map,
      SCMTextView txtMeterNumber, SCMTextView txtServiceAddress) {
    this.rootView = rootView;
    this.map = map;
    this.txtMeterNumber = txtMeterNumber;
    this.txtServiceAddress = txtServiceAddress;
  }

  /**
   * The map is looked up first, so a layout missing the map reports map even if the text views are
   * also absent; txtMeterNumber and txtServiceAddress follow in that order.
   */
  public static CellDynamicFormMapBinding bind(View rootView) {
    int id = R.id.map;
    MapView map = (MapView) ViewBindings.findChildViewById(rootView, id);
    if (map == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
        rootView.getResources().getResourceName(id)
      ));
    }
    id = R.id.txtMeterNumber;
    SCMTextView txtMeterNumber = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
    if (txtMeterNumber == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
        rootView.getResources().getResourceName(id)
      ));
    }
    id = R.id.txtServiceAddress;
    SCMTextView txtServiceAddress = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
    if (txtServiceAddress == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
        rootView.getResources().getResourceName(id)
      ));
    }
    return new CellDynamicFormMapBinding((LinearLayout) rootView, map, txtMeterNumber,
        txtServiceAddress);
  }
}
