/*
 * Gives callers typed references to the views of the preference_item_view layout: a checkbox, an
 * input field and an add/remove icon under a LinearLayout root. Both inflate overloads reach bind,
 * which can also be used on a root inflated elsewhere. bind finds the three children in a fixed
 * order and builds the instance through the private constructor only when all are present.
 */
package com.pelnelio.scm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelnelio.scm.R;
import com.pelnelio.scm.application.widget.IconTextView;
import com.pelnelio.scm.application.widget.SCMCheckBox;
import com.pelnelio.scm.application.widget.text_input_layout.ExSCMEditText;

import androidx.viewbinding.ViewBindings;

public final class PreferenceItemViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SCMCheckBox checkBox;

  @NonNull
  public final ExSCMEditText eltInput;

  @NonNull
  public final IconTextView icAddRemove;

  private PreferenceItemViewBinding(@NonNull LinearLayout rootView, @NonNull SCMCheckBox checkBox,
      @NonNull ExSCMEditText eltInput, @NonNull IconTextView icAddRemove) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.eltInput = eltInput;
    this.icAddRemove = icAddRemove;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PreferenceItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreferenceItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false even when attachToParent is true. The view is added manually
    // afterwards, and the parent only provides layout params.
    View root = inflater.inflate(R.layout.preference_item_view, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, and requires a non-null parent; null throws
      // NullPointerException before bind.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreferenceItemViewBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one ends the block and its id is reported.
    int id;
    missingId: {
      id = R.id.checkBox;
      // A view with this id of any class other than SCMCheckBox throws ClassCastException here
      // instead of being reported as missing.
      SCMCheckBox checkBox = (SCMCheckBox) ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.eltInput;
      ExSCMEditText eltInput = (ExSCMEditText) ViewBindings.findChildViewById(rootView, id);
      if (eltInput == null) {
        break missingId;
      }

      id = R.id.icAddRemove;
      IconTextView icAddRemove = (IconTextView) ViewBindings.findChildViewById(rootView, id);
      if (icAddRemove == null) {
        break missingId;
      }

      // The root is cast only after all three lookups succeed, so a non-LinearLayout root throws
      // ClassCastException at this point.
      return new PreferenceItemViewBinding((LinearLayout) rootView, checkBox, eltInput, icAddRemove);
    }
    // Example: if checkBox is found but eltInput is not, id still holds R.id.eltInput, and the
    // thrown message carries its full resource name. icAddRemove is not checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
