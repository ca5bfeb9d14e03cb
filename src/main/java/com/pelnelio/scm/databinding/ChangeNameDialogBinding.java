/*
 * Binds a dialog layout with a CoordinatorLayout root that also serves as container. The layout
 * holds three ExSCMEditText name fields, a done button, a drop-shadow view and an included bottom
 * bar. bind finds each child by id in a fixed order and wraps the bottom bar's view in its own
 * BottomLayoutWithCancelContinueButtonBinding, so callers reach that bar's views through
 * bottomCTA. Any missing id stops the lookups and throws with that id's resource name.
 */
package com.pelnelio.scm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.pelnelio.scm.R;
import com.pelnelio.scm.application.widget.SCMButton;
import com.pelnelio.scm.application.widget.text_input_layout.ExSCMEditText;

import androidx.viewbinding.ViewBindings;

/**
 * Caches references to the views of one inflated layout for faster access.
 */
public final class ChangeNameDialogBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * A nested binding, not a view; its root is the child view with id bottomCTA.
   */
  @NonNull
  public final BottomLayoutWithCancelContinueButtonBinding bottomCTA;

  @NonNull
  public final SCMButton btnDone;

  /**
   * Holds the same object as rootView, taken from a cast of the root instead of an id lookup.
   */
  @NonNull
  public final CoordinatorLayout container;

  @NonNull
  public final ExSCMEditText eltFirstName;

  @NonNull
  public final ExSCMEditText eltLastName;

  @NonNull
  public final ExSCMEditText eltMiddleName;

  @NonNull
  public final View ivDropShadow;

  @NonNull
  public static ChangeNameDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public View getRoot() {
    return getRootView();
  }

  @NonNull
  public static ChangeNameDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets false so that it returns the dialog's root rather than the parent;
    // attaching by hand needs a non-null parent.
    View root = inflater.inflate(R.layout.change_name_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public CoordinatorLayout getRootView() {
    return rootView;
  }

  private ChangeNameDialogBinding(@NonNull CoordinatorLayout rootView,
      @NonNull BottomLayoutWithCancelContinueButtonBinding bottomCTA, @NonNull SCMButton btnDone,
      @NonNull CoordinatorLayout container, @NonNull ExSCMEditText eltFirstName,
      @NonNull ExSCMEditText eltLastName, @NonNull ExSCMEditText eltMiddleName,
      @NonNull View ivDropShadow) {
    this.rootView = rootView;
    this.bottomCTA = bottomCTA;
    this.btnDone = btnDone;
    this.container = container;
    this.eltFirstName = eltFirstName;
    this.eltLastName = eltLastName;
    this.eltMiddleName = eltMiddleName;
    this.ivDropShadow = ivDropShadow;
  }

  @NonNull
  public static ChangeNameDialogBinding bind(@NonNull View rootView) {
    int id;
    // Before each lookup, id is set to the id being sought, so any break out of this labeled block
    // leaves id naming the view that was missing.
    missingId: {
      id = R.id.bottomCTA;
      View bottomCTA = ViewBindings.findChildViewById(rootView, id);
      if (bottomCTA == null) {
        break missingId;
      }
      // The nested binding is built as soon as its view is found, before the remaining lookups; if
      // a later lookup fails, this binding is dropped along with the exception.
      BottomLayoutWithCancelContinueButtonBinding bottomCTABinding = BottomLayoutWithCancelContinueButtonBinding.bind(bottomCTA);

      id = R.id.btnDone;
      SCMButton btnDone = ((SCMButton) ViewBindings.findChildViewById(rootView, id));
      if (btnDone == null) {
        break missingId;
      }

      // The root cast sits between lookups, so a non-CoordinatorLayout root throws
      // ClassCastException here, after bottomCTA and btnDone were found.
      CoordinatorLayout container = (CoordinatorLayout) rootView;

      // The name fields are checked in the order first, last, middle; with both eltLastName and
      // eltMiddleName missing, the message names eltLastName.
      id = R.id.eltFirstName;
      ExSCMEditText eltFirstName = ((ExSCMEditText) ViewBindings.findChildViewById(rootView, id));
      if (eltFirstName == null) {
        break missingId;
      }

      id = R.id.eltLastName;
      ExSCMEditText eltLastName = ((ExSCMEditText) ViewBindings.findChildViewById(rootView, id));
      if (eltLastName == null) {
        break missingId;
      }

      id = R.id.eltMiddleName;
      ExSCMEditText eltMiddleName = ((ExSCMEditText) ViewBindings.findChildViewById(rootView, id));
      if (eltMiddleName == null) {
        break missingId;
      }

      id = R.id.ivDropShadow;
      // This lookup is kept as a plain View because only its presence and reference are needed,
      // not a subclass.
      View ivDropShadow = ViewBindings.findChildViewById(rootView, id);
      if (ivDropShadow == null) {
        break missingId;
      }

      return new ChangeNameDialogBinding((CoordinatorLayout) rootView, bottomCTABinding, btnDone,
          container, eltFirstName, eltLastName, eltMiddleName, ivDropShadow);
    }
    // getResourceName converts the saved id into a full name such as package:id/btnDone, which is
    // appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
