/*
 * Gives typed access to the views of the usage_rate_analysis_compare_detail_fragment layout, whose
 * root is a CoordinatorLayout. inflate inflates the layout resource, optionally attaches it, and
 * hands the root to bind. bind looks up each child by id in a fixed order, wraps four included
 * layouts in their own binding classes, and calls the private constructor only when every lookup
 * succeeds. If any id is absent, bind throws NullPointerException naming that id, so no partly
 * filled binding is returned. rlContainer is taken from the root itself rather than looked up, so
 * it and getRoot return the same object.
 */
package com.pelnelio.scm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.CombinedChart;
import com.pelnelio.scm.R;
import com.pelnelio.scm.application.widget.IconTextView;
import com.pelnelio.scm.application.widget.SCMButton;
import com.pelnelio.scm.application.widget.SCMTextView;
import com.pelnelio.scm.application.widget.SCMVerticalTextView;

import androidx.viewbinding.ViewBindings;

public final class UsageRateAnalysisCompareDetailFragmentBinding {
  /**
   * Root of the layout; bind casts the incoming view to CoordinatorLayout, both for this field and
   * for rlContainer.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final SCMTextView NoDataFoundId;

  @NonNull
  public final SCMButton btnCompareRates;

  @NonNull
  public final RelativeLayout chartContainer;

  /**
   * Binding for the included header layout, created by passing the view found under
   * R.id.headerLayoutId to that layout's own bind; its inner views are reached through this
   * object, not through fields here.
   */
  @NonNull
  public final UsageRateComparisonDetailHeaderCellBinding headerLayoutId;

  @NonNull
  public final HorizontalScrollView legendsContainer;

  @NonNull
  public final LinearLayout llBtnHolidayeId;

  @NonNull
  public final LinearLayout llLegends;

  /**
   * Declared and cast as IconTextView, so it is a single text view rather than a layout container.
   */
  @NonNull
  public final IconTextView llNoDataIocn;

  @NonNull
  public final LinearLayout llNonCurrentBottomUi;

  @NonNull
  public final LinearLayout llNonCurrentMiddleUi;

  @NonNull
  public final LinearLayout llParentPlanDetail;

  @NonNull
  public final LinearLayout llPnaDetail;

  /**
   * Chart view from the MPAndroidChart library; bind only finds and stores it, and sets no data or
   * styling.
   */
  @NonNull
  public final CombinedChart rateAnalysisChart;

  /**
   * This field and the next two wrap three separate included layouts, each bound with its own
   * binding class from the view under its id, so each group's inner views are reached through its
   * own object.
   */
  @NonNull
  public final UsageRateSchedule1gBinding rateCat1GvrId;

  @NonNull
  public final UsageRateSchedule1sBinding rateCat1SvrId;

  @NonNull
  public final UsageRateSchedule1Binding rateCat1vrId;

  @NonNull
  public final RecyclerView rcvComparisonList;

  /**
   * Not found by id: bind assigns the root view itself here, so this field and getRoot return the
   * same CoordinatorLayout.
   */
  @NonNull
  public final CoordinatorLayout rlContainer;

  @NonNull
  public final RelativeLayout rlNoGraphDataFound;

  @NonNull
  public final ScrollView scAnalysisView;

  @NonNull
  public final SCMVerticalTextView tvDollar;

  @NonNull
  public final SCMVerticalTextView tvUnit;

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

  @NonNull
  public final SCMTextView txtUsageComparison;

  @NonNull
  public final SCMTextView txtVSaturdaySundayHoliday;

  @NonNull
  public final SCMTextView txtViewAdditionalInformation;

  @NonNull
  public final SCMTextView txtViewDescription;

  @NonNull
  public final SCMTextView txtViewEstimateCoast;

