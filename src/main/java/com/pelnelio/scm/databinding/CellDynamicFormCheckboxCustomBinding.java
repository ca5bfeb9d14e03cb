/*
 * Binds the cell_dynamic_form_checkbox_custom layout to a checkbox, a LinearLayout container and
 * two text views, all found below a LinearLayout root. The inflate overloads create the tree and
 * delegate to bind, which resolves the four children one by one, throws on the first absent one
 * and only then builds the holder with final fields. Its fields and lookups match the disclaimer
 * control binding, but the layout resource inflated here is a different one.
 */
package com.pelnelio.scm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.pelnelio.scm.R;
import com.pelnelio.scm.application.widget.SCMCheckBox;
import com.pelnelio.scm.application.widget.SCMTextView;

import androidx.viewbinding.ViewBindings;

public final class CellDynamicFormCheckboxCustomBinding {
  private final LinearLayout rootView;

  public final SCMCheckBox chkLabelTitle;

  /**
   * Typed as LinearLayout, so callers may add child views to it directly.
   */
  public final LinearLayout llDisclaimerContainer;

  public final SCMTextView tvLabelTitle;

  public final SCMTextView txtDisclaimerTitle;

  public static CellDynamicFormCheckboxCustomBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public View getRoot() {
    return getRootLayout();
  }

  public static CellDynamicFormCheckboxCustomBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cell_dynamic_form_checkbox_custom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public LinearLayout getRootLayout() {
    return rootView;
  }

  private CellDynamicFormCheckboxCustomBinding(LinearLayout rootView,
      SCMCheckBox chkLabelTitle, LinearLayout llDisclaimerContainer, SCMTextView tvLabelTitle,
      SCMTextView txtDisclaimerTitle) {
    this.rootView = rootView;
    this.chkLabelTitle = chkLabelTitle;
    this.llDisclaimerContainer = llDisclaimerContainer;
    this.tvLabelTitle = tvLabelTitle;
    this.txtDisclaimerTitle = txtDisclaimerTitle;
  }

  /**
   * Example: if the layout has chkLabelTitle but lacks llDisclaimerContainer, the second check
   * throws a NullPointerException whose message ends with the resource name of
   * llDisclaimerContainer, in the form package:id/llDisclaimerContainer, and tvLabelTitle and
   * txtDisclaimerTitle are never looked up.
   */
  public static CellDynamicFormCheckboxCustomBinding bind(View rootView) {
    int id = R.id.chkLabelTitle;
    SCMCheckBox chkLabelTitle = (SCMCheckBox) ViewBindings.findChildViewById(rootView, id);
    if (chkLabelTitle == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
        rootView.getResources().getResourceName(id)
      ));
    }
    id = R.id.llDisclaimerContainer;
    LinearLayout llDisclaimerContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
    if (llDisclaimerContainer == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
        rootView.getResources().getResourceName(id)
      ));
    }
    id = R.id.tvLabelTitle;
    SCMTextView tvLabelTitle = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
    if (tvLabelTitle == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
        rootView.getResources().getResourceName(id)
      ));
    }
    id = R.id.txtDisclaimerTitle;
    SCMTextView txtDisclaimerTitle = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
    if (txtDisclaimerTitle == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
        rootView.getResources().getResourceName(id)
      ));
    }
    // The root cast happens last, so a layout whose root is not a LinearLayout fails with
    // ClassCastException rather than with the missing-view message.
    return new CellDynamicFormCheckboxCustomBinding((LinearLayout) rootView, chkLabelTitle,
        llDisclaimerContainer, tvLabelTitle, txtDisclaimerTitle);
  }
}
