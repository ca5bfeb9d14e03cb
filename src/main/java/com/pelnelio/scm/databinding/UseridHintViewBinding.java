/*
 * Binds the userid_hint_view layout: its LinearLayout root, also exposed as
 * llPasswordStrengthView, and the included hint block. bind casts the root, finds the block by id
 * and wraps it with UseridHintViewInnerBinding.bind, so both levels are checked before an instance
 * exists.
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

import androidx.viewbinding.ViewBindings;

public final class UseridHintViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The root view itself under a second name; it and getRoot return the same LinearLayout.
   */
  @NonNull
  public final LinearLayout llPasswordStrengthView;

  @NonNull
  public final UseridHintViewInnerBinding userHinLayout;

  private UseridHintViewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llPasswordStrengthView,
      @NonNull UseridHintViewInnerBinding userHinLayout) {
    this.rootView = rootView;
    this.llPasswordStrengthView = llPasswordStrengthView;
    this.userHinLayout = userHinLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UseridHintViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UseridHintViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.userid_hint_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UseridHintViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast without a lookup, so it cannot be reported missing; a wrong root type
      // fails here with ClassCastException.
      LinearLayout llPasswordStrengthView = (LinearLayout) rootView;

      id = R.id.userHinLayout;
      View userHinLayout = ViewBindings.findChildViewById(rootView, id);
      if (userHinLayout == null) {
        break missingId;
      }
      // The inner bind validates lblPasswordCriteriaDesc and rcvHints and throws with their own id
      // if either is absent.
      UseridHintViewInnerBinding binduserHinLayout = UseridHintViewInnerBinding.bind(userHinLayout);

      return new UseridHintViewBinding((LinearLayout) rootView, llPasswordStrengthView,
          binduserHinLayout);
    }
    // The message names userHinLayout only when the included block itself is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
