/*
 * Binds the card_expiry_picker layout: a LinearLayout root containing month and year
 * NumberPickers, a button panel, and cancel and OK buttons. inflate creates the tree and hands it
 * to bind. bind finds the five children in a fixed order and builds the binding only if all exist.
 * A missing child ends binding with a NullPointerException that names the first one absent.
 */
package com.pelnelio.scm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelnelio.scm.R;
import com.pelnelio.scm.application.widget.SCMButton;

import androidx.viewbinding.ViewBindings;

public final class CardExpiryPickerBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SCMButton btnCancel;

  @NonNull
  public final SCMButton btnOk;

  @NonNull
  public final LinearLayout buttonPanel;

  @NonNull
  public final NumberPicker month;

  @NonNull
  public final NumberPicker year;

  /**
   * Private, so instances come only from bind, which passes views it has already checked for null.
   */
  private CardExpiryPickerBinding(@NonNull LinearLayout rootView, @NonNull SCMButton btnCancel,
      @NonNull SCMButton btnOk, @NonNull LinearLayout buttonPanel, @NonNull NumberPicker month,
      @NonNull NumberPicker year) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnOk = btnOk;
    this.buttonPanel = buttonPanel;
    this.month = month;
    this.year = year;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardExpiryPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardExpiryPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. Attaching is done by addView, so bind gets the picker's
    // own root; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.card_expiry_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardExpiryPickerBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    // Each id is assigned before its lookup so a break reports the right view. If btnCancel and
    // btnOk are found but buttonPanel is not, the break happens with id set to R.id.buttonPanel,
    // and month and year are never looked up.
    missingId: {
      id = R.id.btnCancel;
      SCMButton btnCancel = (SCMButton) ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnOk;
      SCMButton btnOk = (SCMButton) ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.buttonPanel;
      LinearLayout buttonPanel = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (buttonPanel == null) {
        break missingId;
      }

      id = R.id.month;
      NumberPicker month = (NumberPicker) ViewBindings.findChildViewById(rootView, id);
      if (month == null) {
        break missingId;
      }

      id = R.id.year;
      NumberPicker year = (NumberPicker) ViewBindings.findChildViewById(rootView, id);
      if (year == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout here, so a different root type throws ClassCastException
      // even when all five children exist.
      return new CardExpiryPickerBinding((LinearLayout) rootView, btnCancel, btnOk, buttonPanel,
          month, year);
    }
    // Reached only after a break. The resource name of the failed id becomes part of the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
