package com.pelnelio.scm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.card.MaterialCardView;
import com.pelnelio.scm.ResourceIds;
import com.pelnelio.scm.application.widget.IconTextView;
import com.pelnelio.scm.application.widget.SCMTextView;

import views.ViewFinder;

/**
 * Binding for request_tracker_list_cell with a MaterialCardView root. Three fields are nested
 * LineDividerLayoutBinding objects for included layouts rather than plain views, and all
 * twenty-three references are required.
 */
public final class RequestTrackerListCellBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final SCMTextView btnCancelRequest;

  @NonNull
  public final SCMTextView btnEditRequest;

  /**
   * Wraps the included view found under dividerLayout. Callers reach the divider's own views
   * through this binding, not through a View field.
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

  @NonNull
  public final LineDividerLayoutBinding scheduledDateDivider;

  @NonNull
  public final RelativeLayout scheduledDateRl;

  @NonNull
  public final RelativeLayout scheduledTimeRl;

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

  @NonNull
  public final SCMTextView tvStatus;

  @NonNull
  public final SCMTextView tvTitleRequest;

  /**
   * Stores references only. All lookups and null checks happen in bind, so this runs only after
   * every view was found.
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
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RequestTrackerListCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation does not attach, so the parent only contributes layout params. If attachToParent
    // is true and parent is null, addView throws NullPointerException.
    View root = inflater.inflate(ResourceIds.layout.request_tracker_list_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RequestTrackerListCellBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, after any break, it names the view that was checked last and
    // found null.
    int id;
    missingId: {
      id = ResourceIds.id.btnCancelRequest;
      SCMTextView btnCancelRequest = ViewFinder.findViewById(id, rootView);
      if (btnCancelRequest == null) {
        break missingId;
      }

      id = ResourceIds.id.btnEditRequest;
      SCMTextView btnEditRequest = ViewFinder.findViewById(id, rootView);
      if (btnEditRequest == null) {
        break missingId;
      }

      id = ResourceIds.id.dividerLayout;
      // Fetched as a plain View because the included layout is checked for presence first and only
      // then wrapped by LineDividerLayoutBinding.bind.
      View dividerLayout = ViewFinder.findViewById(id, rootView);
      if (dividerLayout == null) {
        break missingId;
      }
      LineDividerLayoutBinding binding_dividerLayout = LineDividerLayoutBinding.bind(dividerLayout);

      id = ResourceIds.id.icRequester;
      IconTextView icRequester = ViewFinder.findViewById(id, rootView);
      if (icRequester == null) {
        break missingId;
      }

      id = ResourceIds.id.icScheduledDate;
      IconTextView icScheduledDate = ViewFinder.findViewById(id, rootView);
      if (icScheduledDate == null) {
        break missingId;
      }

      id = ResourceIds.id.icServiceAddress;
      IconTextView icServiceAddress = ViewFinder.findViewById(id, rootView);
      if (icServiceAddress == null) {
        break missingId;
      }

      id = ResourceIds.id.llCancelEditId;
      LinearLayout llCancelEditId = ViewFinder.findViewById(id, rootView);
      if (llCancelEditId == null) {
        break missingId;
      }

      id = ResourceIds.id.llStatus;
      LinearLayout llStatus = ViewFinder.findViewById(id, rootView);
      if (llStatus == null) {
        break missingId;
      }

      // Resource ids here are snake_case while the fields are camelCase. Renaming the layout id
      // means editing this reference, not the field name.
      id = ResourceIds.id.scheduled_date_divider;
      View scheduledDateDivider = ViewFinder.findViewById(id, rootView);
      if (scheduledDateDivider == null) {
        break missingId;
      }
      // Wrapping happens only after the null check, so an absent include is reported by this
      // method under its own id.
      LineDividerLayoutBinding binding_scheduledDateDivider = LineDividerLayoutBinding.bind(scheduledDateDivider);

      id = ResourceIds.id.scheduled_date_rl;
      RelativeLayout scheduledDateRl = ViewFinder.findViewById(id, rootView);
      if (scheduledDateRl == null) {
        break missingId;
      }

      id = ResourceIds.id.scheduled_time_rl;
      RelativeLayout scheduledTimeRl = ViewFinder.findViewById(id, rootView);
      if (scheduledTimeRl == null) {
        break missingId;
      }

      id = ResourceIds.id.service_address_divider;
      View serviceAddressDivider = ViewFinder.findViewById(id, rootView);
      if (serviceAddressDivider == null) {
        break missingId;
      }
      // Same pattern as the other dividers: presence check first, then wrap.
      LineDividerLayoutBinding binding_serviceAddressDivider = LineDividerLayoutBinding.bind(serviceAddressDivider);

      id = ResourceIds.id.service_address_rl;
      RelativeLayout serviceAddressRl = ViewFinder.findViewById(id, rootView);
      if (serviceAddressRl == null) {
        break missingId;
      }

      id = ResourceIds.id.title_rl;
      RelativeLayout titleRl = ViewFinder.findViewById(id, rootView);
      if (titleRl == null) {
        break missingId;
      }

      id = ResourceIds.id.tvRequestedBy;
      SCMTextView tvRequestedBy = ViewFinder.findViewById(id, rootView);
      if (tvRequestedBy == null) {
        break missingId;
      }

      id = ResourceIds.id.tvRequester;
      SCMTextView tvRequester = ViewFinder.findViewById(id, rootView);
      if (tvRequester == null) {
        break missingId;
      }

      id = ResourceIds.id.tvScheduledDate;
      SCMTextView tvScheduledDate = ViewFinder.findViewById(id, rootView);
      if (tvScheduledDate == null) {
        break missingId;
      }

      id = ResourceIds.id.tvScheduledDateValue;
      SCMTextView tvScheduledDateValue = ViewFinder.findViewById(id, rootView);
      if (tvScheduledDateValue == null) {
        break missingId;
      }

      id = ResourceIds.id.tvServiceAddress;
      SCMTextView tvServiceAddress = ViewFinder.findViewById(id, rootView);
      if (tvServiceAddress == null) {
        break missingId;
      }

      id = ResourceIds.id.tvServiceAddressValue;
      SCMTextView tvServiceAddressValue = ViewFinder.findViewById(id, rootView);
      if (tvServiceAddressValue == null) {
        break missingId;
      }

      id = ResourceIds.id.tvServiceDesc;
      SCMTextView tvServiceDesc = ViewFinder.findViewById(id, rootView);
      if (tvServiceDesc == null) {
        break missingId;
      }

      // The id is tv_status while the field is tvStatus.
      id = ResourceIds.id.tv_status;
      SCMTextView tvStatus = ViewFinder.findViewById(id, rootView);
      if (tvStatus == null) {
        break missingId;
      }

      id = ResourceIds.id.tvTitleRequest;
      SCMTextView tvTitleRequest = ViewFinder.findViewById(id, rootView);
      if (tvTitleRequest == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a MaterialCardView. Argument order
      // must match the constructor, since many parameters share a type and a swap would still
      // compile.
      return new RequestTrackerListCellBinding((MaterialCardView) rootView, btnCancelRequest,
          btnEditRequest, binding_dividerLayout, icRequester, icScheduledDate, icServiceAddress,
          llCancelEditId, llStatus, binding_scheduledDateDivider, scheduledDateRl, scheduledTimeRl,
          binding_serviceAddressDivider, serviceAddressRl, titleRl, tvRequestedBy, tvRequester,
          tvScheduledDate, tvScheduledDateValue, tvServiceAddress, tvServiceAddressValue,
          tvServiceDesc, tvStatus, tvTitleRequest);
    }
    // getResourceName yields "package:id/name". It throws Resources.NotFoundException for an id
    // these resources do not know.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
