/*
 * Wraps the usage_filter_bottom_sheet layout in an object that holds a typed reference to each of
 * its views, so callers reach every control through a final field instead of repeated lookups.
 * Both inflate overloads build the view tree and hand it to bind. bind finds each required child
 * by id, checks that it is present and passes all of them to the private constructor in one call.
 * Two of the children are wrapped in LineDividerLayoutBinding objects instead of being kept as raw
 * views. Fields are set once, and bind is the only place that builds an instance, so each view
 * field of an obtained binding refers to a view that was found or to the root itself.
 */
package com.pelnelio.scm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.pelnelio.scm.R;
import com.pelnelio.scm.application.widget.IconTextView;
import com.pelnelio.scm.application.widget.SCMButton;
import com.pelnelio.scm.application.widget.SCMRadioButton;
import com.pelnelio.scm.application.widget.SCMSwitchButton;
import com.pelnelio.scm.application.widget.SCMTextView;
import com.pelnelio.scm.application.widget.SegmentedGroup;
import com.pelnelio.scm.application.widget.flexbox_radiogroup.FlexBoxRadioGroup;
import com.pelnelio.scm.application.widget.monthdatepicker.views.MonthPicker;

import androidx.viewbinding.ViewBindings;

public final class UsageFilterBottomSheetBinding {
  /**
   * The root LinearLayout of the inflated tree, returned by both getRoot and getRootLayout; bind
   * stores the same object in filterContainer.
   */
  private final LinearLayout rootView;

  public final LinearLayout bottomLayout;

  public final SCMButton btnApplyFilters;

  public final SCMButton btnCancelFilters;

  public final FrameLayout calendarViewContainer;

  public final SCMTextView disclamair;

  /**
   * Not looked up by id: bind fills it by casting the root view, so it is the same object as
   * rootView and as whatever getRoot returns.
   */
  public final LinearLayout filterContainer;

  public final IconTextView icRightArrow;

  public final SCMTextView lblSelectMeter;

  public final LinearLayout llSelectedMeter;

  public final MonthPicker monthPicker;

  /**
   * Holds the nested binding object made by LineDividerLayoutBinding.bind from the view with id
   * netusage_divider, not the raw View itself.
   */
  public final LineDividerLayoutBinding netusageDivider;

  public final SCMRadioButton rbBiMonthly;

  public final SCMRadioButton rbDay;

  public final SCMRadioButton rbHour;

  public final SCMRadioButton rbMinute;

  public final SCMRadioButton rbMonth;

  public final SCMRadioButton rbMonthlySelectionOption1;

  public final SCMRadioButton rbMonthlySelectionOption2;

  public final SCMRadioButton rbMonthlySelectionOption3;

  public final SCMRadioButton rbSeasonal;

  public final SCMRadioButton rbUsageUnitType1;

  public final SCMRadioButton rbUsageUnitType2;

  public final SCMRadioButton rbUsageUnitType3;

  public final FlexBoxRadioGroup rgDuration;

  public final FlexBoxRadioGroup rgMonthlySelection;

  public final RelativeLayout rlSelectedMeter;

  public final SegmentedGroup segmentGroup;

  public final SCMTextView selectPeriodTv;

  public final SCMSwitchButton swNetUsage;

  public final SCMSwitchButton swWeather;

  public final SCMTextView tvSelectUnitTitle;

  public final SCMTextView txtSelectedMeter;

  /**
   * Like netusageDivider, this holds a nested binding made from the weather_divider view.
   */
  public final LineDividerLayoutBinding weatherDivider;

  /**
   * Inflates with no parent, so the root is not attached and its layout_ attributes are not turned
   * into LayoutParams by a container; the caller must add getRoot() to a hierarchy itself.
   */
  public static UsageFilterBottomSheetBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Returns the same object as getRootLayout, typed as a plain View for callers that only need a
   * View.
   */
  public View getRoot() {
    return getRootLayout();
  }

  /**
   * Inflates with attachToRoot false, so the parent is used only to build the root's LayoutParams,
   * and then attaches by hand when attachToParent is true. In that case parent must be non-null or
   * addView throws a NullPointerException. Attaching happens before bind, so if bind throws, the
   * root stays in parent and no binding is returned.
   */
  public static UsageFilterBottomSheetBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.usage_filter_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public LinearLayout getRootLayout() {
    return rootView;
  }

