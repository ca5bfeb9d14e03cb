/*
 * Wraps the button_odastate layout, which exposes no child views: the holder keeps only its
 * FrameLayout root. inflate builds the layout and calls bind, which checks for null and casts the
 * root.
 */
package com.gallara.mobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.gallara.mobileapp.R;

public final class ButtonOdastateBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ButtonOdastateBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonOdastateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ButtonOdastateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.button_odastate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ButtonOdastateBinding bind(@NonNull View rootView) {
    // No child lookup happens, so a null root is the only failure reported as
    // NullPointerException. A root that is not a FrameLayout throws ClassCastException at the
    // cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ButtonOdastateBinding((FrameLayout) rootView);
  }
}
