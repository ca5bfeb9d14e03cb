package com.pelnelio.scm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.github.mikephil.charting.charts.CombinedChart;
import com.pelnelio.scm.ResourceIds;
import com.pelnelio.scm.application.widget.IconTextView;
import com.pelnelio.scm.application.widget.SCMTextView;

import views.ViewFinder;

/**
 * Binding for usage_up_down_usage_cell: eighteen child views plus the CardView root. bind resolves
 * every view before construction, so no field is ever null once an instance exists.
 */
public final class UsageUpDownUsageCellBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CombinedChart chartCompare;

  @NonNull
  public final LinearLayout llCancelLayout;

  @NonNull
  public final LinearLayout llInfoWindow;

  @NonNull
  public final LinearLayout llPagerWindow;

  @NonNull
  public final LinearLayout llViewUsageLayout;

  @NonNull
  public final RelativeLayout rlTopContentLayout;

  @NonNull
  public final IconTextView tvCrossIcon;

  @NonNull
  public final IconTextView tvHeaderRightIcon;

  @NonNull
  public final SCMTextView txtClose;

  @NonNull
  public final SCMTextView txtCompareToLastMonth;

  @NonNull
  public final SCMTextView txtCurrentUsage;

  @NonNull
  public final SCMTextView txtCurrentUsageMonth;

  @NonNull
  public final SCMTextView txtDaysLeft;

  @NonNull
  public final SCMTextView txtElectricUsageUp;

  @NonNull
  public final SCMTextView txtLearnMore;

  @NonNull
  public final SCMTextView txtPastUsage;

  @NonNull
  public final SCMTextView txtPastUsageMonth;

  @NonNull
  public final SCMTextView txtViewUsage;

  /**
   * Private so instances exist only after bind has found every view. Most parameters share the
   * SCMTextView type, so swapping two arguments still compiles but wires the wrong view to a
   * field.
   */
  private UsageUpDownUsageCellBinding(@NonNull CardView rootView,
      @NonNull CombinedChart chartCompare, @NonNull LinearLayout llCancelLayout,
      @NonNull LinearLayout llInfoWindow, @NonNull LinearLayout llPagerWindow,
      @NonNull LinearLayout llViewUsageLayout, @NonNull RelativeLayout rlTopContentLayout,
      @NonNull IconTextView tvCrossIcon, @NonNull IconTextView tvHeaderRightIcon,
      @NonNull SCMTextView txtClose, @NonNull SCMTextView txtCompareToLastMonth,
      @NonNull SCMTextView txtCurrentUsage, @NonNull SCMTextView txtCurrentUsageMonth,
      @NonNull SCMTextView txtDaysLeft, @NonNull SCMTextView txtElectricUsageUp,
      @NonNull SCMTextView txtLearnMore, @NonNull SCMTextView txtPastUsage,
      @NonNull SCMTextView txtPastUsageMonth, @NonNull SCMTextView txtViewUsage) {
    this.rootView = rootView;
    this.chartCompare = chartCompare;
    this.llCancelLayout = llCancelLayout;
    this.llInfoWindow = llInfoWindow;
    this.llPagerWindow = llPagerWindow;
    this.llViewUsageLayout = llViewUsageLayout;
    this.rlTopContentLayout = rlTopContentLayout;
    this.tvCrossIcon = tvCrossIcon;
    this.tvHeaderRightIcon = tvHeaderRightIcon;
    this.txtClose = txtClose;
    this.txtCompareToLastMonth = txtCompareToLastMonth;
    this.txtCurrentUsage = txtCurrentUsage;
    this.txtCurrentUsageMonth = txtCurrentUsageMonth;
    this.txtDaysLeft = txtDaysLeft;
    this.txtElectricUsageUp = txtElectricUsageUp;
    this.txtLearnMore = txtLearnMore;
    this.txtPastUsage = txtPastUsage;
    this.txtPastUsageMonth = txtPastUsageMonth;
    this.txtViewUsage = txtViewUsage;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static UsageUpDownUsageCellBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout_* attributes on the root of the XML are not applied against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UsageUpDownUsageCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the root get layout params sized for parent
    // without the inflater adding it. Adding is done below, so the inflated root is always what
    // gets bound.
    View root = inflater.inflate(ResourceIds.layout.usage_up_down_usage_cell, parent, false);
    // A null parent combined with attachToParent set to true throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UsageUpDownUsageCellBinding bind(@NonNull View rootView) {
    int id;
    // On any missing view the block is left with break. The code after the block reads id, so id
    // must be assigned before each lookup, never after it.
    missingId: {
      id = ResourceIds.id.chartCompare;
      // The cast expects a CombinedChart for this ID. A view of another type throws
      // ClassCastException here, not the missing-view message.
      CombinedChart chartCompare = (CombinedChart) ViewFinder.findChildView(id, rootView);
      if (chartCompare == null) {
        break missingId;
      }

      id = ResourceIds.id.llCancelLayout;
      LinearLayout llCancelLayout = (LinearLayout) ViewFinder.findChildView(id, rootView);
      if (llCancelLayout == null) {
        break missingId;
      }

      id = ResourceIds.id.llInfoWindow;
      LinearLayout llInfoWindow = (LinearLayout) ViewFinder.findChildView(id, rootView);
      if (llInfoWindow == null) {
        break missingId;
      }

      id = ResourceIds.id.llPagerWindow;
      LinearLayout llPagerWindow = (LinearLayout) ViewFinder.findChildView(id, rootView);
      if (llPagerWindow == null) {
        break missingId;
      }

      id = ResourceIds.id.llViewUsageLayout;
      LinearLayout llViewUsageLayout = (LinearLayout) ViewFinder.findChildView(id, rootView);
      if (llViewUsageLayout == null) {
        break missingId;
      }

      id = ResourceIds.id.rlTopContentLayout;
      RelativeLayout rlTopContentLayout = (RelativeLayout) ViewFinder.findChildView(id, rootView);
      if (rlTopContentLayout == null) {
        break missingId;
      }

      id = ResourceIds.id.tvCrossIcon;
      IconTextView tvCrossIcon = (IconTextView) ViewFinder.findChildView(id, rootView);
      if (tvCrossIcon == null) {
        break missingId;
      }

      id = ResourceIds.id.tvHeaderRightIcon;
      IconTextView tvHeaderRightIcon = (IconTextView) ViewFinder.findChildView(id, rootView);
      if (tvHeaderRightIcon == null) {
        break missingId;
      }

      id = ResourceIds.id.txtClose;
      SCMTextView txtClose = (SCMTextView) ViewFinder.findChildView(id, rootView);
      if (txtClose == null) {
        break missingId;
      }

      id = ResourceIds.id.txtCompareToLastMonth;
      SCMTextView txtCompareToLastMonth = (SCMTextView) ViewFinder.findChildView(id, rootView);
      if (txtCompareToLastMonth == null) {
        break missingId;
      }

      id = ResourceIds.id.txtCurrentUsage;
      SCMTextView txtCurrentUsage = (SCMTextView) ViewFinder.findChildView(id, rootView);
      if (txtCurrentUsage == null) {
        break missingId;
      }

      id = ResourceIds.id.txtCurrentUsageMonth;
      SCMTextView txtCurrentUsageMonth = (SCMTextView) ViewFinder.findChildView(id, rootView);
      if (txtCurrentUsageMonth == null) {
        break missingId;
      }

      id = ResourceIds.id.txtDaysLeft;
      SCMTextView txtDaysLeft = (SCMTextView) ViewFinder.findChildView(id, rootView);
      if (txtDaysLeft == null) {
        break missingId;
      }

      id = ResourceIds.id.txtElectricUsageUp;
      SCMTextView txtElectricUsageUp = (SCMTextView) ViewFinder.findChildView(id, rootView);
      if (txtElectricUsageUp == null) {
        break missingId;
      }

      id = ResourceIds.id.txtLearnMore;
      SCMTextView txtLearnMore = (SCMTextView) ViewFinder.findChildView(id, rootView);
      if (txtLearnMore == null) {
        break missingId;
      }

      id = ResourceIds.id.txtPastUsage;
      SCMTextView txtPastUsage = (SCMTextView) ViewFinder.findChildView(id, rootView);
      if (txtPastUsage == null) {
        break missingId;
      }

      id = ResourceIds.id.txtPastUsageMonth;
      SCMTextView txtPastUsageMonth = (SCMTextView) ViewFinder.findChildView(id, rootView);
      if (txtPastUsageMonth == null) {
        break missingId;
      }

      id = ResourceIds.id.txtViewUsage;
      SCMTextView txtViewUsage = (SCMTextView) ViewFinder.findChildView(id, rootView);
      if (txtViewUsage == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups returned non-null views. The argument order must
      // match the constructor's parameter order exactly.
      return new UsageUpDownUsageCellBinding((CardView) rootView, chartCompare, llCancelLayout,
          llInfoWindow, llPagerWindow, llViewUsageLayout, rlTopContentLayout, tvCrossIcon,
          tvHeaderRightIcon, txtClose, txtCompareToLastMonth, txtCurrentUsage, txtCurrentUsageMonth,
          txtDaysLeft, txtElectricUsageUp, txtLearnMore, txtPastUsage, txtPastUsageMonth,
          txtViewUsage);
    }
    // Reached only through break. Views are checked in the order above and the first missing one
    // ends the search, so only that ID is reported even if several are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
