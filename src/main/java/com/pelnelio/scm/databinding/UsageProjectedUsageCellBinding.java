/*
 * Holds typed references to the child views of the usage_projected_usage_cell layout, so callers
 * use fields instead of repeated id lookups. Both inflate overloads inflate that layout resource
 * and pass its root to bind. bind searches under the root for each child by id, stops at the first
 * id it cannot find, and otherwise hands every reference to the private constructor. The included
 * progress-bar layout is wrapped in its own binding class rather than exposed as a bare view. All
 * fields are final, so the object keeps the references it was given at bind time and holds no
 * other state.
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

import com.pelnelio.scm.R;
import com.pelnelio.scm.application.widget.IconTextView;
import com.pelnelio.scm.application.widget.SCMTextView;

import androidx.viewbinding.ViewBindings;

public final class UsageProjectedUsageCellBinding {
  /**
   * Root of the layout; bind casts the view it receives to CardView only after all children are
   * found, so a root of another type fails with ClassCastException at that point.
   */
  @NonNull
  private final CardView rootView;

  /**
   * Binding for the included progress-bar layout, created by passing the view found under
   * R.id.layProgress to that layout's own bind; its inner views are reached through this object.
   */
  @NonNull
  public final CellHorizontalProgressBarBinding layProgress;

  @NonNull
  public final LinearLayout llCancelLayout;

  @NonNull
  public final LinearLayout llInfoWindow;

  @NonNull
  public final LinearLayout llPagerWindow;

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
  public final SCMTextView txtDaysLeft;

  @NonNull
  public final SCMTextView txtElectricUsageUp;

  @NonNull
  public final SCMTextView txtLearnMore;

  @NonNull
  public final SCMTextView txtPastUsage;

  @NonNull
  public final SCMTextView txtPastUsageTitle;

  @NonNull
  public final SCMTextView txtProjectedUsage;

  @NonNull
  public final SCMTextView txtProjectedUsageTitle;

  @NonNull
  public final SCMTextView txtWhatDoesThisMean;

  /**
   * Only bind calls this, and only after every lookup has returned a view, so each argument is
   * already non-null; the argument order here must match the call in bind.
   */
  private UsageProjectedUsageCellBinding(@NonNull CardView rootView,
      @NonNull CellHorizontalProgressBarBinding layProgress, @NonNull LinearLayout llCancelLayout,
      @NonNull LinearLayout llInfoWindow, @NonNull LinearLayout llPagerWindow,
      @NonNull RelativeLayout rlTopContentLayout, @NonNull IconTextView tvCrossIcon,
      @NonNull IconTextView tvHeaderRightIcon, @NonNull SCMTextView txtClose,
      @NonNull SCMTextView txtCompareToLastMonth, @NonNull SCMTextView txtDaysLeft,
      @NonNull SCMTextView txtElectricUsageUp, @NonNull SCMTextView txtLearnMore,
      @NonNull SCMTextView txtPastUsage, @NonNull SCMTextView txtPastUsageTitle,
      @NonNull SCMTextView txtProjectedUsage, @NonNull SCMTextView txtProjectedUsageTitle,
      @NonNull SCMTextView txtWhatDoesThisMean) {
    this.rootView = rootView;
    this.layProgress = layProgress;
    this.llCancelLayout = llCancelLayout;
    this.llInfoWindow = llInfoWindow;
    this.llPagerWindow = llPagerWindow;
    this.rlTopContentLayout = rlTopContentLayout;
    this.tvCrossIcon = tvCrossIcon;
    this.tvHeaderRightIcon = tvHeaderRightIcon;
    this.txtClose = txtClose;
    this.txtCompareToLastMonth = txtCompareToLastMonth;
    this.txtDaysLeft = txtDaysLeft;
    this.txtElectricUsageUp = txtElectricUsageUp;
    this.txtLearnMore = txtLearnMore;
    this.txtPastUsage = txtPastUsage;
    this.txtPastUsageTitle = txtPastUsageTitle;
    this.txtProjectedUsage = txtProjectedUsage;
    this.txtProjectedUsageTitle = txtProjectedUsageTitle;
    this.txtWhatDoesThisMean = txtWhatDoesThisMean;
  }

  /**
   * Returns the view given to bind; every field is a descendant of it, so this is the view to add
   * to a parent or display.
   */
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes get no container to build layout
   * params from, and nothing is attached.
   */
  @NonNull
  public static UsageProjectedUsageCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UsageProjectedUsageCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The literal false keeps the inflater from attaching, so it returns the new root rather than
    // the parent; parent is still passed so the inflater can build layout params that suit it.
    View root = inflater.inflate(R.layout.usage_projected_usage_cell, parent, false);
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
   * Builds the binding from a view already inflated from this layout. rootView must be a CardView
   * that contains every id listed below.
   */
  @NonNull
  public static UsageProjectedUsageCellBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported below.
    int id;
    // Each lookup stores its id before searching, so breaking out of this block leaves id naming
    // the absent view; for example, if llInfoWindow is missing, id still holds R.id.llInfoWindow
    // when control reaches the throw.
    missingId: {
      id = R.id.layProgress;
      View layProgress = ViewBindings.findChildViewById(rootView, id);
      if (layProgress == null) {
        break missingId;
      }
      // The included layout is bound as soon as its root is found, before any later id in this
      // block is checked.
      CellHorizontalProgressBarBinding binding_layProgress = CellHorizontalProgressBarBinding.bind(layProgress);

      id = R.id.llCancelLayout;
      // This cast assumes the view under this id is a LinearLayout; a view of another type raises
      // ClassCastException instead of the missing-view error, and the same holds for each cast
      // below.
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

      id = R.id.rlTopContentLayout;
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

      id = R.id.txtPastUsageTitle;
      SCMTextView txtPastUsageTitle = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtPastUsageTitle == null) {
        break missingId;
      }

      id = R.id.txtProjectedUsage;
      SCMTextView txtProjectedUsage = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtProjectedUsage == null) {
        break missingId;
      }

      id = R.id.txtProjectedUsageTitle;
      SCMTextView txtProjectedUsageTitle = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtProjectedUsageTitle == null) {
        break missingId;
      }

      id = R.id.txtWhatDoesThisMean;
      SCMTextView txtWhatDoesThisMean = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtWhatDoesThisMean == null) {
        break missingId;
      }

      // Reached only when no lookup broke out of the block.
      return new UsageProjectedUsageCellBinding((CardView) rootView, binding_layProgress,
          llCancelLayout, llInfoWindow, llPagerWindow, rlTopContentLayout, tvCrossIcon,
          tvHeaderRightIcon, txtClose, txtCompareToLastMonth, txtDaysLeft, txtElectricUsageUp,
          txtLearnMore, txtPastUsage, txtPastUsageTitle, txtProjectedUsage, txtProjectedUsageTitle,
          txtWhatDoesThisMean);
    }
    // getResourceName turns the numeric id left by the failed lookup into its full
    // package:type/entry name, so the message names the layout id rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
