/*
 * Binds billing_history_list_item, a LinearLayout row holding an IconTextView, an ImageView and
 * two text views, to typed fields. Either inflate overload inflates the row and passes its root to
 * bind. bind checks each required child in order and throws a NullPointerException naming the
 * first id it cannot find. A successful bind returns a binding that holds only final view
 * references.
 */
package com.pelnelio.scm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelnelio.scm.R;
import com.pelnelio.scm.application.widget.IconTextView;
import com.pelnelio.scm.application.widget.SCMTextView;

import androidx.viewbinding.ViewBindings;

public final class BillingHistoryListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the root LinearLayout itself, so container and getRoot return the same view.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final IconTextView icPreviousBill;

  @NonNull
  public final ImageView tmgTRevisedIcon;

  @NonNull
  public final SCMTextView tvBillAmount;

  @NonNull
  public final SCMTextView tvBillDate;

  private BillingHistoryListItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container, @NonNull IconTextView icPreviousBill,
      @NonNull ImageView tmgTRevisedIcon, @NonNull SCMTextView tvBillAmount,
      @NonNull SCMTextView tvBillDate) {
    this.rootView = rootView;
    this.container = container;
    this.icPreviousBill = icPreviousBill;
    this.tmgTRevisedIcon = tmgTRevisedIcon;
    this.tvBillAmount = tvBillAmount;
    this.tvBillDate = tvBillDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BillingHistoryListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BillingHistoryListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that bind gets the row's root. When attachToParent is true the row
    // is added afterward, which needs a non-null parent.
    View root = inflater.inflate(R.layout.billing_history_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BillingHistoryListItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Set by casting the root before id is first assigned. No lookup is needed because the
      // container is the root, which findChildViewById does not search. This step cannot break
      // out, so id is always assigned before any break.
      LinearLayout container = (LinearLayout) rootView;

      // Each id is stored before its lookup. For example, if tvBillAmount is absent, id still
      // holds R.id.tvBillAmount when control leaves the block, and the later message names it.
      id = R.id.icPreviousBill;
      IconTextView icPreviousBill = (IconTextView) ViewBindings.findChildViewById(rootView, id);
      if (icPreviousBill == null) {
        break missingId;
      }

      id = R.id.tmgTRevisedIcon;
      ImageView tmgTRevisedIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (tmgTRevisedIcon == null) {
        break missingId;
      }

      id = R.id.tvBillAmount;
      SCMTextView tvBillAmount = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBillAmount == null) {
        break missingId;
      }

      id = R.id.tvBillDate;
      SCMTextView tvBillDate = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBillDate == null) {
        break missingId;
      }

      return new BillingHistoryListItemBinding((LinearLayout) rootView, container, icPreviousBill,
          tmgTRevisedIcon, tvBillAmount, tvBillDate);
    }
    // Reached only through a break; converts the recorded id to its resource name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
