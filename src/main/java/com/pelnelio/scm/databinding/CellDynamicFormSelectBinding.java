/*
 * Gives typed access to the single ExSCMTextView of the cell_dynamic_form_select layout, under a
 * LinearLayout root. inflate builds the view and calls bind. bind returns a holder only when
 * eltTextField is found, and otherwise throws with that view's resource name.
 */
package com.pelnelio.scm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelnelio.scm.R;
import com.pelnelio.scm.application.widget.text_input_layout.ExSCMTextView;

import androidx.viewbinding.ViewBindings;

public final class CellDynamicFormSelectBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ExSCMTextView eltTextField;

  private CellDynamicFormSelectBinding(@NonNull LinearLayout rootView,
      @NonNull ExSCMTextView eltTextField) {
    this.rootView = rootView;
    this.eltTextField = eltTextField;
  }

  @NonNull
  public View getRoot() {
    return getRootLayout();
  }

  @NonNull
  public LinearLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static CellDynamicFormSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is neither attached nor given parent-based layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellDynamicFormSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is handled after inflation so the return value is the layout root. With
    // attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.cell_dynamic_form_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellDynamicFormSelectBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // With one required child, eltTextField is the only id the error message can name.
      id = R.id.eltTextField;
      ExSCMTextView eltTextField = (ExSCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (eltTextField == null) {
        break missingId;
      }

      // rootView is not checked by id; only its type matters, through the LinearLayout cast.
      return new CellDynamicFormSelectBinding((LinearLayout) rootView, eltTextField);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
