/*
 * Binds the kitchen_sink_text_fields layout. inflate builds the view and passes its root to bind,
 * which requires a TextInputLayout child with id tv_error. The binding keeps the LinearLayout root
 * and that field, and a missing tv_error aborts with a NullPointerException naming it.
 */
package com.belroria.sharedstyles.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.android.material.textfield.TextInputLayout;
import com.belroria.sharedstyles.R;

import androidx.viewbinding.ViewBindings;

public final class KitchenSinkTextFieldsBinding {
  private final LinearLayout rootView;

  public final TextInputLayout tvError;

  private KitchenSinkTextFieldsBinding(LinearLayout rootView,
      TextInputLayout tvError) {
    this.rootView = rootView;
    this.tvError = tvError;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static KitchenSinkTextFieldsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static KitchenSinkTextFieldsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only, and attaching happens below when asked.
    View root = inflater.inflate(R.layout.kitchen_sink_text_fields, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static KitchenSinkTextFieldsBinding bind(View rootView) {
    // A missing child view breaks out of the block to report its resource name.
    int id;
    missingId: {
      id = R.id.tv_error;
      // The cast requires tv_error to be a TextInputLayout, otherwise ClassCastException.
      TextInputLayout tvError = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      return new KitchenSinkTextFieldsBinding((LinearLayout) rootView, tvError);
    }
    // Reached only via the break, so id is R.id.tv_error here, and getResourceName expands it for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
