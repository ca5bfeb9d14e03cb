/*
 * Binds the request_tracker_list_cell layout, whose root is a MaterialCardView, to typed fields
 * for its text views, icon views, layouts and three divider sections. inflate creates the layout
 * and passes the root to bind. bind runs twenty-three lookups in a fixed order, and the first id
 * that finds nothing ends the method with a NullPointerException that names it. Three of the
 * lookups return views that are wrapped at once by LineDividerLayoutBinding.bind, so the matching
 * fields hold nested bindings rather than views. The constructor runs only after all lookups and
 * nested binds succeed.
 */
package com.pelnelio.scm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.card.MaterialCardView;
import com.pelnelio.scm.R;
import com.pelnelio.scm.application.widget.IconTextView;
import com.pelnelio.scm.application.widget.SCMTextView;

import androidx.viewbinding.ViewBindings;

public final class RequestTrackerListCellBinding {
  /**
   * The MaterialCardView passed to bind, exposed only through getRoot; no other field refers to
   * the card.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final SCMTextView btnCancelRequest;

  @NonNull
  public final SCMTextView btnEditRequest;

  /**
   * A nested binding rather than a View: bind finds the view under R.id.dividerLayout and wraps it
   * with LineDividerLayoutBinding.bind.
   */
  @NonNull
  public final LineDividerLayoutBinding dividerLayout;

  @NonNull
  public final IconTextView icRequester;

  @NonNull
  public final IconTextView icScheduledDate;

  @NonNull
  public final IconTextView icServiceAddress;

  @NonNull
  public final LinearLayout llCancelEditId;

  @NonNull
  public final LinearLayout llStatus;

  /**
   * Also a nested binding, built from the view under R.id.scheduled_date_divider.
   */
  @NonNull
  public final LineDividerLayoutBinding scheduledDateDivider;

  @NonNull
  public final RelativeLayout scheduledDateRl;

  @NonNull
  public final RelativeLayout scheduledTimeRl;

  /**
   * Also a nested binding, built from the view under R.id.service_address_divider.
   */
  @NonNull
  public final LineDividerLayoutBinding serviceAddressDivider;

  @NonNull
  public final RelativeLayout serviceAddressRl;

  @NonNull
  public final RelativeLayout titleRl;

  @NonNull
  public final SCMTextView tvRequestedBy;

  @NonNull
  public final SCMTextView tvRequester;

  @NonNull
  public final SCMTextView tvScheduledDate;

  @NonNull
  public final SCMTextView tvScheduledDateValue;

  @NonNull
  public final SCMTextView tvServiceAddress;

  @NonNull
  public final SCMTextView tvServiceAddressValue;

  @NonNull
  public final SCMTextView tvServiceDesc;

  /**
   * Filled from the view with id R.id.tv_status, not an id named tvStatus.
   */
  @NonNull
  public final SCMTextView tvStatus;

  @NonNull
  public final SCMTextView tvTitleRequest;

