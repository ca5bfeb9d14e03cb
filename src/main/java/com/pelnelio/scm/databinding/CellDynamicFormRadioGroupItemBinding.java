/*
 * Wraps one option row of the cell_dynamic_form_radio_group_item layout: an IconTextView, an
 * SCMRadioButton and an SCMTextView, all found under a LinearLayout root. The inflate overloads
 * build the view tree and delegate to bind, which is also the entry point when a row view already
 * exists. bind either returns a holder with all three fields non-null or throws. The fields are
 * final and set once in the private constructor, so a holder refers to one row's views for its
 * whole life.
 */
package com.pelnelio.scm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelnelio.scm.R;
import com.pelnelio.scm.application.widget.IconTextView;
import com.pelnelio.scm.application.widget.SCMRadioButton;
import com.pelnelio.scm.application.widget.SCMTextView;

import androidx.viewbinding.ViewBindings;

public final class CellDynamicFormRadioGroupItemBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final IconTextView icInfo;

  @NonNull
  public final SCMRadioButton rbOptionItem;

  @NonNull
  public final SCMTextView tvOptionItemText;

  private CellDynamicFormRadioGroupItemBinding(@NonNull LinearLayout rootView,
      @NonNull IconTextView icInfo, @NonNull SCMRadioButton rbOptionItem,
      @NonNull SCMTextView tvOptionItemText) {
    this.rootView = rootView;
    this.icInfo = icInfo;
    this.rbOptionItem = rbOptionItem;
    this.tvOptionItemText = tvOptionItemText;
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
  public static CellDynamicFormRadioGroupItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the row comes back detached and unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellDynamicFormRadioGroupItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false; attachment happens only through the addView call below,
    // which needs parent non-null.
    View root = inflater.inflate(R.layout.cell_dynamic_form_radio_group_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellDynamicFormRadioGroupItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.icInfo;
      // findChildViewById searches only below rootView, not rootView itself. The result is cast to
      // the expected widget type, so a view of another class under this id throws
      // ClassCastException here.
      IconTextView icInfo = (IconTextView) ViewBindings.findChildViewById(rootView, id);
      if (icInfo == null) {
        break missingId;
      }

      id = R.id.rbOptionItem;
      SCMRadioButton rbOptionItem = (SCMRadioButton) ViewBindings.findChildViewById(rootView, id);
      if (rbOptionItem == null) {
        break missingId;
      }

      id = R.id.tvOptionItemText;
      SCMTextView tvOptionItemText = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvOptionItemText == null) {
        break missingId;
      }

      return new CellDynamicFormRadioGroupItemBinding((LinearLayout) rootView, icInfo, rbOptionItem,
          tvOptionItemText);
    }
    // Example: if rbOptionItem is absent, id still holds R.id.rbOptionItem when the block exits,
    // so the message ends with that entry's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
