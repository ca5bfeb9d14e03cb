/*
 * Gives typed, non-null access to the views of the usage_rate_analysis_detail_fragment layout. The
 * inflate overloads inflate that layout and pass its root to bind. bind looks up each required
 * child by ID, stops at the first one it cannot find and throws with that ID's name, and otherwise
 * passes every view to the private constructor. The resulting object keeps the root and the
 * children in final fields, so callers read them directly instead of repeating ID lookups. An
 * instance belongs to the single view tree it was bound from.
 */
package com.pelnelio.scm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.pelnelio.scm.R;
import com.pelnelio.scm.application.widget.SCMButton;
import com.pelnelio.scm.application.widget.SCMTextView;

import androidx.viewbinding.ViewBindings;

/**
 * Instances come only from bind, directly or through inflate, because the constructor is private;
 * so every field has passed its null check before the object exists.
 */
public final class UsageRateAnalysisDetailFragmentBinding {
  /**
   * The layout root, exposed through getRoot and getRootLayout; bind also stores this same object
   * in rlContainer.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final SCMButton btnCompareRates;

  @NonNull
  public final LinearLayout llParentPlanDetail;

  @NonNull
  public final LinearLayout llPnaDetail;

  /**
   * Not found by ID: bind casts the root view itself into this field, so rlContainer and rootView
   * refer to the same CoordinatorLayout.
   */
  @NonNull
  public final CoordinatorLayout rlContainer;

  @NonNull
  public final ScrollView scAnalysisView;

  @NonNull
  public final SCMTextView spaceView;

  @NonNull
  public final SCMTextView txtEstCostPerYear;

  @NonNull
  public final SCMTextView txtMonthlyRate;

  @NonNull
  public final SCMTextView txtOffPeak;

  @NonNull
  public final SCMTextView txtOffPeakPrice;

  @NonNull
  public final SCMTextView txtOffPeakTime;

  @NonNull
  public final SCMTextView txtOnPeak;

  @NonNull
  public final SCMTextView txtOnPeakPrice;

  @NonNull
  public final SCMTextView txtOnPeakTime;

  @NonNull
  public final SCMTextView txtPlanName;

  @NonNull
  public final SCMTextView txtPlanSubName;

  @NonNull
  public final SCMTextView txtPrice;

  @NonNull
  public final SCMTextView txtRateDetail;

  @NonNull
  public final SCMTextView txtSecondUsage1;

  @NonNull
  public final SCMTextView txtSecondUsage2;

  @NonNull
  public final SCMTextView txtSecondUsagePrice1;

  @NonNull
  public final SCMTextView txtSecondUsagePrice2;

  @NonNull
  public final SCMTextView txtTimes;

  @NonNull
  public final SCMTextView txtUsageDate1;

  @NonNull
  public final SCMTextView txtUsageDate2;

  @NonNull
  public final SCMTextView txtViewAdditionalInformation;

