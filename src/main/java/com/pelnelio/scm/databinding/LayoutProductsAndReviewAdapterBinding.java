/*
 * Binds a row layout with four SCMTextView children (contact id, cost, date id and program name)
 * under a LinearLayout root. inflate creates the view and passes it to bind. bind looks up each
 * child by id and builds the holder only when all four exist, which leaves every public field
 * non-null.
 */
package com.pelnelio.scm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelnelio.scm.R;
import com.pelnelio.scm.application.widget.SCMTextView;

import androidx.viewbinding.ViewBindings;

public final class LayoutProductsAndReviewAdapterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SCMTextView txtVContactId;

  @NonNull
  public final SCMTextView txtVCost;

  @NonNull
  public final SCMTextView txtVDateId;

  @NonNull
  public final SCMTextView txtVProgramName;

  /**
   * Private, so instances come only from bind, which guarantees the non-null arguments that this
   * constructor stores without checking.
   */
  private LayoutProductsAndReviewAdapterBinding(@NonNull LinearLayout rootView,
      @NonNull SCMTextView txtVContactId, @NonNull SCMTextView txtVCost,
      @NonNull SCMTextView txtVDateId, @NonNull SCMTextView txtVProgramName) {
    this.rootView = rootView;
    this.txtVContactId = txtVContactId;
    this.txtVCost = txtVCost;
    this.txtVDateId = txtVDateId;
    this.txtVProgramName = txtVProgramName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutProductsAndReviewAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutProductsAndReviewAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters. Attaching is a separate addView call, so
    // bind runs on the inflated root rather than on the parent the inflater would otherwise
    // return.
    View root = inflater.inflate(R.layout.layout_products_and_review_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutProductsAndReviewAdapterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id tracks the view being searched, and a break from any check leaves it holding that
      // view's id. For example, it holds txtVDateId when the contact and cost views exist but the
      // date view does not.
      id = R.id.txtVContactId;
      SCMTextView txtVContactId = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtVContactId == null) {
        break missingId;
      }

      id = R.id.txtVCost;
      SCMTextView txtVCost = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtVCost == null) {
        break missingId;
      }

      id = R.id.txtVDateId;
      SCMTextView txtVDateId = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtVDateId == null) {
        break missingId;
      }

      id = R.id.txtVProgramName;
      SCMTextView txtVProgramName = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtVProgramName == null) {
        break missingId;
      }

      return new LayoutProductsAndReviewAdapterBinding((LinearLayout) rootView, txtVContactId,
          txtVCost, txtVDateId, txtVProgramName);
    }
    // getResourceName converts the numeric id into a readable name for the message. It can itself
    // throw if the id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
