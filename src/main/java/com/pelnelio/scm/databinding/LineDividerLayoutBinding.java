/*
 * Wraps a layout that has no bound children: inflate builds the line_divider_layout tree and bind
 * only stores its root, which getRoot returns, accepting any View type as the root.
 */
package com.pelnelio.scm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelnelio.scm.R;

public final class LineDividerLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private LineDividerLayoutBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LineDividerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LineDividerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attaching happens below and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.line_divider_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LineDividerLayoutBinding bind(@NonNull View rootView) {
      // Explicit null check on the root; without it a null would be stored and later returned by
      // getRoot.
      if (rootView == null) {
          throw new NullPointerException("rootView");
      }


      return new LineDividerLayoutBinding(rootView);
  }
}
