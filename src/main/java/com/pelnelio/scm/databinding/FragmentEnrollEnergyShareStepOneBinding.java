/*
 * Binds a form layout with a ScrollView root. It holds residential and commercial sections with
 * their radio buttons and group, six text-entry fields, a date text, a checkbox, a label, a shadow
 * view and a bottom cancel/continue bar that has its own nested binding. inflate creates the
 * layout and passes the root to bind. bind resolves every child by id in a fixed order and binds
 * the bottom bar as soon as it is found. It either returns an instance with every field set or
 * throws naming the first missing id.
 */
package com.pelnelio.scm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.ScrollView;

import com.pelnelio.scm.R;
import com.pelnelio.scm.application.widget.SCMCheckBox;
import com.pelnelio.scm.application.widget.SCMRadioButton;
import com.pelnelio.scm.application.widget.SCMTextView;
import com.pelnelio.scm.application.widget.text_input_layout.ExSCMEditText;
import com.pelnelio.scm.application.widget.text_input_layout.ExSCMTextView;

import androidx.viewbinding.ViewBindings;

public final class FragmentEnrollEnergyShareStepOneBinding {
  private final ScrollView rootView;

  /**
   * Nested binding for the bottom bar; its buttons are fields of that object, not of this one.
   */
  public final BottomLayoutWithCancelContinueButtonBinding bottomCTA;

  public final SCMCheckBox cbAuthorized;

  /**
   * Same instance as rootView, taken by casting the root rather than by an id lookup.
   */
  public final ScrollView container;

  public final ExSCMEditText eltAccountNumber;

  public final ExSCMEditText eltCompanyName;

  public final ExSCMEditText eltFirstName;

  public final ExSCMEditText eltLastName;

  public final ExSCMEditText eltMiddleName;

  public final ExSCMEditText eltTaxIdNumber;

  /**
   * Typed as plain View, and bind applies no cast, so a view of any class under this id is
   * accepted.
   */
  public final View ivDropShadow;

  public final LinearLayout llCommercial;

  public final LinearLayout llResidential;

  public final SCMRadioButton rbCommercial;

  public final SCMRadioButton rbResidential;

  public final RadioGroup rgUserType;

  public final SCMTextView tvLabel;

  public final ExSCMTextView txtDob;

  /**
   * Called only from bind, after every view argument has been checked for null.
   */
  private FragmentEnrollEnergyShareStepOneBinding(ScrollView rootView,
      BottomLayoutWithCancelContinueButtonBinding bottomCTA,
      SCMCheckBox cbAuthorized, ScrollView container,
      ExSCMEditText eltAccountNumber, ExSCMEditText eltCompanyName,
      ExSCMEditText eltFirstName, ExSCMEditText eltLastName,
      ExSCMEditText eltMiddleName, ExSCMEditText eltTaxIdNumber,
      View ivDropShadow, LinearLayout llCommercial,
      LinearLayout llResidential, SCMRadioButton rbCommercial,
      SCMRadioButton rbResidential, RadioGroup rgUserType,
      SCMTextView tvLabel, ExSCMTextView txtDob) {
    this.rootView = rootView;
    this.bottomCTA = bottomCTA;
    this.cbAuthorized = cbAuthorized;
    this.container = container;
    this.eltAccountNumber = eltAccountNumber;
    this.eltCompanyName = eltCompanyName;
    this.eltFirstName = eltFirstName;
    this.eltLastName = eltLastName;
    this.eltMiddleName = eltMiddleName;
    this.eltTaxIdNumber = eltTaxIdNumber;
    this.ivDropShadow = ivDropShadow;
    this.llCommercial = llCommercial;
    this.llResidential = llResidential;
    this.rbCommercial = rbCommercial;
    this.rbResidential = rbResidential;
    this.rgUserType = rgUserType;
    this.tvLabel = tvLabel;
    this.txtDob = txtDob;
  }

  public View getRoot() {
    return getRootLayout();
  }

