/*
 * Wraps one inflated cell_dynamic_form_button layout: the static inflate methods build the view
 * tree and pass its root to bind, which finds the btn child, casts the root to LinearLayout and
 * stores both in final fields. Callers then reach the button through btn and the whole tree
 * through getRoot.
 */
package com.pelnelio.scm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.pelnelio.scm.R;
import com.pelnelio.scm.application.widget.SCMButton;

import androidx.viewbinding.ViewBindings;

public final class CellDynamicFormButtonBinding {
  private final LinearLayout rootView;

  public final SCMButton btn;

  public static CellDynamicFormButtonBinding inflate(LayoutInflater inflater) {
    // Passes a null parent, so the root gets no layout params from a parent and comes back
    // detached.
    return inflate(inflater, null, false);
  }

  public View getRoot() {
    return getRootLayout();
  }

  public static CellDynamicFormButtonBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.cell_dynamic_form_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public LinearLayout getRootLayout() {
    return rootView;
  }

  private CellDynamicFormButtonBinding(LinearLayout rootView, SCMButton btn) {
    this.rootView = rootView;
    this.btn = btn;
  }

  public static CellDynamicFormButtonBinding bind(View rootView) {
    int id = R.id.btn;
    SCMButton btn = (SCMButton) ViewBindings.findChildViewById(rootView, id);
    if (btn == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
        rootView.getResources().getResourceName(id)
      ));
    }
    return new CellDynamicFormButtonBinding((LinearLayout) rootView, btn);
  }
}
