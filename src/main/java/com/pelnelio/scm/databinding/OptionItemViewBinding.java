/*
 * Binds the option_item_view layout, whose ConstraintLayout root holds a checkbox, a radio button,
 * a RelativeLayout and two SCMTextViews. Each inflate overload inflates the layout unattached,
 * optionally adds it to the given parent, then passes it to bind. bind resolves the children in a
 * fixed order and calls the private constructor only after all of them are found, so every public
 * field of an instance is non-null. itemContainer is the root itself, so it and getRootView return
 * the same object.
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

public final class OptionItemViewBinding {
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
  public static OptionItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so nothing is attached and the root's layout params do not come from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public View getRoot() {
    // Returns the same object as getRootView, typed only as View.
    return getRootView();
  }

  @NonNull
  public static OptionItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater. This keeps the returned value the
    // inflated root and not the parent, and bind always receives that root.
    View root = inflater.inflate(R.layout.option_item_view, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public ConstraintLayout getRootView() {
    return rootView;
  }

  private OptionItemViewBinding(@NonNull ConstraintLayout rootView,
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
  public static OptionItemViewBinding bind(@NonNull View rootView) {
    // The id of the last looked-up view, reported if it is missing
    int id;
    // Lookups run in field order, and the first null ends the search. If several views are
    // missing, only the first one found missing is reported.
    missingId: {
      id = R.id.chkOption;
      AppCompatCheckBox chkOption = (AppCompatCheckBox) ViewBindings.findChildViewById(rootView, id);
      if (chkOption == null) {
        break missingId;
      }

      // This step has no lookup because itemContainer is the root view and cannot be absent. If
      // the root is not a ConstraintLayout, the cast throws a ClassCastException instead.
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

      return new OptionItemViewBinding((ConstraintLayout) rootView, chkOption, itemContainer,
          rbOption, rlCheckView, tvOptionTitle, tvSubtitle);
    }
    // Reached only through a break. For example, a failed R.id.rbOption lookup produces a message
    // ending in id/rbOption.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
