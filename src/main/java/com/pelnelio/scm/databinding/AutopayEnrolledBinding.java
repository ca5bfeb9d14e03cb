/*
 * Binds the views of the autopay_enrolled layout into one immutable holder. inflate creates the
 * tree and passes its root to bind, which resolves eleven child ids in a fixed order and stops at
 * the first one that is absent. Three of those children are wrapped in their own
 * DetailItemViewHorizontalBinding through that class's bind, so callers reach their inner views
 * through a nested binding rather than a plain view. The root LinearLayout is both getRoot's
 * result and the llEnrolled field.
 */
package com.pelnelio.scm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.android.material.card.MaterialCardView;
import com.pelnelio.scm.R;
import com.pelnelio.scm.application.widget.IconTextView;
import com.pelnelio.scm.application.widget.SCMTextView;

import androidx.viewbinding.ViewBindings;

public final class AutopayEnrolledBinding {
  private final LinearLayout rootView;

  /**
   * The three DetailItemViewHorizontalBinding fields hold nested bindings built from child views,
   * not the views themselves.
   */
  public final DetailItemViewHorizontalBinding clNextPaymentDetail;

  public final DetailItemViewHorizontalBinding clPaymentAmount;

  public final DetailItemViewHorizontalBinding clPaymentModeDetail;

  public final MaterialCardView cvEnrollmentDetail;

  public final IconTextView icMoreOptions;

  /**
   * Refers to the same LinearLayout as rootView, not to a separate child.
   */
  public final LinearLayout llEnrolled;

  public final LinearLayout llExtensionStatus;

  public final SCMTextView tvAddress;

  public final SCMTextView tvAddressAccountNumber;

  public final SCMTextView tvAddressNickname;

  public final SCMTextView tvNote;

  public final SCMTextView tvUnEnroll;

  private AutopayEnrolledBinding(LinearLayout rootView,
      DetailItemViewHorizontalBinding clNextPaymentDetail,
      DetailItemViewHorizontalBinding clPaymentAmount,
      DetailItemViewHorizontalBinding clPaymentModeDetail, MaterialCardView cvEnrollmentDetail,
      IconTextView icMoreOptions, LinearLayout llEnrolled, LinearLayout llExtensionStatus,
      SCMTextView tvAddress, SCMTextView tvAddressAccountNumber, SCMTextView tvAddressNickname,
      SCMTextView tvNote, SCMTextView tvUnEnroll) {
    this.rootView = rootView;
    this.clNextPaymentDetail = clNextPaymentDetail;
    this.clPaymentAmount = clPaymentAmount;
    this.clPaymentModeDetail = clPaymentModeDetail;
    this.cvEnrollmentDetail = cvEnrollmentDetail;
    this.icMoreOptions = icMoreOptions;
    this.llEnrolled = llEnrolled;
    this.llExtensionStatus = llExtensionStatus;
    this.tvAddress = tvAddress;
    this.tvAddressAccountNumber = tvAddressAccountNumber;
    this.tvAddressNickname = tvAddressNickname;
    this.tvNote = tvNote;
    this.tvUnEnroll = tvUnEnroll;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static AutopayEnrolledBinding inflate(LayoutInflater inflater) {
    // With no parent the root is inflated detached and is not added anywhere; the caller must
    // attach it.
    return inflate(inflater, null, false);
  }

  public static AutopayEnrolledBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed only so the inflater can build layout parameters for the root;
    // attaching is done by hand below, so attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.autopay_enrolled, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static AutopayEnrolledBinding bind(View rootView) {
    // Breaks out with the id of the first required view that is not found.
    int id;
    missingId: {
      id = R.id.clNextPaymentDetail;
      // Each row is fetched as a plain View and checked for null before it is handed to the nested
      // bind, so an absent row is reported here under this layout's id.
      View clNextPaymentDetail = ViewBindings.findChildViewById(rootView, id);
      if (clNextPaymentDetail == null) {
        break missingId;
      }
      // The nested binding is created right away, so its work runs before any of the remaining ids
      // are checked.
      DetailItemViewHorizontalBinding binding_clNextPaymentDetail = DetailItemViewHorizontalBinding.bind(clNextPaymentDetail);

      id = R.id.clPaymentAmount;
      View clPaymentAmount = ViewBindings.findChildViewById(rootView, id);
      if (clPaymentAmount == null) {
        break missingId;
      }
      DetailItemViewHorizontalBinding binding_clPaymentAmount = DetailItemViewHorizontalBinding.bind(clPaymentAmount);

      id = R.id.clPaymentModeDetail;
      View clPaymentModeDetail = ViewBindings.findChildViewById(rootView, id);
      if (clPaymentModeDetail == null) {
        break missingId;
      }
      DetailItemViewHorizontalBinding binding_clPaymentModeDetail = DetailItemViewHorizontalBinding.bind(clPaymentModeDetail);

      id = R.id.cvEnrollmentDetail;
      MaterialCardView cvEnrollmentDetail = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (cvEnrollmentDetail == null) {
        break missingId;
      }

      id = R.id.icMoreOptions;
      IconTextView icMoreOptions = (IconTextView) ViewBindings.findChildViewById(rootView, id);
      if (icMoreOptions == null) {
        break missingId;
      }

      // Taken from the root rather than looked up; the cast throws ClassCastException if the root
      // is not a LinearLayout, and because it comes after the first five lookups, a missing
      // earlier child is reported before a wrong root type.
      LinearLayout llEnrolled = (LinearLayout) rootView;

      id = R.id.llExtensionStatus;
      LinearLayout llExtensionStatus = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llExtensionStatus == null) {
        break missingId;
      }

      // The resource id here is tv_address while the field is tvAddress, so a missing view is
      // reported under the tv_address entry name.
      id = R.id.tv_address;
      SCMTextView tvAddress = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tvAddressAccountNumber;
      SCMTextView tvAddressAccountNumber = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAddressAccountNumber == null) {
        break missingId;
      }

      id = R.id.tvAddressNickname;
      SCMTextView tvAddressNickname = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAddressNickname == null) {
        break missingId;
      }

      id = R.id.tvNote;
      SCMTextView tvNote = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNote == null) {
        break missingId;
      }

      id = R.id.tvUnEnroll;
      SCMTextView tvUnEnroll = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvUnEnroll == null) {
        break missingId;
      }

      // Every required view has been found at this point, so the instance is fully populated and
      // none of its fields is null.
      return new AutopayEnrolledBinding((LinearLayout) rootView, binding_clNextPaymentDetail,
          binding_clPaymentAmount, binding_clPaymentModeDetail, cvEnrollmentDetail, icMoreOptions,
          llEnrolled, llExtensionStatus, tvAddress, tvAddressAccountNumber, tvAddressNickname,
          tvNote, tvUnEnroll);
    }
    // For example, if every view up to tvAddressNickname is present but tvNote is not, id still
    // holds R.id.tvNote and the message ends with that entry's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
