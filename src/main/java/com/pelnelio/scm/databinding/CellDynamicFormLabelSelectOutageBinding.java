/*
 * Binds the cell_dynamic_form_label_select_outage layout: the same two IconTextView views and
 * title as the label binding plus a second SCMTextView, txtLabelTitleValue, all under a
 * LinearLayout root. Inflate builds the tree and passes it to bind, which resolves the four
 * children in order and returns a holder with final fields, or throws at the first missing one.
 */
package com.pelnelio.scm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.pelnelio.scm.R;
import com.pelnelio.scm.application.widget.IconTextView;
import com.pelnelio.scm.application.widget.SCMTextView;

import androidx.viewbinding.ViewBindings;

public final class CellDynamicFormLabelSelectOutageBinding {
  private final LinearLayout rootView;

  public final IconTextView icInfo;

  public final IconTextView icInfoLeft;

  public final SCMTextView txtLabelTitle;

  public final SCMTextView txtLabelTitleValue;

  public static CellDynamicFormLabelSelectOutageBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Returns the same object as getRootLayout, typed as View for callers that only need a plain
   * view.
   */
  public View getRoot() {
    return getRootLayout();
  }

  public static CellDynamicFormLabelSelectOutageBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cell_dynamic_form_label_select_outage, parent, false);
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

  /**
   * Worked case: a layout with icInfo, icInfoLeft and txtLabelTitle but no txtLabelTitleValue
   * passes three checks and throws at the fourth, with a message of the form "Missing required
   * view with ID: package:id/txtLabelTitleValue", and no binding object is created.
   */
  public static CellDynamicFormLabelSelectOutageBinding bind(View rootView) {
    int id = R.id.icInfo;
    IconTextView icInfo = (IconTextView) ViewBindings.findChildViewById(rootView, id);
    if (icInfo == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
        rootView.getResources().getResourceName(id)
      ));
    }
    id = R.id.icInfoLeft;
    IconTextView icInfoLeft = (IconTextView) ViewBindings.findChildViewById(rootView, id);
    if (icInfoLeft == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
        rootView.getResources().getResourceName(id)
      ));
    }
    id = R.id.txtLabelTitle;
    SCMTextView txtLabelTitle = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
    if (txtLabelTitle == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
        rootView.getResources().getResourceName(id)
      ));
    }
    id = R.id.txtLabelTitleValue;
    SCMTextView txtLabelTitleValue = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
    if (txtLabelTitleValue == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
        rootView.getResources().getResourceName(id)
      ));
    }
    // The root is cast only after every child is found, so a root that is not a LinearLayout
    // surfaces here as ClassCastException.
    return new CellDynamicFormLabelSelectOutageBinding((LinearLayout) rootView, icInfo,
        icInfoLeft, txtLabelTitle, txtLabelTitleValue);
  }
}
