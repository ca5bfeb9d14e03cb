/*
 * Wraps a layout whose top view is a single SCMInputEditText, and exposes it both as the root and
 * as edBaseEditTextInternal. inflate creates the view and passes it to bind, which checks it for
 * null, casts it and builds the binding.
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
public final class CellInputTextViewBinding {
  /**
   * Holds the same object as edBaseEditTextInternal; bind passes the root view for both.
   */
  @NonNull
  private final SCMInputEditText rootView;

  @NonNull
  public final SCMInputEditText edBaseEditTextInternal;

  @NonNull
  public static CellInputTextViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public View getRoot() {
    return getRootView();
  }

  @NonNull
  public static CellInputTextViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets false so that it returns the layout root rather than the parent, and
    // parent is used only for layout params. The view is attached afterwards only when asked,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.cell_input_text_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public SCMInputEditText getRootView() {
    return rootView;
  }

  private CellInputTextViewBinding(@NonNull SCMInputEditText rootView,
      @NonNull SCMInputEditText edBaseEditTextInternal) {
    this.rootView = rootView;
    this.edBaseEditTextInternal = edBaseEditTextInternal;
  }

  @NonNull
  public static CellInputTextViewBinding bind(@NonNull View rootView) {
    // An explicit null check gives the message "rootView" instead of a failure inside the cast
    // below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Casting the root itself is the whole lookup; a root of another class throws
    // ClassCastException.
    SCMInputEditText edBaseEditTextInternal = (SCMInputEditText) rootView;

    return new CellInputTextViewBinding((SCMInputEditText) rootView, edBaseEditTextInternal);
  }
}
