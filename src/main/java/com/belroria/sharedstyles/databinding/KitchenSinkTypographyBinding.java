/*
 * Wraps the kitchen_sink_typography layout and keeps only its LinearLayout root, exposed by
 * getRoot. inflate creates the view, and bind rejects a null root.
 */
package com.belroria.sharedstyles.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.belroria.sharedstyles.R;

public final class KitchenSinkTypographyBinding {
  private final LinearLayout rootView;

  private KitchenSinkTypographyBinding(LinearLayout rootView) {
    this.rootView = rootView;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static KitchenSinkTypographyBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static KitchenSinkTypographyBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Added to the parent only when attachToParent is true, which also needs a non-null parent.
    View root = inflater.inflate(R.layout.kitchen_sink_typography, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static KitchenSinkTypographyBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root must be a LinearLayout, or this cast throws ClassCastException.
    return new KitchenSinkTypographyBinding((LinearLayout) rootView);
  }
}
