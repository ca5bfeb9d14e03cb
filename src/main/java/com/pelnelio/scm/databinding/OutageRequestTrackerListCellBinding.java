/*
 * Binds one cell of the outage request tracker list, whose root is a MaterialCardView, to typed
 * fields for its nine child views. inflate creates the tree from
 * R.layout.outage_request_tracker_list_cell and passes the root to bind. bind looks up every child
 * by id in a fixed order and builds an immutable holder. A layout that lacks any of these ids
 * cannot be bound, because bind throws instead of returning a partly filled object, so every
 * public field is non-null once construction succeeds.
 */
package com.pelnelio.scm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.pelnelio.scm.R;
import com.pelnelio.scm.application.widget.SCMTextView;

import androidx.viewbinding.ViewBindings;

public final class OutageRequestTrackerListCellBinding implements ViewBinding {
  /**
   * bind casts the view with this id to SCMTextView, so the layout element must be that class or a
   * subclass, or bind throws ClassCastException.
   */
  @NonNull
  public final SCMTextView btnConfirmOutageId;

  @NonNull
  public final LinearLayout llCellId;

  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final RelativeLayout titleRl;

  @NonNull
  public final SCMTextView tvCancelId;

  @NonNull
  public final SCMTextView tvDate;

  @NonNull
  public final SCMTextView tvEvenType;

  @NonNull
  public final SCMTextView tvReported;

  @NonNull
  public final SCMTextView tvWorkOrderId;

  @NonNull
  public final RelativeLayout workOrderId;

  private OutageRequestTrackerListCellBinding(@NonNull MaterialCardView rootView,
      @NonNull SCMTextView btnConfirmOutageId, @NonNull LinearLayout llCellId,
      @NonNull RelativeLayout titleRl, @NonNull SCMTextView tvCancelId, @NonNull SCMTextView tvDate,
      @NonNull SCMTextView tvEvenType, @NonNull SCMTextView tvReported,
      @NonNull SCMTextView tvWorkOrderId, @NonNull RelativeLayout workOrderId) {
    this.rootView = rootView;
    this.btnConfirmOutageId = btnConfirmOutageId;
    this.llCellId = llCellId;
    this.titleRl = titleRl;
    this.tvCancelId = tvCancelId;
    this.tvDate = tvDate;
    this.tvEvenType = tvEvenType;
    this.tvReported = tvReported;
    this.tvWorkOrderId = tvWorkOrderId;
    this.workOrderId = workOrderId;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static OutageRequestTrackerListCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OutageRequestTrackerListCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent with attach set to false lets the inflater build the card's
    // layout params for that parent. addView then attaches the card only on request, and
    // attachToParent true with a null parent throws.
    View root = inflater.inflate(R.layout.outage_request_tracker_list_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OutageRequestTrackerListCellBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Each lookup sets id before searching, so the first missing view decides the message; for
    // example, if tvDate and workOrderId are both gone, id still holds R.id.tvDate when the block
    // is left.
    missingId: {
      id = R.id.btnConfirmOutageId;
      SCMTextView btnConfirmOutageId = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (btnConfirmOutageId == null) {
        break missingId;
      }

      id = R.id.llCellId;
      LinearLayout llCellId = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llCellId == null) {
        break missingId;
      }

      // The resource id is title_rl while the field is titleRl, so the layout must keep this exact
      // id for the lookup to find it.
      id = R.id.title_rl;
      RelativeLayout titleRl = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (titleRl == null) {
        break missingId;
      }

      id = R.id.tvCancelId;
      SCMTextView tvCancelId = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCancelId == null) {
        break missingId;
      }

      id = R.id.tvDate;
      SCMTextView tvDate = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvEvenType;
      SCMTextView tvEvenType = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvEvenType == null) {
        break missingId;
      }

      id = R.id.tvReported;
      SCMTextView tvReported = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvReported == null) {
        break missingId;
      }

      id = R.id.tvWorkOrderId;
      SCMTextView tvWorkOrderId = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvWorkOrderId == null) {
        break missingId;
      }

      id = R.id.workOrderId;
      RelativeLayout workOrderId = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (workOrderId == null) {
        break missingId;
      }

      return new OutageRequestTrackerListCellBinding((MaterialCardView) rootView,
          btnConfirmOutageId, llCellId, titleRl, tvCancelId, tvDate, tvEvenType, tvReported,
          tvWorkOrderId, workOrderId);
    }
    // getResourceName turns the int id back into its package-qualified resource name for the
    // message. It runs only after a break, so a successful bind never reaches it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