  public ScrollView getRootLayout() {
    return rootView;
  }

  public static FragmentEnrollEnergyShareStepOneBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentEnrollEnergyShareStepOneBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching is done by addView, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_enroll_energy_share_step_one, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves children in the order written, keeping the id of the current lookup in id. Example:
   * the bottom bar binds but cbAuthorized is absent, so the block breaks with id equal to
   * R.id.cbAuthorized. No later field, such as eltAccountNumber, is looked up.
   */
  public static FragmentEnrollEnergyShareStepOneBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.bottomCTA;
      View bottomCTA = ViewBindings.findChildViewById(rootView, id);
      if (bottomCTA == null) {
        break missingId;
      }
      // The bar is bound right after it is found, so a failure inside it surfaces from this call
      // before cbAuthorized or any later id is checked.
      BottomLayoutWithCancelContinueButtonBinding bottomCTABinding = BottomLayoutWithCancelContinueButtonBinding.bind(bottomCTA);

      id = R.id.cbAuthorized;
      SCMCheckBox cbAuthorized = (SCMCheckBox) ViewBindings.findChildViewById(rootView, id);
      if (cbAuthorized == null) {
        break missingId;
      }

      // A root that is not a ScrollView fails this cast with ClassCastException, after the bar and
      // checkbox lookups have already succeeded.
      ScrollView container = (ScrollView) rootView;

      id = R.id.eltAccountNumber;
      ExSCMEditText eltAccountNumber = (ExSCMEditText) ViewBindings.findChildViewById(rootView, id);
      if (eltAccountNumber == null) {
        break missingId;
      }

      id = R.id.eltCompanyName;
      ExSCMEditText eltCompanyName = (ExSCMEditText) ViewBindings.findChildViewById(rootView, id);
      if (eltCompanyName == null) {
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

      id = R.id.eltTaxIdNumber;
      ExSCMEditText eltTaxIdNumber = (ExSCMEditText) ViewBindings.findChildViewById(rootView, id);
      if (eltTaxIdNumber == null) {
        break missingId;
      }

      id = R.id.ivDropShadow;
      // No cast here, unlike the other lookups, so this call only checks that a view with this id
      // exists.
      View ivDropShadow = ViewBindings.findChildViewById(rootView, id);
      if (ivDropShadow == null) {
        break missingId;
      }

      id = R.id.llCommercial;
      LinearLayout llCommercial = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llCommercial == null) {
        break missingId;
      }

      id = R.id.llResidential;
      LinearLayout llResidential = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llResidential == null) {
        break missingId;
      }

      id = R.id.rbCommercial;
      SCMRadioButton rbCommercial = (SCMRadioButton) ViewBindings.findChildViewById(rootView, id);
      if (rbCommercial == null) {
        break missingId;
      }

      id = R.id.rbResidential;
      SCMRadioButton rbResidential = (SCMRadioButton) ViewBindings.findChildViewById(rootView, id);
      if (rbResidential == null) {
        break missingId;
      }

      id = R.id.rgUserType;
      RadioGroup rgUserType = (RadioGroup) ViewBindings.findChildViewById(rootView, id);
      if (rgUserType == null) {
        break missingId;
      }

      id = R.id.tvLabel;
      SCMTextView tvLabel = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.txtDob;
      ExSCMTextView txtDob = (ExSCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtDob == null) {
        break missingId;
      }

      // Reached only when every lookup above found its view.
      return new FragmentEnrollEnergyShareStepOneBinding((ScrollView) rootView,
          bottomCTABinding, cbAuthorized, container, eltAccountNumber, eltCompanyName, eltFirstName,
          eltLastName, eltMiddleName, eltTaxIdNumber, ivDropShadow, llCommercial, llResidential,
          rbCommercial, rbResidential, rgUserType, tvLabel, txtDob);
    }
    // Reached only through a break. The resource name of the last assigned id becomes part of the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
