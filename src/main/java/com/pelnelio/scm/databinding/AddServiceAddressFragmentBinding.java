/*
 * Holds typed references to the views of the add_service_address_fragment layout, so callers reach
 * them without their own lookups. Either inflate overload builds the view tree and hands its root
 * to bind. bind fetches each required child by id in a fixed order and passes them all to the
 * private constructor. If a required child is absent, bind stops at that id and throws a
 * NullPointerException naming it, so an instance exists only when every field is filled. Each
 * field is final and set once, and the class keeps no other state.
 */
package com.pelnelio.scm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelnelio.scm.R;
import com.pelnelio.scm.application.widget.SCMCheckBox;
import com.pelnelio.scm.application.widget.SCMRadioButton;
import com.pelnelio.scm.application.widget.text_input_layout.ExSCMEditText;

import androidx.viewbinding.ViewBindings;

public final class AddServiceAddressFragmentBinding {
  /**
   * Root of the bound tree. bind casts the view it is given to ScrollView, so a layout whose top
   * element is another type fails there with a ClassCastException.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Nested binding for an included layout. It is built by calling that layout's own bind on the
   * child found under R.id.bottomCTA, so that layout's children are checked too.
   */
  @NonNull
  public final BottomLayoutWithCancelContinueButtonBinding bottomCTA;

  @NonNull
  public final SCMCheckBox cbAuthorized;

  /**
   * Same object as rootView: bind assigns the root itself here rather than searching for a child.
   */
  @NonNull
  public final ScrollView container;

  @NonNull
  public final ExSCMEditText eltAccountNumber;

  @NonNull
  public final ExSCMEditText eltSSNNumber;

  @NonNull
  public final ExSCMEditText eltServiceZipCode;

  @NonNull
  public final ExSCMEditText eltTaxIdNumber;

  @NonNull
  public final View ivDropShadow;

  @NonNull
  public final LinearLayout llCommercial;

  @NonNull
  public final LinearLayout llResidential;

  @NonNull
  public final SCMRadioButton rbCommercial;

  @NonNull
  public final SCMRadioButton rbResidential;

  @NonNull
  public final RadioGroup rgUserType;

  @NonNull
  public static AddServiceAddressFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the inflated root gets no layout params from a parent and is
    // attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AddServiceAddressFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with the parent so layout params are resolved against it. attachToRoot is false so
    // the returned view is the layout's own root, which bind needs; attaching happens separately
    // below.
    View root = inflater.inflate(R.layout.add_service_address_fragment, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Returns the same object as getRoot, typed as ScrollView for callers that need its scrolling
   * methods.
   */
  @NonNull
  public ScrollView getRootView() {
    return rootView;
  }

  private AddServiceAddressFragmentBinding(@NonNull ScrollView rootView,
      @NonNull BottomLayoutWithCancelContinueButtonBinding bottomCTA,
      @NonNull SCMCheckBox cbAuthorized, @NonNull ScrollView container,
      @NonNull ExSCMEditText eltAccountNumber, @NonNull ExSCMEditText eltSSNNumber,
      @NonNull ExSCMEditText eltServiceZipCode, @NonNull ExSCMEditText eltTaxIdNumber,
      @NonNull View ivDropShadow, @NonNull LinearLayout llCommercial,
      @NonNull LinearLayout llResidential, @NonNull SCMRadioButton rbCommercial,
      @NonNull SCMRadioButton rbResidential, @NonNull RadioGroup rgUserType) {
    this.rootView = rootView;
    this.bottomCTA = bottomCTA;
    this.cbAuthorized = cbAuthorized;
    this.container = container;
    this.eltAccountNumber = eltAccountNumber;
    this.eltSSNNumber = eltSSNNumber;
    this.eltServiceZipCode = eltServiceZipCode;
    this.eltTaxIdNumber = eltTaxIdNumber;
    this.ivDropShadow = ivDropShadow;
    this.llCommercial = llCommercial;
    this.llResidential = llResidential;
    this.rbCommercial = rbCommercial;
    this.rbResidential = rbResidential;
    this.rgUserType = rgUserType;
  }

  @NonNull
  public static AddServiceAddressFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup jumps out of this labeled block to one error path. id always holds the
    // id last looked up, so the message names the first missing view. For example, if bottomCTA
    // exists but cbAuthorized does not, the break happens with id equal to R.id.cbAuthorized.
    missingId: {
      id = R.id.bottomCTA;
      View bottomCTA = ViewBindings.findChildViewById(rootView, id);
      if (bottomCTA == null) {
        break missingId;
      }
      BottomLayoutWithCancelContinueButtonBinding binding_bottomCTA = BottomLayoutWithCancelContinueButtonBinding.bind(bottomCTA);

      id = R.id.cbAuthorized;
      SCMCheckBox cbAuthorized = ViewBindings.findChildViewById(rootView, id);
      if (cbAuthorized == null) {
        break missingId;
      }

      ScrollView container = (ScrollView) rootView;

      id = R.id.eltAccountNumber;
      ExSCMEditText eltAccountNumber = ViewBindings.findChildViewById(rootView, id);
      if (eltAccountNumber == null) {
        break missingId;
      }

      id = R.id.eltSSNNumber;
      ExSCMEditText eltSSNNumber = ViewBindings.findChildViewById(rootView, id);
      if (eltSSNNumber == null) {
        break missingId;
      }

      id = R.id.eltServiceZipCode;
      ExSCMEditText eltServiceZipCode = ViewBindings.findChildViewById(rootView, id);
      if (eltServiceZipCode == null) {
        break missingId;
      }

      id = R.id.eltTaxIdNumber;
      ExSCMEditText eltTaxIdNumber = ViewBindings.findChildViewById(rootView, id);
      if (eltTaxIdNumber == null) {
        break missingId;
      }

      id = R.id.ivDropShadow;
      View ivDropShadow = ViewBindings.findChildViewById(rootView, id);
      if (ivDropShadow == null) {
        break missingId;
      }

      id = R.id.llCommercial;
      LinearLayout llCommercial = ViewBindings.findChildViewById(rootView, id);
      if (llCommercial == null) {
        break missingId;
      }

      id = R.id.llResidential;
      LinearLayout llResidential = ViewBindings.findChildViewById(rootView, id);
      if (llResidential == null) {
        break missingId;
      }

      id = R.id.rbCommercial;
      SCMRadioButton rbCommercial = ViewBindings.findChildViewById(rootView, id);
      if (rbCommercial == null) {
        break missingId;
      }

      id = R.id.rbResidential;
      SCMRadioButton rbResidential = ViewBindings.findChildViewById(rootView, id);
      if (rbResidential == null) {
        break missingId;
      }

      id = R.id.rgUserType;
      RadioGroup rgUserType = ViewBindings.findChildViewById(rootView, id);
      if (rgUserType == null) {
        break missingId;
      }

      return new AddServiceAddressFragmentBinding((ScrollView) rootView, binding_bottomCTA, cbAuthorized,
          container, eltAccountNumber, eltSSNNumber, eltServiceZipCode, eltTaxIdNumber, ivDropShadow,
          llCommercial, llResidential, rbCommercial, rbResidential, rgUserType);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
