/*
 * Gives typed access to the five SCMTextView children of the comparison detail cell layout. Both
 * inflate overloads funnel into bind, which resolves the children by id and constructs the binding
 * only once all five exist. Otherwise bind throws an exception naming the first missing id. The
 * root must be a ConstraintLayout because bind casts it and getRoot returns it.
 */
package com.pelnelio.scm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelnelio.scm.R;
import com.pelnelio.scm.application.widget.SCMTextView;

import androidx.viewbinding.ViewBindings;

public final class UsageRateComparisonDetailCellBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SCMTextView txtVCurrentPlan;

  @NonNull
  public final SCMTextView txtVDate;

  @NonNull
  public final SCMTextView txtVKWH;

  @NonNull
  public final SCMTextView txtVProjectedSavingsId;

  @NonNull
  public final SCMTextView txtVSelectedPlan;

  /**
   * Only bind calls this, after confirming each argument was found, so the public fields are never
   * null.
   */
  private UsageRateComparisonDetailCellBinding(@NonNull ConstraintLayout rootView,
      @NonNull SCMTextView txtVCurrentPlan, @NonNull SCMTextView txtVDate,
      @NonNull SCMTextView txtVKWH, @NonNull SCMTextView txtVProjectedSavingsId,
      @NonNull SCMTextView txtVSelectedPlan) {
    this.rootView = rootView;
    this.txtVCurrentPlan = txtVCurrentPlan;
    this.txtVDate = txtVDate;
    this.txtVKWH = txtVKWH;
    this.txtVProjectedSavingsId = txtVProjectedSavingsId;
    this.txtVSelectedPlan = txtVSelectedPlan;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UsageRateComparisonDetailCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UsageRateComparisonDetailCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets parent's layout params apply while leaving
    // attachment to the check below.
    @NonNull View root = inflater.inflate(R.layout.usage_rate_comparison_detail_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UsageRateComparisonDetailCellBinding bind(@NonNull View rootView) {
    int id;
    // Checks go in field order, and the first null lookup breaks out with id still set; if txtVKWH
    // is absent, the two earlier views were found and txtVProjectedSavingsId and txtVSelectedPlan
    // are never looked up.
    missingId: {
      id = R.id.txtVCurrentPlan;
      SCMTextView txtVCurrentPlan = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtVCurrentPlan == null) {
        break missingId;
      }

      id = R.id.txtVDate;
      SCMTextView txtVDate = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtVDate == null) {
        break missingId;
      }

      id = R.id.txtVKWH;
      SCMTextView txtVKWH = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtVKWH == null) {
        break missingId;
      }

      id = R.id.txtVProjectedSavingsId;
      SCMTextView txtVProjectedSavingsId = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtVProjectedSavingsId == null) {
        break missingId;
      }

      id = R.id.txtVSelectedPlan;
      SCMTextView txtVSelectedPlan = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtVSelectedPlan == null) {
        break missingId;
      }

      return new UsageRateComparisonDetailCellBinding((ConstraintLayout) rootView, txtVCurrentPlan,
          txtVDate, txtVKWH, txtVProjectedSavingsId, txtVSelectedPlan);
    }
    // Turns the numeric id into its resource name so the exception message identifies the missing
    // view by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
