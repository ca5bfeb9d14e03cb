/*
 * Wraps the kitchen_sink_colors layout and holds only its LinearLayout root. inflate creates the
 * view tree, and bind rejects a null root before storing it for getRoot.
 */
package com.belroria.sharedstyles.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.belroria.sharedstyles.R;

public final class KitchenSinkColorsBinding {
  private final LinearLayout rootView;

  private KitchenSinkColorsBinding(LinearLayout rootView) {
    this.rootView = rootView;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static KitchenSinkColorsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static KitchenSinkColorsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here, and the view joins it only when attachToParent is
    // true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.kitchen_sink_colors, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static KitchenSinkColorsBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast requires the layout root to be a LinearLayout, otherwise ClassCastException.
    return new KitchenSinkColorsBinding((LinearLayout) rootView);
  }
}
