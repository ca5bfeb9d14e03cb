/*
 * Wraps the choice_chip layout, whose root is a single Chip with no child lookups, so the binding
 * only exposes that chip through getRoot.
 */
package com.pelnelio.scm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.chip.Chip;
import com.pelnelio.scm.R;

public final class ChoiceChipBinding implements ViewBinding {
  @NonNull
  private final Chip rootView;

  private ChoiceChipBinding(@NonNull Chip rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public Chip getRoot() {
    return rootView;
  }

  @NonNull
  public static ChoiceChipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChoiceChipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.choice_chip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChoiceChipBinding bind(@NonNull View rootView) {
    // With no child lookups that could fail, this explicit check is the only guard against a null
    // argument. A cast of null to Chip would succeed, so without this check the binding would
    // silently store null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ChoiceChipBinding((Chip) rootView);
  }
}
