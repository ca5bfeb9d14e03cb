/*
 * Wraps the spinner list item, whose LinearLayout root has no child views bound by id. bind only
 * casts the root, and the two inflate overloads delegate to it.
 */
package com.gallara.mobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.gallara.mobileapp.R;

public final class ListItemSpinnerBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Only the root is stored, since no child views are bound.
   */
  private ListItemSpinnerBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemSpinnerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemSpinnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that root comes back and can be cast in bind.
    View root = inflater.inflate(R.layout.list_item_spinner, parent, false);
    // A null parent here makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemSpinnerBinding bind(@NonNull View rootView) {
    // With no child lookups, this is the only check, and it reports a null root under the name
    // rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the inflated root is not a LinearLayout.
    return new ListItemSpinnerBinding((LinearLayout) rootView);
  }
}
