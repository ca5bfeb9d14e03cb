/*
 * Binds the cell_dynamic_form_input layout to its ExSCMEditText field and a LinearLayout hint
 * container beneath a LinearLayout root. The inflate overloads build the tree and route it through
 * bind, which requires both children and then stores them with the root in final fields.
 */
package com.pelnelio.scm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.pelnelio.scm.R;
import com.pelnelio.scm.application.widget.text_input_layout.ExSCMEditText;

import androidx.viewbinding.ViewBindings;

public final class CellDynamicFormInputBinding {
  private final LinearLayout rootView;

  public final ExSCMEditText eltTextField;

  public final LinearLayout hintContainer;

  /**
   * For callers with no parent at hand; the returned root is detached, and the caller has to add
   * it to a container before it is shown.
   */
  public static CellDynamicFormInputBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public View getRoot() {
    return getRootLayout();
  }

  public static CellDynamicFormInputBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.cell_dynamic_form_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public LinearLayout getRootLayout() {
    return rootView;
  }

  private CellDynamicFormInputBinding(LinearLayout rootView, ExSCMEditText eltTextField,
      LinearLayout hintContainer) {
    this.rootView = rootView;
    this.eltTextField = eltTextField;
    this.hintContainer = hintContainer;
  }

  /**
   * eltTextField is checked before hintContainer, so a layout missing both reports eltTextField,
   * and a root that is not a LinearLayout fails with ClassCastException only after both checks
   * pass.
   */
  public static CellDynamicFormInputBinding bind(View rootView) {
    int id = R.id.eltTextField;
    ExSCMEditText eltTextField = (ExSCMEditText) ViewBindings.findChildViewById(rootView, id);
    if (eltTextField == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
        rootView.getResources().getResourceName(id)
      ));
    }
    id = R.id.hintContainer;
    LinearLayout hintContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
    if (hintContainer == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
        rootView.getResources().getResourceName(id)
      ));
    }
    return new CellDynamicFormInputBinding((LinearLayout) rootView, eltTextField, hintContainer);
  }
}
