/*
 * Gives callers typed references to the info icon and discount-type text of the
 * receiving_discount_item layout, whose root is a LinearLayout. Both inflate overloads end in
 * bind. bind finds the two children in order and builds the instance through the private
 * constructor only when both exist.
 */
package com.pelnelio.scm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelnelio.scm.R;
import com.pelnelio.scm.application.widget.IconTextView;
import com.pelnelio.scm.application.widget.SCMTextView;

import androidx.viewbinding.ViewBindings;

public final class ReceivingDiscountItemBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final IconTextView icInfo;

  @NonNull
  public final SCMTextView tvDiscountType;

  private ReceivingDiscountItemBinding(@NonNull LinearLayout rootView,
      @NonNull IconTextView icInfo, @NonNull SCMTextView tvDiscountType) {
    this.rootView = rootView;
    this.icInfo = icInfo;
    this.tvDiscountType = tvDiscountType;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReceivingDiscountItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReceivingDiscountItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false; the root is added by hand below. The parent is used for layout
    // params only.
    View root = inflater.inflate(R.layout.receiving_discount_item, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which requires a non-null parent or
      // NullPointerException is thrown here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReceivingDiscountItemBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one ends the block and its id is reported.
    int id;
    missingId: {
      id = R.id.icInfo;
      // A view with this id that is not an IconTextView throws ClassCastException here instead of
      // being reported as missing.
      IconTextView icInfo = (IconTextView) ViewBindings.findChildViewById(rootView, id);
      if (icInfo == null) {
        break missingId;
      }

      id = R.id.tvDiscountType;
      SCMTextView tvDiscountType = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDiscountType == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast, which runs only after both children are
      // found.
      return new ReceivingDiscountItemBinding((LinearLayout) rootView, icInfo, tvDiscountType);
    }
    // Example: if icInfo is found but tvDiscountType is not, id holds R.id.tvDiscountType, and the
    // message carries that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
