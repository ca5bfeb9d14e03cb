/*
 * Gives typed access to the invite-user form layout: the name and contact inputs, the account,
 * role and access-period fields, and the terms-and-conditions block with its checkbox. The inflate
 * methods create the view tree and pass its root to bind. bind looks up each of the 16 required
 * children in a fixed order and wraps the bottom button area in a nested binding. It returns an
 * instance only when all lookups succeed, and otherwise throws an exception that names the first
 * missing id.
 */
package com.pelnelio.scm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.pelnelio.scm.R;
import com.pelnelio.scm.application.widget.SCMCheckBox;
import com.pelnelio.scm.application.widget.SCMTextView;
import com.pelnelio.scm.application.widget.text_input_layout.ExSCMEditText;
import com.pelnelio.scm.application.widget.text_input_layout.ExSCMTextView;

import androidx.viewbinding.ViewBindings;

public final class FragmentInviteUserBinding {
  /**
   * Root of the tree. bind casts the received view to CoordinatorLayout, so the layout must use
   * that class as its root.
   */
  private final CoordinatorLayout rootView;

  /**
   * Nested binding built from the view with the bottomCTA id, giving typed access to the shared
   * bottom button layout.
   */
  public final BottomLayoutWithCancelContinueButtonBinding bottomCTA;

  public final SCMCheckBox cbAgreement;

  /**
   * The same object as rootView. bind assigns it from the cast root, so no lookup can fail for it.
   */
  public final CoordinatorLayout container;

  /**
   * Typed as ExSCMTextView, while the name, email and phone fields are ExSCMEditText. The cast in
   * bind must match the widget class the layout declares for each id.
   */
  public final ExSCMTextView eltAccessPeriod;

  public final ExSCMEditText eltEmail;

  public final ExSCMTextView eltEnterServiceAccount;

  public final ExSCMEditText eltFirstName;

  public final ExSCMEditText eltLastName;

  public final ExSCMEditText eltNickName;

  public final ExSCMEditText eltPhone;

  public final ExSCMTextView eltServiceAccount;

  public final ExSCMTextView eltUserRole;

  public final View ivDropShadow;

  public final SCMTextView tncAgreement;

  /**
   * A LinearLayout holding the terms-and-conditions views. tncAgreement and cbAgreement are looked
   * up from the root, not from this container.
   */
  public final LinearLayout tncContainer;

  public final SCMTextView tvInviteDesc;

  public final SCMTextView tvTnC;

