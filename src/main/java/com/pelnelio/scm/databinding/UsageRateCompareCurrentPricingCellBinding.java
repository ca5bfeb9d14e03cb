/*
 * Wraps the inflated current-pricing cell layout so callers reach its seven child views through
 * typed public fields instead of repeated lookups. Either inflate overload builds the view tree
 * and hands it to bind. bind looks up every required child by id and builds the instance through
 * the private constructor only when all of them are present. getRoot returns the ConstraintLayout
 * that bind was given, and each call to bind or inflate makes a new instance.
 */
package com.pelnelio.scm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelnelio.scm.R;
import com.pelnelio.scm.application.widget.IconTextView;
import com.pelnelio.scm.application.widget.SCMTextView;

import androidx.viewbinding.ViewBindings;

public final class UsageRateCompareCurrentPricingCellBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final IconTextView icRightArrow;

  @NonNull
  public final LinearLayout llPnaDetail;

  @NonNull
  public final SCMTextView txtEstCostPerYear;

  @NonNull
  public final SCMTextView txtEstimateAmount;

  @NonNull
  public final SCMTextView txtPlanName;

  @NonNull
  public final SCMTextView txtPlanSubName;

  @NonNull
  public final SCMTextView txtRateDetail;

  /**
   * Private so that bind is the only way to build an instance, which means every field refers to a
   * view that bind actually found.
   */
  private UsageRateCompareCurrentPricingCellBinding(@NonNull ConstraintLayout rootView,
      @NonNull IconTextView icRightArrow, @NonNull LinearLayout llPnaDetail,
      @NonNull SCMTextView txtEstCostPerYear, @NonNull SCMTextView txtEstimateAmount,
      @NonNull SCMTextView txtPlanName, @NonNull SCMTextView txtPlanSubName,
      @NonNull SCMTextView txtRateDetail) {
    this.rootView = rootView;
    this.icRightArrow = icRightArrow;
    this.llPnaDetail = llPnaDetail;
    this.txtEstCostPerYear = txtEstCostPerYear;
    this.txtEstimateAmount = txtEstimateAmount;
    this.txtPlanName = txtPlanName;
    this.txtPlanSubName = txtPlanSubName;
    this.txtRateDetail = txtRateDetail;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UsageRateCompareCurrentPricingCellBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UsageRateCompareCurrentPricingCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only to supply layout params, and attaching happens solely through the
    // addView below, so when attachToParent is true parent must be non-null or addView throws.
    @NonNull View root = inflater.inflate(R.layout.usage_rate_compare_current_pricing_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UsageRateCompareCurrentPricingCellBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in declaration order, and the first absent view leaves this block with id still
    // holding that view's id; for example, if llPnaDetail is missing, id is R.id.llPnaDetail and
    // the five later views are never searched.
    missingId: {
      id = R.id.icRightArrow;
      IconTextView icRightArrow = (IconTextView) ViewBindings.findChildViewById(rootView, id);
      if (icRightArrow == null) {
        break missingId;
      }

      id = R.id.llPnaDetail;
      LinearLayout llPnaDetail = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llPnaDetail == null) {
        break missingId;
      }

      id = R.id.txtEstCostPerYear;
      SCMTextView txtEstCostPerYear = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtEstCostPerYear == null) {
        break missingId;
      }

      id = R.id.txtEstimateAmount;
      SCMTextView txtEstimateAmount = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtEstimateAmount == null) {
        break missingId;
      }

      id = R.id.txtPlanName;
      SCMTextView txtPlanName = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtPlanName == null) {
        break missingId;
      }

      id = R.id.txtPlanSubName;
      SCMTextView txtPlanSubName = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtPlanSubName == null) {
        break missingId;
      }

      id = R.id.txtRateDetail;
      SCMTextView txtRateDetail = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtRateDetail == null) {
        break missingId;
      }

      // The root cast requires the bound view to be a ConstraintLayout; any other type throws
      // ClassCastException here.
      return new UsageRateCompareCurrentPricingCellBinding((ConstraintLayout) rootView, icRightArrow,
          llPnaDetail, txtEstCostPerYear, txtEstimateAmount, txtPlanName, txtPlanSubName,
          txtRateDetail);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
