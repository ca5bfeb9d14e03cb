/*
 * Binds the cell_dynamic_form_checkbox layout, whose root is cast to RelativeLayout rather than
 * LinearLayout, to a checkbox and a text view found beneath it. Inflate creates the tree and hands
 * it to bind, which resolves both children before constructing the holder, so a returned binding
 * never has a null field.
 */
package com.pelnelio.scm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.pelnelio.scm.R;
import com.pelnelio.scm.application.widget.SCMCheckBox;
import com.pelnelio.scm.application.widget.SCMTextView;

import androidx.viewbinding.ViewBindings;

public final class CellDynamicFormCheckboxBinding {
  private final RelativeLayout rootView;

  public final SCMCheckBox chkLabelTitle;

  public final SCMTextView tvLabelTitle;

  public static CellDynamicFormCheckboxBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public View getRoot() {
    return getRootLayout();
  }

  public static CellDynamicFormCheckboxBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.cell_dynamic_form_checkbox, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public RelativeLayout getRootLayout() {
    return rootView;
  }

  private CellDynamicFormCheckboxBinding(RelativeLayout rootView, SCMCheckBox chkLabelTitle,
      SCMTextView tvLabelTitle) {
    this.rootView = rootView;
    this.chkLabelTitle = chkLabelTitle;
    this.tvLabelTitle = tvLabelTitle;
  }

  /**
   * Looks the children up in a fixed order and stops at the first one missing, so if both are
   * absent only chkLabelTitle is named in the exception; a root that is not a RelativeLayout fails
   * with ClassCastException only after both lookups succeed.
   */
  public static CellDynamicFormCheckboxBinding bind(View rootView) {
    int id = R.id.chkLabelTitle;
    SCMCheckBox chkLabelTitle = (SCMCheckBox) ViewBindings.findChildViewById(rootView, id);
    if (chkLabelTitle == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
        rootView.getResources().getResourceName(id)
      ));
    }
    // The id variable is reused so the error message below names the view that was actually looked
    // for.
    id = R.id.tvLabelTitle;
    SCMTextView tvLabelTitle = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
    if (tvLabelTitle == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
        rootView.getResources().getResourceName(id)
      ));
    }
    return new CellDynamicFormCheckboxBinding((RelativeLayout) rootView, chkLabelTitle,
        tvLabelTitle);
  }
}
