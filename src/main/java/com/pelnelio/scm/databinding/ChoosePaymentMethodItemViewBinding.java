/*
 * Maps the choose_payment_method_item_view layout, a ConstraintLayout row with an icon, a radio
 * button and three text views, onto typed fields. bind takes the root as itemContainer, then
 * resolves the five children by id in order. It returns a binding only when all five are found;
 * otherwise a NullPointerException names the first missing id.
 */
package com.pelnelio.scm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelnelio.scm.R;
import com.pelnelio.scm.application.widget.SCMTextView;

import androidx.viewbinding.ViewBindings;

public final class ChoosePaymentMethodItemViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the root view itself, so this field and getRoot return the same object.
   */
  @NonNull
  public final ConstraintLayout itemContainer;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final AppCompatRadioButton rbOption;

  @NonNull
  public final SCMTextView tvDefault;

  @NonNull
  public final SCMTextView tvSubTitle;

  @NonNull
  public final SCMTextView tvTitle;

  private ChoosePaymentMethodItemViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout itemContainer, @NonNull AppCompatImageView ivIcon,
      @NonNull AppCompatRadioButton rbOption, @NonNull SCMTextView tvDefault,
      @NonNull SCMTextView tvSubTitle, @NonNull SCMTextView tvTitle) {
    this.rootView = rootView;
    this.itemContainer = itemContainer;
    this.ivIcon = ivIcon;
    this.rbOption = rbOption;
    this.tvDefault = tvDefault;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChoosePaymentMethodItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChoosePaymentMethodItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with attachToRoot false, which keeps the return value the row itself instead
    // of parent.
    View root = inflater.inflate(R.layout.choose_payment_method_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChoosePaymentMethodItemViewBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so that a missing view can be named in the exception.
    int id;
    missingId: {
      // Cast before any lookup, so a root that is not a ConstraintLayout fails here with
      // ClassCastException, not with the missing-view message.
      ConstraintLayout itemContainer = (ConstraintLayout) rootView;

      id = R.id.ivIcon;
      AppCompatImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.rbOption;
      AppCompatRadioButton rbOption = ViewBindings.findChildViewById(rootView, id);
      if (rbOption == null) {
        break missingId;
      }

      // tvDefault is required like the others: a layout without this id cannot be bound.
      id = R.id.tvDefault;
      SCMTextView tvDefault = ViewBindings.findChildViewById(rootView, id);
      if (tvDefault == null) {
        break missingId;
      }

      id = R.id.tvSubTitle;
      SCMTextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      SCMTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView is cast a second time for the root field, and both casts yield the same instance
      // as itemContainer.
      return new ChoosePaymentMethodItemViewBinding((ConstraintLayout) rootView, itemContainer,
          ivIcon, rbOption, tvDefault, tvSubTitle, tvTitle);
    }
    // Checks run ivIcon, rbOption, tvDefault, tvSubTitle, tvTitle. So if rbOption and tvTitle are
    // both absent, the message names rbOption.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
