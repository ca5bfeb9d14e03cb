/*
 * Exposes the four child views of the cell_dynamic_form_review_item layout, whose root is a
 * ConstraintLayout, as typed final fields. bind resolves icMore, icon, lblTitle and tvSubTitle in
 * that order. It stops at the first one not found and converts its id to a resource name for the
 * thrown message. Both inflate overloads produce the root view and pass it to bind, so the same
 * checks apply however the holder is created.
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

public final class CellDynamicFormReviewItemBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SCMTextView icMore;

  @NonNull
  public final IconTextView icon;

  @NonNull
  public final SCMTextView lblTitle;

  @NonNull
  public final SCMTextView tvSubTitle;

  private CellDynamicFormReviewItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull SCMTextView icMore, @NonNull IconTextView icon, @NonNull SCMTextView lblTitle,
      @NonNull SCMTextView tvSubTitle) {
    this.rootView = rootView;
    this.icMore = icMore;
    this.icon = icon;
    this.lblTitle = lblTitle;
    this.tvSubTitle = tvSubTitle;
  }

  @NonNull
  public View getRoot() {
    return getRootLayout();
  }

  /**
   * Returns the same object as getRoot but typed as ConstraintLayout, so callers can use
   * ConstraintLayout methods without casting.
   */
  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static CellDynamicFormReviewItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellDynamicFormReviewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated without attaching, so the root itself is returned. If attachToParent is
    // true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.cell_dynamic_form_review_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellDynamicFormReviewItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.icMore;
      SCMTextView icMore = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (icMore == null) {
        break missingId;
      }

      id = R.id.icon;
      // Only this lookup casts to IconTextView; the other three cast to SCMTextView. Changing a
      // widget's class in the layout must be matched both in these casts and in the field types.
      IconTextView icon = (IconTextView) ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.lblTitle;
      SCMTextView lblTitle = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (lblTitle == null) {
        break missingId;
      }

      id = R.id.tvSubTitle;
      SCMTextView tvSubTitle = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails at this cast, and only after all four children
      // were found.
      return new CellDynamicFormReviewItemBinding((ConstraintLayout) rootView, icMore, icon,
          lblTitle, tvSubTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
