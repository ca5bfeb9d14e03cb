/*
 * Gives typed access to the views of the usage_compare_fragment layout, which holds a combined
 * chart, a tab layout, utility radio buttons, a legend area, a list and several text views.
 * inflate builds the tree from the layout resource, and bind resolves each required child by ID
 * and passes them to the private constructor, which stores them in final fields. bind is the only
 * caller of the constructor, so a binding is created only when every listed view is present.
 * Otherwise bind throws a NullPointerException that names the first missing ID. The root must be a
 * CoordinatorLayout, because bind casts it directly.
 */
package com.pelnelio.scm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.CombinedChart;
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.tabs.TabLayout;
import com.pelnelio.scm.R;
import com.pelnelio.scm.application.widget.IconTextView;
import com.pelnelio.scm.application.widget.SCMRadioButton;
import com.pelnelio.scm.application.widget.SCMTextView;
import com.pelnelio.scm.application.widget.SegmentedGroup;

import androidx.viewbinding.ViewBindings;

public final class UsageCompareFragmentBinding {
  /**
   * The inflated root, returned by getRoot. bind also stores this same view in rlContainer.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Kept as a plain View with no cast, so the layout may declare bg with any View subclass without
   * breaking bind.
   */
  @NonNull
  public final View bg;

  @NonNull
  public final IconTextView btnFilterOption;

  @NonNull
  public final CardView cvUsageGraph;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final LinearLayout layBottomSection;

  @NonNull
  public final FlexboxLayout layLegends;

  @NonNull
  public final LinearLayout llDisclaimerContainer;

  @NonNull
  public final SCMRadioButton rbUtilityGas;

  @NonNull
  public final SCMRadioButton rbUtilityPower;

  @NonNull
  public final SCMRadioButton rbUtilitySolar;

  @NonNull
  public final SCMRadioButton rbUtilityWater;

  @NonNull
  public final RecyclerView rcvTopValues;

  /**
   * bind does not look this up by ID. It is the root view cast to CoordinatorLayout, so
   * rlContainer and getRoot() are one object.
   */
  @NonNull
  public final CoordinatorLayout rlContainer;

  @NonNull
  public final RelativeLayout rlTopContentLayout;

  @NonNull
  public final SegmentedGroup segmentUtility;

  @NonNull
  public final TabLayout tlUsage;

  @NonNull
  public final SCMTextView tvLabel;

  @NonNull
  public final SCMTextView tvMeterName;

  @NonNull
  public final SCMTextView tvNoUsageData;

  @NonNull
  public final SCMTextView tvUsagePeriod;

  @NonNull
  public final SCMTextView txtDisclaimerTitle;

  @NonNull
  public final SCMTextView txtDisclaimerTitleUsage;

  /**
   * The chart found under R.id.usageChart. It is the last lookup in bind, so it is checked only
   * after all the views before it were found.
   */
  @NonNull
  public final CombinedChart usageChart;

  /**
   * Receives only views that bind has already checked against null, in the same order as the
   * fields. Adding a view means adding it here, to the lookups in bind, and to the constructor
   * call.
   */
  private UsageCompareFragmentBinding(@NonNull CoordinatorLayout rootView, @NonNull View bg,
      @NonNull IconTextView btnFilterOption, @NonNull CardView cvUsageGraph,
      @NonNull FrameLayout fragmentContainer, @NonNull LinearLayout layBottomSection,
      @NonNull FlexboxLayout layLegends, @NonNull LinearLayout llDisclaimerContainer,
      @NonNull SCMRadioButton rbUtilityGas, @NonNull SCMRadioButton rbUtilityPower,
      @NonNull SCMRadioButton rbUtilitySolar, @NonNull SCMRadioButton rbUtilityWater,
      @NonNull RecyclerView rcvTopValues, @NonNull CoordinatorLayout rlContainer,
      @NonNull RelativeLayout rlTopContentLayout, @NonNull SegmentedGroup segmentUtility,
      @NonNull TabLayout tlUsage, @NonNull SCMTextView tvLabel, @NonNull SCMTextView tvMeterName,
      @NonNull SCMTextView tvNoUsageData, @NonNull SCMTextView tvUsagePeriod,
      @NonNull SCMTextView txtDisclaimerTitle, @NonNull SCMTextView txtDisclaimerTitleUsage,
      @NonNull CombinedChart usageChart) {
    this.rootView = rootView;
    this.bg = bg;
    this.btnFilterOption = btnFilterOption;
    this.cvUsageGraph = cvUsageGraph;
    this.fragmentContainer = fragmentContainer;
    this.layBottomSection = layBottomSection;
    this.layLegends = layLegends;
    this.llDisclaimerContainer = llDisclaimerContainer;
    this.rbUtilityGas = rbUtilityGas;
    this.rbUtilityPower = rbUtilityPower;
    this.rbUtilitySolar = rbUtilitySolar;
    this.rbUtilityWater = rbUtilityWater;
    this.rcvTopValues = rcvTopValues;
    this.rlContainer = rlContainer;
    this.rlTopContentLayout = rlTopContentLayout;
    this.segmentUtility = segmentUtility;
    this.tlUsage = tlUsage;
    this.tvLabel = tvLabel;
    this.tvMeterName = tvMeterName;
    this.tvNoUsageData = tvNoUsageData;
    this.tvUsagePeriod = tvUsagePeriod;
    this.txtDisclaimerTitle = txtDisclaimerTitle;
    this.txtDisclaimerTitleUsage = txtDisclaimerTitleUsage;
    this.usageChart = usageChart;
  }

