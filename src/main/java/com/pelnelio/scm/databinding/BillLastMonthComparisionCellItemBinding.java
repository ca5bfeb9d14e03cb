/*
 * Binds the bill_last_month_comparision_cell_item card layout to typed references: its chart,
 * list, progress bar, text views and containers, plus a nested binding for the included divider.
 * Callers get an instance either from an inflate overload, which inflates the layout and hands the
 * root to bind, or by calling bind on a view already inflated from this layout. bind looks up
 * every required child in a fixed order. The first child it cannot find stops construction with a
 * NullPointerException naming that id. Once built, the instance holds only final references and
 * keeps no other state.
 */
package com.pelnelio.scm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.github.mikephil.charting.charts.CombinedChart;
import com.pelnelio.scm.R;
import com.pelnelio.scm.application.widget.IconTextView;
import com.pelnelio.scm.application.widget.SCMProgressBar;
import com.pelnelio.scm.application.widget.SCMTextView;

import androidx.viewbinding.ViewBindings;

public final class BillLastMonthComparisionCellItemBinding implements ViewBinding {
  /**
   * The inflated layout's top view, which getRoot returns. bind casts the passed view to CardView,
   * so a root of any other type fails with ClassCastException before the constructor runs.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CombinedChart billComparisionChart;

  @NonNull
  public final IconTextView btnInfo;

  @NonNull
  public final LinearLayout content;

  /**
   * This field is not a View but the binding of the included divider layout, so the divider's own
   * views are reached through it. Its root is the child found under R.id.layoutDivider.
   */
  @NonNull
  public final LineDividerLayoutBinding layoutDivider;

  @NonNull
  public final LinearLayout llComDataId;

  @NonNull
  public final LinearLayout llComparisonDate;

  @NonNull
  public final LinearLayout llNoData;

  @NonNull
  public final SCMProgressBar loader;

  @NonNull
  public final RecyclerView rcvComparision;

  @NonNull
  public final RelativeLayout rlTopContentLayout;

  @NonNull
  public final SCMTextView tvAsOfDateId;

  @NonNull
  public final SCMTextView tvBillStats;

  @NonNull
  public final SCMTextView tvLastMonthComparision;

  @NonNull
  public final SCMTextView tvLearnToLowerUsage;

  @NonNull
  public final SCMTextView tvNoComparisionData;

  @NonNull
  public final SCMTextView tvNoData;

  @NonNull
  public final SCMTextView tvUsageDisclaimer;

  @NonNull
  public final SCMTextView txtVCurrentMonthDateId;

  @NonNull
  public final SCMTextView txtVLastMonthDateId;

  @NonNull
  public final SCMTextView txtVLastYearDateId;

  /**
   * Private, so instances come only from bind, which has already checked each argument for null.
   * The constructor itself stores the references without checking.
   */
  private BillLastMonthComparisionCellItemBinding(@NonNull CardView rootView,
      @NonNull CombinedChart billComparisionChart, @NonNull IconTextView btnInfo,
      @NonNull LinearLayout content, @NonNull LineDividerLayoutBinding layoutDivider,
      @NonNull LinearLayout llComDataId, @NonNull LinearLayout llComparisonDate,
      @NonNull LinearLayout llNoData, @NonNull SCMProgressBar loader,
      @NonNull RecyclerView rcvComparision, @NonNull RelativeLayout rlTopContentLayout,
      @NonNull SCMTextView tvAsOfDateId, @NonNull SCMTextView tvBillStats,
      @NonNull SCMTextView tvLastMonthComparision, @NonNull SCMTextView tvLearnToLowerUsage,
      @NonNull SCMTextView tvNoComparisionData, @NonNull SCMTextView tvNoData,
      @NonNull SCMTextView tvUsageDisclaimer, @NonNull SCMTextView txtVCurrentMonthDateId,
      @NonNull SCMTextView txtVLastMonthDateId, @NonNull SCMTextView txtVLastYearDateId) {
    this.rootView = rootView;
    this.billComparisionChart = billComparisionChart;
    this.btnInfo = btnInfo;
    this.content = content;
    this.layoutDivider = layoutDivider;
    this.llComDataId = llComDataId;
    this.llComparisonDate = llComparisonDate;
    this.llNoData = llNoData;
    this.loader = loader;
    this.rcvComparision = rcvComparision;
    this.rlTopContentLayout = rlTopContentLayout;
    this.tvAsOfDateId = tvAsOfDateId;
    this.tvBillStats = tvBillStats;
    this.tvLastMonthComparision = tvLastMonthComparision;
    this.tvLearnToLowerUsage = tvLearnToLowerUsage;
    this.tvNoComparisionData = tvNoComparisionData;
    this.tvNoData = tvNoData;
    this.tvUsageDisclaimer = tvUsageDisclaimer;
    this.txtVCurrentMonthDateId = txtVCurrentMonthDateId;
    this.txtVLastMonthDateId = txtVLastMonthDateId;
    this.txtVLastYearDateId = txtVLastYearDateId;
  }

