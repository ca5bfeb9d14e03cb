/*
 * Binds the mailing-address layout, whose root is a ScrollView, to typed fields so callers reach
 * each input without their own lookups. Callers either use one of the two inflate methods, which
 * both end in bind, or pass an already-inflated view straight to bind. bind looks up every
 * required child in a fixed order and hands the bottomCTA view to its own nested binding. Only
 * then does it run the private constructor, so a built instance holds a reference for every field.
 * A missing child stops the lookups and throws a NullPointerException naming that child's resource
 * id.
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
import com.pelnelio.scm.application.widget.SCMCheckBox;
import com.pelnelio.scm.application.widget.text_input_layout.ExSCMEditText;
import com.pelnelio.scm.application.widget.text_input_layout.ExSCMTextView;

import androidx.viewbinding.ViewBindings;

public final class FragmentMailingAddressBinding {
  /**
   * Root of the inflated tree; getRoot and getRootView both return this same ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Holds a nested binding rather than a view, built by passing the bottomCTA child view to that
   * binding's own bind.
   */
  @NonNull
  public final BottomLayoutWithCancelContinueButtonBinding bottomCTA;

  @NonNull
  public final SCMCheckBox cbApplyToOtherAccounts;

  /**
   * Same object as rootView, because bind casts the root itself instead of looking up a child, so
   * this field can never be reported as missing.
   */
  @NonNull
  public final ScrollView container;

  @NonNull
  public final ExSCMTextView eltAE;

  @NonNull
  public final ExSCMTextView eltAPO;

  @NonNull
  public final ExSCMEditText eltAddressLine3;

  @NonNull
  public final ExSCMTextView eltAddressType;

  @NonNull
  public final ExSCMEditText eltCareOf;

  @NonNull
  public final ExSCMEditText eltCity;

  @NonNull
  public final ExSCMTextView eltCountry;

  @NonNull
  public final ExSCMTextView eltOtherAccounts;

  @NonNull
  public final ExSCMEditText eltPOBox;

  @NonNull
  public final ExSCMEditText eltPostalCode;

  @NonNull
  public final ExSCMTextView eltState;

  @NonNull
  public final ExSCMEditText eltStreetName;

  @NonNull
  public final ExSCMEditText eltStreetNumber;

  @NonNull
  public final ExSCMEditText eltUnit;

  @NonNull
  public final ExSCMEditText eltZipCode;

  @NonNull
  public final View ivDropShadow;

  @NonNull
  public final LinearLayout llMilitaryFields;

  /**
   * With no parent, LayoutInflater does not apply the root's layout_* attributes, so the returned
   * root carries no parent-derived layout params.
   */
  @NonNull
  public static FragmentMailingAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public View getRoot() { return this.getRootView(); }

  /**
   * attachToParent true requires a non-null parent, since parent.addView is called directly on it.
   */
  @NonNull
  public static FragmentMailingAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed so the inflater can build layout params of parent's type, but attaching is
    // always refused here; when attaching, the inflater would return parent instead of this
    // layout's root, and bind needs the root.
    View root = inflater.inflate(R.layout.fragment_mailing_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so a missing child still throws even when the root has
    // already been added to parent.
    return bind(root);
  }

  @NonNull
  public ScrollView getRootView() {
    return rootView;
  }

  /**
   * Reachable only from bind, which has already found every argument; the constructor only stores
   * references.
   */
  private FragmentMailingAddressBinding(@NonNull ScrollView rootView,
      @NonNull BottomLayoutWithCancelContinueButtonBinding bottomCTA,
      @NonNull SCMCheckBox cbApplyToOtherAccounts, @NonNull ScrollView container,
      @NonNull ExSCMTextView eltAE, @NonNull ExSCMTextView eltAPO,
      @NonNull ExSCMEditText eltAddressLine3, @NonNull ExSCMTextView eltAddressType,
      @NonNull ExSCMEditText eltCareOf, @NonNull ExSCMEditText eltCity,
      @NonNull ExSCMTextView eltCountry, @NonNull ExSCMTextView eltOtherAccounts,
      @NonNull ExSCMEditText eltPOBox, @NonNull ExSCMEditText eltPostalCode,
      @NonNull ExSCMTextView eltState, @NonNull ExSCMEditText eltStreetName,
      @NonNull ExSCMEditText eltStreetNumber, @NonNull ExSCMEditText eltUnit,
      @NonNull ExSCMEditText eltZipCode, @NonNull View ivDropShadow,
      @NonNull LinearLayout llMilitaryFields) {
    this.rootView = rootView;
    this.bottomCTA = bottomCTA;
    this.cbApplyToOtherAccounts = cbApplyToOtherAccounts;
    this.container = container;
    this.eltAE = eltAE;
    this.eltAPO = eltAPO;
    this.eltAddressLine3 = eltAddressLine3;
    this.eltAddressType = eltAddressType;
    this.eltCareOf = eltCareOf;
    this.eltCity = eltCity;
    this.eltCountry = eltCountry;
    this.eltOtherAccounts = eltOtherAccounts;
    this.eltPOBox = eltPOBox;
    this.eltPostalCode = eltPostalCode;
    this.eltState = eltState;
    this.eltStreetName = eltStreetName;
    this.eltStreetNumber = eltStreetNumber;
    this.eltUnit = eltUnit;
    this.eltZipCode = eltZipCode;
    this.ivDropShadow = ivDropShadow;
    this.llMilitaryFields = llMilitaryFields;
  }

  /**
   * The root must be a ScrollView; another root type throws ClassCastException when container is
   * cast, after the bottomCTA and checkbox lookups have already run.
   */
  @NonNull
  public static FragmentMailingAddressBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id so the error can name it.
    int id;
    // Each break skips the constructor and falls through to the throw with id still holding the
    // failed lookup. Lookups follow field order, so if both eltAE and eltCity are absent, id stays
    // at R.id.eltAE and only eltAE is named.
    missingId: {
      id = R.id.bottomCTA;
      // findChildViewById searches the root's children, so the root's own id never matches here.
      View bottomCTA = ViewBindings.findChildViewById(rootView, id);
      if (bottomCTA == null) {
        break missingId;
      }
      // The nested bind is reached only after the null check, so it always receives a non-null
      // view; anything it throws leaves this method unchanged rather than through the throw below.
      BottomLayoutWithCancelContinueButtonBinding bindBottomCTA = BottomLayoutWithCancelContinueButtonBinding.bind(bottomCTA);

      id = R.id.cbApplyToOtherAccounts;
      // The result type comes from the local's declared type, so a view with this id but of
      // another class throws ClassCastException instead of breaking out.
      SCMCheckBox cbApplyToOtherAccounts = ViewBindings.findChildViewById(rootView, id);
      if (cbApplyToOtherAccounts == null) {
        break missingId;
      }

      ScrollView container = (ScrollView) rootView;

      id = R.id.eltAE;
      ExSCMTextView eltAE = ViewBindings.findChildViewById(rootView, id);
      if (eltAE == null) {
        break missingId;
      }

      id = R.id.eltAPO;
      ExSCMTextView eltAPO = ViewBindings.findChildViewById(rootView, id);
      if (eltAPO == null) {
        break missingId;
      }

      id = R.id.eltAddressLine3;
      ExSCMEditText eltAddressLine3 = ViewBindings.findChildViewById(rootView, id);
      if (eltAddressLine3 == null) {
        break missingId;
      }

      id = R.id.eltAddressType;
      ExSCMTextView eltAddressType = ViewBindings.findChildViewById(rootView, id);
      if (eltAddressType == null) {
        break missingId;
      }

      id = R.id.eltCareOf;
      ExSCMEditText eltCareOf = ViewBindings.findChildViewById(rootView, id);
      if (eltCareOf == null) {
        break missingId;
      }

      id = R.id.eltCity;
      ExSCMEditText eltCity = ViewBindings.findChildViewById(rootView, id);
      if (eltCity == null) {
        break missingId;
      }

      id = R.id.eltCountry;
      ExSCMTextView eltCountry = ViewBindings.findChildViewById(rootView, id);
      if (eltCountry == null) {
        break missingId;
      }

      id = R.id.eltOtherAccounts;
      ExSCMTextView eltOtherAccounts = ViewBindings.findChildViewById(rootView, id);
      if (eltOtherAccounts == null) {
        break missingId;
      }

      id = R.id.eltPOBox;
      ExSCMEditText eltPOBox = ViewBindings.findChildViewById(rootView, id);
      if (eltPOBox == null) {
        break missingId;
      }

      id = R.id.eltPostalCode;
      ExSCMEditText eltPostalCode = ViewBindings.findChildViewById(rootView, id);
      if (eltPostalCode == null) {
        break missingId;
      }

      id = R.id.eltState;
      ExSCMTextView eltState = ViewBindings.findChildViewById(rootView, id);
      if (eltState == null) {
        break missingId;
      }

      id = R.id.eltStreetName;
      ExSCMEditText eltStreetName = ViewBindings.findChildViewById(rootView, id);
      if (eltStreetName == null) {
        break missingId;
      }

      id = R.id.eltStreetNumber;
      ExSCMEditText eltStreetNumber = ViewBindings.findChildViewById(rootView, id);
      if (eltStreetNumber == null) {
        break missingId;
      }

      id = R.id.eltUnit;
      ExSCMEditText eltUnit = ViewBindings.findChildViewById(rootView, id);
      if (eltUnit == null) {
        break missingId;
      }

      id = R.id.eltZipCode;
      ExSCMEditText eltZipCode = ViewBindings.findChildViewById(rootView, id);
      if (eltZipCode == null) {
        break missingId;
      }

      id = R.id.ivDropShadow;
      View ivDropShadow = ViewBindings.findChildViewById(rootView, id);
      if (ivDropShadow == null) {
        break missingId;
      }

      id = R.id.llMilitaryFields;
      LinearLayout llMilitaryFields = ViewBindings.findChildViewById(rootView, id);
      if (llMilitaryFields == null) {
        break missingId;
      }

      // Root is cast again here, giving the same object already held by container.
      return new FragmentMailingAddressBinding((ScrollView) rootView, bindBottomCTA,
          cbApplyToOtherAccounts, container, eltAE, eltAPO, eltAddressLine3, eltAddressType,
          eltCareOf, eltCity, eltCountry, eltOtherAccounts, eltPOBox, eltPostalCode, eltState,
          eltStreetName, eltStreetNumber, eltUnit, eltZipCode, ivDropShadow, llMilitaryFields);
    }
    // Turns the failed integer id into its full resource name, in package:type/entry form, so the
    // message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException although nothing was dereferenced; the message is the fixed
    // prefix followed by that resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
