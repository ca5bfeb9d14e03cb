/*
 * Binds the usage_tier_tou_detail_header_cell layout, a ConstraintLayout root holding three
 * SCMTextView children, and follows the same flow as the other bindings in this package. Inflation
 * does not attach, the root is attached by hand when asked, and bind then resolves the three ids
 * in order and builds the object only when none is missing.
 */
package com.pelnelio.scm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.pelnelio.scm.R;
import com.pelnelio.scm.application.widget.SCMTextView;

import androidx.viewbinding.ViewBindings;

public final class UsageTierTouDetailHeaderCellBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SCMTextView txtVConsumptionId;

  @NonNull
  public final SCMTextView txtVMiscHeaderId;

  @NonNull
  public final SCMTextView txtVSelectedPlan;

  @NonNull
  public static UsageTierTouDetailHeaderCellBinding inflate(@NonNull LayoutInflater layoutInflater) {
    return inflate(layoutInflater, null, false);
  }

  @NonNull
  public View getRoot() {
    return this.getRootView();
  }

  @NonNull
  public static UsageTierTouDetailHeaderCellBinding inflate(@NonNull LayoutInflater layoutInflater,
      @Nullable ViewGroup viewGroup, boolean attachToParent) {
    
    // When attachToParent is true, viewGroup must be non-null, because addView is called on it
    // directly.
    View root = layoutInflater.inflate(R.layout.usage_tier_tou_detail_header_cell, viewGroup, false);
    if (attachToParent) {
      viewGroup.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public ConstraintLayout getRootView() {
    return this.rootView;
  }

  private UsageTierTouDetailHeaderCellBinding(@NonNull ConstraintLayout rootView,
      @NonNull SCMTextView txtVConsumptionId, @NonNull SCMTextView txtVMiscHeaderId,
      @NonNull SCMTextView txtVSelectedPlan) {
    this.rootView = rootView;
    this.txtVConsumptionId = txtVConsumptionId;
    this.txtVMiscHeaderId = txtVMiscHeaderId;
    this.txtVSelectedPlan = txtVSelectedPlan;
  }

  @NonNull
  public static UsageTierTouDetailHeaderCellBinding bind(@NonNull View view) {
    // The three lookups run in sequence, and whichever returns null first leaves its id in id, so
    // the exception reports that view; for example, it reports R.id.txtVMiscHeaderId when only the
    // first lookup succeeds.
    int id = R.id.txtVConsumptionId;
    SCMTextView txtVConsumptionId = (SCMTextView) ViewBindings.findChildViewById(view, id);
    if (txtVConsumptionId != null) {
      id = R.id.txtVMiscHeaderId;
      SCMTextView txtVMiscHeaderId = (SCMTextView) ViewBindings.findChildViewById(view, id);
      if (txtVMiscHeaderId != null) {
        id = R.id.txtVSelectedPlan;
        SCMTextView txtVSelectedPlan = (SCMTextView) ViewBindings.findChildViewById(view, id);
        if (txtVSelectedPlan != null) {
          // Casting view to ConstraintLayout here means a root of another class fails with
          // ClassCastException rather than the missing-view error.
          return new UsageTierTouDetailHeaderCellBinding((ConstraintLayout) view, txtVConsumptionId, txtVMiscHeaderId, txtVSelectedPlan);
        }
      }
    }
    String resourceName = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