  /**
   * Returns the CoordinatorLayout that inflate produced or that was passed to bind. Every public
   * field refers to a view in this tree.
   */
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attachment. The root's XML layout parameters
   * then have no parent to resolve against.
   */
  @NonNull
  public static UsageCompareFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UsageCompareFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here. Asking the inflater to attach would make it return the
    // parent, and bind must receive the layout's own root to cast it to CoordinatorLayout.
    View root = inflater.inflate(R.layout.usage_compare_fragment, parent, false);
    // Attaching is done by hand after inflation. If attachToParent is true, parent must not be
    // null, because addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UsageCompareFragmentBinding bind(@NonNull View rootView) {
    // Each step writes its resource ID here before the lookup. After a break out of missingId, id
    // holds the ID of the view that failed, and the error message is built from it.
    int id;
    missingId: {
      id = R.id.bg;
      // findChildViewById searches the views below rootView for this ID. A null result means the
      // layout has no such view, and the code breaks to the error path.
      View bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.btnFilterOption;
      // These casts assume the layout declares each ID with the matching type. A wrong type throws
      // ClassCastException here, not the missing-view NullPointerException.
      IconTextView btnFilterOption = (IconTextView) ViewBindings.findChildViewById(rootView, id);
      if (btnFilterOption == null) {
        break missingId;
      }

      id = R.id.cvUsageGraph;
      CardView cvUsageGraph = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cvUsageGraph == null) {
        break missingId;
      }

      id = R.id.fragmentContainer;
      FrameLayout fragmentContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.layBottomSection;
      LinearLayout layBottomSection = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layBottomSection == null) {
        break missingId;
      }

      id = R.id.layLegends;
      FlexboxLayout layLegends = (FlexboxLayout) ViewBindings.findChildViewById(rootView, id);
      if (layLegends == null) {
        break missingId;
      }

      id = R.id.llDisclaimerContainer;
      LinearLayout llDisclaimerContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llDisclaimerContainer == null) {
        break missingId;
      }

      id = R.id.rbUtilityGas;
      SCMRadioButton rbUtilityGas = (SCMRadioButton) ViewBindings.findChildViewById(rootView, id);
      if (rbUtilityGas == null) {
        break missingId;
      }

      id = R.id.rbUtilityPower;
      SCMRadioButton rbUtilityPower = (SCMRadioButton) ViewBindings.findChildViewById(rootView, id);
      if (rbUtilityPower == null) {
        break missingId;
      }

      id = R.id.rbUtilitySolar;
      SCMRadioButton rbUtilitySolar = (SCMRadioButton) ViewBindings.findChildViewById(rootView, id);
      if (rbUtilitySolar == null) {
        break missingId;
      }

      id = R.id.rbUtilityWater;
      SCMRadioButton rbUtilityWater = (SCMRadioButton) ViewBindings.findChildViewById(rootView, id);
      if (rbUtilityWater == null) {
        break missingId;
      }

      id = R.id.rcvTopValues;
      RecyclerView rcvTopValues = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rcvTopValues == null) {
        break missingId;
      }

      // This cast needs no null check because rootView is NonNull. It throws ClassCastException if
      // the root is not a CoordinatorLayout.
      CoordinatorLayout rlContainer = (CoordinatorLayout) rootView;

      id = R.id.rlTopContentLayout;
      RelativeLayout rlTopContentLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlTopContentLayout == null) {
        break missingId;
      }

      id = R.id.segmentUtility;
      SegmentedGroup segmentUtility = (SegmentedGroup) ViewBindings.findChildViewById(rootView, id);
      if (segmentUtility == null) {
        break missingId;
      }

      id = R.id.tlUsage;
      TabLayout tlUsage = (TabLayout) ViewBindings.findChildViewById(rootView, id);
      if (tlUsage == null) {
        break missingId;
      }

      id = R.id.tvLabel;
      SCMTextView tvLabel = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.tvMeterName;
      SCMTextView tvMeterName = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMeterName == null) {
        break missingId;
      }

      id = R.id.tvNoUsageData;
      SCMTextView tvNoUsageData = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNoUsageData == null) {
        break missingId;
      }

      id = R.id.tvUsagePeriod;
      SCMTextView tvUsagePeriod = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvUsagePeriod == null) {
        break missingId;
      }

      id = R.id.txtDisclaimerTitle;
      SCMTextView txtDisclaimerTitle = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtDisclaimerTitle == null) {
        break missingId;
      }

      id = R.id.txtDisclaimerTitleUsage;
      SCMTextView txtDisclaimerTitleUsage = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtDisclaimerTitleUsage == null) {
        break missingId;
      }

      id = R.id.usageChart;
      CombinedChart usageChart = (CombinedChart) ViewBindings.findChildViewById(rootView, id);
      if (usageChart == null) {
        break missingId;
      }

      // This line is reached only when all the lookups succeeded, so every argument is non-null.
      // The root is cast once more for the private rootView field.
      return new UsageCompareFragmentBinding((CoordinatorLayout) rootView, bg, btnFilterOption,
          cvUsageGraph, fragmentContainer, layBottomSection, layLegends, llDisclaimerContainer,
          rbUtilityGas, rbUtilityPower, rbUtilitySolar, rbUtilityWater, rcvTopValues, rlContainer,
          rlTopContentLayout, segmentUtility, tlUsage, tvLabel, tvMeterName, tvNoUsageData,
          tvUsagePeriod, txtDisclaimerTitle, txtDisclaimerTitleUsage, usageChart);
    }
    // Example: if every lookup up to rcvTopValues succeeds but tlUsage is absent, id still equals
    // R.id.tlUsage. getResourceName returns its full package:id/tlUsage name. Lookups run in a
    // fixed order, so a layout missing several views reports only the first one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
