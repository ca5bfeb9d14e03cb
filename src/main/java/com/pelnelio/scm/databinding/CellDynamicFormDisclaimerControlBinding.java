/*
 * Binds the cell_dynamic_form_disclaimer_control layout to four views under a LinearLayout root: a
 * checkbox, a LinearLayout container and two text views. Inflation goes through inflate, which
 * creates the tree and hands it to bind; bind checks each child in declaration order and returns a
 * holder only when all four are present. It shares its field names and types with the custom
 * checkbox binding, so code written against one reads the same against the other, although the two
 * classes are unrelated types.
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

public final class CellDynamicFormDisclaimerControlBinding {
  private final LinearLayout rootView;

  public final SCMCheckBox chkLabelTitle;

  public final LinearLayout llDisclaimerContainer;

  public final SCMTextView tvLabelTitle;

  public final SCMTextView txtDisclaimerTitle;

  public static CellDynamicFormDisclaimerControlBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public View getRoot() {
    return getRootLayout();
  }

  public static CellDynamicFormDisclaimerControlBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The third argument stays false even when attachToParent is true; the root is added by
    // addView afterwards, so an attaching caller must pass a non-null parent or the addView call
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.cell_dynamic_form_disclaimer_control, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public LinearLayout getRootLayout() {
    return rootView;
  }

  private CellDynamicFormDisclaimerControlBinding(LinearLayout rootView,
      SCMCheckBox chkLabelTitle, LinearLayout llDisclaimerContainer, SCMTextView tvLabelTitle,
      SCMTextView txtDisclaimerTitle) {
    this.rootView = rootView;
    this.chkLabelTitle = chkLabelTitle;
    this.llDisclaimerContainer = llDisclaimerContainer;
    this.tvLabelTitle = tvLabelTitle;
    this.txtDisclaimerTitle = txtDisclaimerTitle;
  }

  /**
   * ViewBindings.findChildViewById searches only the root's descendants, so each id must sit below
   * the root; a view whose id is on the root itself would count as missing.
   */
  public static CellDynamicFormDisclaimerControlBinding bind(View rootView) {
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
    return new CellDynamicFormDisclaimerControlBinding((LinearLayout) rootView, chkLabelTitle,
        llDisclaimerContainer, tvLabelTitle, txtDisclaimerTitle);
  }
}
