/*
 * Wraps the views of the outage legend bottom sheet so callers reach its collapse icon, count
 * texts, title, last-update text and legend list through typed fields. inflate adds the layout's
 * views straight into a caller-supplied parent and then binds against that parent, so the parent
 * becomes the root that getRoot returns. bind resolves every child by id in a fixed order and
 * stops at the first one that is absent, throwing with that id's resource name. The private
 * constructor is reached only after all nine children are found.
 */
package com.pelnelio.scm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnelio.scm.R;
import com.pelnelio.scm.application.widget.IconTextView;
import com.pelnelio.scm.application.widget.SCMTextView;

import androidx.viewbinding.ViewBindings;

public final class OutageLegendBottomSheetLayoutBinding {
  /**
   * Holds the view the lookups ran against; when the binding comes from inflate, this is the
   * parent that was passed in, not a view created from the layout.
   */
  private final View rootView;

  public final IconTextView ivCollapseBottomSheet;

  public final LinearLayout llOutageCount;

  public final CardView llOutageLegendBottomSheet;

  public final SCMTextView outageLegendTitle;

  public final RecyclerView rcvLegendsList;

  public final SCMTextView tvCustomerServedCount;

  public final SCMTextView tvCustomersAffectedCount;

  public final SCMTextView tvLastUpdateDate;

  public final SCMTextView tvOutagesCount;

  private OutageLegendBottomSheetLayoutBinding(View rootView,
      IconTextView ivCollapseBottomSheet, LinearLayout llOutageCount,
      CardView llOutageLegendBottomSheet, SCMTextView outageLegendTitle,
      RecyclerView rcvLegendsList, SCMTextView tvCustomerServedCount,
      SCMTextView tvCustomersAffectedCount, SCMTextView tvLastUpdateDate,
      SCMTextView tvOutagesCount) {
    this.rootView = rootView;
    this.ivCollapseBottomSheet = ivCollapseBottomSheet;
    this.llOutageCount = llOutageCount;
    this.llOutageLegendBottomSheet = llOutageLegendBottomSheet;
    this.outageLegendTitle = outageLegendTitle;
    this.rcvLegendsList = rcvLegendsList;
    this.tvCustomerServedCount = tvCustomerServedCount;
    this.tvCustomersAffectedCount = tvCustomersAffectedCount;
    this.tvLastUpdateDate = tvLastUpdateDate;
    this.tvOutagesCount = tvOutagesCount;
  }

  /**
   * Returns a plain View because bind accepts any View and the root is never cast to a layout type
   * here.
   */
  public View getRoot() {
    return rootView;
  }

  /**
   * There is no attachToParent flag and no single-argument form, because the layout is always
   * inflated into a parent, and that parent must be non-null.
   */
  public static OutageLegendBottomSheetLayoutBinding inflate(LayoutInflater inflater,
      ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated content to parent, so parent is the view that
    // is then searched and bound.
    inflater.inflate(R.layout.outage_legend_bottom_sheet_layout, parent);
    return bind(parent);
  }

  public static OutageLegendBottomSheetLayoutBinding bind(View rootView) {
    // Looks up each required child view; the id of the first missing one is reported.
    int id;
    // A break jumps past the return with id still holding the last id tried. For example, if
    // llOutageCount is absent, id equals R.id.llOutageCount, the message names it, and the
    // remaining seven lookups never run.
    missingId: {
      id = R.id.ivCollapseBottomSheet;
      // Each cast throws ClassCastException if a view with this id exists but has another type,
      // which is a different failure from the missing-view exception below.
      IconTextView ivCollapseBottomSheet = (IconTextView) ViewBindings.findChildViewById(rootView, id);
      if (ivCollapseBottomSheet == null) {
        break missingId;
      }

      id = R.id.llOutageCount;
      LinearLayout llOutageCount = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llOutageCount == null) {
        break missingId;
      }

      id = R.id.llOutageLegendBottomSheet;
      CardView llOutageLegendBottomSheet = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (llOutageLegendBottomSheet == null) {
        break missingId;
      }

      id = R.id.outageLegendTitle;
      SCMTextView outageLegendTitle = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (outageLegendTitle == null) {
        break missingId;
      }

      id = R.id.rcvLegendsList;
      RecyclerView rcvLegendsList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rcvLegendsList == null) {
        break missingId;
      }

      id = R.id.tvCustomerServedCount;
      SCMTextView tvCustomerServedCount = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCustomerServedCount == null) {
        break missingId;
      }

      id = R.id.tvCustomersAffectedCount;
      SCMTextView tvCustomersAffectedCount = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCustomersAffectedCount == null) {
        break missingId;
      }

      id = R.id.tvLastUpdateDate;
      SCMTextView tvLastUpdateDate = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLastUpdateDate == null) {
        break missingId;
      }

      id = R.id.tvOutagesCount;
      SCMTextView tvOutagesCount = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvOutagesCount == null) {
        break missingId;
      }

      return new OutageLegendBottomSheetLayoutBinding(rootView, ivCollapseBottomSheet, llOutageCount,
          llOutageLegendBottomSheet, outageLegendTitle, rcvLegendsList, tvCustomerServedCount,
          tvCustomersAffectedCount, tvLastUpdateDate, tvOutagesCount);
    }
    // Reached only through a break, so id names the child for which findChildViewById returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