  /**
   * Only stores references; bind has already done every null check, and it passes the root twice,
   * once as rootView and once as rlContainer.
   */
  private UsageRateAnalysisDetailFragmentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull SCMButton btnCompareRates, @NonNull LinearLayout llParentPlanDetail,
      @NonNull LinearLayout llPnaDetail, @NonNull CoordinatorLayout rlContainer,
      @NonNull ScrollView scAnalysisView, @NonNull SCMTextView spaceView,
      @NonNull SCMTextView txtEstCostPerYear, @NonNull SCMTextView txtMonthlyRate,
      @NonNull SCMTextView txtOffPeak, @NonNull SCMTextView txtOffPeakPrice,
      @NonNull SCMTextView txtOffPeakTime, @NonNull SCMTextView txtOnPeak,
      @NonNull SCMTextView txtOnPeakPrice, @NonNull SCMTextView txtOnPeakTime,
      @NonNull SCMTextView txtPlanName, @NonNull SCMTextView txtPlanSubName,
      @NonNull SCMTextView txtPrice, @NonNull SCMTextView txtRateDetail,
      @NonNull SCMTextView txtSecondUsage1, @NonNull SCMTextView txtSecondUsage2,
      @NonNull SCMTextView txtSecondUsagePrice1, @NonNull SCMTextView txtSecondUsagePrice2,
      @NonNull SCMTextView txtTimes, @NonNull SCMTextView txtUsageDate1,
      @NonNull SCMTextView txtUsageDate2, @NonNull SCMTextView txtViewAdditionalInformation) {
    this.rootView = rootView;
    this.btnCompareRates = btnCompareRates;
    this.llParentPlanDetail = llParentPlanDetail;
    this.llPnaDetail = llPnaDetail;
    this.rlContainer = rlContainer;
    this.scAnalysisView = scAnalysisView;
    this.spaceView = spaceView;
    this.txtEstCostPerYear = txtEstCostPerYear;
    this.txtMonthlyRate = txtMonthlyRate;
    this.txtOffPeak = txtOffPeak;
    this.txtOffPeakPrice = txtOffPeakPrice;
    this.txtOffPeakTime = txtOffPeakTime;
    this.txtOnPeak = txtOnPeak;
    this.txtOnPeakPrice = txtOnPeakPrice;
    this.txtOnPeakTime = txtOnPeakTime;
    this.txtPlanName = txtPlanName;
    this.txtPlanSubName = txtPlanSubName;
    this.txtPrice = txtPrice;
    this.txtRateDetail = txtRateDetail;
    this.txtSecondUsage1 = txtSecondUsage1;
    this.txtSecondUsage2 = txtSecondUsage2;
    this.txtSecondUsagePrice1 = txtSecondUsagePrice1;
    this.txtSecondUsagePrice2 = txtSecondUsagePrice2;
    this.txtTimes = txtTimes;
    this.txtUsageDate1 = txtUsageDate1;
    this.txtUsageDate2 = txtUsageDate2;
    this.txtViewAdditionalInformation = txtViewAdditionalInformation;
  }

  /**
   * Returns the root typed as a plain View, delegating to getRootLayout so both accessors return
   * the identical object.
   */
  @NonNull
  public View getRoot() {
    return getRootLayout();
  }

  @NonNull
  public CoordinatorLayout getRootLayout() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attach, so the root's layout_ attributes have no container to
   * produce LayoutParams for.
   */
  @NonNull
  public static UsageRateAnalysisDetailFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UsageRateAnalysisDetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build LayoutParams of the parent's type from the
    // root's layout_ attributes; attaching is done by hand below, so the value handled here is
    // always the layout's own root and never the parent.
    View root = inflater.inflate(R.layout.usage_rate_analysis_detail_fragment, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after the attach, so a missing ID throws even though the root may already have
    // been added to parent.
    return bind(root);
  }

  /**
   * Accepts a root inflated elsewhere if it is a CoordinatorLayout containing every ID checked
   * below; lookups run in field order, so when several views are missing only the first is
   * reported.
   */
  @NonNull
  public static UsageRateAnalysisDetailFragmentBinding bind(@NonNull View rootView) {
    // Holds the ID currently being resolved; a failed lookup breaks out with it still set, and the
    // code after the block turns it into the error message.
    int id;
    // The labeled block works as a single exit: every failed lookup breaks to the throw after it,
    // and only a complete set of views reaches the return inside.
    missingId: {
      id = R.id.btnCompareRates;
      // findChildViewById searches rootView's descendants, and its generic result is cast to the
      // declared type on assignment; a view with this ID but a different class therefore fails
      // with ClassCastException rather than the missing-ID error.
      SCMButton btnCompareRates = ViewBindings.findChildViewById(rootView, id);
      if (btnCompareRates == null) {
        break missingId;
      }

      id = R.id.llParentPlanDetail;
      LinearLayout llParentPlanDetail = ViewBindings.findChildViewById(rootView, id);
      if (llParentPlanDetail == null) {
        break missingId;
      }

      id = R.id.llPnaDetail;
      LinearLayout llPnaDetail = ViewBindings.findChildViewById(rootView, id);
      if (llPnaDetail == null) {
        break missingId;
      }

      // The container is the root itself, so it needs no lookup or null check; if the layout's
      // root is not a CoordinatorLayout, this cast throws ClassCastException.
      CoordinatorLayout rlContainer = (CoordinatorLayout) rootView;

      id = R.id.scAnalysisView;
      ScrollView scAnalysisView = ViewBindings.findChildViewById(rootView, id);
      if (scAnalysisView == null) {
        break missingId;
      }

      id = R.id.spaceView;
      SCMTextView spaceView = ViewBindings.findChildViewById(rootView, id);
      if (spaceView == null) {
        break missingId;
      }

      id = R.id.txtEstCostPerYear;
      SCMTextView txtEstCostPerYear = ViewBindings.findChildViewById(rootView, id);
      if (txtEstCostPerYear == null) {
        break missingId;
      }

      id = R.id.txtMonthlyRate;
      SCMTextView txtMonthlyRate = ViewBindings.findChildViewById(rootView, id);
      if (txtMonthlyRate == null) {
        break missingId;
      }

      id = R.id.txtOffPeak;
      SCMTextView txtOffPeak = ViewBindings.findChildViewById(rootView, id);
      if (txtOffPeak == null) {
        break missingId;
      }

      id = R.id.txtOffPeakPrice;
      SCMTextView txtOffPeakPrice = ViewBindings.findChildViewById(rootView, id);
      if (txtOffPeakPrice == null) {
        break missingId;
      }

      id = R.id.txtOffPeakTime;
      SCMTextView txtOffPeakTime = ViewBindings.findChildViewById(rootView, id);
      if (txtOffPeakTime == null) {
        break missingId;
      }

      id = R.id.txtOnPeak;
      SCMTextView txtOnPeak = ViewBindings.findChildViewById(rootView, id);
      if (txtOnPeak == null) {
        break missingId;
      }

      id = R.id.txtOnPeakPrice;
      SCMTextView txtOnPeakPrice = ViewBindings.findChildViewById(rootView, id);
      if (txtOnPeakPrice == null) {
        break missingId;
      }

      id = R.id.txtOnPeakTime;
      SCMTextView txtOnPeakTime = ViewBindings.findChildViewById(rootView, id);
      if (txtOnPeakTime == null) {
        break missingId;
      }

      id = R.id.txtPlanName;
      SCMTextView txtPlanName = ViewBindings.findChildViewById(rootView, id);
      if (txtPlanName == null) {
        break missingId;
      }

      id = R.id.txtPlanSubName;
      SCMTextView txtPlanSubName = ViewBindings.findChildViewById(rootView, id);
      if (txtPlanSubName == null) {
        break missingId;
      }

      id = R.id.txtPrice;
      SCMTextView txtPrice = ViewBindings.findChildViewById(rootView, id);
      if (txtPrice == null) {
        break missingId;
      }

      id = R.id.txtRateDetail;
      SCMTextView txtRateDetail = ViewBindings.findChildViewById(rootView, id);
      if (txtRateDetail == null) {
        break missingId;
      }

      id = R.id.txtSecondUsage1;
      SCMTextView txtSecondUsage1 = ViewBindings.findChildViewById(rootView, id);
      if (txtSecondUsage1 == null) {
        break missingId;
      }

      id = R.id.txtSecondUsage2;
      SCMTextView txtSecondUsage2 = ViewBindings.findChildViewById(rootView, id);
      if (txtSecondUsage2 == null) {
        break missingId;
      }

      id = R.id.txtSecondUsagePrice1;
      SCMTextView txtSecondUsagePrice1 = ViewBindings.findChildViewById(rootView, id);
      if (txtSecondUsagePrice1 == null) {
        break missingId;
      }

      id = R.id.txtSecondUsagePrice2;
      SCMTextView txtSecondUsagePrice2 = ViewBindings.findChildViewById(rootView, id);
      if (txtSecondUsagePrice2 == null) {
        break missingId;
      }

      id = R.id.txtTimes;
      SCMTextView txtTimes = ViewBindings.findChildViewById(rootView, id);
      if (txtTimes == null) {
        break missingId;
      }

      id = R.id.txtUsageDate1;
      SCMTextView txtUsageDate1 = ViewBindings.findChildViewById(rootView, id);
      if (txtUsageDate1 == null) {
        break missingId;
      }

      id = R.id.txtUsageDate2;
      SCMTextView txtUsageDate2 = ViewBindings.findChildViewById(rootView, id);
      if (txtUsageDate2 == null) {
        break missingId;
      }

      id = R.id.txtViewAdditionalInformation;
      SCMTextView txtViewAdditionalInformation = ViewBindings.findChildViewById(rootView, id);
      if (txtViewAdditionalInformation == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; rootView is cast again for the private root
      // field, so that field and rlContainer hold the same object.
      return new UsageRateAnalysisDetailFragmentBinding((CoordinatorLayout) rootView, btnCompareRates,
          llParentPlanDetail, llPnaDetail, rlContainer, scAnalysisView, spaceView, txtEstCostPerYear,
          txtMonthlyRate, txtOffPeak, txtOffPeakPrice, txtOffPeakTime, txtOnPeak, txtOnPeakPrice,
          txtOnPeakTime, txtPlanName, txtPlanSubName, txtPrice, txtRateDetail, txtSecondUsage1,
          txtSecondUsage2, txtSecondUsagePrice1, txtSecondUsagePrice2, txtTimes, txtUsageDate1,
          txtUsageDate2, txtViewAdditionalInformation);
    }
    // getResourceName turns the numeric ID into its full package:type/entry form; for example, a
    // missing txtPrice gives a name ending in id/txtPrice.
    String missingId = rootView.getResources().getResourceName(id);
    // No binding object is created on this path, so a caller never receives a partly bound
    // instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
