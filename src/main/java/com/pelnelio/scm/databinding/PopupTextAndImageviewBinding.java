/*
 * Gives callers typed references to the views of the popup_text_and_imageview layout, whose root
 * is a LinearLayout. Both inflate overloads reach bind, which can also be called on a root
 * inflated elsewhere. bind finds the arrow, the image and the message in that order, then builds
 * the instance through the private constructor. It fails on the first one that is absent.
 */
package com.pelnelio.scm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.pelnelio.scm.R;
import com.pelnelio.scm.application.widget.SCMTextView;

import androidx.viewbinding.ViewBindings;

public final class PopupTextAndImageviewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as a plain ImageView, so any ImageView subclass under this id passes the cast in
   * bind.
   */
  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final AppCompatImageView ivPopupImage;

  @NonNull
  public final SCMTextView tvMessage;

  private PopupTextAndImageviewBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivArrow,
      @NonNull AppCompatImageView ivPopupImage, @NonNull SCMTextView tvMessage) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.ivPopupImage = ivPopupImage;
    this.tvMessage = tvMessage;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupTextAndImageviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupTextAndImageviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the root itself below. The parent still shapes the
    // root's layout params, and must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.popup_text_and_imageview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupTextAndImageviewBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one ends the block and its id is reported.
    int id;
    missingId: {
      id = R.id.ivArrow;
      // A view under this id that is not an ImageView throws ClassCastException here rather than
      // the missing-view exception.
      ImageView ivArrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.ivPopupImage;
      AppCompatImageView ivPopupImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPopupImage == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      SCMTextView tvMessage = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      // The root is cast only here, after all three children are found, so a root of the wrong
      // type surfaces as ClassCastException only when none is missing.
      return new PopupTextAndImageviewBinding((LinearLayout) rootView, ivArrow, ivPopupImage,
          tvMessage);
    }
    // Example: if ivArrow exists but ivPopupImage does not, id holds R.id.ivPopupImage. That id's
    // full resource name goes into the message, and tvMessage is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