  /**
   * Only bind calls this, after every lookup has returned a view; the argument order must match
   * the call in bind, since several neighbouring parameters share a type and a swap would still
   * compile.
   */
  private UsageRateAnalysisCompareDetailFragmentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull SCMTextView NoDataFoundId, @NonNull SCMButton btnCompareRates,
      @NonNull RelativeLayout chartContainer,
      @NonNull UsageRateComparisonDetailHeaderCellBinding headerLayoutId,
      @NonNull HorizontalScrollView legendsContainer, @NonNull LinearLayout llBtnHolidayeId,
      @NonNull LinearLayout llLegends, @NonNull IconTextView llNoDataIocn,
      @NonNull LinearLayout llNonCurrentBottomUi, @NonNull LinearLayout llNonCurrentMiddleUi,
      @NonNull LinearLayout llParentPlanDetail, @NonNull LinearLayout llPnaDetail,
      @NonNull CombinedChart rateAnalysisChart, @NonNull UsageRateSchedule1gBinding rateCat1GvrId,
      @NonNull UsageRateSchedule1sBinding rateCat1SvrId, @NonNull UsageRateSchedule1Binding rateCat1vrId,
      @NonNull RecyclerView rcvComparisonList, @NonNull CoordinatorLayout rlContainer,
      @NonNull RelativeLayout rlNoGraphDataFound, @NonNull ScrollView scAnalysisView,
      @NonNull SCMVerticalTextView tvDollar, @NonNull SCMVerticalTextView tvUnit,
      @NonNull SCMTextView txtEstCostPerYear, @NonNull SCMTextView txtEstimateAmount,
      @NonNull SCMTextView txtPlanName, @NonNull SCMTextView txtPlanSubName,
      @NonNull SCMTextView txtRateDetail, @NonNull SCMTextView txtUsageComparison,
      @NonNull SCMTextView txtVSaturdaySundayHoliday, @NonNull SCMTextView txtViewAdditionalInformation,
      @NonNull SCMTextView txtViewDescription, @NonNull SCMTextView txtViewEstimateCoast) {
    this.rootView = rootView;
    this.NoDataFoundId = NoDataFoundId;
    this.btnCompareRates = btnCompareRates;
    this.chartContainer = chartContainer;
    this.headerLayoutId = headerLayoutId;
    this.legendsContainer = legendsContainer;
    this.llBtnHolidayeId = llBtnHolidayeId;
    this.llLegends = llLegends;
    this.llNoDataIocn = llNoDataIocn;
    this.llNonCurrentBottomUi = llNonCurrentBottomUi;
    this.llNonCurrentMiddleUi = llNonCurrentMiddleUi;
    this.llParentPlanDetail = llParentPlanDetail;
    this.llPnaDetail = llPnaDetail;
    this.rateAnalysisChart = rateAnalysisChart;
    this.rateCat1GvrId = rateCat1GvrId;
    this.rateCat1SvrId = rateCat1SvrId;
    this.rateCat1vrId = rateCat1vrId;
    this.rcvComparisonList = rcvComparisonList;
    this.rlContainer = rlContainer;
    this.rlNoGraphDataFound = rlNoGraphDataFound;
    this.scAnalysisView = scAnalysisView;
    this.tvDollar = tvDollar;
    this.tvUnit = tvUnit;
    this.txtEstCostPerYear = txtEstCostPerYear;
    this.txtEstimateAmount = txtEstimateAmount;
    this.txtPlanName = txtPlanName;
    this.txtPlanSubName = txtPlanSubName;
    this.txtRateDetail = txtRateDetail;
    this.txtUsageComparison = txtUsageComparison;
    this.txtVSaturdaySundayHoliday = txtVSaturdaySundayHoliday;
    this.txtViewAdditionalInformation = txtViewAdditionalInformation;
    this.txtViewDescription = txtViewDescription;
    this.txtViewEstimateCoast = txtViewEstimateCoast;
  }

  /**
   * Returns the view given to bind; every field except rlContainer is a descendant of it, and
   * rlContainer is this same view.
   */
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static UsageRateAnalysisCompareDetailFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UsageRateAnalysisCompareDetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The literal false makes the inflater return the new root instead of attaching it; parent is
    // passed only so the inflater can build layout params that suit it.
    View root = inflater.inflate(R.layout.usage_rate_analysis_compare_detail_fragment, parent, false);
    if (attachToParent) {
      // Attaching is done here by hand, so passing true with a null parent throws
      // NullPointerException at this call.
      parent.addView(root);
    }
    // bind runs after any attach, so a missing child throws only after the root has already been
    // added to parent.
    return bind(root);
  }

  /**
   * Builds the binding from a view already inflated from this layout. rootView must be a
   * CoordinatorLayout that contains every id below, with each child of the type its cast expects.
   */
  @NonNull
  public static UsageRateAnalysisCompareDetailFragmentBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported below.
    int id;
    // Each lookup stores its id before searching, so breaking out leaves id naming the absent
    // view; for example, if llLegends is missing, id still holds R.id.llLegends when control
    // reaches the throw.
    missingId: {
      id = R.id.NoDataFoundId;
      // A view found under an id but of another type fails this cast with ClassCastException
      // rather than the missing-view error; the same holds for every cast below.
      SCMTextView NoDataFoundId = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (NoDataFoundId == null) {
        break missingId;
      }

      id = R.id.btnCompareRates;
      SCMButton btnCompareRates = (SCMButton) ViewBindings.findChildViewById(rootView, id);
      if (btnCompareRates == null) {
        break missingId;
      }

      id = R.id.chartContainer;
      RelativeLayout chartContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (chartContainer == null) {
        break missingId;
      }

      id = R.id.headerLayoutId;
      View headerLayoutId = ViewBindings.findChildViewById(rootView, id);
      if (headerLayoutId == null) {
        break missingId;
      }
      // The header include is bound as soon as its root is found, before any later id in this
      // block is checked.
      UsageRateComparisonDetailHeaderCellBinding binding_headerLayoutId = UsageRateComparisonDetailHeaderCellBinding.bind(headerLayoutId);

      id = R.id.legendsContainer;
      HorizontalScrollView legendsContainer = (HorizontalScrollView) ViewBindings.findChildViewById(rootView, id);
      if (legendsContainer == null) {
        break missingId;
      }

      id = R.id.llBtnHolidayeId;
      LinearLayout llBtnHolidayeId = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llBtnHolidayeId == null) {
        break missingId;
      }

      id = R.id.llLegends;
      LinearLayout llLegends = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llLegends == null) {
        break missingId;
      }

      id = R.id.llNoDataIocn;
      IconTextView llNoDataIocn = (IconTextView) ViewBindings.findChildViewById(rootView, id);
      if (llNoDataIocn == null) {
        break missingId;
      }

      id = R.id.llNonCurrentBottomUi;
      LinearLayout llNonCurrentBottomUi = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llNonCurrentBottomUi == null) {
        break missingId;
      }

      id = R.id.llNonCurrentMiddleUi;
      LinearLayout llNonCurrentMiddleUi = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llNonCurrentMiddleUi == null) {
        break missingId;
      }

      id = R.id.llParentPlanDetail;
      LinearLayout llParentPlanDetail = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llParentPlanDetail == null) {
        break missingId;
      }

      id = R.id.llPnaDetail;
      LinearLayout llPnaDetail = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llPnaDetail == null) {
        break missingId;
      }

      id = R.id.rateAnalysisChart;
      CombinedChart rateAnalysisChart = (CombinedChart) ViewBindings.findChildViewById(rootView, id);
      if (rateAnalysisChart == null) {
        break missingId;
      }

      id = R.id.rateCat1GvrId;
      View rateCat1GvrId = ViewBindings.findChildViewById(rootView, id);
      if (rateCat1GvrId == null) {
        break missingId;
      }
      // Each of the three schedule includes is bound right after its own lookup succeeds, so bind
      // creates the three nested bindings in this order.
      UsageRateSchedule1gBinding binding_rateCat1GvrId = UsageRateSchedule1gBinding.bind(rateCat1GvrId);

      id = R.id.rateCat1SvrId;
      View rateCat1SvrId = ViewBindings.findChildViewById(rootView, id);
      if (rateCat1SvrId == null) {
        break missingId;
      }
      UsageRateSchedule1sBinding binding_rateCat1SvrId = UsageRateSchedule1sBinding.bind(rateCat1SvrId);

      id = R.id.rateCat1vrId;
      View rateCat1vrId = ViewBindings.findChildViewById(rootView, id);
      if (rateCat1vrId == null) {
        break missingId;
      }
      UsageRateSchedule1Binding binding_rateCat1vrId = UsageRateSchedule1Binding.bind(rateCat1vrId);

      id = R.id.rcvComparisonList;
      RecyclerView rcvComparisonList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rcvComparisonList == null) {
        break missingId;
      }

      // No lookup and no write to id happen here, so this step cannot break out; the root itself
      // serves as this container.
      CoordinatorLayout rlContainer = (CoordinatorLayout) rootView;

      id = R.id.rlNoGraphDataFound;
      RelativeLayout rlNoGraphDataFound = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlNoGraphDataFound == null) {
        break missingId;
      }

      id = R.id.scAnalysisView;
      ScrollView scAnalysisView = (ScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scAnalysisView == null) {
        break missingId;
      }

      id = R.id.tvDollar;
      SCMVerticalTextView tvDollar = (SCMVerticalTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDollar == null) {
        break missingId;
      }

      id = R.id.tvUnit;
      SCMVerticalTextView tvUnit = (SCMVerticalTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvUnit == null) {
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

      id = R.id.txtUsageComparison;
      SCMTextView txtUsageComparison = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtUsageComparison == null) {
        break missingId;
      }

      id = R.id.txtVSaturdaySundayHoliday;
      SCMTextView txtVSaturdaySundayHoliday = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtVSaturdaySundayHoliday == null) {
        break missingId;
      }

      id = R.id.txtViewAdditionalInformation;
      SCMTextView txtViewAdditionalInformation = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtViewAdditionalInformation == null) {
        break missingId;
      }

      id = R.id.txtViewDescription;
      SCMTextView txtViewDescription = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtViewDescription == null) {
        break missingId;
      }

      id = R.id.txtViewEstimateCoast;
      SCMTextView txtViewEstimateCoast = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtViewEstimateCoast == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded.
      return new UsageRateAnalysisCompareDetailFragmentBinding((CoordinatorLayout) rootView,
          NoDataFoundId, btnCompareRates, chartContainer, binding_headerLayoutId, legendsContainer,
          llBtnHolidayeId, llLegends, llNoDataIocn, llNonCurrentBottomUi, llNonCurrentMiddleUi,
          llParentPlanDetail, llPnaDetail, rateAnalysisChart, binding_rateCat1GvrId,
          binding_rateCat1SvrId, binding_rateCat1vrId, rcvComparisonList, rlContainer,
          rlNoGraphDataFound, scAnalysisView, tvDollar, tvUnit, txtEstCostPerYear,
          txtEstimateAmount, txtPlanName, txtPlanSubName, txtRateDetail, txtUsageComparison,
          txtVSaturdaySundayHoliday, txtViewAdditionalInformation, txtViewDescription,
          txtViewEstimateCoast);
    }
    // getResourceName turns the numeric id left by the failed lookup into its full
    // package:type/entry name, which is added to the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
