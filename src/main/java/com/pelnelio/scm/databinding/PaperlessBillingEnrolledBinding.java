/*
 * Binds the paperless billing enrolled layout to typed fields, with its root LinearLayout also
 * serving as llEnrolled. Three children are included sub-layouts. For each, bind finds the
 * container view by id and hands it to a nested binding's bind: TapToSelectItemBinding twice and
 * DetailItemViewBinding once. Their inner views are then reached through those objects rather than
 * directly. The card, the last payment date text and the un-enroll text are plain lookups. All
 * lookups run in a fixed order and stop at the first missing id, throwing with that id's resource
 * name.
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

public final class PaperlessBillingEnrolledBinding implements ViewBinding {
  /**
   * clEmailDetail and clMobileDetail share the TapToSelectItemBinding type but wrap different
   * found views, so they are separate instances.
   */
  @NonNull
  public final TapToSelectItemBinding clEmailDetail;

  @NonNull
  public final TapToSelectItemBinding clMobileDetail;

  @NonNull
  public final DetailItemViewBinding clNextPaymentDetail;

  @NonNull
  public final CardView cvEnrollmentDetail;

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llEnrolled;

  @NonNull
  public final SCMTextView tvLastPaymentDate;

  @NonNull
  public final SCMTextView tvUnEnroll;

  private PaperlessBillingEnrolledBinding(@NonNull LinearLayout rootView,
      @NonNull TapToSelectItemBinding clEmailDetail,
      @NonNull TapToSelectItemBinding clMobileDetail,
      @NonNull DetailItemViewBinding clNextPaymentDetail, @NonNull CardView cvEnrollmentDetail,
      @NonNull LinearLayout llEnrolled, @NonNull SCMTextView tvLastPaymentDate,
      @NonNull SCMTextView tvUnEnroll) {
    this.rootView = rootView;
    this.clEmailDetail = clEmailDetail;
    this.clMobileDetail = clMobileDetail;
    this.clNextPaymentDetail = clNextPaymentDetail;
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
  public static PaperlessBillingEnrolledBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaperlessBillingEnrolledBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.paperless_billing_enrolled, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaperlessBillingEnrolledBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.clEmailDetail;
      View clEmailDetail = ViewBindings.findChildViewById(rootView, id);
      if (clEmailDetail == null) {
        break missingId;
      }
      // The nested bind runs as soon as its container is found, so it is invoked before later ids
      // such as clMobileDetail are checked.
      TapToSelectItemBinding binding_clEmailDetail = TapToSelectItemBinding.bind(clEmailDetail);

      id = R.id.clMobileDetail;
      View clMobileDetail = ViewBindings.findChildViewById(rootView, id);
      if (clMobileDetail == null) {
        break missingId;
      }
      TapToSelectItemBinding binding_clMobileDetail = TapToSelectItemBinding.bind(clMobileDetail);

      id = R.id.clNextPaymentDetail;
      View clNextPaymentDetail = ViewBindings.findChildViewById(rootView, id);
      if (clNextPaymentDetail == null) {
        break missingId;
      }
      DetailItemViewBinding binding_clNextPaymentDetail = DetailItemViewBinding.bind(clNextPaymentDetail);

      id = R.id.cvEnrollmentDetail;
      CardView cvEnrollmentDetail = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cvEnrollmentDetail == null) {
        break missingId;
      }

      // llEnrolled is the root cast, not a found child, so it is the same object getRoot returns,
      // and no break can come from this step.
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

      // The root is cast to LinearLayout a second time here, and the earlier cast for llEnrolled
      // has already required that type.
      return new PaperlessBillingEnrolledBinding((LinearLayout) rootView, binding_clEmailDetail,
          binding_clMobileDetail, binding_clNextPaymentDetail, cvEnrollmentDetail, llEnrolled,
          tvLastPaymentDate, tvUnEnroll);
    }
    // This point is reached only through a break. id then names the first absent container or
    // view; for example, it is R.id.cvEnrollmentDetail when the three included layouts are present
    // but the card is not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
