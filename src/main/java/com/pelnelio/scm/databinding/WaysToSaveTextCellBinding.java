/*
 * Binds the ways_to_save_text_cell layout, whose root is itself a single SCMTextView, so the
 * binding's title and its root are the same view object.
 */
package com.pelnelio.scm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelnelio.scm.R;
import com.pelnelio.scm.application.widget.SCMTextView;

public final class WaysToSaveTextCellBinding implements ViewBinding {
  @NonNull
  private final SCMTextView rootView;

  @NonNull
  public final SCMTextView title;

  /**
   * Both arguments are the same instance when created through bind.
   */
  private WaysToSaveTextCellBinding(@NonNull SCMTextView rootView, @NonNull SCMTextView title) {
    this.rootView = rootView;
    this.title = title;
  }

  @Override
  @NonNull
  public SCMTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static WaysToSaveTextCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WaysToSaveTextCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ways_to_save_text_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WaysToSaveTextCellBinding bind(@NonNull View rootView) {
    // The @NonNull annotation is not enforced at runtime, so this explicit check gives a null root
    // a named NullPointerException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup is done; a root that is not an SCMTextView fails here with
    // ClassCastException.
    SCMTextView title = (SCMTextView) rootView;

    return new WaysToSaveTextCellBinding((SCMTextView) rootView, title);
  }
}
