/*
 * Binds the cell_dynamic_form_info_with_link layout and exposes its LinearLayout root twice, as
 * rootView and as llMainViewId, alongside a container and two text views found beneath it. Inflate
 * creates the tree and delegates to bind, which fails on the first missing child and otherwise
 * returns a holder whose fields are final.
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

public final class CellDynamicFormInfoWithLinkBinding {
  private final LinearLayout rootView;

  public final LinearLayout llContainer;

  /**
   * Always the same object as rootView, since bind assigns it from the root rather than from a
   * lookup.
   */
  public final LinearLayout llMainViewId;

  public final SCMTextView txtTitle;

  public final IconTextView txtVIconInfo;

  public static CellDynamicFormInfoWithLinkBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public View getRoot() {
    return getRootLayout();
  }

  public static CellDynamicFormInfoWithLinkBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.cell_dynamic_form_info_with_link, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public LinearLayout getRootLayout() {
    return rootView;
  }

  private CellDynamicFormInfoWithLinkBinding(LinearLayout rootView, LinearLayout llContainer,
      LinearLayout llMainViewId, SCMTextView txtTitle, IconTextView txtVIconInfo) {
    this.rootView = rootView;
    this.llContainer = llContainer;
    this.llMainViewId = llMainViewId;
    this.txtTitle = txtTitle;
    this.txtVIconInfo = txtVIconInfo;
  }

  /**
   * Lookups run llContainer, then txtTitle, then txtVIconInfo, and only the first absent one is
   * reported.
   */
  public static CellDynamicFormInfoWithLinkBinding bind(View rootView) {
    int id = R.id.llContainer;
    LinearLayout llContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
    if (llContainer == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
        rootView.getResources().getResourceName(id)
      ));
    }
    // The root is cast directly instead of searched for, because findChildViewById looks only
    // below the root and would never return it; this needs no null check, but it throws
    // ClassCastException before txtTitle is looked up if the root is not a LinearLayout.
    LinearLayout llMainViewId = (LinearLayout) rootView;
    id = R.id.txtTitle;
    SCMTextView txtTitle = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
    if (txtTitle == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
        rootView.getResources().getResourceName(id)
      ));
    }
    id = R.id.txtVIconInfo;
    IconTextView txtVIconInfo = (IconTextView) ViewBindings.findChildViewById(rootView, id);
    if (txtVIconInfo == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
        rootView.getResources().getResourceName(id)
      ));
    }
    return new CellDynamicFormInfoWithLinkBinding((LinearLayout) rootView, llContainer,
        llMainViewId, txtTitle, txtVIconInfo);
  }
}