  /**
   * Private; bind is its only caller here and passes the root plus twenty-three children. Eleven
   * parameters are SCMTextView, so swapping two of them in the call would still compile but put
   * the wrong view in a field.
   */
  private RequestTrackerListCellBinding(@NonNull MaterialCardView rootView,
      @NonNull SCMTextView btnCancelRequest, @NonNull SCMTextView btnEditRequest,
      @NonNull LineDividerLayoutBinding dividerLayout, @NonNull IconTextView icRequester,
      @NonNull IconTextView icScheduledDate, @NonNull IconTextView icServiceAddress,
      @NonNull LinearLayout llCancelEditId, @NonNull LinearLayout llStatus,
      @NonNull LineDividerLayoutBinding scheduledDateDivider, @NonNull RelativeLayout scheduledDateRl,
      @NonNull RelativeLayout scheduledTimeRl, @NonNull LineDividerLayoutBinding serviceAddressDivider,
      @NonNull RelativeLayout serviceAddressRl, @NonNull RelativeLayout titleRl,
      @NonNull SCMTextView tvRequestedBy, @NonNull SCMTextView tvRequester,
      @NonNull SCMTextView tvScheduledDate, @NonNull SCMTextView tvScheduledDateValue,
      @NonNull SCMTextView tvServiceAddress, @NonNull SCMTextView tvServiceAddressValue,
      @NonNull SCMTextView tvServiceDesc, @NonNull SCMTextView tvStatus,
      @NonNull SCMTextView tvTitleRequest) {
    this.rootView = rootView;
    this.btnCancelRequest = btnCancelRequest;
    this.btnEditRequest = btnEditRequest;
    this.dividerLayout = dividerLayout;
    this.icRequester = icRequester;
    this.icScheduledDate = icScheduledDate;
    this.icServiceAddress = icServiceAddress;
    this.llCancelEditId = llCancelEditId;
    this.llStatus = llStatus;
    this.scheduledDateDivider = scheduledDateDivider;
    this.scheduledDateRl = scheduledDateRl;
    this.scheduledTimeRl = scheduledTimeRl;
    this.serviceAddressDivider = serviceAddressDivider;
    this.serviceAddressRl = serviceAddressRl;
    this.titleRl = titleRl;
    this.tvRequestedBy = tvRequestedBy;
    this.tvRequester = tvRequester;
    this.tvScheduledDate = tvScheduledDate;
    this.tvScheduledDateValue = tvScheduledDateValue;
    this.tvServiceAddress = tvServiceAddress;
    this.tvServiceAddressValue = tvServiceAddressValue;
    this.tvServiceDesc = tvServiceDesc;
    this.tvStatus = tvStatus;
    this.tvTitleRequest = tvTitleRequest;
  }

  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RequestTrackerListCellBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false leave the card detached and without layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RequestTrackerListCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the card itself is returned; a non-null parent still supplies its
    // layout params.
    View root = inflater.inflate(R.layout.request_tracker_list_cell, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true; if bind then throws, the card stays
      // added to parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RequestTrackerListCellBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so a break leaves it naming the view that was not
    // found.
    int id;
    // Any break skips the constructor call and lands on the throw after the block; every lookup
    // below follows that pattern.
    missingId: {
      id = R.id.btnCancelRequest;
      // findChildViewById searches only rootView's descendants and returns null when the id is
      // absent; a view of another type under this id would throw ClassCastException on assignment.
      SCMTextView btnCancelRequest = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelRequest == null) {
        break missingId;
      }

      id = R.id.btnEditRequest;
      SCMTextView btnEditRequest = ViewBindings.findChildViewById(rootView, id);
      if (btnEditRequest == null) {
        break missingId;
      }

      id = R.id.dividerLayout;
      // Typed as a plain View because only its presence is checked here; the typed wrapping
      // happens in the nested bind.
      View dividerLayout = ViewBindings.findChildViewById(rootView, id);
      if (dividerLayout == null) {
        break missingId;
      }
      // The nested bind runs right after the null check and before the later lookups; any
      // exception it throws propagates out of this bind uncaught.
      LineDividerLayoutBinding binding_dividerLayout = LineDividerLayoutBinding.bind(dividerLayout);

      id = R.id.icRequester;
      IconTextView icRequester = ViewBindings.findChildViewById(rootView, id);
      if (icRequester == null) {
        break missingId;
      }

      id = R.id.icScheduledDate;
      IconTextView icScheduledDate = ViewBindings.findChildViewById(rootView, id);
      if (icScheduledDate == null) {
        break missingId;
      }

      id = R.id.icServiceAddress;
      IconTextView icServiceAddress = ViewBindings.findChildViewById(rootView, id);
      if (icServiceAddress == null) {
        break missingId;
      }

      id = R.id.llCancelEditId;
      LinearLayout llCancelEditId = ViewBindings.findChildViewById(rootView, id);
      if (llCancelEditId == null) {
        break missingId;
      }

      id = R.id.llStatus;
      LinearLayout llStatus = ViewBindings.findChildViewById(rootView, id);
      if (llStatus == null) {
        break missingId;
      }

      // This id and the other divider and layout ids are snake_case while the locals and fields
      // are camelCase, so a search by field name will not find them in R.id.
      id = R.id.scheduled_date_divider;
      View scheduledDateDivider = ViewBindings.findChildViewById(rootView, id);
      if (scheduledDateDivider == null) {
        break missingId;
      }
      // Wrapped in the same way as dividerLayout; the raw View is not stored anywhere.
      LineDividerLayoutBinding binding_scheduledDateDivider = LineDividerLayoutBinding.bind(scheduledDateDivider);

      id = R.id.scheduled_date_rl;
      RelativeLayout scheduledDateRl = ViewBindings.findChildViewById(rootView, id);
      if (scheduledDateRl == null) {
        break missingId;
      }

      id = R.id.scheduled_time_rl;
      RelativeLayout scheduledTimeRl = ViewBindings.findChildViewById(rootView, id);
      if (scheduledTimeRl == null) {
        break missingId;
      }

      id = R.id.service_address_divider;
      View serviceAddressDivider = ViewBindings.findChildViewById(rootView, id);
      if (serviceAddressDivider == null) {
        break missingId;
      }
      // The third nested binding; all three are passed to the constructor in their parameter
      // positions.
      LineDividerLayoutBinding binding_serviceAddressDivider = LineDividerLayoutBinding.bind(serviceAddressDivider);

      id = R.id.service_address_rl;
      RelativeLayout serviceAddressRl = ViewBindings.findChildViewById(rootView, id);
      if (serviceAddressRl == null) {
        break missingId;
      }

      id = R.id.title_rl;
      RelativeLayout titleRl = ViewBindings.findChildViewById(rootView, id);
      if (titleRl == null) {
        break missingId;
      }

      id = R.id.tvRequestedBy;
      SCMTextView tvRequestedBy = ViewBindings.findChildViewById(rootView, id);
      if (tvRequestedBy == null) {
        break missingId;
      }

      id = R.id.tvRequester;
      SCMTextView tvRequester = ViewBindings.findChildViewById(rootView, id);
      if (tvRequester == null) {
        break missingId;
      }

      id = R.id.tvScheduledDate;
      SCMTextView tvScheduledDate = ViewBindings.findChildViewById(rootView, id);
      if (tvScheduledDate == null) {
        break missingId;
      }

      id = R.id.tvScheduledDateValue;
      SCMTextView tvScheduledDateValue = ViewBindings.findChildViewById(rootView, id);
      if (tvScheduledDateValue == null) {
        break missingId;
      }

      id = R.id.tvServiceAddress;
      SCMTextView tvServiceAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceAddress == null) {
        break missingId;
      }

