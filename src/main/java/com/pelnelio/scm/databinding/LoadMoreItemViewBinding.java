/*
 * Wraps the load_more_item_view layout, which has no bound children: inflate builds the tree, and
 * bind checks and stores its root for getRoot.
 */
package com.pelnelio.scm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelnelio.scm.R;

public final class LoadMoreItemViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private LoadMoreItemViewBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadMoreItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadMoreItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.load_more_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadMoreItemViewBinding bind(@NonNull View rootView) {
      // With no child lookups to fail on, this is the only check: a null root is rejected with
      // "rootView" as the message.
      if (rootView == null) {
          throw new NullPointerException("rootView");
      }


      // Unlike a bare View root, this root must be a ConstraintLayout; any other type throws
      // ClassCastException here.
      return new LoadMoreItemViewBinding((ConstraintLayout) rootView);
  }
}
