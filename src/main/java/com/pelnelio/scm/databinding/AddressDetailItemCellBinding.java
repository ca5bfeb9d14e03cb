/*
 * Binds the four required children of the address_detail_item_cell layout, which has a
 * ConstraintLayout root, into final fields. inflate creates the tree, and bind looks up icInfo,
 * icMore, lblTitle and tvSubTitle in that order. If all exist, the private constructor stores
 * them; otherwise bind throws a NullPointerException naming the first id not found.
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

public final class AddressDetailItemCellBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final IconTextView icInfo;

  @NonNull
  public final IconTextView icMore;

  @NonNull
  public final SCMTextView lblTitle;

  @NonNull
  public final SCMTextView tvSubTitle;

  @NonNull
  public static AddressDetailItemCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AddressDetailItemCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the cell's root, which bind casts to
    // ConstraintLayout. Attaching, if asked, is done by the addView below and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.address_detail_item_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public ConstraintLayout getRootView() {
    return rootView;
  }

  private AddressDetailItemCellBinding(@NonNull ConstraintLayout rootView,
      @NonNull IconTextView icInfo, @NonNull IconTextView icMore, @NonNull SCMTextView lblTitle,
      @NonNull SCMTextView tvSubTitle) {
    this.rootView = rootView;
    this.icInfo = icInfo;
    this.icMore = icMore;
    this.lblTitle = lblTitle;
    this.tvSubTitle = tvSubTitle;
  }

  @NonNull
  public static AddressDetailItemCellBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks here with id set to the id just tried. For example, a cell lacking
    // tvSubTitle reaches the throw with id equal to R.id.tvSubTitle after the other three were
    // found.
    missingId: {
      id = R.id.icInfo;
      IconTextView icInfo = ViewBindings.findChildViewById(rootView, id);
      if (icInfo == null) {
        break missingId;
      }

      id = R.id.icMore;
      IconTextView icMore = ViewBindings.findChildViewById(rootView, id);
      if (icMore == null) {
        break missingId;
      }

      id = R.id.lblTitle;
      SCMTextView lblTitle = ViewBindings.findChildViewById(rootView, id);
      if (lblTitle == null) {
        break missingId;
      }

      id = R.id.tvSubTitle;
      SCMTextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      // The cast fails with a ClassCastException unless the root is a ConstraintLayout.
      return new AddressDetailItemCellBinding((ConstraintLayout) rootView, icInfo, icMore, lblTitle,
          tvSubTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
