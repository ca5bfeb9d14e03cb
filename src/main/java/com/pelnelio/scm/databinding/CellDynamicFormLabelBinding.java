/*
 * Binds the cell_dynamic_form_label layout, a LinearLayout root holding two IconTextView children
 * and one SCMTextView title. Callers inflate through inflate, which hands the tree to bind; bind
 * resolves icInfo, icInfoLeft and txtLabelTitle in that order and builds the holder only when all
 * three exist.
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

public final class CellDynamicFormLabelBinding {
  private final LinearLayout rootView;

  public final IconTextView icInfo;

  public final IconTextView icInfoLeft;

  public final SCMTextView txtLabelTitle;

  public static CellDynamicFormLabelBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public View getRoot() {
    return getRootLayout();
  }

  /**
   * With a non-null parent the root takes layout params generated by that parent even though it is
   * not attached here; attaching is then done by addView, so the parent receives the root itself.
   */
  public static CellDynamicFormLabelBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.cell_dynamic_form_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public LinearLayout getRootLayout() {
    return rootView;
  }

  private CellDynamicFormLabelBinding(LinearLayout rootView, IconTextView icInfo,
      IconTextView icInfoLeft, SCMTextView txtLabelTitle) {
    this.rootView = rootView;
    this.icInfo = icInfo;
    this.icInfoLeft = icInfoLeft;
    this.txtLabelTitle = txtLabelTitle;
  }

  /**
   * All three views are required: if icInfoLeft is absent the call throws a NullPointerException
   * naming icInfoLeft and txtLabelTitle is never searched for, so a layout that drops either icon
   * breaks this binding even where callers never touch that icon.
   */
  public static CellDynamicFormLabelBinding bind(View rootView) {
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
    return new CellDynamicFormLabelBinding((LinearLayout) rootView, icInfo, icInfoLeft,
        txtLabelTitle);
  }
}
