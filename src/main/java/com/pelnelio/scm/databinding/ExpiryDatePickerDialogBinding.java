/*
 * Binds the expiry_date_picker_dialog layout, a LinearLayout root holding a RecyclerView of
 * options and a title text view. inflate builds the tree, and bind resolves both ids and throws
 * with the first one that is missing.
 */
package com.pelnelio.scm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pelnelio.scm.R;
import com.pelnelio.scm.application.widget.SCMTextView;

import androidx.viewbinding.ViewBindings;

public final class ExpiryDatePickerDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rcvOptions;

  @NonNull
  public final SCMTextView tvTitle;

  private ExpiryDatePickerDialogBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rcvOptions, @NonNull SCMTextView tvTitle) {
    this.rootView = rootView;
    this.rcvOptions = rcvOptions;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExpiryDatePickerDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached; the caller decides where the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExpiryDatePickerDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params, and addView attaches the root, so a true
    // attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.expiry_date_picker_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExpiryDatePickerDialogBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      // rcvOptions is checked first, so if both views were absent the message would name
      // rcvOptions and never reach tvTitle.
      id = R.id.rcvOptions;
      RecyclerView rcvOptions = ViewBindings.findChildViewById(rootView, id);
      if (rcvOptions == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      SCMTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root, or ClassCastException is thrown after both lookups
      // succeed.
      return new ExpiryDatePickerDialogBinding((LinearLayout) rootView, rcvOptions, tvTitle);
    }
    // Reached only by a break, with id holding the failed lookup, which getResourceName turns into
    // a readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
