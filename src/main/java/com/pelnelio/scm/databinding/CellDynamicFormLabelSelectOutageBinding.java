package com.pelnelio.scm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.pelnelio.scm.ResourceIds;
import com.pelnelio.scm.application.widget.IconTextView;
import com.pelnelio.scm.application.widget.SCMTextView;

import views.ViewFinder;

/**
 * Views of cell_dynamic_form_label_select_outage: the label binding's three views plus
 * txtLabelTitleValue, each required.
 */
public final class CellDynamicFormLabelSelectOutageBinding {
  private final LinearLayout rootView;

  public final IconTextView icInfo;

  public final IconTextView icInfoLeft;

  public final SCMTextView txtLabelTitle;

  public final SCMTextView txtLabelTitleValue;

  public static CellDynamicFormLabelSelectOutageBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public View getRoot() {
    return getRootLayout();
  }

  public static CellDynamicFormLabelSelectOutageBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated detached so bind sees the layout root; attachToParent true adds it to parent
    // afterwards and needs parent non-null.
    View root = inflater.inflate(ResourceIds.layout.cell_dynamic_form_label_select_outage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public LinearLayout getRootLayout() {
    return rootView;
  }

  private CellDynamicFormLabelSelectOutageBinding(LinearLayout rootView, IconTextView icInfo,
      IconTextView icInfoLeft, SCMTextView txtLabelTitle, SCMTextView txtLabelTitleValue) {
    this.rootView = rootView;
    this.icInfo = icInfo;
    this.icInfoLeft = icInfoLeft;
    this.txtLabelTitle = txtLabelTitle;
    this.txtLabelTitleValue = txtLabelTitleValue;
  }

  public static CellDynamicFormLabelSelectOutageBinding bind(View rootView) {
    // Checks run icInfo, icInfoLeft, txtLabelTitle, txtLabelTitleValue; only the first missing one
    // is reported, as a NullPointerException with its resource name.
    int id = ResourceIds.id.icInfo;
    IconTextView icInfo = (IconTextView) ViewFinder.findChildViewById(id, rootView);
    if (icInfo == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
        rootView.getResources().getResourceName(id)
      ));
    }
    id = ResourceIds.id.icInfoLeft;
    IconTextView icInfoLeft = (IconTextView) ViewFinder.findChildViewById(id, rootView);
    if (icInfoLeft == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
        rootView.getResources().getResourceName(id)
      ));
    }
    id = ResourceIds.id.txtLabelTitle;
    SCMTextView txtLabelTitle = (SCMTextView) ViewFinder.findChildViewById(id, rootView);
    if (txtLabelTitle == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
        rootView.getResources().getResourceName(id)
      ));
    }
    // txtLabelTitleValue is the one view this class needs beyond the label binding's set; a layout
    // lacking it fails here.
    id = ResourceIds.id.txtLabelTitleValue;
    SCMTextView txtLabelTitleValue = (SCMTextView) ViewFinder.findChildViewById(id, rootView);
    if (txtLabelTitleValue == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
        rootView.getResources().getResourceName(id)
      ));
    }
    // The root must be a LinearLayout or this cast throws.
    return new CellDynamicFormLabelSelectOutageBinding((LinearLayout) rootView, icInfo,
        icInfoLeft, txtLabelTitle, txtLabelTitleValue);
  }
}
