package com.pelnelio.scm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.pelnelio.scm.ResourceIds;
import com.pelnelio.scm.application.widget.SCMCheckBox;
import com.pelnelio.scm.application.widget.SCMTextView;

import views.ViewFinder;

/**
 * Same fields and checks as the custom checkbox binding, built from
 * cell_dynamic_form_disclaimer_control; the two classes share no common type.
 */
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
    // Always inflated with attach false; the addView below is the only attaching path, and it
    // needs a non-null parent.
    View root = inflater.inflate(ResourceIds.layout.cell_dynamic_form_disclaimer_control, parent, false);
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

  public static CellDynamicFormDisclaimerControlBinding bind(View rootView) {
    // Each required view is checked in turn; the first null result throws a NullPointerException
    // carrying that id's resource name, and no binding is created.
    int id = ResourceIds.id.chkLabelTitle;
    SCMCheckBox chkLabelTitle = (SCMCheckBox) ViewFinder.findChildViewById(id, rootView);
    if (chkLabelTitle == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
        rootView.getResources().getResourceName(id)
      ));
    }
    id = ResourceIds.id.llDisclaimerContainer;
    LinearLayout llDisclaimerContainer = (LinearLayout) ViewFinder.findChildViewById(id, rootView);
    if (llDisclaimerContainer == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
        rootView.getResources().getResourceName(id)
      ));
    }
    id = ResourceIds.id.tvLabelTitle;
    SCMTextView tvLabelTitle = (SCMTextView) ViewFinder.findChildViewById(id, rootView);
    if (tvLabelTitle == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
        rootView.getResources().getResourceName(id)
      ));
    }
    id = ResourceIds.id.txtDisclaimerTitle;
    SCMTextView txtDisclaimerTitle = (SCMTextView) ViewFinder.findChildViewById(id, rootView);
    if (txtDisclaimerTitle == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
        rootView.getResources().getResourceName(id)
      ));
    }
    // ClassCastException here if the layout root is not a LinearLayout.
    return new CellDynamicFormDisclaimerControlBinding((LinearLayout) rootView, chkLabelTitle,
        llDisclaimerContainer, tvLabelTitle, txtDisclaimerTitle);
  }
}
