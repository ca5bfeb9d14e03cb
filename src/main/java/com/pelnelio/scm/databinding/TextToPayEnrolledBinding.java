/*
 * Binds the text_to_pay_enrolled layout: the root LinearLayout, a card, two text views and three
 * nested rows that each have a binding of their own. bind looks up each child by id. For the rows
 * it hands the found view to DetailItemViewBinding.bind or TapToSelectItemBinding.bind, so a
 * missing view inside a row fails in that row's binding. The root is exposed a second time as
 * llEnrolled. Both inflate methods end in bind, which throws a NullPointerException naming the
 * first top-level id it cannot find.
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

import com.pelnelio.scm.R;
import com.pelnelio.scm.application.widget.SCMTextView;

import androidx.viewbinding.ViewBindings;

public final class TextToPayEnrolledBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Nested binding for this row; its own fields reach the row's inner views.
   */
  @NonNull
  public final DetailItemViewBinding clEnrolledMobileDetail;

  @NonNull
  public final DetailItemViewBinding clNextPaymentDetail;

  /**
   * Uses the tap-to-select row binding, so its editLayout field is the very view that bind found
   * under the clPaymentModeDetail id.
   */
  @NonNull
  public final TapToSelectItemBinding clPaymentModeDetail;

  @NonNull
  public final CardView cvEnrollmentDetail;

  /**
   * Same object as rootView. bind takes it from a cast of the root instead of a lookup.
   */
  @NonNull
  public final LinearLayout llEnrolled;

  @NonNull
  public final SCMTextView tvLastPaymentDate;

  @NonNull
  public final SCMTextView tvUnEnroll;

  private TextToPayEnrolledBinding(@NonNull LinearLayout rootView,
      @NonNull DetailItemViewBinding clEnrolledMobileDetail,
      @NonNull DetailItemViewBinding clNextPaymentDetail,
      @NonNull TapToSelectItemBinding clPaymentModeDetail, @NonNull CardView cvEnrollmentDetail,
      @NonNull LinearLayout llEnrolled, @NonNull SCMTextView tvLastPaymentDate,
      @NonNull SCMTextView tvUnEnroll) {
    this.rootView = rootView;
    this.clEnrolledMobileDetail = clEnrolledMobileDetail;
    this.clNextPaymentDetail = clNextPaymentDetail;
    this.clPaymentModeDetail = clPaymentModeDetail;
    this.cvEnrollmentDetail = cvEnrollmentDetail;
    this.llEnrolled = llEnrolled;
    this.tvLastPaymentDate = tvLastPaymentDate;
    this.tvUnEnroll = tvUnEnroll;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TextToPayEnrolledBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextToPayEnrolledBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.text_to_pay_enrolled, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextToPayEnrolledBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.clEnrolledMobileDetail;
      View clEnrolledMobileDetail = ViewBindings.findChildViewById(rootView, id);
      if (clEnrolledMobileDetail == null) {
        break missingId;
      }
      // Each row is bound as soon as its view is found, so the row's inner checks run before the
      // next top-level lookup. A row with a missing inner view throws from its own bind, naming
      // that inner id.
      DetailItemViewBinding binding_clEnrolledMobileDetail = DetailItemViewBinding.bind(clEnrolledMobileDetail);

      id = R.id.clNextPaymentDetail;
      View clNextPaymentDetail = ViewBindings.findChildViewById(rootView, id);
      if (clNextPaymentDetail == null) {
        break missingId;
      }
      DetailItemViewBinding binding_clNextPaymentDetail = DetailItemViewBinding.bind(clNextPaymentDetail);

      id = R.id.clPaymentModeDetail;
      View clPaymentModeDetail = ViewBindings.findChildViewById(rootView, id);
      if (clPaymentModeDetail == null) {
        break missingId;
      }
      // TapToSelectItemBinding.bind casts its root to LinearLayout, so the view under this id must
      // be one or that cast fails.
      TapToSelectItemBinding binding_clPaymentModeDetail = TapToSelectItemBinding.bind(clPaymentModeDetail);

      id = R.id.cvEnrollmentDetail;
      CardView cvEnrollmentDetail = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cvEnrollmentDetail == null) {
        break missingId;
      }

      // Needs no lookup or null check, so its place among the lookups does not change which id a
      // failure reports.
      LinearLayout llEnrolled = (LinearLayout) rootView;

      id = R.id.tvLastPaymentDate;
      SCMTextView tvLastPaymentDate = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLastPaymentDate == null) {
        break missingId;
      }

      id = R.id.tvUnEnroll;
      SCMTextView tvUnEnroll = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvUnEnroll == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order. Three of them are nested bindings
      // rather than views.
      return new TextToPayEnrolledBinding((LinearLayout) rootView, binding_clEnrolledMobileDetail,
          binding_clNextPaymentDetail, binding_clPaymentModeDetail, cvEnrollmentDetail, llEnrolled,
          tvLastPaymentDate, tvUnEnroll);
    }
    // Reached only after a break. Because rows are bound inside the block, this message can only
    // name a top-level id, never one inside a row.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
