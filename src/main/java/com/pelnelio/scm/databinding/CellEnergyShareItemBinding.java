/*
 * Holds the three child views of the cell_energy_share_item layout, under a LinearLayout root: a
 * LinearLayout named clCellCharges and two SCMTextView fields. bind resolves them in the order
 * clCellCharges, tvSubTitle, tvTitle. A null lookup breaks out of the labelled block, and the id
 * then held is reported. The inflate overloads build the view tree and delegate to bind, so all
 * creation paths share the same checks.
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

public final class CellEnergyShareItemBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as LinearLayout; bind casts the found view to this type, so the element under
   * clCellCharges must be a LinearLayout or a subclass.
   */
  @NonNull
  public final LinearLayout clCellCharges;

  @NonNull
  public final SCMTextView tvSubTitle;

  @NonNull
  public final SCMTextView tvTitle;

  private CellEnergyShareItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout clCellCharges, @NonNull SCMTextView tvSubTitle,
      @NonNull SCMTextView tvTitle) {
    this.rootView = rootView;
    this.clCellCharges = clCellCharges;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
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
  public static CellEnergyShareItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the returned row is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellEnergyShareItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value the inflated root. When attachToParent is true, parent
    // must be non-null for addView.
    View root = inflater.inflate(R.layout.cell_energy_share_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellEnergyShareItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.clCellCharges;
      LinearLayout clCellCharges = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (clCellCharges == null) {
        break missingId;
      }

      // Checked only after clCellCharges was found, so a layout missing every child reports
      // clCellCharges.
      id = R.id.tvSubTitle;
      SCMTextView tvSubTitle = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      SCMTextView tvTitle = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // All three lookups succeeded; the root must still be a LinearLayout for this cast.
      return new CellEnergyShareItemBinding((LinearLayout) rootView, clCellCharges, tvSubTitle,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
