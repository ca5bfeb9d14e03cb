/*
 * Wraps the inflated actionbar_custom_view_done_discard layout and exposes only its root, which
 * must be a LinearLayout. inflate builds the view and attaches it when asked, then bind wraps it.
 */
package com.gallara.mobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.gallara.mobileapp.R;

public final class ActionbarCustomViewDoneDiscardBinding {
  @NonNull
  private final LinearLayout rootView;

  private ActionbarCustomViewDoneDiscardBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionbarCustomViewDoneDiscardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActionbarCustomViewDoneDiscardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the parent only supplies layout params, and the root returned
    // stays the inflated view rather than the parent.
    View root = inflater.inflate(R.layout.actionbar_custom_view_done_discard, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionbarCustomViewDoneDiscardBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout's root is not a LinearLayout.
    return new ActionbarCustomViewDoneDiscardBinding((LinearLayout) rootView);
  }
}
