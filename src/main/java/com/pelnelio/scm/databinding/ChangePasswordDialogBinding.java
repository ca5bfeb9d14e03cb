/*
 * Binds a change-password dialog whose CoordinatorLayout root also serves as container. The dialog
 * holds three ExSCMEditText password fields, a hint LinearLayout, a requirements SCMTextView, a
 * drop-shadow view and an included bottom bar. inflate creates the layout and passes it to bind.
 * bind looks up each child by id in declaration order, wraps the bottom bar in its own binding,
 * and throws with the resource name of the first id not found.
 */
package com.pelnelio.scm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.pelnelio.scm.R;
import com.pelnelio.scm.application.widget.SCMTextView;
import com.pelnelio.scm.application.widget.text_input_layout.ExSCMEditText;

import androidx.viewbinding.ViewBindings;

/**
 * Caches references to the views of one inflated layout for faster access.
 */
@SuppressWarnings("unused")
public final class ChangePasswordDialogBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * A nested binding whose root is the child with id bottomCTA; the views of that included bar are
   * reached through it.
   */
  @NonNull
  public final BottomLayoutWithCancelContinueButtonBinding bottomCTA;

  /**
   * Holds the same object as rootView, since bind casts the root rather than searching for a
   * child.
   */
  @NonNull
  public final CoordinatorLayout container;

  @NonNull
  public final ExSCMEditText eltConfirmPassword;

  @NonNull
  public final ExSCMEditText eltCurrentPassword;

  @NonNull
  public final ExSCMEditText eltNewPassword;

  @NonNull
  public final LinearLayout hintContainer;

  @NonNull
  public final View ivDropShadow;

  @NonNull
  public final SCMTextView tvPasswordRequirements;

  @NonNull
  public static ChangePasswordDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public View getRoot() {
    return getRootView();
  }

  @NonNull
  public static ChangePasswordDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets false so that root is this layout's top view and not the parent. The
    // manual attach that follows needs parent to be non-null.
    View root = inflater.inflate(R.layout.change_password_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public CoordinatorLayout getRootView() {
    return rootView;
  }

  private ChangePasswordDialogBinding(@NonNull CoordinatorLayout rootView,
      @NonNull BottomLayoutWithCancelContinueButtonBinding bottomCTA,
      @NonNull CoordinatorLayout container, @NonNull ExSCMEditText eltConfirmPassword,
      @NonNull ExSCMEditText eltCurrentPassword, @NonNull ExSCMEditText eltNewPassword,
      @NonNull LinearLayout hintContainer, @NonNull View ivDropShadow,
      @NonNull SCMTextView tvPasswordRequirements) {
    this.rootView = rootView;
    this.bottomCTA = bottomCTA;
    this.container = container;
    this.eltConfirmPassword = eltConfirmPassword;
    this.eltCurrentPassword = eltCurrentPassword;
    this.eltNewPassword = eltNewPassword;
    this.hintContainer = hintContainer;
    this.ivDropShadow = ivDropShadow;
    this.tvPasswordRequirements = tvPasswordRequirements;
  }

  @NonNull
  public static ChangePasswordDialogBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the id currently being sought, so breaking out on a null lookup leaves the missing
    // id ready for the message.
    missingId: {
      id = R.id.bottomCTA;
      View bottomCTA = ViewBindings.findChildViewById(rootView, id);
      if (bottomCTA == null) {
        break missingId;
      }
      // The nested binding is created right after its view is found and before the other lookups;
      // a later failure discards it.
      BottomLayoutWithCancelContinueButtonBinding bottomCTABinding = BottomLayoutWithCancelContinueButtonBinding.bind(bottomCTA);

      // The root is cast after the bottomCTA lookup but before the others, so a
      // non-CoordinatorLayout root throws ClassCastException here.
      CoordinatorLayout container = (CoordinatorLayout) rootView;

      // The password fields are checked confirm, current, new; if current and new are both
      // missing, the message names eltCurrentPassword.
      id = R.id.eltConfirmPassword;
      ExSCMEditText eltConfirmPassword = ((ExSCMEditText) ViewBindings.findChildViewById(rootView, id));
      if (eltConfirmPassword == null) {
        break missingId;
      }

      id = R.id.eltCurrentPassword;
      ExSCMEditText eltCurrentPassword = ((ExSCMEditText) ViewBindings.findChildViewById(rootView, id));
      if (eltCurrentPassword == null) {
        break missingId;
      }

      id = R.id.eltNewPassword;
      ExSCMEditText eltNewPassword = ((ExSCMEditText) ViewBindings.findChildViewById(rootView, id));
      if (eltNewPassword == null) {
        break missingId;
      }

      // hintContainer and tvPasswordRequirements are looked up last. A layout missing only these
      // two therefore reports hintContainer after all the password fields were found.
      id = R.id.hintContainer;
      LinearLayout hintContainer = ((LinearLayout) ViewBindings.findChildViewById(rootView, id));
      if (hintContainer == null) {
        break missingId;
      }

      id = R.id.ivDropShadow;
      View ivDropShadow = ViewBindings.findChildViewById(rootView, id);
      if (ivDropShadow == null) {
        break missingId;
      }

      id = R.id.tvPasswordRequirements;
      SCMTextView tvPasswordRequirements = ((SCMTextView) ViewBindings.findChildViewById(rootView, id));
      if (tvPasswordRequirements == null) {
        break missingId;
      }

      return new ChangePasswordDialogBinding((CoordinatorLayout) rootView, bottomCTABinding,
          container, eltConfirmPassword, eltCurrentPassword, eltNewPassword, hintContainer,
          ivDropShadow, tvPasswordRequirements);
    }
    // getResourceName turns the stored id into a full resource name such as
    // package:id/hintContainer for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
