/*
 * Binds the usage overview layout to typed view references so callers never look views up by id
 * themselves. Callers either pass an already inflated root to bind, or call inflate, which
 * inflates the layout and then hands the root to bind. bind resolves every listed id in a fixed
 * order and wraps the two included header views in their own binding classes. It then passes
 * everything to the private constructor, which only stores the references in final fields. The
 * layout's root must be a CoordinatorLayout, and any missing id stops binding with a
 * NullPointerException that names that id.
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
import androidx.core.widget.NestedScrollView;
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

/**
 * Each instance is immutable after construction, and every public field points into the single
 * view tree rooted at rootView, so the binding lives exactly as long as that tree is in use.
 */
public final class UsageOverviewFragmentBinding {
  /**
   * Kept private and exposed through getRoot; rlContainer below holds the same object, so the two
   * references can never differ.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Typed as plain View, so callers get only View methods here unless they cast themselves.
   */
  @NonNull
  public final View bg;

  @NonNull
  public final IconTextView btnFilterOption;

  @NonNull
  public final IconTextView btnInfo;

  @NonNull
  public final CardView cvDownloadExcel;

  @NonNull
  public final CardView cvMonthlyOffPeakPlan;

  @NonNull
  public final CardView cvRatesLink;

  @NonNull
  public final CardView cvTierTouId;

  @NonNull
  public final CardView cvUsageDisclaimer;

  @NonNull
  public final CardView cvUsageGraph;

  @NonNull
  public final CardView cvUsageRates;

  @NonNull
  public final FrameLayout fragmentContainer;

  /**
   * Not a view but a nested binding built from the included view with id headerLayoutId; its own
   * fields reach into that sub-tree.
   */
  @NonNull
  public final UsageTierTouDetailHeaderCellBinding headerLayoutId;

  @NonNull
  public final LinearLayout layBottomSection;

  @NonNull
  public final FlexboxLayout layLegends;

  @NonNull
  public final LinearLayout llMonthlyOffPeakId;

  /**
   * Nested binding for the view found under monthlyOffPeakLayoutId, built the same way as
   * headerLayoutId.
   */
  @NonNull
  public final UsageMonthlyOffPeakDetailHeaderCellBinding monthlyOffPeakLayoutId;

  @NonNull
  public final NestedScrollView nestedScroll;

  @NonNull
  public final SCMRadioButton rbAM;

  @NonNull
  public final SCMRadioButton rbPM;

  @NonNull
  public final SCMRadioButton rbUtilityGas;

  @NonNull
  public final SCMRadioButton rbUtilityPower;

  @NonNull
  public final SCMRadioButton rbUtilitySolar;

  @NonNull
  public final SCMRadioButton rbUtilityWater;

  @NonNull
  public final RecyclerView rcvComparisonList;

  @NonNull
  public final RecyclerView rcvMonthlyOffPeakList;

  @NonNull
  public final RecyclerView rcvTopValues;

  /**
   * Same object as rootView, because bind takes it from the root cast rather than from an id
   * lookup.
   */
  @NonNull
  public final CoordinatorLayout rlContainer;

  @NonNull
  public final RelativeLayout rlMonthlyOffPeakId;

  @NonNull
  public final RelativeLayout rlTopContentLayout;

  @NonNull
  public final RelativeLayout rlUsageRateTopContentLayout;

  @NonNull
  public final SegmentedGroup segmentUtility;

  @NonNull
  public final SegmentedGroup sgUsageRateAMPM;

  @NonNull
  public final TabLayout tlUsage;

  @NonNull
  public final SCMTextView tvClickHere;

  @NonNull
  public final SCMTextView tvDownloadExcel;

  @NonNull
  public final SCMTextView tvGreenButton;

  @NonNull
  public final LinearLayout tvGreenButtonLL;

  @NonNull
  public final SCMTextView tvLabel;

  @NonNull
  public final SCMTextView tvMeterName;

  @NonNull
  public final SCMTextView tvNoUsageData;

  @NonNull
  public final SCMTextView tvNoUsageRatesData;

  @NonNull
  public final SCMTextView tvUsageAlert;

  @NonNull
  public final LinearLayout tvUsageAlertLL;

  @NonNull
  public final SCMTextView tvUsagePeriod;

