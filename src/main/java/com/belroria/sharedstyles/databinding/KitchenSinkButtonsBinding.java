/*
 * Wraps the kitchen_sink_buttons layout, whose LinearLayout root is the only view it holds.
 * inflate builds it, and bind checks the root before keeping it for getRoot.
 */
package com.belroria.sharedstyles.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.belroria.sharedstyles.R;

public final class KitchenSinkButtonsBinding {
  private final LinearLayout rootView;

  private KitchenSinkButtonsBinding(LinearLayout rootView) {
    this.rootView = rootView;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static KitchenSinkButtonsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static KitchenSinkButtonsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated detached and added only when attachToParent is true. Passing true with a null
    // parent throws at addView.
    View root = inflater.inflate(R.layout.kitchen_sink_buttons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static KitchenSinkButtonsBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any type other than LinearLayout throws ClassCastException.
    return new KitchenSinkButtonsBinding((LinearLayout) rootView);
  }
}
