/*
 * Ties the usage history cell layout, whose root is a CardView, to typed references for its
 * comparison chart, year and time-interval controls, segment radio buttons, legend and pager
 * containers, and progress bar. Both inflate overloads end in bind. bind looks up every child by
 * id and either returns a fully populated binding or throws, naming the first absent view. Callers
 * then reach children through the public final fields instead of repeating lookups.
 */
package com.pelnelio.scm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.github.mikephil.charting.charts.CombinedChart;
import com.pelnelio.scm.R;
import com.pelnelio.scm.application.widget.IconTextView;
import com.pelnelio.scm.application.widget.SCMProgressBar;
import com.pelnelio.scm.application.widget.SCMRadioButton;
import com.pelnelio.scm.application.widget.SCMTextView;
import com.pelnelio.scm.application.widget.SegmentedGroup;

import androidx.viewbinding.ViewBindings;

/**
 * Instances are created only through bind, so each field refers to a view that was found under the
 * root at bind time. The fields are final, so a binding keeps those references even if the view
 * tree changes later.
 */
public final class UsageHistoryUsageCellBinding
    implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, as the ViewBinding interface requires; it is the
   * same view passed to bind, cast to CardView.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final IconTextView btnControls;

  @NonNull
  public final IconTextView btnYearLeft;

  @NonNull
  public final IconTextView btnYearRight;

  /**
   * CombinedChart comes from the MPAndroidChart library and can layer several data kinds, such as
   * bars and lines, in one plot.
   */
  @NonNull
  public final CombinedChart chartCompare;

  @NonNull
  public final IconTextView icTimeIntervalDownArrow;

  @NonNull
  public final LinearLayout layLegends;

  @NonNull
  public final LinearLayout layTimeInterval;

  @NonNull
  public final LinearLayout layYearView;

  @NonNull
  public final LinearLayout llPagerWindow;

  @NonNull
  public final SCMProgressBar progressBar;

  @NonNull
  public final SCMRadioButton rbSegment1;

  @NonNull
  public final SCMRadioButton rbSegment2;

  @NonNull
  public final SegmentedGroup segmentGroup;

  @NonNull
  public final SCMTextView tvSelectedYear;

  @NonNull
  public final SCMTextView txtSelectedTimeInterval;

  /**
   * Private, so a binding cannot be built from unchecked views; bind supplies every argument only
   * after each lookup has succeeded.
   */
  private UsageHistoryUsageCellBinding(@NonNull CardView rootView, @NonNull IconTextView btnControls,
      @NonNull IconTextView btnYearLeft, @NonNull IconTextView btnYearRight,
      @NonNull CombinedChart chartCompare, @NonNull IconTextView icTimeIntervalDownArrow,
      @NonNull LinearLayout layLegends, @NonNull LinearLayout layTimeInterval,
      @NonNull LinearLayout layYearView, @NonNull LinearLayout llPagerWindow,
      @NonNull SCMProgressBar progressBar, @NonNull SCMRadioButton rbSegment1,
      @NonNull SCMRadioButton rbSegment2, @NonNull SegmentedGroup segmentGroup,
      @NonNull SCMTextView tvSelectedYear, @NonNull SCMTextView txtSelectedTimeInterval) {
    this.rootView = rootView;
    this.btnControls = btnControls;
    this.btnYearLeft = btnYearLeft;
    this.btnYearRight = btnYearRight;
    this.chartCompare = chartCompare;
    this.icTimeIntervalDownArrow = icTimeIntervalDownArrow;
    this.layLegends = layLegends;
    this.layTimeInterval = layTimeInterval;
    this.layYearView = layYearView;
    this.llPagerWindow = llPagerWindow;
    this.progressBar = progressBar;
    this.rbSegment1 = rbSegment1;
    this.rbSegment2 = rbSegment2;
    this.segmentGroup = segmentGroup;
    this.tvSelectedYear = tvSelectedYear;
    this.txtSelectedTimeInterval = txtSelectedTimeInterval;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static UsageHistoryUsageCellBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout attributes have no container to build layout params
    // from, so the returned view is detached and carries none.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UsageHistoryUsageCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params that suit that
    // parent without adding the view; adding happens just below, only when requested.
    View root = inflater.inflate(R.layout.usage_history_usage_cell, parent, false);
    if (attachToParent) {
      // Requires parent to be non-null whenever attachToParent is true; the root is appended after
      // the parent's existing children.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UsageHistoryUsageCellBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the missing view.
    int id;
    // Any failed lookup breaks out past the return and lands on the throw, with id still holding
    // the failing id. Lookups run in field order, so only the first missing view is reported: if
    // both btnYearLeft and progressBar are absent, the error names btnYearLeft.
    missingId: {
      id = R.id.btnControls;
      // Null means no view with this id exists under rootView; a view of another type with this id
      // would instead fail the cast with ClassCastException.
      IconTextView btnControls = (IconTextView)ViewBindings.findChildViewById(rootView, id);
      if (btnControls == null) {
        break missingId;
      }

      id = R.id.btnYearLeft;
      IconTextView btnYearLeft = (IconTextView)ViewBindings.findChildViewById(rootView, id);
      if (btnYearLeft == null) {
        break missingId;
      }

      id = R.id.btnYearRight;
      IconTextView btnYearRight = (IconTextView)ViewBindings.findChildViewById(rootView, id);
      if (btnYearRight == null) {
        break missingId;
      }

      id = R.id.chartCompare;
      CombinedChart chartCompare = (CombinedChart)ViewBindings.findChildViewById(rootView, id);
      if (chartCompare == null) {
        break missingId;
      }

      id = R.id.icTimeIntervalDownArrow;
      IconTextView icTimeIntervalDownArrow = (IconTextView)ViewBindings.findChildViewById(rootView, id);
      if (icTimeIntervalDownArrow == null) {
        break missingId;
      }

      id = R.id.layLegends;
      LinearLayout layLegends = (LinearLayout)ViewBindings.findChildViewById(rootView, id);
      if (layLegends == null) {
        break missingId;
      }

      id = R.id.layTimeInterval;
      LinearLayout layTimeInterval = (LinearLayout)ViewBindings.findChildViewById(rootView, id);
      if (layTimeInterval == null) {
        break missingId;
      }

      id = R.id.layYearView;
      LinearLayout layYearView = (LinearLayout)ViewBindings.findChildViewById(rootView, id);
      if (layYearView == null) {
        break missingId;
      }

      id = R.id.llPagerWindow;
      LinearLayout llPagerWindow = (LinearLayout)ViewBindings.findChildViewById(rootView, id);
      if (llPagerWindow == null) {
        break missingId;
      }

      id = R.id.progressBar;
      SCMProgressBar progressBar = (SCMProgressBar)ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rbSegment1;
      SCMRadioButton rbSegment1 = (SCMRadioButton)ViewBindings.findChildViewById(rootView, id);
      if (rbSegment1 == null) {
        break missingId;
      }

      id = R.id.rbSegment2;
      SCMRadioButton rbSegment2 = (SCMRadioButton)ViewBindings.findChildViewById(rootView, id);
      if (rbSegment2 == null) {
        break missingId;
      }

      id = R.id.segmentGroup;
      SegmentedGroup segmentGroup = (SegmentedGroup)ViewBindings.findChildViewById(rootView, id);
      if (segmentGroup == null) {
        break missingId;
      }

      id = R.id.tvSelectedYear;
      SCMTextView tvSelectedYear = (SCMTextView)ViewBindings.findChildViewById(rootView, id);
      if (tvSelectedYear == null) {
        break missingId;
      }

      id = R.id.txtSelectedTimeInterval;
      SCMTextView txtSelectedTimeInterval = (SCMTextView)ViewBindings.findChildViewById(rootView, id);
      if (txtSelectedTimeInterval == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups returned non-null; the root cast throws
      // ClassCastException if the layout's root is not a CardView.
      return new UsageHistoryUsageCellBinding((CardView) rootView, btnControls, btnYearLeft,
          btnYearRight, chartCompare, icTimeIntervalDownArrow, layLegends, layTimeInterval,
          layYearView, llPagerWindow, progressBar, rbSegment1, rbSegment2, segmentGroup,
          tvSelectedYear, txtSelectedTimeInterval);
    }
    // Turns the numeric id into its full package:type/entry resource name so the message is
    // readable; reached only through a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