  @NonNull
  public final SCMTextView tvUsageRates;

  @NonNull
  public final SCMTextView tvprojectedUsageDisclaimer;

  @NonNull
  public final SCMTextView txtVMonthlyNoDataId;

  @NonNull
  public final SCMTextView txtVPlanReading;

  @NonNull
  public final CombinedChart usageChart;

  @NonNull
  public final CombinedChart usageRatesChart;

  /**
   * Declared as plain View rather than a chart type, unlike usageChart and usageRatesChart, so no
   * chart API is available through this field.
   */
  @NonNull
  public final View usageRatesChartWater;

  /**
   * Private, so bind is the only way to obtain an instance. Parameters are positional and many
   * share a type (seven CardViews, many SCMTextViews), so swapping two same-typed arguments here
   * or at the call in bind would still compile but attach each field to the wrong view.
   */
  private UsageOverviewFragmentBinding(@NonNull CoordinatorLayout rootView, @NonNull View bg,
      @NonNull IconTextView btnFilterOption, @NonNull IconTextView btnInfo,
      @NonNull CardView cvDownloadExcel, @NonNull CardView cvMonthlyOffPeakPlan,
      @NonNull CardView cvRatesLink, @NonNull CardView cvTierTouId,
      @NonNull CardView cvUsageDisclaimer, @NonNull CardView cvUsageGraph,
      @NonNull CardView cvUsageRates, @NonNull FrameLayout fragmentContainer,
      @NonNull UsageTierTouDetailHeaderCellBinding headerLayoutId,
      @NonNull LinearLayout layBottomSection, @NonNull FlexboxLayout layLegends,
      @NonNull LinearLayout llMonthlyOffPeakId,
      @NonNull UsageMonthlyOffPeakDetailHeaderCellBinding monthlyOffPeakLayoutId,
      @NonNull NestedScrollView nestedScroll, @NonNull SCMRadioButton rbAM,
      @NonNull SCMRadioButton rbPM, @NonNull SCMRadioButton rbUtilityGas,
      @NonNull SCMRadioButton rbUtilityPower, @NonNull SCMRadioButton rbUtilitySolar,
      @NonNull SCMRadioButton rbUtilityWater, @NonNull RecyclerView rcvComparisonList,
      @NonNull RecyclerView rcvMonthlyOffPeakList, @NonNull RecyclerView rcvTopValues,
      @NonNull CoordinatorLayout rlContainer, @NonNull RelativeLayout rlMonthlyOffPeakId,
      @NonNull RelativeLayout rlTopContentLayout,
      @NonNull RelativeLayout rlUsageRateTopContentLayout,
      @NonNull SegmentedGroup segmentUtility, @NonNull SegmentedGroup sgUsageRateAMPM,
      @NonNull TabLayout tlUsage, @NonNull SCMTextView tvClickHere,
      @NonNull SCMTextView tvDownloadExcel, @NonNull SCMTextView tvGreenButton,
      @NonNull LinearLayout tvGreenButtonLL, @NonNull SCMTextView tvLabel,
      @NonNull SCMTextView tvMeterName, @NonNull SCMTextView tvNoUsageData,
      @NonNull SCMTextView tvNoUsageRatesData, @NonNull SCMTextView tvUsageAlert,
      @NonNull LinearLayout tvUsageAlertLL, @NonNull SCMTextView tvUsagePeriod,
      @NonNull SCMTextView tvUsageRates, @NonNull SCMTextView tvprojectedUsageDisclaimer,
      @NonNull SCMTextView txtVMonthlyNoDataId, @NonNull SCMTextView txtVPlanReading,
      @NonNull CombinedChart usageChart, @NonNull CombinedChart usageRatesChart,
      @NonNull View usageRatesChartWater) {
    // Assignments perform no null or type checks. Non-null values rely entirely on bind having
    // verified each lookup first.
    this.rootView = rootView;
    this.bg = bg;
    this.btnFilterOption = btnFilterOption;
    this.btnInfo = btnInfo;
    this.cvDownloadExcel = cvDownloadExcel;
    this.cvMonthlyOffPeakPlan = cvMonthlyOffPeakPlan;
    this.cvRatesLink = cvRatesLink;
    this.cvTierTouId = cvTierTouId;
    this.cvUsageDisclaimer = cvUsageDisclaimer;
    this.cvUsageGraph = cvUsageGraph;
    this.cvUsageRates = cvUsageRates;
    this.fragmentContainer = fragmentContainer;
    this.headerLayoutId = headerLayoutId;
    this.layBottomSection = layBottomSection;
    this.layLegends = layLegends;
    this.llMonthlyOffPeakId = llMonthlyOffPeakId;
    this.monthlyOffPeakLayoutId = monthlyOffPeakLayoutId;
    this.nestedScroll = nestedScroll;
    this.rbAM = rbAM;
    this.rbPM = rbPM;
    this.rbUtilityGas = rbUtilityGas;
    this.rbUtilityPower = rbUtilityPower;
    this.rbUtilitySolar = rbUtilitySolar;
    this.rbUtilityWater = rbUtilityWater;
    this.rcvComparisonList = rcvComparisonList;
    this.rcvMonthlyOffPeakList = rcvMonthlyOffPeakList;
    this.rcvTopValues = rcvTopValues;
    this.rlContainer = rlContainer;
    this.rlMonthlyOffPeakId = rlMonthlyOffPeakId;
    this.rlTopContentLayout = rlTopContentLayout;
    this.rlUsageRateTopContentLayout = rlUsageRateTopContentLayout;
    this.segmentUtility = segmentUtility;
    this.sgUsageRateAMPM = sgUsageRateAMPM;
    this.tlUsage = tlUsage;
    this.tvClickHere = tvClickHere;
    this.tvDownloadExcel = tvDownloadExcel;
    this.tvGreenButton = tvGreenButton;
    this.tvGreenButtonLL = tvGreenButtonLL;
    this.tvLabel = tvLabel;
    this.tvMeterName = tvMeterName;
    this.tvNoUsageData = tvNoUsageData;
    this.tvNoUsageRatesData = tvNoUsageRatesData;
    this.tvUsageAlert = tvUsageAlert;
    this.tvUsageAlertLL = tvUsageAlertLL;
    this.tvUsagePeriod = tvUsagePeriod;
    this.tvUsageRates = tvUsageRates;
    this.tvprojectedUsageDisclaimer = tvprojectedUsageDisclaimer;
    this.txtVMonthlyNoDataId = txtVMonthlyNoDataId;
    this.txtVPlanReading = txtVPlanReading;
    this.usageChart = usageChart;
    this.usageRatesChart = usageRatesChart;
    this.usageRatesChartWater = usageRatesChartWater;
  }

