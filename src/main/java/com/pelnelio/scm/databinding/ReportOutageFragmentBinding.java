/*
 * Binds the report_outage_fragment layout, rooted at a CoordinatorLayout, to an included bottom
 * button bar, six input widgets, a shadow view and two containers. The containers are named for
 * the pre-login and post-login states. Both inflate overloads pass the inflated root to bind, and
 * bind resolves the eleven children in field order. It binds the bottom bar as a nested
 * BottomLayoutWithCancelContinueButtonBinding right after finding it. The binding is built only
 * when every child exists; otherwise bind throws a NullPointerException naming the first missing
 * id. Both containers are required, so the layout must contain the pre-login and post-login views
 * together for bind to succeed.
 */
package com.pelnelio.scm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.pelnelio.scm.R;
import com.pelnelio.scm.application.widget.text_input_layout.ExSCMEditText;
import com.pelnelio.scm.application.widget.text_input_layout.ExSCMTextView;

import androidx.viewbinding.ViewBindings;

/**
 * Only bind creates instances, so all eleven child fields are set and come from one root view.
 */
public final class ReportOutageFragmentBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Holds the included bottom bar as a nested binding whose own fields give access to its buttons.
   */
  @NonNull
  public final BottomLayoutWithCancelContinueButtonBinding bottomCTA;

  @NonNull
  public final ExSCMEditText eltAccountNumber;

  @NonNull
  public final ExSCMEditText eltPhone;

  @NonNull
  public final ExSCMEditText eltPrimaryPhone;

  /**
   * Typed as ExSCMTextView, unlike the ExSCMEditText fields. The cast in bind fails with
   * ClassCastException if the layout uses another widget type for this id.
   */
  @NonNull
  public final ExSCMTextView eltPropertyAddress;

  @NonNull
  public final ExSCMTextView eltSelectedPropertyAddress;

  @NonNull
  public final ExSCMEditText eltYourName;

  @NonNull
  public final ExSCMEditText eltZipCode;

  @NonNull
  public final View ivDropShadow;

  /**
   * Both containers are fields of one binding. Which one is shown is not decided here, since bind
   * only looks the two up.
   */
  @NonNull
  public final LinearLayout layPostLoginContainer;

  @NonNull
  public final LinearLayout layPreLoginContainer;

  private ReportOutageFragmentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull BottomLayoutWithCancelContinueButtonBinding bottomCTA,
      @NonNull ExSCMEditText eltAccountNumber, @NonNull ExSCMEditText eltPhone,
      @NonNull ExSCMEditText eltPrimaryPhone, @NonNull ExSCMTextView eltPropertyAddress,
      @NonNull ExSCMTextView eltSelectedPropertyAddress, @NonNull ExSCMEditText eltYourName,
      @NonNull ExSCMEditText eltZipCode, @NonNull View ivDropShadow,
      @NonNull LinearLayout layPostLoginContainer, @NonNull LinearLayout layPreLoginContainer) {
    this.rootView = rootView;
    this.bottomCTA = bottomCTA;
    this.eltAccountNumber = eltAccountNumber;
    this.eltPhone = eltPhone;
    this.eltPrimaryPhone = eltPrimaryPhone;
    this.eltPropertyAddress = eltPropertyAddress;
    this.eltSelectedPropertyAddress = eltSelectedPropertyAddress;
    this.eltYourName = eltYourName;
    this.eltZipCode = eltZipCode;
    this.ivDropShadow = ivDropShadow;
    this.layPostLoginContainer = layPostLoginContainer;
    this.layPreLoginContainer = layPreLoginContainer;
  }

  /**
   * Narrowed to CoordinatorLayout so the root can be used as that type without a cast.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReportOutageFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach. The root gets no parent-derived layout params
    // and must be added by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReportOutageFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so the returned view is the layout root that bind expects.
    // attachToParent then adds it to parent, which throws NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.report_outage_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReportOutageFragmentBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    // id tracks the lookup in progress. For example, if eltZipCode is missing, bottomCTA and the
    // five widgets before it are found. The nested bar binding has already been built, then the
    // break leaves id as R.id.eltZipCode.
    missingId: {
      id = R.id.bottomCTA;
      View bottomCTA = ViewBindings.findChildViewById(rootView, id);
      if (bottomCTA == null) {
        break missingId;
      }
      // Binding the bar this early means its nested binding exists before any of the ten later
      // lookups. It is simply dropped if one of them fails.
      BottomLayoutWithCancelContinueButtonBinding binding_bottomCTA = BottomLayoutWithCancelContinueButtonBinding.bind(bottomCTA);

      id = R.id.eltAccountNumber;
      ExSCMEditText eltAccountNumber = (ExSCMEditText) ViewBindings.findChildViewById(rootView, id);
      if (eltAccountNumber == null) {
        break missingId;
      }

      id = R.id.eltPhone;
      ExSCMEditText eltPhone = (ExSCMEditText) ViewBindings.findChildViewById(rootView, id);
      if (eltPhone == null) {
        break missingId;
      }

      id = R.id.eltPrimaryPhone;
      ExSCMEditText eltPrimaryPhone = (ExSCMEditText) ViewBindings.findChildViewById(rootView, id);
      if (eltPrimaryPhone == null) {
        break missingId;
      }

      id = R.id.eltPropertyAddress;
      ExSCMTextView eltPropertyAddress = (ExSCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (eltPropertyAddress == null) {
        break missingId;
      }

      id = R.id.eltSelectedPropertyAddress;
      ExSCMTextView eltSelectedPropertyAddress = (ExSCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (eltSelectedPropertyAddress == null) {
        break missingId;
      }

      id = R.id.eltYourName;
      ExSCMEditText eltYourName = (ExSCMEditText) ViewBindings.findChildViewById(rootView, id);
      if (eltYourName == null) {
        break missingId;
      }

      id = R.id.eltZipCode;
      ExSCMEditText eltZipCode = (ExSCMEditText) ViewBindings.findChildViewById(rootView, id);
      if (eltZipCode == null) {
        break missingId;
      }

      id = R.id.ivDropShadow;
      View ivDropShadow = ViewBindings.findChildViewById(rootView, id);
      if (ivDropShadow == null) {
        break missingId;
      }

      id = R.id.layPostLoginContainer;
      LinearLayout layPostLoginContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layPostLoginContainer == null) {
        break missingId;
      }

      // This is the last lookup. Reaching the constructor call means all eleven ids resolved.
      id = R.id.layPreLoginContainer;
      LinearLayout layPreLoginContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layPreLoginContainer == null) {
        break missingId;
      }

      // The cast to CoordinatorLayout comes after every child is resolved, so a wrong root type
      // surfaces as ClassCastException rather than a missing-view error.
      return new ReportOutageFragmentBinding((CoordinatorLayout) rootView, binding_bottomCTA,
          eltAccountNumber, eltPhone, eltPrimaryPhone, eltPropertyAddress,
          eltSelectedPropertyAddress, eltYourName, eltZipCode, ivDropShadow, layPostLoginContainer,
          layPreLoginContainer);
    }
    // Only a break leads here. The failing id becomes its package-qualified resource name in the
    // exception message, for example the name ending in id/eltZipCode.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
