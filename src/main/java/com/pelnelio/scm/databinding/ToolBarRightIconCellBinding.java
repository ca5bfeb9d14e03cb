/*
 * Binds the tool_bar_right_icon_cell layout, whose only bound view is the IconTextView root, so
 * the root and tvRightIcon are the same object. bind does no child lookup: it rejects a null root
 * with a NullPointerException and otherwise casts the root directly.
 */
package com.pelnelio.scm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelnelio.scm.R;
import com.pelnelio.scm.application.widget.IconTextView;

public final class ToolBarRightIconCellBinding implements ViewBinding {
  @NonNull
  private final IconTextView rootView;

  @NonNull
  public final IconTextView tvRightIcon;

  private ToolBarRightIconCellBinding(@NonNull IconTextView rootView,
      @NonNull IconTextView tvRightIcon) {
    this.rootView = rootView;
    this.tvRightIcon = tvRightIcon;
  }

  @Override
  @NonNull
  public IconTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolBarRightIconCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolBarRightIconCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.tool_bar_right_icon_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolBarRightIconCellBinding bind(@NonNull View rootView) {
    // A cast of null succeeds in Java, so without this check a null root would produce a binding
    // whose fields are null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException when the layout's root is not an IconTextView.
    IconTextView tvRightIcon = (IconTextView) rootView;

    // Both arguments are the same root view.
    return new ToolBarRightIconCellBinding((IconTextView) rootView, tvRightIcon);
  }
}
