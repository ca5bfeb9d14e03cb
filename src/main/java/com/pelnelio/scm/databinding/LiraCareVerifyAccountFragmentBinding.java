/*
 * Binds the lira_care_verify_account_fragment layout, whose root is a ScrollView, to typed fields,
 * including a nested binding for an included bottom layout. inflate builds the tree and passes the
 * root to bind. bind first resolves bottomCTA and wraps it with
 * BottomLayoutWithCancelContinueButtonBinding.bind, then looks up the remaining children by id.
 * The root is stored both as the private rootView and as the public container. A missing child
 * stops bind and throws with that child's resource name.
 */
package com.pelnelio.scm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelnelio.scm.R;
import com.pelnelio.scm.application.widget.text_input_layout.ExSCMEditText;
import com.pelnelio.scm.application.widget.text_input_layout.ExSCMTextView;

import androidx.viewbinding.ViewBindings;

public final class LiraCareVerifyAccountFragmentBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * Holds a binding object, not a view: the included layout's views are reached through that
   * object's own fields.
   */
  @NonNull
  public final BottomLayoutWithCancelContinueButtonBinding bottomCTA;

  /**
   * Same ScrollView as rootView; bind casts the root instead of searching for it.
   */
  @NonNull
  public final ScrollView container;

  @NonNull
  public final ExSCMEditText eltAccountNumber;

  @NonNull
  public final ExSCMEditText eltFirstName;

  @NonNull
  public final ExSCMEditText eltLastName;

  @NonNull
  public final ExSCMEditText eltMiddleName;

  @NonNull
  public final View ivDropShadow;

  @NonNull
  public final LinearLayout llResidential;

  @NonNull
  public final ExSCMTextView txtDob;

  private LiraCareVerifyAccountFragmentBinding(@NonNull ScrollView rootView,
      @NonNull BottomLayoutWithCancelContinueButtonBinding bottomCTA,
      @NonNull ScrollView container, @NonNull ExSCMEditText eltAccountNumber,
      @NonNull ExSCMEditText eltFirstName, @NonNull ExSCMEditText eltLastName,
      @NonNull ExSCMEditText eltMiddleName, @NonNull View ivDropShadow,
      @NonNull LinearLayout llResidential, @NonNull ExSCMTextView txtDob) {
    this.rootView = rootView;
    this.bottomCTA = bottomCTA;
    this.container = container;
    this.eltAccountNumber = eltAccountNumber;
    this.eltFirstName = eltFirstName;
    this.eltLastName = eltLastName;
    this.eltMiddleName = eltMiddleName;
    this.ivDropShadow = ivDropShadow;
    this.llResidential = llResidential;
    this.txtDob = txtDob;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LiraCareVerifyAccountFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiraCareVerifyAccountFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; the inflater returns the layout's own root, and
    // attaching is done below, where attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.lira_care_verify_account_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiraCareVerifyAccountFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Any missing child view breaks out with its id for the error below.
    missingId: {
      // The included layout's root is found by id first, and only after this null check is it
      // handed to the nested bind, so a missing include is reported here under bottomCTA.
      id = R.id.bottomCTA;
      View bottomCTA = ViewBindings.findChildViewById(rootView, id);
      if (bottomCTA == null) {
        break missingId;
      }
      // Any exception from the nested bind is not caught here and ends this bind at once, before
      // any later lookup.
      BottomLayoutWithCancelContinueButtonBinding binding_bottomCTA = BottomLayoutWithCancelContinueButtonBinding.bind(bottomCTA);

      // Throws ClassCastException if the root is not a ScrollView; no id is set for this step.
      ScrollView container = (ScrollView) rootView;

      id = R.id.eltAccountNumber;
      ExSCMEditText eltAccountNumber = (ExSCMEditText) ViewBindings.findChildViewById(rootView, id);
      if (eltAccountNumber == null) {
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

      id = R.id.eltMiddleName;
      ExSCMEditText eltMiddleName = (ExSCMEditText) ViewBindings.findChildViewById(rootView, id);
      if (eltMiddleName == null) {
        break missingId;
      }

      id = R.id.ivDropShadow;
      // Bound as a plain View with no cast, so a view of any type with this id passes.
      View ivDropShadow = ViewBindings.findChildViewById(rootView, id);
      if (ivDropShadow == null) {
        break missingId;
      }

      id = R.id.llResidential;
      LinearLayout llResidential = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llResidential == null) {
        break missingId;
      }

      id = R.id.txtDob;
      ExSCMTextView txtDob = (ExSCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtDob == null) {
        break missingId;
      }

      return new LiraCareVerifyAccountFragmentBinding((ScrollView) rootView, binding_bottomCTA,
          container, eltAccountNumber, eltFirstName, eltLastName, eltMiddleName, ivDropShadow,
          llResidential, txtDob);
    }
    // Example: if txtDob were absent, every earlier lookup passes, id holds R.id.txtDob at the
    // break, and the message ends with its resource name of the form package:id/txtDob.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
