/*
 * Binds one payment history list row, rooted at a ConstraintLayout, into typed non-null fields for
 * its more icon, status icon and its amount, date and status text. inflate creates the row from
 * payment_history_list_item and calls bind, which looks up five children in order and throws
 * naming the first id not found. The root itself fills container.
 */
package com.pelnelio.scm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.pelnelio.scm.R;
import com.pelnelio.scm.application.widget.IconTextView;
import com.pelnelio.scm.application.widget.SCMTextView;

import androidx.viewbinding.ViewBindings;

public final class PaymentHistoryListItemBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final IconTextView icMore;

  @NonNull
  public final IconTextView icPaymentStatus;

  @NonNull
  public final SCMTextView tvPaymentAmount;

  @NonNull
  public final SCMTextView tvPaymentDate;

  @NonNull
  public final SCMTextView tvPaymentStatus;

  /**
   * Private, so bind is the only source of instances and every field holds a view that was found.
   */
  private PaymentHistoryListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull IconTextView icMore,
      @NonNull IconTextView icPaymentStatus, @NonNull SCMTextView tvPaymentAmount,
      @NonNull SCMTextView tvPaymentDate, @NonNull SCMTextView tvPaymentStatus) {
    this.rootView = rootView;
    this.container = container;
    this.icMore = icMore;
    this.icPaymentStatus = icPaymentStatus;
    this.tvPaymentAmount = tvPaymentAmount;
    this.tvPaymentDate = tvPaymentDate;
    this.tvPaymentStatus = tvPaymentStatus;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static PaymentHistoryListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentHistoryListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the call returns the row rather than its parent; a true attachToParent
    // then adds it with addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.payment_history_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentHistoryListItemBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup leaves id set to the failing child's id and exits to the shared throw.
    missingId: {
      // Unchecked cast: a root of any other type throws ClassCastException before any lookup.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.icMore;
      IconTextView icMore = ViewBindings.findChildViewById(rootView, id);
      if (icMore == null) {
        break missingId;
      }

      id = R.id.icPaymentStatus;
      IconTextView icPaymentStatus = ViewBindings.findChildViewById(rootView, id);
      if (icPaymentStatus == null) {
        break missingId;
      }

      id = R.id.tvPaymentAmount;
      SCMTextView tvPaymentAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentAmount == null) {
        break missingId;
      }

      id = R.id.tvPaymentDate;
      SCMTextView tvPaymentDate = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentDate == null) {
        break missingId;
      }

      id = R.id.tvPaymentStatus;
      SCMTextView tvPaymentStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentStatus == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once as container.
      return new PaymentHistoryListItemBinding((ConstraintLayout) rootView, container, icMore,
          icPaymentStatus, tvPaymentAmount, tvPaymentDate, tvPaymentStatus);
    }
    // For instance, if only tvPaymentStatus is missing, the four earlier lookups succeed and the
    // message names R.id.tvPaymentStatus.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