  /**
   * Returns the CoordinatorLayout that owns every view in this binding. It is the one view a host
   * needs to display the layout.
   */
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout attributes get no parent LayoutParams to be
   * turned into, and the result is not attached anywhere.
   */
  @NonNull
  public static UsageOverviewFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent, when given, lets the inflater build LayoutParams for the root from the layout's
   * attributes. Attachment is handled separately below.
   */
  @NonNull
  public static UsageOverviewFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, because with true LayoutInflater returns the parent
    // rather than the inflated root, and bind needs the root itself.
    View root = inflater.inflate(R.layout.usage_overview_fragment, parent, false);
    // With attachToParent true and a null parent, the addView call below throws
    // NullPointerException before any binding happens.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attachment, so a missing id still throws even though the view has
    // already been added to the parent.
    return bind(root);
  }

  /**
   * Needs a root that is a CoordinatorLayout containing every required id; otherwise it throws
   * instead of returning a partial binding. Lookups run top to bottom, so only the first missing
   * id is reported. For example, if tvLabel and usageChart are both absent, the message names
   * tvLabel.
   */
  @NonNull
  public static UsageOverviewFragmentBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // The labeled block is left only by a break, which skips the return and lands on the exception
    // code below. At that point id still holds the value set just before the failed lookup.
    missingId: {
      id = R.id.bg;
      // Each lookup is a generic call whose result is cast to the variable's type. If a view
      // exists under the id but is of another class, a ClassCastException is thrown here instead
      // of the missing-id path.
      View bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.btnFilterOption;
      // Declared as IconTextView, so the layout must use that class (or a subclass) for
      // btnFilterOption. The same rule applies to btnInfo.
      IconTextView btnFilterOption = ViewBindings.findChildViewById(rootView, id);
      if (btnFilterOption == null) {
        break missingId;
      }

      id = R.id.btnInfo;
      IconTextView btnInfo = ViewBindings.findChildViewById(rootView, id);
      if (btnInfo == null) {
        break missingId;
      }

      id = R.id.cvDownloadExcel;
      CardView cvDownloadExcel = ViewBindings.findChildViewById(rootView, id);
      if (cvDownloadExcel == null) {
        break missingId;
      }

      id = R.id.cvMonthlyOffPeakPlan;
      CardView cvMonthlyOffPeakPlan = ViewBindings.findChildViewById(rootView, id);
      if (cvMonthlyOffPeakPlan == null) {
        break missingId;
      }

      id = R.id.cvRatesLink;
      CardView cvRatesLink = ViewBindings.findChildViewById(rootView, id);
      if (cvRatesLink == null) {
        break missingId;
      }

      id = R.id.cvTierTouId;
      CardView cvTierTouId = ViewBindings.findChildViewById(rootView, id);
      if (cvTierTouId == null) {
        break missingId;
      }

      id = R.id.cvUsageDisclaimer;
      CardView cvUsageDisclaimer = ViewBindings.findChildViewById(rootView, id);
      if (cvUsageDisclaimer == null) {
        break missingId;
      }

      id = R.id.cvUsageGraph;
      CardView cvUsageGraph = ViewBindings.findChildViewById(rootView, id);
      if (cvUsageGraph == null) {
        break missingId;
      }

      id = R.id.cvUsageRates;
      CardView cvUsageRates = ViewBindings.findChildViewById(rootView, id);
      if (cvUsageRates == null) {
        break missingId;
      }

      id = R.id.fragmentContainer;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.headerLayoutId;
      // Fetched as a plain View because it is only used to build the nested binding on the next
      // step, not stored directly.
      View headerLayoutId = ViewBindings.findChildViewById(rootView, id);
      if (headerLayoutId == null) {
        break missingId;
      }
      // Created inside the block, so any exception thrown by the nested bind propagates straight
      // to the caller. It does not go through the missingId message.
      UsageTierTouDetailHeaderCellBinding binding_headerLayoutId = UsageTierTouDetailHeaderCellBinding.bind(headerLayoutId);

      id = R.id.layBottomSection;
      LinearLayout layBottomSection = ViewBindings.findChildViewById(rootView, id);
      if (layBottomSection == null) {
        break missingId;
      }

      id = R.id.layLegends;
      FlexboxLayout layLegends = ViewBindings.findChildViewById(rootView, id);
      if (layLegends == null) {
        break missingId;
      }

      id = R.id.llMonthlyOffPeakId;
      LinearLayout llMonthlyOffPeakId = ViewBindings.findChildViewById(rootView, id);
      if (llMonthlyOffPeakId == null) {
        break missingId;
      }

      id = R.id.monthlyOffPeakLayoutId;
      // Same pattern as headerLayoutId: look up the included view, null-check it, then wrap it in
      // its own binding.
      View monthlyOffPeakLayoutId = ViewBindings.findChildViewById(rootView, id);
      if (monthlyOffPeakLayoutId == null) {
        break missingId;
      }
      UsageMonthlyOffPeakDetailHeaderCellBinding binding_monthlyOffPeakLayoutId = UsageMonthlyOffPeakDetailHeaderCellBinding.bind(monthlyOffPeakLayoutId);

      id = R.id.nestedScroll;
      NestedScrollView nestedScroll = ViewBindings.findChildViewById(rootView, id);
      if (nestedScroll == null) {
        break missingId;
      }

      id = R.id.rbAM;
      // rbAM and rbPM are looked up independently of sgUsageRateAMPM, so each is found anywhere
      // under the root regardless of which view contains it.
      SCMRadioButton rbAM = ViewBindings.findChildViewById(rootView, id);
      if (rbAM == null) {
        break missingId;
      }

      id = R.id.rbPM;
      SCMRadioButton rbPM = ViewBindings.findChildViewById(rootView, id);
      if (rbPM == null) {
        break missingId;
      }

      id = R.id.rbUtilityGas;
      // The four utility radio buttons are required individually, so removing any one of them from
      // the layout makes bind fail even if segmentUtility is present.
      SCMRadioButton rbUtilityGas = ViewBindings.findChildViewById(rootView, id);
      if (rbUtilityGas == null) {
        break missingId;
      }

      id = R.id.rbUtilityPower;
      SCMRadioButton rbUtilityPower = ViewBindings.findChildViewById(rootView, id);
      if (rbUtilityPower == null) {
        break missingId;
      }

      id = R.id.rbUtilitySolar;
      SCMRadioButton rbUtilitySolar = ViewBindings.findChildViewById(rootView, id);
      if (rbUtilitySolar == null) {
        break missingId;
      }

      id = R.id.rbUtilityWater;
      SCMRadioButton rbUtilityWater = ViewBindings.findChildViewById(rootView, id);
      if (rbUtilityWater == null) {
        break missingId;
      }

      id = R.id.rcvComparisonList;
      RecyclerView rcvComparisonList = ViewBindings.findChildViewById(rootView, id);
      if (rcvComparisonList == null) {
        break missingId;
      }

      id = R.id.rcvMonthlyOffPeakList;
      RecyclerView rcvMonthlyOffPeakList = ViewBindings.findChildViewById(rootView, id);
      if (rcvMonthlyOffPeakList == null) {
        break missingId;
      }

      id = R.id.rcvTopValues;
      RecyclerView rcvTopValues = ViewBindings.findChildViewById(rootView, id);
      if (rcvTopValues == null) {
        break missingId;
      }

      // No lookup and no null check: the root itself is used, so this step can never trigger
      // missingId. A root of another class throws ClassCastException here.
      CoordinatorLayout rlContainer = (CoordinatorLayout) rootView;

      id = R.id.rlMonthlyOffPeakId;
      RelativeLayout rlMonthlyOffPeakId = ViewBindings.findChildViewById(rootView, id);
      if (rlMonthlyOffPeakId == null) {
        break missingId;
      }

      id = R.id.rlTopContentLayout;
      RelativeLayout rlTopContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (rlTopContentLayout == null) {
        break missingId;
      }

      id = R.id.rlUsageRateTopContentLayout;
      RelativeLayout rlUsageRateTopContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (rlUsageRateTopContentLayout == null) {
        break missingId;
      }

      id = R.id.segmentUtility;
      // SegmentedGroup is resolved like any other view. A plain RadioGroup or other class under
      // this id would fail the cast described above.
      SegmentedGroup segmentUtility = ViewBindings.findChildViewById(rootView, id);
      if (segmentUtility == null) {
        break missingId;
      }

      id = R.id.sgUsageRateAMPM;
      SegmentedGroup sgUsageRateAMPM = ViewBindings.findChildViewById(rootView, id);
      if (sgUsageRateAMPM == null) {
        break missingId;
      }

      id = R.id.tlUsage;
      // TabLayout comes from the Material Components library, so the layout must declare that
      // class under tlUsage.
      TabLayout tlUsage = ViewBindings.findChildViewById(rootView, id);
      if (tlUsage == null) {
        break missingId;
      }

      id = R.id.tvClickHere;
      SCMTextView tvClickHere = ViewBindings.findChildViewById(rootView, id);
      if (tvClickHere == null) {
        break missingId;
      }

      id = R.id.tvDownloadExcel;
      SCMTextView tvDownloadExcel = ViewBindings.findChildViewById(rootView, id);
      if (tvDownloadExcel == null) {
        break missingId;
      }

      id = R.id.tvGreenButton;
      SCMTextView tvGreenButton = ViewBindings.findChildViewById(rootView, id);
      if (tvGreenButton == null) {
        break missingId;
      }

      id = R.id.tvGreenButtonLL;
      // tvGreenButtonLL and tvUsageAlertLL are LinearLayouts despite their tv prefix, so their
      // declared types must stay in step with the layout, not with the names.
      LinearLayout tvGreenButtonLL = ViewBindings.findChildViewById(rootView, id);
      if (tvGreenButtonLL == null) {
        break missingId;
      }

      id = R.id.tvLabel;
      SCMTextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.tvMeterName;
      SCMTextView tvMeterName = ViewBindings.findChildViewById(rootView, id);
      if (tvMeterName == null) {
        break missingId;
      }

      id = R.id.tvNoUsageData;
      SCMTextView tvNoUsageData = ViewBindings.findChildViewById(rootView, id);
      if (tvNoUsageData == null) {
        break missingId;
      }

      id = R.id.tvNoUsageRatesData;
      SCMTextView tvNoUsageRatesData = ViewBindings.findChildViewById(rootView, id);
      if (tvNoUsageRatesData == null) {
        break missingId;
      }

      id = R.id.tvUsageAlert;
      SCMTextView tvUsageAlert = ViewBindings.findChildViewById(rootView, id);
      if (tvUsageAlert == null) {
        break missingId;
      }

      id = R.id.tvUsageAlertLL;
      LinearLayout tvUsageAlertLL = ViewBindings.findChildViewById(rootView, id);
      if (tvUsageAlertLL == null) {
        break missingId;
      }

      id = R.id.tvUsagePeriod;
      SCMTextView tvUsagePeriod = ViewBindings.findChildViewById(rootView, id);
      if (tvUsagePeriod == null) {
        break missingId;
      }

      id = R.id.tvUsageRates;
      SCMTextView tvUsageRates = ViewBindings.findChildViewById(rootView, id);
      if (tvUsageRates == null) {
        break missingId;
      }

      id = R.id.tvprojectedUsageDisclaimer;
      // The id is matched exactly as written, lowercase p included. Renaming it in the layout
      // without changing R.id.tvprojectedUsageDisclaimer here would hit the missing-id path.
      SCMTextView tvprojectedUsageDisclaimer = ViewBindings.findChildViewById(rootView, id);
      if (tvprojectedUsageDisclaimer == null) {
        break missingId;
      }

      id = R.id.txtVMonthlyNoDataId;
      SCMTextView txtVMonthlyNoDataId = ViewBindings.findChildViewById(rootView, id);
      if (txtVMonthlyNoDataId == null) {
        break missingId;
      }

      id = R.id.txtVPlanReading;
      SCMTextView txtVPlanReading = ViewBindings.findChildViewById(rootView, id);
      if (txtVPlanReading == null) {
        break missingId;
      }

      id = R.id.usageChart;
      // Both charts are CombinedChart from the MPAndroidChart library, so the layout must declare
      // that class for usageChart and usageRatesChart.
      CombinedChart usageChart = ViewBindings.findChildViewById(rootView, id);
      if (usageChart == null) {
        break missingId;
      }

      id = R.id.usageRatesChart;
      CombinedChart usageRatesChart = ViewBindings.findChildViewById(rootView, id);
      if (usageRatesChart == null) {
        break missingId;
      }

      id = R.id.usageRatesChartWater;
      // Required like the others, even though it is kept only as a plain View.
      View usageRatesChartWater = ViewBindings.findChildViewById(rootView, id);
      if (usageRatesChartWater == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The root is cast again for rootView, and
      // rlContainer is passed as the same object.
      return new UsageOverviewFragmentBinding((CoordinatorLayout) rootView, bg, btnFilterOption,
          btnInfo, cvDownloadExcel, cvMonthlyOffPeakPlan, cvRatesLink, cvTierTouId,
          cvUsageDisclaimer, cvUsageGraph, cvUsageRates, fragmentContainer, binding_headerLayoutId,
          layBottomSection, layLegends, llMonthlyOffPeakId, binding_monthlyOffPeakLayoutId,
          nestedScroll, rbAM, rbPM, rbUtilityGas, rbUtilityPower, rbUtilitySolar, rbUtilityWater,
          rcvComparisonList, rcvMonthlyOffPeakList, rcvTopValues, rlContainer, rlMonthlyOffPeakId,
          rlTopContentLayout, rlUsageRateTopContentLayout, segmentUtility, sgUsageRateAMPM,
          tlUsage, tvClickHere, tvDownloadExcel, tvGreenButton, tvGreenButtonLL, tvLabel,
          tvMeterName, tvNoUsageData, tvNoUsageRatesData, tvUsageAlert, tvUsageAlertLL,
          tvUsagePeriod, tvUsageRates, tvprojectedUsageDisclaimer, txtVMonthlyNoDataId,
          txtVPlanReading, usageChart, usageRatesChart, usageRatesChartWater);
    }
    // Runs only after a break. getResourceName turns the numeric id into a readable
    // package:id/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is thrown instead of returning null, so callers get a non-null binding
    // or an exception, never a partly filled object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
