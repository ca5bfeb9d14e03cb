/*
 * Binds the custom_time_picker layout, whose ConstraintLayout root holds one required TimePicker;
 * bind resolves it from an existing view, or inflate creates the layout and then binds it.
 */
package com.pelnelio.scm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelnelio.scm.R;

import androidx.viewbinding.ViewBindings;

public final class CustomTimePickerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TimePicker timePicker;

  private CustomTimePickerBinding(@NonNull ConstraintLayout rootView,
      @NonNull TimePicker timePicker) {
    this.rootView = rootView;
    this.timePicker = timePicker;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomTimePickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomTimePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies LayoutParams; addView below attaches the root, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.custom_time_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomTimePickerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.timePicker;
      // Null when no descendant of the root has this ID, which sends control to the throw that
      // names timePicker.
      TimePicker timePicker = (TimePicker) ViewBindings.findChildViewById(rootView, id);
      if (timePicker == null) {
        break missingId;
      }

      // The cast of the root throws ClassCastException when the view passed to bind is not a
      // ConstraintLayout.
      return new CustomTimePickerBinding((ConstraintLayout) rootView, timePicker);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
