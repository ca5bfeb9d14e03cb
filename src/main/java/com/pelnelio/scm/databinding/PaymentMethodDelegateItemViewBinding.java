/*
 * Gives callers typed references to the views of the payment_method_delegate_item_view layout. The
 * one-argument inflate delegates to the three-argument one, which inflates the layout and hands
 * the root to bind. bind can also be called directly on a root inflated elsewhere. bind resolves
 * each child by id, casts it and passes them all to the private constructor, so an instance only
 * exists once every view has been found. Every field is final and set once, so nothing changes
 * after construction.
 */
package com.pelnelio.scm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.pelnelio.scm.R;
import com.pelnelio.scm.application.widget.IconTextView;
import com.pelnelio.scm.application.widget.SCMTextView;

import androidx.viewbinding.ViewBindings;

public final class PaymentMethodDelegateItemViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final IconTextView icExpired;

  @NonNull
  public final IconTextView icMore;

  @NonNull
  public final AppCompatImageView icProfileType;

  @NonNull
  public final ConstraintLayout itemContainer;

  @NonNull
  public final SCMTextView tvDefault;

  @NonNull
  public final SCMTextView tvSubTitle;

  @NonNull
  public final SCMTextView tvTitle;

  /**
   * Private, so bind is the only way to build an instance, and it calls this only after every
   * lookup returned non-null.
   */
  private PaymentMethodDelegateItemViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull IconTextView icExpired, @NonNull IconTextView icMore,
      @NonNull AppCompatImageView icProfileType, @NonNull ConstraintLayout itemContainer,
      @NonNull SCMTextView tvDefault, @NonNull SCMTextView tvSubTitle,
      @NonNull SCMTextView tvTitle) {
    this.rootView = rootView;
    this.icExpired = icExpired;
    this.icMore = icMore;
    this.icProfileType = icProfileType;
    this.itemContainer = itemContainer;
    this.tvDefault = tvDefault;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentMethodDelegateItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the root gets no layout params from a parent and is
    // left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentMethodDelegateItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false and attaches by hand below. The parent is still passed so
    // the inflater can build the root's layout params from it.
    View root = inflater.inflate(R.layout.payment_method_delegate_item_view, parent, false);
    if (attachToParent) {
      // When attachToParent is true the parent must be non-null; a null parent throws
      // NullPointerException here, before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentMethodDelegateItemViewBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one ends the block and its id is reported.
    int id;
    missingId: {
      id = R.id.icExpired;
      // A view found under this id but of another class fails this cast with ClassCastException
      // rather than the missing-view exception.
      IconTextView icExpired = (IconTextView) ViewBindings.findChildViewById(rootView, id);
      if (icExpired == null) {
        break missingId;
      }

      id = R.id.icMore;
      IconTextView icMore = (IconTextView) ViewBindings.findChildViewById(rootView, id);
      if (icMore == null) {
        break missingId;
      }

      id = R.id.icProfileType;
      AppCompatImageView icProfileType = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (icProfileType == null) {
        break missingId;
      }

      // No lookup here. A root that is not a ConstraintLayout throws ClassCastException at this
      // point, after the three icon checks have passed.
      ConstraintLayout itemContainer = (ConstraintLayout) rootView;

      id = R.id.tvDefault;
      SCMTextView tvDefault = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDefault == null) {
        break missingId;
      }

      id = R.id.tvSubTitle;
      SCMTextView tvSubTitle = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      SCMTextView tvTitle = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new PaymentMethodDelegateItemViewBinding((ConstraintLayout) rootView, icExpired,
          icMore, icProfileType, itemContainer, tvDefault, tvSubTitle, tvTitle);
    }
    // Example: if icExpired and icMore are found but icProfileType is not, id still holds
    // R.id.icProfileType. The message then carries that id's full resource name, and tvDefault,
    // tvSubTitle and tvTitle are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
