/*
 * Gives typed access to the views of the usage_history_net_usage_cell layout, whose root is a
 * CardView and which holds a CombinedChart from MPAndroidChart. Both inflate overloads build the
 * tree and call bind. bind looks up nine children by id in a fixed order, stops at the first one
 * it cannot find and throws a NullPointerException that names it; otherwise it passes all nine to
 * the private constructor. No view field here aliases the root, so the CardView is reached only
 * through getRoot and getRootLayout.
 */
package com.pelnelio.scm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;

import com.github.mikephil.charting.charts.CombinedChart;
import com.pelnelio.scm.R;
import com.pelnelio.scm.application.widget.IconTextView;
import com.pelnelio.scm.application.widget.SCMTextView;

import androidx.viewbinding.ViewBindings;

public final class UsageHistoryNetUsageCellBinding {
  private final CardView rootView;

  public final IconTextView btnControls;

  public final IconTextView btnYearLeft;

  public final IconTextView btnYearRight;

  public final CombinedChart chartCompare;

  public final LinearLayout layLegends;

  public final LinearLayout layYearView;

  public final LinearLayout llPagerWindow;

  public final SCMTextView tvSelectedYear;

  public final SCMTextView txtNetUsage;

  /**
   * Passes no parent, so the root CardView is not attached and gets no container LayoutParams; the
   * caller must attach getRoot() itself.
   */
  public static UsageHistoryNetUsageCellBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public View getRoot() {
    return getRootLayout();
  }

  /**
   * When attachToParent is true, parent must be non-null. The card is added before bind runs, so
   * if bind throws, the card stays in parent and no binding is returned.
   */
  public static UsageHistoryNetUsageCellBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.usage_history_net_usage_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public CardView getRootLayout() {
    return rootView;
  }

  /**
   * Parameter order must match the arguments in bind. Three IconTextView, three LinearLayout and
   * two SCMTextView parameters sit side by side, so a swap would still compile and would store
   * views under the wrong fields.
   */
  private UsageHistoryNetUsageCellBinding(CardView rootView, IconTextView btnControls,
      IconTextView btnYearLeft, IconTextView btnYearRight, CombinedChart chartCompare,
      LinearLayout layLegends, LinearLayout layYearView, LinearLayout llPagerWindow,
      SCMTextView tvSelectedYear, SCMTextView txtNetUsage) {
    this.rootView = rootView;
    this.btnControls = btnControls;
    this.btnYearLeft = btnYearLeft;
    this.btnYearRight = btnYearRight;
    this.chartCompare = chartCompare;
    this.layLegends = layLegends;
    this.layYearView = layYearView;
    this.llPagerWindow = llPagerWindow;
    this.tvSelectedYear = tvSelectedYear;
    this.txtNetUsage = txtNetUsage;
  }

  public static UsageHistoryNetUsageCellBinding bind(View rootView) {
    // Each lookup sets id first, so a missing view is reported by the id that failed.
    int id;
    // A break leaves this block for the throw after it; the only other way out is the return once
    // all nine views are found.
    missingId: {
      id = R.id.btnControls;
      IconTextView btnControls = (IconTextView) ViewBindings.findChildViewById(rootView, id);
      if (btnControls == null) {
        break missingId;
      }

      id = R.id.btnYearLeft;
      IconTextView btnYearLeft = (IconTextView) ViewBindings.findChildViewById(rootView, id);
      if (btnYearLeft == null) {
        break missingId;
      }

      id = R.id.btnYearRight;
      IconTextView btnYearRight = (IconTextView) ViewBindings.findChildViewById(rootView, id);
      if (btnYearRight == null) {
        break missingId;
      }

      id = R.id.chartCompare;
      CombinedChart chartCompare = (CombinedChart) ViewBindings.findChildViewById(rootView, id);
      if (chartCompare == null) {
        break missingId;
      }

      id = R.id.layLegends;
      LinearLayout layLegends = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layLegends == null) {
        break missingId;
      }

      id = R.id.layYearView;
      LinearLayout layYearView = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layYearView == null) {
        break missingId;
      }

      id = R.id.llPagerWindow;
      LinearLayout llPagerWindow = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llPagerWindow == null) {
        break missingId;
      }

      id = R.id.tvSelectedYear;
      SCMTextView tvSelectedYear = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSelectedYear == null) {
        break missingId;
      }

      id = R.id.txtNetUsage;
      SCMTextView txtNetUsage = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtNetUsage == null) {
        break missingId;
      }

      // rootView must be a CardView here; any other root class fails with ClassCastException, and
      // only after all nine lookups have succeeded.
      return new UsageHistoryNetUsageCellBinding((CardView) rootView, btnControls, btnYearLeft,
          btnYearRight, chartCompare, layLegends, layYearView, llPagerWindow, tvSelectedYear,
          txtNetUsage);
    }
    // id still holds the lookup that failed. For example, if btnControls and btnYearLeft were
    // found but btnYearRight was not, the message names btnYearRight.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
