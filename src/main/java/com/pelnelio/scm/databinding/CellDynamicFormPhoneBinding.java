/*
 * Binds the cell_dynamic_form_phone layout to typed fields: two ExSCMTextView views and one
 * ExSCMEditText, under a LinearLayout root. Both inflate overloads end in bind. bind looks up each
 * view by id in a fixed order and either builds the holder or throws, naming the first id it could
 * not find. Callers read the final public fields directly, and the holder keeps no other state.
 */
package com.pelnelio.scm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelnelio.scm.R;
import com.pelnelio.scm.application.widget.text_input_layout.ExSCMEditText;
import com.pelnelio.scm.application.widget.text_input_layout.ExSCMTextView;

import androidx.viewbinding.ViewBindings;

public final class CellDynamicFormPhoneBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ExSCMTextView eltContactType;

  @NonNull
  public final ExSCMTextView eltCountryCode;

  @NonNull
  public final ExSCMEditText eltPhoneNumber;

  /**
   * Private, so every instance comes from bind, which has already checked each view for null.
   */
  private CellDynamicFormPhoneBinding(@NonNull LinearLayout rootView,
      @NonNull ExSCMTextView eltContactType, @NonNull ExSCMTextView eltCountryCode,
      @NonNull ExSCMEditText eltPhoneNumber) {
    this.rootView = rootView;
    this.eltContactType = eltContactType;
    this.eltCountryCode = eltCountryCode;
    this.eltPhoneNumber = eltPhoneNumber;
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
  public static CellDynamicFormPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellDynamicFormPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the root's layout params be resolved against it, but passing false keeps
    // the return value the layout root rather than parent; attaching is done by hand below.
    View root = inflater.inflate(R.layout.cell_dynamic_form_phone, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, and parent must then be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellDynamicFormPhoneBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.eltContactType;
      ExSCMTextView eltContactType = (ExSCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (eltContactType == null) {
        break missingId;
      }

      id = R.id.eltCountryCode;
      ExSCMTextView eltCountryCode = (ExSCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (eltCountryCode == null) {
        break missingId;
      }

      id = R.id.eltPhoneNumber;
      ExSCMEditText eltPhoneNumber = (ExSCMEditText) ViewBindings.findChildViewById(rootView, id);
      if (eltPhoneNumber == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; any other root type fails here with
      // ClassCastException rather than the missing-view exception.
      return new CellDynamicFormPhoneBinding((LinearLayout) rootView, eltContactType, eltCountryCode,
          eltPhoneNumber);
    }
    // getResourceName turns the int id into its package:type/entry name, so the message shows
    // which view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
