/*
 * Binds a change-phone dialog whose CoordinatorLayout root also serves as container. The dialog
 * holds an ExSCMEditText for the number, an ExSCMTextView for its type, a drop-shadow view and an
 * included bottom bar. inflate creates the layout and passes it to bind. bind checks each child by
 * id in a fixed order, wraps the bottom bar in its own binding, and throws naming the first
 * missing id.
 */
package com.pelnelio.scm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.pelnelio.scm.R;
import com.pelnelio.scm.application.widget.text_input_layout.ExSCMEditText;
import com.pelnelio.scm.application.widget.text_input_layout.ExSCMTextView;

import androidx.viewbinding.ViewBindings;

/**
 * Caches references to the views of one inflated layout for faster access.
 */
@SuppressWarnings("unused")
public final class ChangePhoneDialogBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * A nested binding built from the child with id bottomCTA; callers reach the bar's views through
   * it.
   */
  @NonNull
  public final BottomLayoutWithCancelContinueButtonBinding bottomCTA;

  @NonNull
  public final CoordinatorLayout container;

  @NonNull
  public final ExSCMEditText eltPhone;

  /**
   * An ExSCMTextView, a different type from eltPhone. A view with this id but another class fails
   * the cast in bind with ClassCastException.
   */
  @NonNull
  public final ExSCMTextView eltPhoneType;

  @NonNull
  public final View ivDropShadow;

  @NonNull
  public static ChangePhoneDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public View getRoot() {
    return getRootView();
  }

  @NonNull
  public static ChangePhoneDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets false so that the returned view is this layout's root, not the parent;
    // attaching afterwards requires a non-null parent.
    View root = inflater.inflate(R.layout.change_phone_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public CoordinatorLayout getRootView() {
    return rootView;
  }

  private ChangePhoneDialogBinding(@NonNull CoordinatorLayout rootView,
      @NonNull BottomLayoutWithCancelContinueButtonBinding bottomCTA,
      @NonNull CoordinatorLayout container, @NonNull ExSCMEditText eltPhone,
      @NonNull ExSCMTextView eltPhoneType, @NonNull View ivDropShadow) {
    this.rootView = rootView;
    this.bottomCTA = bottomCTA;
    this.container = container;
    this.eltPhone = eltPhone;
    this.eltPhoneType = eltPhoneType;
    this.ivDropShadow = ivDropShadow;
  }

  @NonNull
  public static ChangePhoneDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id, so a break on null leaves id pointing at the missing view.
    missingId: {
      id = R.id.bottomCTA;
      View bottomCTA = ViewBindings.findChildViewById(rootView, id);
      if (bottomCTA == null) {
        break missingId;
      }
      // Built right after its view is found and before the other lookups; if a later lookup fails,
      // this nested binding is discarded.
      BottomLayoutWithCancelContinueButtonBinding bottomCTABinding = BottomLayoutWithCancelContinueButtonBinding.bind(bottomCTA);

      // This cast runs after the bottomCTA lookup, so a non-CoordinatorLayout root throws
      // ClassCastException before eltPhone is sought.
      CoordinatorLayout container = (CoordinatorLayout) rootView;

      id = R.id.eltPhone;
      ExSCMEditText eltPhone = ((ExSCMEditText) ViewBindings.findChildViewById(rootView, id));
      if (eltPhone == null) {
        break missingId;
      }

      // eltPhone is checked before eltPhoneType, so with both missing the message names eltPhone.
      id = R.id.eltPhoneType;
      ExSCMTextView eltPhoneType = ((ExSCMTextView) ViewBindings.findChildViewById(rootView, id));
      if (eltPhoneType == null) {
        break missingId;
      }

      id = R.id.ivDropShadow;
      View ivDropShadow = ViewBindings.findChildViewById(rootView, id);
      if (ivDropShadow == null) {
        break missingId;
      }

      return new ChangePhoneDialogBinding((CoordinatorLayout) rootView, bottomCTABinding, container,
          eltPhone, eltPhoneType, ivDropShadow);
    }
    // getResourceName renders the saved id as a full name such as package:id/eltPhoneType, which
    // is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
