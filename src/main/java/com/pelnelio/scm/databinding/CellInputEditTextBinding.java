/*
 * Wraps a layout whose top view is itself an SCMInputEditText, and exposes that one view both as
 * the root and as edNormalEditText. Callers can inflate the layout with inflate, which hands the
 * new view to bind. They can also pass an already inflated view straight to bind; both routes end
 * in the private constructor.
 */
package com.pelnelio.scm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelnelio.scm.R;
import com.pelnelio.scm.application.widget.text_input_layout.SCMInputEditText;

/**
 * Caches references to the views of one inflated layout for faster access.
 */
public final class CellInputEditTextBinding {
  /**
   * Holds the same object as edNormalEditText, because bind passes the one root view for both
   * arguments.
   */
  @NonNull
  private final SCMInputEditText rootView;

  @NonNull
  public final SCMInputEditText edNormalEditText;

  @NonNull
  public static CellInputEditTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public View getRoot() {
    return getRootView();
  }

  @NonNull
  public static CellInputEditTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false to the inflater and attaching by hand keeps root as the layout's own top view,
    // since LayoutInflater returns the parent instead when it attaches. Parent is still supplied
    // so its layout params are applied; with attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.cell_input_edit_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public SCMInputEditText getRootView() {
    return rootView;
  }

  private CellInputEditTextBinding(@NonNull SCMInputEditText rootView,
      @NonNull SCMInputEditText edNormalEditText) {
    this.rootView = rootView;
    this.edNormalEditText = edNormalEditText;
  }

  @NonNull
  public static CellInputEditTextBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other view class fails this cast with ClassCastException; no child lookup is
    // needed because the root is the field.
    SCMInputEditText edNormalEditText = (SCMInputEditText) rootView;

    return new CellInputEditTextBinding((SCMInputEditText) rootView, edNormalEditText);
  }
}