  /**
   * Returns the same CardView that bind received, which is the view a caller attaches to the
   * hierarchy.
   */
  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no LayoutParams from its XML attributes and stays
   * detached until the caller adds it somewhere.
   */
  @NonNull
  public static BillLastMonthComparisionCellItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BillLastMonthComparisionCellItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when attaching. The parent is used only to build the
    // root's LayoutParams, and bind receives the layout root rather than the parent that
    // LayoutInflater.inflate returns when it attaches.
    View root = inflater.inflate(R.layout.bill_last_month_comparision_cell_item, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BillLastMonthComparisionCellItemBinding bind(@NonNull View rootView) {
    // id is set just before each lookup, so a failed lookup that breaks out of the labeled block
    // leaves id holding the missing view's id. Every exit from the block either returns or has id
    // assigned.
    int id;
    missingId: {
      // Lookups run in a fixed order and stop at the first miss; for example, with both the chart
      // and btnInfo absent, only billComparisionChart is reported. findChildViewById searches the
      // root's descendants, and each cast assumes the widget type the layout declares. A type
      // mismatch throws ClassCastException instead of the missing-id error.
      id = R.id.billComparisionChart;
      CombinedChart billComparisionChart = (CombinedChart) ViewBindings.findChildViewById(rootView, id);
      if (billComparisionChart == null) {
        break missingId;
      }

      id = R.id.btnInfo;
      IconTextView btnInfo = (IconTextView) ViewBindings.findChildViewById(rootView, id);
      if (btnInfo == null) {
        break missingId;
      }

      id = R.id.content;
      LinearLayout content = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.layoutDivider;
      // Fetched as a plain View because it is the root of an included layout. It is then wrapped
      // in its own binding before the remaining lookups continue.
      View layoutDivider = ViewBindings.findChildViewById(rootView, id);
      if (layoutDivider == null) {
        break missingId;
      }
      LineDividerLayoutBinding binding_layoutDivider = LineDividerLayoutBinding.bind(layoutDivider);

      id = R.id.llComDataId;
      LinearLayout llComDataId = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llComDataId == null) {
        break missingId;
      }

      id = R.id.llComparisonDate;
      LinearLayout llComparisonDate = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llComparisonDate == null) {
        break missingId;
      }

      id = R.id.llNoData;
      LinearLayout llNoData = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llNoData == null) {
        break missingId;
      }

      id = R.id.loader;
      SCMProgressBar loader = (SCMProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.rcvComparision;
      RecyclerView rcvComparision = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rcvComparision == null) {
        break missingId;
      }

      id = R.id.rlTopContentLayout;
      RelativeLayout rlTopContentLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlTopContentLayout == null) {
        break missingId;
      }

      id = R.id.tvAsOfDateId;
      SCMTextView tvAsOfDateId = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAsOfDateId == null) {
        break missingId;
      }

      id = R.id.tvBillStats;
      SCMTextView tvBillStats = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBillStats == null) {
        break missingId;
      }

      id = R.id.tvLastMonthComparision;
      SCMTextView tvLastMonthComparision = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLastMonthComparision == null) {
        break missingId;
      }

      id = R.id.tvLearnToLowerUsage;
      SCMTextView tvLearnToLowerUsage = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLearnToLowerUsage == null) {
        break missingId;
      }

      id = R.id.tvNoComparisionData;
      SCMTextView tvNoComparisionData = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNoComparisionData == null) {
        break missingId;
      }

      id = R.id.tvNoData;
      SCMTextView tvNoData = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNoData == null) {
        break missingId;
      }

      id = R.id.tvUsageDisclaimer;
      SCMTextView tvUsageDisclaimer = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvUsageDisclaimer == null) {
        break missingId;
      }

      id = R.id.txtVCurrentMonthDateId;
      SCMTextView txtVCurrentMonthDateId = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtVCurrentMonthDateId == null) {
        break missingId;
      }

      id = R.id.txtVLastMonthDateId;
      SCMTextView txtVLastMonthDateId = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtVLastMonthDateId == null) {
        break missingId;
      }

      id = R.id.txtVLastYearDateId;
      SCMTextView txtVLastYearDateId = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtVLastYearDateId == null) {
        break missingId;
      }

      // Reached only when every child lookup succeeded. The arguments must stay in the same order
      // as the constructor's parameter list.
      return new BillLastMonthComparisionCellItemBinding((CardView) rootView, billComparisionChart,
          btnInfo, content, binding_layoutDivider, llComDataId, llComparisonDate, llNoData, loader,
          rcvComparision, rlTopContentLayout, tvAsOfDateId, tvBillStats, tvLastMonthComparision,
          tvLearnToLowerUsage, tvNoComparisionData, tvNoData, tvUsageDisclaimer,
          txtVCurrentMonthDateId, txtVLastMonthDateId, txtVLastYearDateId);
    }
    // getResourceName turns the failing int id into its full resource name, of the form
    // package:id/loader, so the message shows which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException signals that a required view reference would have been null. bind
    // never returns a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