  /**
   * Private and called only from bind, after each argument has passed its check. The parameter
   * order must match the argument order in bind exactly: twelve SCMRadioButton parameters and
   * several SCMTextView parameters sit next to each other, so a swap would still compile and would
   * store views under the wrong fields.
   */
  private UsageFilterBottomSheetBinding(LinearLayout rootView, LinearLayout bottomLayout,
      SCMButton btnApplyFilters, SCMButton btnCancelFilters, FrameLayout calendarViewContainer,
      SCMTextView disclamair, LinearLayout filterContainer, IconTextView icRightArrow,
      SCMTextView lblSelectMeter, LinearLayout llSelectedMeter, MonthPicker monthPicker,
      LineDividerLayoutBinding netusageDivider, SCMRadioButton rbBiMonthly, SCMRadioButton rbDay,
      SCMRadioButton rbHour, SCMRadioButton rbMinute, SCMRadioButton rbMonth,
      SCMRadioButton rbMonthlySelectionOption1, SCMRadioButton rbMonthlySelectionOption2,
      SCMRadioButton rbMonthlySelectionOption3, SCMRadioButton rbSeasonal,
      SCMRadioButton rbUsageUnitType1, SCMRadioButton rbUsageUnitType2,
      SCMRadioButton rbUsageUnitType3, FlexBoxRadioGroup rgDuration,
      FlexBoxRadioGroup rgMonthlySelection, RelativeLayout rlSelectedMeter,
      SegmentedGroup segmentGroup, SCMTextView selectPeriodTv, SCMSwitchButton swNetUsage,
      SCMSwitchButton swWeather, SCMTextView tvSelectUnitTitle, SCMTextView txtSelectedMeter,
      LineDividerLayoutBinding weatherDivider) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.btnApplyFilters = btnApplyFilters;
    this.btnCancelFilters = btnCancelFilters;
    this.calendarViewContainer = calendarViewContainer;
    this.disclamair = disclamair;
    this.filterContainer = filterContainer;
    this.icRightArrow = icRightArrow;
    this.lblSelectMeter = lblSelectMeter;
    this.llSelectedMeter = llSelectedMeter;
    this.monthPicker = monthPicker;
    this.netusageDivider = netusageDivider;
    this.rbBiMonthly = rbBiMonthly;
    this.rbDay = rbDay;
    this.rbHour = rbHour;
    this.rbMinute = rbMinute;
    this.rbMonth = rbMonth;
    this.rbMonthlySelectionOption1 = rbMonthlySelectionOption1;
    this.rbMonthlySelectionOption2 = rbMonthlySelectionOption2;
    this.rbMonthlySelectionOption3 = rbMonthlySelectionOption3;
    this.rbSeasonal = rbSeasonal;
    this.rbUsageUnitType1 = rbUsageUnitType1;
    this.rbUsageUnitType2 = rbUsageUnitType2;
    this.rbUsageUnitType3 = rbUsageUnitType3;
    this.rgDuration = rgDuration;
    this.rgMonthlySelection = rgMonthlySelection;
    this.rlSelectedMeter = rlSelectedMeter;
    this.segmentGroup = segmentGroup;
    this.selectPeriodTv = selectPeriodTv;
    this.swNetUsage = swNetUsage;
    this.swWeather = swWeather;
    this.tvSelectUnitTitle = tvSelectUnitTitle;
    this.txtSelectedMeter = txtSelectedMeter;
    this.weatherDivider = weatherDivider;
  }

  /**
   * Looks up each required child of rootView in a fixed order and stops at the first one not
   * found. For example, if both rbDay and swWeather were absent, only rbDay's id would be
   * reported, because rbDay is checked first. A view found under the right id but of another class
   * fails at its cast with ClassCastException, not with the NullPointerException below.
   */
  public static UsageFilterBottomSheetBinding bind(View rootView) {
    // Each lookup sets id first, so a missing view is reported by the id that failed.
    int id;
    // Every break jumps past the return to the code after this block, which turns the current id
    // into an exception; the block itself can only end by returning a complete binding.
    missingId: {
      id = R.id.bottom_layout;
      LinearLayout bottomLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.btnApplyFilters;
      SCMButton btnApplyFilters = (SCMButton) ViewBindings.findChildViewById(rootView, id);
      if (btnApplyFilters == null) {
        break missingId;
      }

      id = R.id.btnCancelFilters;
      SCMButton btnCancelFilters = (SCMButton) ViewBindings.findChildViewById(rootView, id);
      if (btnCancelFilters == null) {
        break missingId;
      }

      id = R.id.calendarViewContainer;
      FrameLayout calendarViewContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (calendarViewContainer == null) {
        break missingId;
      }

      id = R.id.disclamair;
      SCMTextView disclamair = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (disclamair == null) {
        break missingId;
      }

      // The root is cast here instead of searched for, because ViewBindings.findChildViewById
      // looks only among the root's children; no null check is needed. If rootView is not a
      // LinearLayout, this cast throws ClassCastException, but only after the five lookups above
      // have succeeded.
      LinearLayout filterContainer = (LinearLayout) rootView;

      id = R.id.icRightArrow;
      IconTextView icRightArrow = (IconTextView) ViewBindings.findChildViewById(rootView, id);
      if (icRightArrow == null) {
        break missingId;
      }

      id = R.id.lblSelectMeter;
      SCMTextView lblSelectMeter = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (lblSelectMeter == null) {
        break missingId;
      }

      id = R.id.llSelectedMeter;
      LinearLayout llSelectedMeter = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llSelectedMeter == null) {
        break missingId;
      }

      id = R.id.monthPicker;
      MonthPicker monthPicker = (MonthPicker) ViewBindings.findChildViewById(rootView, id);
      if (monthPicker == null) {
        break missingId;
      }

      // The divider is fetched as a plain View because it is next handed to
      // LineDividerLayoutBinding.bind, and that nested binding, not the View, is what gets stored.
      View netusageDivider;
      id = R.id.netusage_divider;
      netusageDivider = ViewBindings.findChildViewById(rootView, id);
      if (netusageDivider == null) {
        break missingId;
      }
      LineDividerLayoutBinding binding_netusageDivider = LineDividerLayoutBinding.bind(netusageDivider);

      id = R.id.rbBiMonthly;
      SCMRadioButton rbBiMonthly = (SCMRadioButton) ViewBindings.findChildViewById(rootView, id);
      if (rbBiMonthly == null) {
        break missingId;
      }

      id = R.id.rbDay;
      SCMRadioButton rbDay = (SCMRadioButton) ViewBindings.findChildViewById(rootView, id);
      if (rbDay == null) {
        break missingId;
      }

      id = R.id.rbHour;
      SCMRadioButton rbHour = (SCMRadioButton) ViewBindings.findChildViewById(rootView, id);
      if (rbHour == null) {
        break missingId;
      }

      id = R.id.rbMinute;
      SCMRadioButton rbMinute = (SCMRadioButton) ViewBindings.findChildViewById(rootView, id);
      if (rbMinute == null) {
        break missingId;
      }

      id = R.id.rbMonth;
      SCMRadioButton rbMonth = (SCMRadioButton) ViewBindings.findChildViewById(rootView, id);
      if (rbMonth == null) {
        break missingId;
      }

      id = R.id.rbMonthlySelectionOption1;
      SCMRadioButton rbMonthlySelectionOption1 = (SCMRadioButton) ViewBindings.findChildViewById(rootView, id);
      if (rbMonthlySelectionOption1 == null) {
        break missingId;
      }

      id = R.id.rbMonthlySelectionOption2;
      SCMRadioButton rbMonthlySelectionOption2 = (SCMRadioButton) ViewBindings.findChildViewById(rootView, id);
      if (rbMonthlySelectionOption2 == null) {
        break missingId;
      }

      id = R.id.rbMonthlySelectionOption3;
      SCMRadioButton rbMonthlySelectionOption3 = (SCMRadioButton) ViewBindings.findChildViewById(rootView, id);
      if (rbMonthlySelectionOption3 == null) {
        break missingId;
      }

      id = R.id.rbSeasonal;
      SCMRadioButton rbSeasonal = (SCMRadioButton) ViewBindings.findChildViewById(rootView, id);
      if (rbSeasonal == null) {
        break missingId;
      }

      id = R.id.rbUsageUnitType1;
      SCMRadioButton rbUsageUnitType1 = (SCMRadioButton) ViewBindings.findChildViewById(rootView, id);
      if (rbUsageUnitType1 == null) {
        break missingId;
      }

      id = R.id.rbUsageUnitType2;
      SCMRadioButton rbUsageUnitType2 = (SCMRadioButton) ViewBindings.findChildViewById(rootView, id);
      if (rbUsageUnitType2 == null) {
        break missingId;
      }

      id = R.id.rbUsageUnitType3;
      SCMRadioButton rbUsageUnitType3 = (SCMRadioButton) ViewBindings.findChildViewById(rootView, id);
      if (rbUsageUnitType3 == null) {
        break missingId;
      }

      id = R.id.rgDuration;
      FlexBoxRadioGroup rgDuration = (FlexBoxRadioGroup) ViewBindings.findChildViewById(rootView, id);
      if (rgDuration == null) {
        break missingId;
      }

      id = R.id.rgMonthlySelection;
      FlexBoxRadioGroup rgMonthlySelection = (FlexBoxRadioGroup) ViewBindings.findChildViewById(rootView, id);
      if (rgMonthlySelection == null) {
        break missingId;
      }

      id = R.id.rlSelectedMeter;
      RelativeLayout rlSelectedMeter = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlSelectedMeter == null) {
        break missingId;
      }

      id = R.id.segmentGroup;
      SegmentedGroup segmentGroup = (SegmentedGroup) ViewBindings.findChildViewById(rootView, id);
      if (segmentGroup == null) {
        break missingId;
      }

      id = R.id.select_period_tv;
      SCMTextView selectPeriodTv = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (selectPeriodTv == null) {
        break missingId;
      }

      id = R.id.swNetUsage;
      SCMSwitchButton swNetUsage = (SCMSwitchButton) ViewBindings.findChildViewById(rootView, id);
      if (swNetUsage == null) {
        break missingId;
      }

      id = R.id.swWeather;
      SCMSwitchButton swWeather = (SCMSwitchButton) ViewBindings.findChildViewById(rootView, id);
      if (swWeather == null) {
        break missingId;
      }

      id = R.id.tvSelectUnitTitle;
      SCMTextView tvSelectUnitTitle = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSelectUnitTitle == null) {
        break missingId;
      }

      id = R.id.txtSelectedMeter;
      SCMTextView txtSelectedMeter = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtSelectedMeter == null) {
        break missingId;
      }

      // Same pattern as netusage_divider: the view is fetched untyped, checked for null, then
      // wrapped in its own LineDividerLayoutBinding.
      View weatherDivider;
      id = R.id.weather_divider;
      weatherDivider = ViewBindings.findChildViewById(rootView, id);
      if (weatherDivider == null) {
        break missingId;
      }
      LineDividerLayoutBinding binding_weatherDivider = LineDividerLayoutBinding.bind(weatherDivider);

      // Reached only when every lookup has succeeded. Arguments follow the constructor's parameter
      // order, with the two wrapped divider bindings passed in place of the raw divider views.
      return new UsageFilterBottomSheetBinding((LinearLayout) rootView, bottomLayout,
          btnApplyFilters, btnCancelFilters, calendarViewContainer, disclamair, filterContainer,
          icRightArrow, lblSelectMeter, llSelectedMeter, monthPicker, binding_netusageDivider,
          rbBiMonthly, rbDay, rbHour, rbMinute, rbMonth, rbMonthlySelectionOption1,
          rbMonthlySelectionOption2, rbMonthlySelectionOption3, rbSeasonal, rbUsageUnitType1,
          rbUsageUnitType2, rbUsageUnitType3, rgDuration, rgMonthlySelection, rlSelectedMeter,
          segmentGroup, selectPeriodTv, swNetUsage, swWeather, tvSelectUnitTitle, txtSelectedMeter,
          binding_weatherDivider);
    }
    // Reached only through a break, so id still holds the lookup that failed. getResourceName
    // turns that integer into the package:type/entry form, so the message names the view instead
    // of showing a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
