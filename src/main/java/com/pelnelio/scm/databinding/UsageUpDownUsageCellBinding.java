/*
 * Binds the usage_up_down_usage_cell card layout to eighteen typed child references: a combined
 * chart, layout groups, icon views and text views. inflate creates the tree under a CardView root
 * and passes it to bind. bind resolves the children one by one in the order of the fields and
 * stops at the first id it cannot find. Only when all eighteen are present does it call the
 * private constructor, so every public field of a returned instance is non-null. Callers read the
 * fields directly and use getRoot to place the card.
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
import androidx.viewbinding.ViewBinding;

import com.github.mikephil.charting.charts.CombinedChart;
import com.pelnelio.scm.R;
import com.pelnelio.scm.application.widget.IconTextView;
import com.pelnelio.scm.application.widget.SCMTextView;

import androidx.viewbinding.ViewBindings;

public final class UsageUpDownUsageCellBinding implements ViewBinding {
  /**
   * The card that bind received; it is reachable only through getRoot and is not stored again
   * under another name.
   */
  @NonNull
  private final CardView rootView;

  /**
   * A CombinedChart from the MPAndroidChart library; the cast in bind requires the view with this
   * id to be that class or a subclass.
   */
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
    // With no parent, the inflated card has no parent layout params and stays unattached until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UsageUpDownUsageCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is the card itself and not parent; bind
    // would otherwise search the wrong tree and fail the root cast.
    View root = inflater.inflate(R.layout.usage_up_down_usage_cell, parent, false);
    // parent must be non-null here, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UsageUpDownUsageCellBinding bind(@NonNull View rootView) {
    // id is assigned before the first break and updated before each lookup; the exception message
    // below depends on it.
    int id;
    missingId: {
      // Lookups run in field order, and the first null breaks out. If the layout lacks both
      // txtDaysLeft and txtViewUsage, only txtDaysLeft is reported.
      id = R.id.chartCompare;
      // The cast has no type check. A view with this id but of another class fails with
      // ClassCastException, not the missing-view message.
      CombinedChart chartCompare = (CombinedChart) ViewBindings.findChildViewById(rootView, id);
      if (chartCompare == null) {
        break missingId;
      }

      id = R.id.llCancelLayout;
      LinearLayout llCancelLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llCancelLayout == null) {
        break missingId;
      }

      id = R.id.llInfoWindow;
      LinearLayout llInfoWindow = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llInfoWindow == null) {
        break missingId;
      }

      id = R.id.llPagerWindow;
      LinearLayout llPagerWindow = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llPagerWindow == null) {
        break missingId;
      }

      id = R.id.llViewUsageLayout;
      LinearLayout llViewUsageLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llViewUsageLayout == null) {
        break missingId;
      }

      id = R.id.rlTopContentLayout;
      // The type of this view in the layout must match RelativeLayout; a change there needs the
      // field type, the cast and the constructor parameter changed together.
      RelativeLayout rlTopContentLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlTopContentLayout == null) {
        break missingId;
      }

      id = R.id.tvCrossIcon;
      IconTextView tvCrossIcon = (IconTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCrossIcon == null) {
        break missingId;
      }

      id = R.id.tvHeaderRightIcon;
      IconTextView tvHeaderRightIcon = (IconTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderRightIcon == null) {
        break missingId;
      }

      id = R.id.txtClose;
      SCMTextView txtClose = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtClose == null) {
        break missingId;
      }

      id = R.id.txtCompareToLastMonth;
      SCMTextView txtCompareToLastMonth = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtCompareToLastMonth == null) {
        break missingId;
      }

      id = R.id.txtCurrentUsage;
      SCMTextView txtCurrentUsage = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtCurrentUsage == null) {
        break missingId;
      }

      id = R.id.txtCurrentUsageMonth;
      SCMTextView txtCurrentUsageMonth = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtCurrentUsageMonth == null) {
        break missingId;
      }

      id = R.id.txtDaysLeft;
      SCMTextView txtDaysLeft = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtDaysLeft == null) {
        break missingId;
      }

      id = R.id.txtElectricUsageUp;
      SCMTextView txtElectricUsageUp = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtElectricUsageUp == null) {
        break missingId;
      }

      id = R.id.txtLearnMore;
      SCMTextView txtLearnMore = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtLearnMore == null) {
        break missingId;
      }

      id = R.id.txtPastUsage;
      SCMTextView txtPastUsage = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtPastUsage == null) {
        break missingId;
      }

      id = R.id.txtPastUsageMonth;
      SCMTextView txtPastUsageMonth = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtPastUsageMonth == null) {
        break missingId;
      }

      id = R.id.txtViewUsage;
      SCMTextView txtViewUsage = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtViewUsage == null) {
        break missingId;
      }

      // The root is cast to CardView only after all children are found, so a root of the wrong
      // type fails here with ClassCastException.
      return new UsageUpDownUsageCellBinding((CardView) rootView, chartCompare, llCancelLayout,
          llInfoWindow, llPagerWindow, llViewUsageLayout, rlTopContentLayout, tvCrossIcon,
          tvHeaderRightIcon, txtClose, txtCompareToLastMonth, txtCurrentUsage, txtCurrentUsageMonth,
          txtDaysLeft, txtElectricUsageUp, txtLearnMore, txtPastUsage, txtPastUsageMonth,
          txtViewUsage);
    }
    // getResourceName turns the int id back into its name. For example, a missing txtLearnMore
    // gives "Missing required view with ID: " followed by its package:id/txtLearnMore name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