  private FragmentInviteUserBinding(CoordinatorLayout rootView,
      BottomLayoutWithCancelContinueButtonBinding bottomCTA, SCMCheckBox cbAgreement,
      CoordinatorLayout container, ExSCMTextView eltAccessPeriod, ExSCMEditText eltEmail,
      ExSCMTextView eltEnterServiceAccount, ExSCMEditText eltFirstName, ExSCMEditText eltLastName,
      ExSCMEditText eltNickName, ExSCMEditText eltPhone, ExSCMTextView eltServiceAccount,
      ExSCMTextView eltUserRole, View ivDropShadow, SCMTextView tncAgreement,
      LinearLayout tncContainer, SCMTextView tvInviteDesc, SCMTextView tvTnC) {
    this.rootView = rootView;
    this.bottomCTA = bottomCTA;
    this.cbAgreement = cbAgreement;
    this.container = container;
    this.eltAccessPeriod = eltAccessPeriod;
    this.eltEmail = eltEmail;
    this.eltEnterServiceAccount = eltEnterServiceAccount;
    this.eltFirstName = eltFirstName;
    this.eltLastName = eltLastName;
    this.eltNickName = eltNickName;
    this.eltPhone = eltPhone;
    this.eltServiceAccount = eltServiceAccount;
    this.eltUserRole = eltUserRole;
    this.ivDropShadow = ivDropShadow;
    this.tncAgreement = tncAgreement;
    this.tncContainer = tncContainer;
    this.tvInviteDesc = tvInviteDesc;
    this.tvTnC = tvTnC;
  }

  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attach. The caller is responsible for adding getRoot() to a
   * container.
   */
  public static FragmentInviteUserBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentInviteUserBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflates with attach set to false and adds the root afterwards, so bind gets the layout's
    // root. If attachToParent is true, parent must be non-null for addView to succeed.
    View root = inflater.inflate(R.layout.fragment_invite_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentInviteUserBinding bind(View rootView) {
    int id;
    // Every step stores its id before searching. A break therefore leaves id naming the first view
    // not found, and the views after it are never searched.
    missingId: {
      id = R.id.bottomCTA;
      View bottomCTA = ViewBindings.findChildViewById(rootView, id);
      if (bottomCTA == null) {
        break missingId;
      }
      // Built before the other lookups, so this nested binding is already created even when a
      // later view is missing and bind ends by throwing.
      BottomLayoutWithCancelContinueButtonBinding bindingBottomCTA = BottomLayoutWithCancelContinueButtonBinding.bind(bottomCTA);

      id = R.id.cbAgreement;
      SCMCheckBox cbAgreement = (SCMCheckBox) ViewBindings.findChildViewById(rootView, id);
      if (cbAgreement == null) {
        break missingId;
      }

      // Taken directly from the root, so this step cannot report a missing id. A root of another
      // class fails here with ClassCastException.
      CoordinatorLayout container = (CoordinatorLayout) rootView;

      id = R.id.eltAccessPeriod;
      ExSCMTextView eltAccessPeriod = (ExSCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (eltAccessPeriod == null) {
        break missingId;
      }

      id = R.id.eltEmail;
      ExSCMEditText eltEmail = (ExSCMEditText) ViewBindings.findChildViewById(rootView, id);
      if (eltEmail == null) {
        break missingId;
      }

      id = R.id.eltEnterServiceAccount;
      ExSCMTextView eltEnterServiceAccount = (ExSCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (eltEnterServiceAccount == null) {
        break missingId;
      }

      id = R.id.eltFirstName;
      ExSCMEditText eltFirstName = (ExSCMEditText) ViewBindings.findChildViewById(rootView, id);
      if (eltFirstName == null) {
        break missingId;
      }

      id = R.id.eltLastName;
      ExSCMEditText eltLastName = (ExSCMEditText) ViewBindings.findChildViewById(rootView, id);
      if (eltLastName == null) {
        break missingId;
      }

      id = R.id.eltNickName;
      ExSCMEditText eltNickName = (ExSCMEditText) ViewBindings.findChildViewById(rootView, id);
      if (eltNickName == null) {
        break missingId;
      }

      id = R.id.eltPhone;
      // For example, if every view before eltPhone exists but eltPhone does not, id is
      // R.id.eltPhone. eltServiceAccount and the later views are then never looked up.
      ExSCMEditText eltPhone = (ExSCMEditText) ViewBindings.findChildViewById(rootView, id);
      if (eltPhone == null) {
        break missingId;
      }

      id = R.id.eltServiceAccount;
      ExSCMTextView eltServiceAccount = (ExSCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (eltServiceAccount == null) {
        break missingId;
      }

      id = R.id.eltUserRole;
      ExSCMTextView eltUserRole = (ExSCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (eltUserRole == null) {
        break missingId;
      }

      id = R.id.ivDropShadow;
      View ivDropShadow = ViewBindings.findChildViewById(rootView, id);
      if (ivDropShadow == null) {
        break missingId;
      }

      id = R.id.tncAgreement;
      SCMTextView tncAgreement = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (tncAgreement == null) {
        break missingId;
      }

      id = R.id.tncContainer;
      // The cast expects a LinearLayout. A view with this id but of another container class raises
      // ClassCastException instead of the missing-id exception.
      LinearLayout tncContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (tncContainer == null) {
        break missingId;
      }

      id = R.id.tvInviteDesc;
      SCMTextView tvInviteDesc = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvInviteDesc == null) {
        break missingId;
      }

      id = R.id.tvTnC;
      SCMTextView tvTnC = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTnC == null) {
        break missingId;
      }

      return new FragmentInviteUserBinding((CoordinatorLayout) rootView, bindingBottomCTA, cbAgreement,
          container, eltAccessPeriod, eltEmail, eltEnterServiceAccount, eltFirstName, eltLastName,
          eltNickName, eltPhone, eltServiceAccount, eltUserRole, ivDropShadow, tncAgreement,
          tncContainer, tvInviteDesc, tvTnC);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The id left by the failed step becomes its package:type/entry name from getResourceName.
    // That name is appended to the message of the NullPointerException.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
