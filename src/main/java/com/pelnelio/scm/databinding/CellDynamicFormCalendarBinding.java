/*
 * Holds the views of one cell_dynamic_form_calendar layout: inflate builds the tree, and bind
 * checks it and keeps the LinearLayout root together with its eltTextField child, an
 * ExSCMTextView. The fields are final, so a binding always points at the tree it was made from.
 */
package com.pelnelio.scm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.pelnelio.scm.R;
import com.pelnelio.scm.application.widget.text_input_layout.ExSCMTextView;

import androidx.viewbinding.ViewBindings;

public final class CellDynamicFormCalendarBinding {
  private final LinearLayout rootView;

  public final ExSCMTextView eltTextField;

  public static CellDynamicFormCalendarBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public View getRoot() {
    return getRootLayout();
  }

  public static CellDynamicFormCalendarBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating against parent with attach false still gives the root layout params from that
    // parent; because the root is added afterwards with addView, parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.cell_dynamic_form_calendar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public LinearLayout getRootLayout() {
    return rootView;
  }

  private CellDynamicFormCalendarBinding(LinearLayout rootView, ExSCMTextView eltTextField) {
    this.rootView = rootView;
    this.eltTextField = eltTextField;
  }

  public static CellDynamicFormCalendarBinding bind(View rootView) {
    int id = R.id.eltTextField;
    ExSCMTextView eltTextField = (ExSCMTextView) ViewBindings.findChildViewById(rootView, id);
    if (eltTextField == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
        rootView.getResources().getResourceName(id)
      ));
    }
    return new CellDynamicFormCalendarBinding((LinearLayout) rootView, eltTextField);
  }
}
