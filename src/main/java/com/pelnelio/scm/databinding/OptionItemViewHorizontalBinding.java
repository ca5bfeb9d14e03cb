/*
 * Binds the option_item_view_horizontal layout, which has the same set of children as the option
 * item binding: a ConstraintLayout root, a checkbox, a radio button, a RelativeLayout and two
 * SCMTextViews. The inflate overloads build the view tree and hand it to bind. bind checks each
 * child by id and builds the instance through the private constructor only when all of them
 * resolve. itemContainer and rootView refer to one object, the inflated root.
 */
package com.pelnelio.scm.databinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.pelnelio.scm.R;
import com.pelnelio.scm.application.widget.SCMTextView;

import androidx.viewbinding.ViewBindings;

public final class OptionItemViewHorizontalBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatCheckBox chkOption;

  @NonNull
  public final ConstraintLayout itemContainer;

  @NonNull
  public final AppCompatRadioButton rbOption;

  @NonNull
  public final RelativeLayout rlCheckView;

  @NonNull
  public final SCMTextView tvOptionTitle;

  @NonNull
  public final SCMTextView tvSubtitle;

  @NonNull
  public static OptionItemViewHorizontalBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with a null parent and attachToParent false; the result is a
    // detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public View getRoot() {
    // Exposes the root as a plain View, delegating to getRootView.
    return getRootView();
  }

  @NonNull
  public static OptionItemViewHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater returns the root itself. The parent is used only to build
    // layout params, and it may be null here.
    View root = inflater.inflate(R.layout.option_item_view_horizontal, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; a null parent fails on this
      // call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public ConstraintLayout getRootView() {
    return rootView;
  }

  private OptionItemViewHorizontalBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatCheckBox chkOption, @NonNull ConstraintLayout itemContainer,
      @NonNull AppCompatRadioButton rbOption, @NonNull RelativeLayout rlCheckView,
      @NonNull SCMTextView tvOptionTitle, @NonNull SCMTextView tvSubtitle) {
    this.rootView = rootView;
    this.chkOption = chkOption;
    this.itemContainer = itemContainer;
    this.rbOption = rbOption;
    this.rlCheckView = rlCheckView;
    this.tvOptionTitle = tvOptionTitle;
    this.tvSubtitle = tvSubtitle;
  }

  @SuppressLint("ResourceType")
  @NonNull
  public static OptionItemViewHorizontalBinding bind(@NonNull View rootView) {
    // The id of the last looked-up view, reported if it is missing
    int id;
    // id is reassigned before each lookup, so after any break it holds exactly the id that
    // returned null.
    missingId: {
      id = R.id.chkOption;
      AppCompatCheckBox chkOption = (AppCompatCheckBox) ViewBindings.findChildViewById(rootView, id);
      if (chkOption == null) {
        break missingId;
      }

      // Aliases the root as itemContainer without a lookup, so this step never breaks. A root of
      // another type fails the cast.
      ConstraintLayout itemContainer = (ConstraintLayout) rootView;

      id = R.id.rbOption;
      AppCompatRadioButton rbOption = (AppCompatRadioButton) ViewBindings.findChildViewById(rootView, id);
      if (rbOption == null) {
        break missingId;
      }

      id = R.id.rlCheckView;
      RelativeLayout rlCheckView = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlCheckView == null) {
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

      // The root is cast once more for the rootView field. The cast cannot fail here because the
      // earlier itemContainer cast of the same object already succeeded.
      return new OptionItemViewHorizontalBinding((ConstraintLayout) rootView, chkOption,
          itemContainer, rbOption, rlCheckView, tvOptionTitle, tvSubtitle);
    }
    // getResourceName yields a name of the form package:id/name, which is appended to the fixed
    // message text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