      id = R.id.tvServiceAddressValue;
      SCMTextView tvServiceAddressValue = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceAddressValue == null) {
        break missingId;
      }

      id = R.id.tvServiceDesc;
      SCMTextView tvServiceDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceDesc == null) {
        break missingId;
      }

      // The id is tv_status while the local is tvStatus; the two names must be matched by hand
      // when either one changes.
      id = R.id.tv_status;
      SCMTextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tvTitleRequest;
      SCMTextView tvTitleRequest = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleRequest == null) {
        break missingId;
      }

      // The cast assumes the root is a MaterialCardView; another root type throws
      // ClassCastException only after all lookups and nested binds have run.
      return new RequestTrackerListCellBinding((MaterialCardView) rootView, btnCancelRequest,
          btnEditRequest, binding_dividerLayout, icRequester, icScheduledDate, icServiceAddress,
          llCancelEditId, llStatus, binding_scheduledDateDivider, scheduledDateRl, scheduledTimeRl,
          binding_serviceAddressDivider, serviceAddressRl, titleRl, tvRequestedBy, tvRequester,
          tvScheduledDate, tvScheduledDateValue, tvServiceAddress, tvServiceAddressValue,
          tvServiceDesc, tvStatus, tvTitleRequest);
    }
    // Example: if only tvServiceDesc is missing, the first twenty lookups pass, id holds
    // R.id.tvServiceDesc at the break, and the message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
