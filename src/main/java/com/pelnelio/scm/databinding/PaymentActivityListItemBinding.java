/*
 * Holds typed, non-null references to the children of one payment activity list row, so callers
 * use fields instead of repeated lookups. inflate builds the row from payment_activity_list_item
 * and passes it to bind, which looks up each required child by id in a fixed order. The object is
 * built only if every child is found; otherwise bind throws, naming the first id that is missing.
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

public final class PaymentActivityListItemBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the same object as rootView, because bind casts the root itself into this field rather
   * than looking up a child.
   */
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
  public final SCMTextView tvPaymentMethod;

  @NonNull
  public final SCMTextView tvPaymentStatus;

  @NonNull
  public final SCMTextView tvPaymentType;

  /**
   * Private, so instances come only from bind after every required child has been found, and no
   * field is ever null.
   */
  private PaymentActivityListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull IconTextView icMore,
      @NonNull IconTextView icPaymentStatus, @NonNull SCMTextView tvPaymentAmount,
      @NonNull SCMTextView tvPaymentDate, @NonNull SCMTextView tvPaymentMethod,
      @NonNull SCMTextView tvPaymentStatus, @NonNull SCMTextView tvPaymentType) {
    this.rootView = rootView;
    this.container = container;
    this.icMore = icMore;
    this.icPaymentStatus = icPaymentStatus;
    this.tvPaymentAmount = tvPaymentAmount;
    this.tvPaymentDate = tvPaymentDate;
    this.tvPaymentMethod = tvPaymentMethod;
    this.tvPaymentStatus = tvPaymentStatus;
    this.tvPaymentType = tvPaymentType;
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
  public static PaymentActivityListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentActivityListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached, with parent only supplying LayoutParams, so this call returns the
    // row itself rather than the parent; any attaching happens in addView below.
    View root = inflater.inflate(R.layout.payment_activity_list_item, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentActivityListItemBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still holding the id that failed, so the
    // one throw below serves every child.
    missingId: {
      // Unchecked cast: a root that is not a ConstraintLayout throws ClassCastException before any
      // child is looked up.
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

      id = R.id.tvPaymentMethod;
      SCMTextView tvPaymentMethod = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentMethod == null) {
        break missingId;
      }

      id = R.id.tvPaymentStatus;
      SCMTextView tvPaymentStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentStatus == null) {
        break missingId;
      }

      id = R.id.tvPaymentType;
      SCMTextView tvPaymentType = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentType == null) {
        break missingId;
      }

      return new PaymentActivityListItemBinding((ConstraintLayout) rootView, container, icMore,
          icPaymentStatus, tvPaymentAmount, tvPaymentDate, tvPaymentMethod, tvPaymentStatus,
          tvPaymentType);
    }
    // For example, if tvPaymentDate is absent, id holds R.id.tvPaymentDate at the break, and
    // getResourceName turns it into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
