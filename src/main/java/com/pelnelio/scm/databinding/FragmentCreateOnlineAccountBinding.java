/*
 * Inflates the fragment_create_online_account layout and holds a typed reference to its root
 * ScrollView and to eleven child views found by ID. Both inflate overloads end in bind, which
 * looks up each child by its R.id in a fixed order. At the first child that is absent, bind throws
 * with that view's resource name; otherwise it hands every view to the private constructor. Every
 * field is final and assigned once there, so callers reach the views through these fields and
 * getRoot.
 */
package com.pelnelio.scm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelnelio.scm.R;
import com.pelnelio.scm.application.widget.SCMButton;
import com.pelnelio.scm.application.widget.SCMCheckBox;
import com.pelnelio.scm.application.widget.SCMTextView;
import com.pelnelio.scm.application.widget.text_input_layout.ExSCMEditText;

import androidx.viewbinding.ViewBindings;

/**
 * A view binding is a class that contains references to the views in a
 * layout file
 */
public final class FragmentCreateOnlineAccountBinding {
 /**
  * Returned by getRoot; bind passes the same object as container, so both fields point at one
  * ScrollView.
  */
 @NonNull
 private final ScrollView rootView;

 @NonNull
 public final SCMButton btnCancel;

 @NonNull
 public final SCMButton btnNext;

 @NonNull
 public final SCMButton btnSkip;

 @NonNull
 public final SCMCheckBox cbPaperless;

 @NonNull
 public final ScrollView container;

 @NonNull
 public final ExSCMEditText eltConfirmPassword;

 @NonNull
 public final ExSCMEditText eltNewPassword;

 @NonNull
 public final ExSCMEditText eltUsername;

 @NonNull
 public final LinearLayout hintContainer;

 @NonNull
 public final SCMTextView tvClearClutter;

 @NonNull
 public final SCMTextView tvUsernameRequirements;

 @NonNull
 public final LinearLayout userIdHintContainer;

 @NonNull
 public static FragmentCreateOnlineAccountBinding inflate(
     @NonNull LayoutInflater inflater) {
   // Delegates with no parent and no attaching, so the caller must place getRoot into a view
   // hierarchy itself.
   return inflate(inflater, null, false);
 }

 @NonNull
 public ScrollView getRoot() {
   return rootView;
 }

 @NonNull
 public static FragmentCreateOnlineAccountBinding inflate(
     @NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
     boolean attachToParent) {
    View root;

      // The parent is passed but attachToRoot stays false, because with true LayoutInflater
      // returns the parent rather than the inflated view, and bind needs the layout's own root.
      root = inflater.inflate(R.layout.fragment_create_online_account, parent, false);

        // When attachToParent is true, parent must be non-null, since addView is called on it.
        if (attachToParent) {
      parent.addView(root);
        }

    return bind(root);
 }

 /**
  * Private, so bind is the only way to build an instance, and every looked-up view has passed its
  * null check.
  */
 private FragmentCreateOnlineAccountBinding(@NonNull ScrollView rootView, @NonNull SCMButton btnCancel,
     @NonNull SCMButton btnNext, @NonNull SCMButton btnSkip, @NonNull SCMCheckBox cbPaperless,
     @NonNull ScrollView container, @NonNull ExSCMEditText eltConfirmPassword,
     @NonNull ExSCMEditText eltNewPassword, @NonNull ExSCMEditText eltUsername,
     @NonNull LinearLayout hintContainer, @NonNull SCMTextView tvClearClutter,
     @NonNull SCMTextView tvUsernameRequirements, @NonNull LinearLayout userIdHintContainer) {
   this.rootView = rootView;
   this.btnCancel = btnCancel;
   this.btnNext = btnNext;
   this.btnSkip = btnSkip;
   this.cbPaperless = cbPaperless;
   this.container = container;
   this.eltConfirmPassword = eltConfirmPassword;
   this.eltNewPassword = eltNewPassword;
   this.eltUsername = eltUsername;
   this.hintContainer = hintContainer;
   this.tvClearClutter = tvClearClutter;
   this.tvUsernameRequirements = tvUsernameRequirements;
   this.userIdHintContainer = userIdHintContainer;
 }

 @NonNull
 public static FragmentCreateOnlineAccountBinding bind(@NonNull View rootView) {
    
      // Declared outside the labeled block so that, after a break, it still holds the ID of the
      // lookup that failed.
      int id;
      missingId: {
    // Each step assigns id before its lookup, so a break leaves id naming exactly that view; the
    // first absent view in this order is the one reported, even if later ones are also absent.
    id = R.id.btnCancel;
    // Casting null succeeds, so an absent view reaches the null check; a present view of another
    // class throws ClassCastException here instead.
    SCMButton btnCancel = (SCMButton) ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

    id = R.id.btnNext;
    SCMButton btnNext = (SCMButton) ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

    id = R.id.btnSkip;
    SCMButton btnSkip = (SCMButton) ViewBindings.findChildViewById(rootView, id);
      if (btnSkip == null) {
        break missingId;
      }

    id = R.id.cbPaperless;
    SCMCheckBox cbPaperless = (SCMCheckBox) ViewBindings.findChildViewById(rootView, id);
      if (cbPaperless == null) {
        break missingId;
      }

    // No lookup: container is the root itself, cast, so a root that is not a ScrollView fails here
    // with ClassCastException.
    ScrollView container = (ScrollView) rootView;

    id = R.id.eltConfirmPassword;
    ExSCMEditText eltConfirmPassword = (ExSCMEditText) ViewBindings.findChildViewById(rootView, id);
      if (eltConfirmPassword == null) {
        break missingId;
      }

    id = R.id.eltNewPassword;
    ExSCMEditText eltNewPassword = (ExSCMEditText) ViewBindings.findChildViewById(rootView, id);
      if (eltNewPassword == null) {
        break missingId;
      }

    id = R.id.eltUsername;
    ExSCMEditText eltUsername = (ExSCMEditText) ViewBindings.findChildViewById(rootView, id);
      if (eltUsername == null) {
        break missingId;
      }

    id = R.id.hintContainer;
    LinearLayout hintContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (hintContainer == null) {
        break missingId;
      }

    id = R.id.tvClearClutter;
    SCMTextView tvClearClutter = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvClearClutter == null) {
        break missingId;
      }

    id = R.id.tvUsernameRequirements;
    SCMTextView tvUsernameRequirements = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvUsernameRequirements == null) {
        break missingId;
      }

    id = R.id.userIdHintContainer;
    LinearLayout userIdHintContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (userIdHintContainer == null) {
        break missingId;
      }

    // Reached only when all eleven lookups found a view.
    return new FragmentCreateOnlineAccountBinding((ScrollView) rootView, btnCancel, btnNext, btnSkip, cbPaperless,
        container, eltConfirmPassword, eltNewPassword, eltUsername, hintContainer, tvClearClutter,
        tvUsernameRequirements, userIdHintContainer);
      }

    // Turns the numeric id into its resource name for the message; e.g. if btnCancel exists but
    // btnNext does not, id is R.id.btnNext and the message ends with its full name, which includes
    // id/btnNext.
    String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
 }
}
