/*
 * Binds the cell_dynamic_register_link layout: a LinearLayout root, an inner LinearLayout and
 * three SCMTextView fields. bind checks llContainer, txtLabelTitle, txtLink1 and txtLink2 in that
 * order. It throws with the resource name of the first one it cannot find. llMainViewId is not
 * looked up but taken from the root itself. Both inflate overloads end in bind, so a returned
 * holder has all five public fields set.
 */
package com.pelnelio.scm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelnelio.scm.R;
import com.pelnelio.scm.application.widget.SCMTextView;

import androidx.viewbinding.ViewBindings;

public final class CellDynamicRegisterLinkBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llContainer;

  /**
   * Same object as rootView, so changes made through llMainViewId affect the view returned by
   * getRoot.
   */
  @NonNull
  public final LinearLayout llMainViewId;

  @NonNull
  public final SCMTextView txtLabelTitle;

  @NonNull
  public final SCMTextView txtLink1;

  @NonNull
  public final SCMTextView txtLink2;

  private CellDynamicRegisterLinkBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llContainer, @NonNull LinearLayout llMainViewId,
      @NonNull SCMTextView txtLabelTitle, @NonNull SCMTextView txtLink1,
      @NonNull SCMTextView txtLink2) {
    this.rootView = rootView;
    this.llContainer = llContainer;
    this.llMainViewId = llMainViewId;
    this.txtLabelTitle = txtLabelTitle;
    this.txtLink1 = txtLink1;
    this.txtLink2 = txtLink2;
  }

  @NonNull
  public View getRoot() {
    return getRootLayout();
  }

  @NonNull
  public LinearLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static CellDynamicRegisterLinkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellDynamicRegisterLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the root is returned. With attachToParent true, parent must be
    // non-null for addView.
    View root = inflater.inflate(R.layout.cell_dynamic_register_link, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellDynamicRegisterLinkBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.llContainer;
      LinearLayout llContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llContainer == null) {
        break missingId;
      }

      // Assigned from the root without a lookup, since findChildViewById does not match rootView
      // itself. It sits between lookups but does not change id, so it has no effect on which id
      // the error names.
      LinearLayout llMainViewId = (LinearLayout) rootView;

      id = R.id.txtLabelTitle;
      SCMTextView txtLabelTitle = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtLabelTitle == null) {
        break missingId;
      }

      id = R.id.txtLink1;
      SCMTextView txtLink1 = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtLink1 == null) {
        break missingId;
      }

      // Example: with txtLink1 present but txtLink2 missing, id ends as R.id.txtLink2 and the
      // message names txtLink2.
      id = R.id.txtLink2;
      SCMTextView txtLink2 = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtLink2 == null) {
        break missingId;
      }

      // rootView is cast twice, once for llMainViewId and once here; both require a LinearLayout
      // root.
      return new CellDynamicRegisterLinkBinding((LinearLayout) rootView, llContainer, llMainViewId,
          txtLabelTitle, txtLink1, txtLink2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
