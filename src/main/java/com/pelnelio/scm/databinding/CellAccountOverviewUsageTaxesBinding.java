/*
 * Binds cell_account_overview_usage_taxes, a LinearLayout root holding a title text and a value
 * text. inflate creates the tree and bind finds both texts by id. If either is missing, bind fails
 * with a NullPointerException that names whichever is missing first.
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

public final class CellAccountOverviewUsageTaxesBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SCMTextView txtVTitleId;

  @NonNull
  public final SCMTextView txtVValueId;

  /**
   * Private, so the two text fields are set only by bind after both lookups returned non-null.
   */
  private CellAccountOverviewUsageTaxesBinding(@NonNull LinearLayout rootView,
      @NonNull SCMTextView txtVTitleId, @NonNull SCMTextView txtVValueId) {
    this.rootView = rootView;
    this.txtVTitleId = txtVTitleId;
    this.txtVValueId = txtVValueId;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellAccountOverviewUsageTaxesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellAccountOverviewUsageTaxesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used for layout params only. The root is attached by addView so bind receives it
    // directly; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.cell_account_overview_usage_taxes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellAccountOverviewUsageTaxesBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    // The title is checked before the value. If txtVTitleId is present but txtVValueId is not, id
    // is R.id.txtVValueId at the break.
    missingId: {
      id = R.id.txtVTitleId;
      SCMTextView txtVTitleId = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtVTitleId == null) {
        break missingId;
      }

      id = R.id.txtVValueId;
      SCMTextView txtVValueId = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtVValueId == null) {
        break missingId;
      }

      // The root is cast to LinearLayout here, so a different root type throws ClassCastException.
      return new CellAccountOverviewUsageTaxesBinding((LinearLayout) rootView, txtVTitleId,
          txtVValueId);
    }
    // Reached only through a break. The id of the missing text view is converted to its resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
