/*
 * Binds the option_item_view_programs layout: a ConstraintLayout root containing an SCMImageView,
 * a RelativeLayout and three SCMTextViews. The inflate overloads produce the root and always
 * finish in bind, which fetches each child by id in order. The private constructor runs only after
 * every lookup succeeds, so callers never see a partly filled instance. itemContainer is an alias
 * of the root rather than a separate child.
 */
package com.pelnelio.scm.databinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.pelnelio.scm.R;
import com.pelnelio.scm.application.widget.SCMTextView;
import com.pelnelio.scmimageloadinglib.view.SCMImageView;

import androidx.viewbinding.ViewBindings;

public final class OptionItemViewProgramsBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SCMImageView imageViewId;

  @NonNull
  public final ConstraintLayout itemContainer;

  @NonNull
  public final RelativeLayout rlCheckView;

  @NonNull
  public final SCMTextView tvLearnMoreId;

  @NonNull
  public final SCMTextView tvOptionTitle;

  @NonNull
  public final SCMTextView tvSubtitle;

  @NonNull
  public static OptionItemViewProgramsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public View getRoot() {
    return getRootView();
  }

  @NonNull
  public static OptionItemViewProgramsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is deferred to addView so that the inflater's return value is always the new
    // root.
    View root = inflater.inflate(R.layout.option_item_view_programs, parent, false);
    if (attachToParent) {
      // Throws a NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public ConstraintLayout getRootView() {
    return rootView;
  }

  private OptionItemViewProgramsBinding(@NonNull ConstraintLayout rootView,
      @NonNull SCMImageView imageViewId, @NonNull ConstraintLayout itemContainer,
      @NonNull RelativeLayout rlCheckView, @NonNull SCMTextView tvLearnMoreId,
      @NonNull SCMTextView tvOptionTitle, @NonNull SCMTextView tvSubtitle) {
    this.rootView = rootView;
    this.imageViewId = imageViewId;
    this.itemContainer = itemContainer;
    this.rlCheckView = rlCheckView;
    this.tvLearnMoreId = tvLearnMoreId;
    this.tvOptionTitle = tvOptionTitle;
    this.tvSubtitle = tvSubtitle;
  }

  @SuppressLint("ResourceType")
  @NonNull
  public static OptionItemViewProgramsBinding bind(@NonNull View rootView) {
    // The id of the last looked-up view, reported if it is missing
    int id;
    // Each break leaves this block with id naming the lookup that returned null. Later lookups are
    // skipped, so only the first missing view appears in the error.
    missingId: {
      id = R.id.imageViewId;
      SCMImageView imageViewId = (SCMImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageViewId == null) {
        break missingId;
      }

      // itemContainer is the root itself and needs no id. Its cast throws a ClassCastException if
      // the root is not a ConstraintLayout.
      ConstraintLayout itemContainer = (ConstraintLayout) rootView;

      id = R.id.rlCheckView;
      RelativeLayout rlCheckView = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlCheckView == null) {
        break missingId;
      }

      id = R.id.tvLearnMoreId;
      SCMTextView tvLearnMoreId = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLearnMoreId == null) {
        break missingId;
      }

      id = R.id.tvOptionTitle;
      SCMTextView tvOptionTitle = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvOptionTitle == null) {
        break missingId;
      }

      id = R.id.tvSubtitle;
      SCMTextView tvSubtitle = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      // Every argument is non-null at this point, which matches the NonNull fields.
      return new OptionItemViewProgramsBinding((ConstraintLayout) rootView, imageViewId,
          itemContainer, rlCheckView, tvLearnMoreId, tvOptionTitle, tvSubtitle);
    }
    // Builds the error from the failing id's resource name; for example, a missing image view
    // yields a message ending in id/imageViewId.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
