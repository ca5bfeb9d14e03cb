/*
 * Binds the history-type bottom sheet content, a card and two text views, into typed non-null
 * fields. Unlike the other bindings here, it inflates the layout straight into a caller-supplied
 * parent and treats that parent as the root, so it keeps no root view of its own.
 */
package com.pelnelio.scm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import com.pelnelio.scm.R;
import com.pelnelio.scm.application.widget.SCMTextView;

import androidx.viewbinding.ViewBindings;

public final class PaymentHistoryTypeBottomSheetBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final CardView cvHistoryType;

  @NonNull
  public final SCMTextView tvFuturePayment;

  @NonNull
  public final SCMTextView tvPaymentHistory;

  private PaymentHistoryTypeBottomSheetBinding(@NonNull View rootView,
      @NonNull CardView cvHistoryType, @NonNull SCMTextView tvFuturePayment,
      @NonNull SCMTextView tvPaymentHistory) {
    this.rootView = rootView;
    this.cvHistoryType = cvHistoryType;
    this.tvFuturePayment = tvFuturePayment;
    this.tvPaymentHistory = tvPaymentHistory;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentHistoryTypeBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is required, because the layout is added into it and it becomes the binding's root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate with a non-null parent attaches the inflated views to it; the
    // return value is not needed because bind searches parent.
    inflater.inflate(R.layout.payment_history_type_bottom_sheet, parent);
    return bind(parent);
  }

  @NonNull
  public static PaymentHistoryTypeBottomSheetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cvHistoryType;
      CardView cvHistoryType = ViewBindings.findChildViewById(rootView, id);
      if (cvHistoryType == null) {
        break missingId;
      }

      id = R.id.tvFuturePayment;
      SCMTextView tvFuturePayment = ViewBindings.findChildViewById(rootView, id);
      if (tvFuturePayment == null) {
        break missingId;
      }

      id = R.id.tvPaymentHistory;
      SCMTextView tvPaymentHistory = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentHistory == null) {
        break missingId;
      }

      return new PaymentHistoryTypeBottomSheetBinding(rootView, cvHistoryType, tvFuturePayment,
          tvPaymentHistory);
    }
    // If cvHistoryType is absent, id still holds R.id.cvHistoryType and its resource name ends the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
