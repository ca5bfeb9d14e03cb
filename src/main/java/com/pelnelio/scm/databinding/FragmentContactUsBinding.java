/*
 * Gives typed, final references to the views of the fragment_contact_us layout, so callers use
 * fields instead of repeated id lookups. Either inflate overload builds the view tree from that
 * layout and passes its root to bind. bind finds each required descendant by id, wraps the two
 * included sub-layouts (bottomCTA and layoutAttachmentDoc) in their own binding classes, and hands
 * every result to the private constructor. A lookup that returns null stops bind at once and
 * throws, so a returned binding never holds a null field. getRoot and containerConnectme both
 * refer to the root view passed to bind.
 */
package com.pelnelio.scm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pelnelio.scm.R;
import com.pelnelio.scm.application.widget.SCMProgressBar;
import com.pelnelio.scm.application.widget.SCMRadioButton;
import com.pelnelio.scm.application.widget.SCMTextView;
import com.pelnelio.scm.application.widget.text_input_layout.ExSCMEditText;
import com.pelnelio.scm.application.widget.text_input_layout.ExSCMTextView;

import androidx.viewbinding.ViewBindings;

/**
 * Holds no state beyond the view references, which are final and set once, so a binding stays tied
 * to the view tree it was created from.
 */
public final class FragmentContactUsBinding implements ViewBinding {
  /**
   * Same object as containerConnectme; kept private and exposed only through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ListView addressSearchLV;

  @NonNull
  public final ListView addressSearchLVDoc;

  /**
   * A nested binding rather than a View: its child views are reached through this object, which
   * bind builds from the included view with id bottomCTA.
   */
  @NonNull
  public final BottomLayoutWithCancelContinueButtonBinding bottomCTA;

  @NonNull
  public final LinearLayout bottomView;

  @NonNull
  public final SCMTextView contactInfoLabel;

  /**
   * Not looked up by id: bind assigns the root view itself here, so this is always the same object
   * that getRoot() returns.
   */
  @NonNull
  public final RelativeLayout containerConnectme;

  @NonNull
  public final LinearLayout documentFormLl;

  @NonNull
  public final ExSCMEditText eltAdditionalEmail;

  @NonNull
  public final ExSCMEditText eltAdditionalPhone;

  @NonNull
  public final ExSCMEditText eltBusinessName;

  @NonNull
  public final ExSCMEditText eltCity;

  /**
   * Each field ending in Doc is resolved from its own id (here R.id.eltCityDoc), separate from the
   * unsuffixed field with the same stem, so both views must exist in the layout.
   */
  @NonNull
  public final ExSCMEditText eltCityDoc;

  @NonNull
  public final ExSCMEditText eltComment;

  @NonNull
  public final ExSCMTextView eltDocType;

  @NonNull
  public final ExSCMEditText eltEmail;

  @NonNull
  public final ExSCMEditText eltEmailDoc;

  @NonNull
  public final ExSCMEditText eltFirstName;

  @NonNull
  public final ExSCMEditText eltFirstNameDoc;

  @NonNull
  public final ExSCMEditText eltLastName;

  @NonNull
  public final ExSCMEditText eltLastNameDoc;

  @NonNull
  public final ExSCMTextView eltMessageTopic;

  @NonNull
  public final ExSCMEditText eltPhone;

  @NonNull
  public final ExSCMEditText eltPhoneDoc;

  @NonNull
  public final ExSCMEditText eltServiceAccount;

  @NonNull
  public final ExSCMEditText eltServiceAddress;

  @NonNull
  public final ExSCMEditText eltServiceAddressDoc;

  @NonNull
  public final ExSCMTextView eltState;

  @NonNull
  public final ExSCMTextView eltStateDoc;

  @NonNull
  public final ExSCMEditText eltTaxId;

  @NonNull
  public final ExSCMEditText eltUsername;

  @NonNull
  public final ExSCMEditText eltZipcode;

  @NonNull
  public final ExSCMEditText eltZipcodeDoc;

  @NonNull
  public final LinearLayout formLl;

  /**
   * Second nested binding, built by AddAttachmentDocCellBinding.bind from the view with id
   * layoutAttachmentDoc.
   */
  @NonNull
  public final AddAttachmentDocCellBinding layoutAttachmentDoc;

  @NonNull
  public final SCMTextView lblReasonToDelete;

  @NonNull
  public final SCMProgressBar pbIndicator;

  @NonNull
  public final SCMProgressBar pbIndicatorDoc;

  @NonNull
  public final SCMRadioButton rbDob;

  @NonNull
  public final SCMRadioButton rbEmail;

  @NonNull
  public final SCMRadioButton rbPhone;

  @NonNull
  public final SCMRadioButton rbPhoneEmail;

  @NonNull
  public final SCMRadioButton rbTaxId;

  @NonNull
  public final RecyclerView rcvAttachmentsDoc;

  @NonNull
  public final RecyclerView rcvContactList;

  @NonNull
  public final RadioGroup rgPhoneEmail;

  @NonNull
  public final RadioGroup rgTaxDob;

  @NonNull
  public final SCMTextView tvCCPAInfo;

  @NonNull
  public final SCMTextView tvCustomerSolution;

  @NonNull
  public final SCMTextView tvSafetyResource;

  @NonNull
  public final ExSCMTextView txtDateBirth;

  /**
   * Private, so bind is the only way to get an instance. Parameters are positional and many share
   * a type (over twenty ExSCMEditText values), so a call that swaps two of them still compiles and
   * silently puts the wrong view in a field; the argument list in bind must follow this order
   * exactly.
   */
  private FragmentContactUsBinding(@NonNull RelativeLayout rootView,
      @NonNull ListView addressSearchLV, @NonNull ListView addressSearchLVDoc,
      @NonNull BottomLayoutWithCancelContinueButtonBinding bottomCTA,
      @NonNull LinearLayout bottomView, @NonNull SCMTextView contactInfoLabel,
      @NonNull RelativeLayout containerConnectme, @NonNull LinearLayout documentFormLl,
      @NonNull ExSCMEditText eltAdditionalEmail, @NonNull ExSCMEditText eltAdditionalPhone,
      @NonNull ExSCMEditText eltBusinessName, @NonNull ExSCMEditText eltCity,
      @NonNull ExSCMEditText eltCityDoc, @NonNull ExSCMEditText eltComment,
      @NonNull ExSCMTextView eltDocType, @NonNull ExSCMEditText eltEmail,
      @NonNull ExSCMEditText eltEmailDoc, @NonNull ExSCMEditText eltFirstName,
      @NonNull ExSCMEditText eltFirstNameDoc, @NonNull ExSCMEditText eltLastName,
      @NonNull ExSCMEditText eltLastNameDoc, @NonNull ExSCMTextView eltMessageTopic,
      @NonNull ExSCMEditText eltPhone, @NonNull ExSCMEditText eltPhoneDoc,
      @NonNull ExSCMEditText eltServiceAccount, @NonNull ExSCMEditText eltServiceAddress,
      @NonNull ExSCMEditText eltServiceAddressDoc, @NonNull ExSCMTextView eltState,
      @NonNull ExSCMTextView eltStateDoc, @NonNull ExSCMEditText eltTaxId,
      @NonNull ExSCMEditText eltUsername, @NonNull ExSCMEditText eltZipcode,
      @NonNull ExSCMEditText eltZipcodeDoc, @NonNull LinearLayout formLl,
      @NonNull AddAttachmentDocCellBinding layoutAttachmentDoc,
      @NonNull SCMTextView lblReasonToDelete, @NonNull SCMProgressBar pbIndicator,
      @NonNull SCMProgressBar pbIndicatorDoc, @NonNull SCMRadioButton rbDob,
      @NonNull SCMRadioButton rbEmail, @NonNull SCMRadioButton rbPhone,
      @NonNull SCMRadioButton rbPhoneEmail, @NonNull SCMRadioButton rbTaxId,
      @NonNull RecyclerView rcvAttachmentsDoc, @NonNull RecyclerView rcvContactList,
      @NonNull RadioGroup rgPhoneEmail, @NonNull RadioGroup rgTaxDob,
      @NonNull SCMTextView tvCCPAInfo, @NonNull SCMTextView tvCustomerSolution,
      @NonNull SCMTextView tvSafetyResource, @NonNull ExSCMTextView txtDateBirth) {
    // No null checks here: bind has already rejected every missing view before it calls the
    // constructor.
    this.rootView = rootView;
    this.addressSearchLV = addressSearchLV;
    this.addressSearchLVDoc = addressSearchLVDoc;
    this.bottomCTA = bottomCTA;
    this.bottomView = bottomView;
    this.contactInfoLabel = contactInfoLabel;
    this.containerConnectme = containerConnectme;
    this.documentFormLl = documentFormLl;
    this.eltAdditionalEmail = eltAdditionalEmail;
    this.eltAdditionalPhone = eltAdditionalPhone;
    this.eltBusinessName = eltBusinessName;
    this.eltCity = eltCity;
    this.eltCityDoc = eltCityDoc;
    this.eltComment = eltComment;
    this.eltDocType = eltDocType;
    this.eltEmail = eltEmail;
    this.eltEmailDoc = eltEmailDoc;
    this.eltFirstName = eltFirstName;
    this.eltFirstNameDoc = eltFirstNameDoc;
    this.eltLastName = eltLastName;
    this.eltLastNameDoc = eltLastNameDoc;
    this.eltMessageTopic = eltMessageTopic;
    this.eltPhone = eltPhone;
    this.eltPhoneDoc = eltPhoneDoc;
    this.eltServiceAccount = eltServiceAccount;
    this.eltServiceAddress = eltServiceAddress;
    this.eltServiceAddressDoc = eltServiceAddressDoc;
    this.eltState = eltState;
    this.eltStateDoc = eltStateDoc;
    this.eltTaxId = eltTaxId;
    this.eltUsername = eltUsername;
    this.eltZipcode = eltZipcode;
    this.eltZipcodeDoc = eltZipcodeDoc;
    this.formLl = formLl;
    this.layoutAttachmentDoc = layoutAttachmentDoc;
    this.lblReasonToDelete = lblReasonToDelete;
    this.pbIndicator = pbIndicator;
    this.pbIndicatorDoc = pbIndicatorDoc;
    this.rbDob = rbDob;
    this.rbEmail = rbEmail;
    this.rbPhone = rbPhone;
    this.rbPhoneEmail = rbPhoneEmail;
    this.rbTaxId = rbTaxId;
    this.rcvAttachmentsDoc = rcvAttachmentsDoc;
    this.rcvContactList = rcvContactList;
    this.rgPhoneEmail = rgPhoneEmail;
    this.rgTaxDob = rgTaxDob;
    this.tvCCPAInfo = tvCCPAInfo;
    this.tvCustomerSolution = tvCustomerSolution;
    this.tvSafetyResource = tvSafetyResource;
    this.txtDateBirth = txtDateBirth;
  }

  /**
   * Narrows the View return type of ViewBinding to RelativeLayout, which the cast in bind
   * guarantees.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the view given to bind, whether it came from inflate or directly from a caller.
    return rootView;
  }

  /**
   * With no parent, LayoutInflater ignores the layout_* attributes on the root element of the
   * layout, so the returned root has no layout params until it is added to a container.
   */
  @NonNull
  public static FragmentContactUsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so no container is touched.
    return inflate(inflater, null, false);
  }

  /**
   * Even when attachToParent is false, LayoutInflater uses a non-null parent to build layout
   * params from the layout_* attributes of the root element.
   */
  @NonNull
  public static FragmentContactUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the root of the layout itself instead of the parent,
    // which is the view bind needs; attaching, when asked for, is done by hand on the next lines.
    View root = inflater.inflate(R.layout.fragment_contact_us, parent, false);
    // Requires a non-null parent when attachToParent is true; parent.addView would otherwise throw
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any inflated view whose tree matches fragment_contact_us. rootView must be a
   * RelativeLayout, or the cast further down throws ClassCastException. Each view found must also
   * have the type it is cast to, so a view present under the right id but of another class fails
   * with ClassCastException, not with the missing-view error.
   */
  @NonNull
  public static FragmentContactUsBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break the error path can name the exact
    // view that was not found.
    int id;
    // Labelled block used as the single failure exit: every successful path returns from inside
    // it, so the code after the closing brace runs only when a break fires.
    missingId: {
      id = R.id.addressSearchLV;
      // ViewBindings.findChildViewById searches below rootView for the id and returns null when
      // nothing matches.
      ListView addressSearchLV = (ListView) ViewBindings.findChildViewById(rootView, id);
      if (addressSearchLV == null) {
        break missingId;
      }

      id = R.id.addressSearchLVDoc;
      ListView addressSearchLVDoc = (ListView) ViewBindings.findChildViewById(rootView, id);
      if (addressSearchLVDoc == null) {
        break missingId;
      }

      id = R.id.bottomCTA;
      // Kept as a plain View first so the null check runs before the nested binding is built.
      View bottomCTA = ViewBindings.findChildViewById(rootView, id);
      if (bottomCTA == null) {
        break missingId;
      }
      // Wrapping happens only after the null check above, so the nested bind always receives a
      // view that exists.
      BottomLayoutWithCancelContinueButtonBinding binding_bottomCTA = BottomLayoutWithCancelContinueButtonBinding.bind(bottomCTA);

      // Resource ids in snake_case, such as bottom_view, map to camelCase field names; the error
      // message uses the resource name, not the field name.
      id = R.id.bottom_view;
      LinearLayout bottomView = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.contact_info_label;
      SCMTextView contactInfoLabel = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (contactInfoLabel == null) {
        break missingId;
      }

      // No lookup and no null check: the root itself serves as containerConnectme, so the cast is
      // the only way this step can fail.
      RelativeLayout containerConnectme = (RelativeLayout) rootView;

      id = R.id.document_form_ll;
      LinearLayout documentFormLl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (documentFormLl == null) {
        break missingId;
      }

      id = R.id.eltAdditionalEmail;
      ExSCMEditText eltAdditionalEmail = (ExSCMEditText) ViewBindings.findChildViewById(rootView, id);
      if (eltAdditionalEmail == null) {
        break missingId;
      }

      id = R.id.eltAdditionalPhone;
      ExSCMEditText eltAdditionalPhone = (ExSCMEditText) ViewBindings.findChildViewById(rootView, id);
      if (eltAdditionalPhone == null) {
        break missingId;
      }

      id = R.id.eltBusinessName;
      ExSCMEditText eltBusinessName = (ExSCMEditText) ViewBindings.findChildViewById(rootView, id);
      if (eltBusinessName == null) {
        break missingId;
      }

      // Lookups run in field order, so when several views are missing only the first is reported:
      // if both eltCity and eltZipcode are absent, bind breaks here at eltCity and the message
      // names that id.
      id = R.id.eltCity;
      ExSCMEditText eltCity = (ExSCMEditText) ViewBindings.findChildViewById(rootView, id);
      if (eltCity == null) {
        break missingId;
      }

      id = R.id.eltCityDoc;
      ExSCMEditText eltCityDoc = (ExSCMEditText) ViewBindings.findChildViewById(rootView, id);
      if (eltCityDoc == null) {
        break missingId;
      }

      id = R.id.eltComment;
      ExSCMEditText eltComment = (ExSCMEditText) ViewBindings.findChildViewById(rootView, id);
      if (eltComment == null) {
        break missingId;
      }

      id = R.id.eltDocType;
      ExSCMTextView eltDocType = (ExSCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (eltDocType == null) {
        break missingId;
      }

      id = R.id.eltEmail;
      ExSCMEditText eltEmail = (ExSCMEditText) ViewBindings.findChildViewById(rootView, id);
      if (eltEmail == null) {
        break missingId;
      }

      id = R.id.eltEmailDoc;
      ExSCMEditText eltEmailDoc = (ExSCMEditText) ViewBindings.findChildViewById(rootView, id);
      if (eltEmailDoc == null) {
        break missingId;
      }

      id = R.id.eltFirstName;
      ExSCMEditText eltFirstName = (ExSCMEditText) ViewBindings.findChildViewById(rootView, id);
      if (eltFirstName == null) {
        break missingId;
      }

      id = R.id.eltFirstNameDoc;
      ExSCMEditText eltFirstNameDoc = (ExSCMEditText) ViewBindings.findChildViewById(rootView, id);
      if (eltFirstNameDoc == null) {
        break missingId;
      }

      id = R.id.eltLastName;
      ExSCMEditText eltLastName = (ExSCMEditText) ViewBindings.findChildViewById(rootView, id);
      if (eltLastName == null) {
        break missingId;
      }

      id = R.id.eltLastNameDoc;
      ExSCMEditText eltLastNameDoc = (ExSCMEditText) ViewBindings.findChildViewById(rootView, id);
      if (eltLastNameDoc == null) {
        break missingId;
      }

      id = R.id.eltMessageTopic;
      ExSCMTextView eltMessageTopic = (ExSCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (eltMessageTopic == null) {
        break missingId;
      }

      id = R.id.eltPhone;
      ExSCMEditText eltPhone = (ExSCMEditText) ViewBindings.findChildViewById(rootView, id);
      if (eltPhone == null) {
        break missingId;
      }

      id = R.id.eltPhoneDoc;
      ExSCMEditText eltPhoneDoc = (ExSCMEditText) ViewBindings.findChildViewById(rootView, id);
      if (eltPhoneDoc == null) {
        break missingId;
      }

      id = R.id.eltServiceAccount;
      ExSCMEditText eltServiceAccount = (ExSCMEditText) ViewBindings.findChildViewById(rootView, id);
      if (eltServiceAccount == null) {
        break missingId;
      }

      id = R.id.eltServiceAddress;
      ExSCMEditText eltServiceAddress = (ExSCMEditText) ViewBindings.findChildViewById(rootView, id);
      if (eltServiceAddress == null) {
        break missingId;
      }

      id = R.id.eltServiceAddressDoc;
      ExSCMEditText eltServiceAddressDoc = (ExSCMEditText) ViewBindings.findChildViewById(rootView, id);
      if (eltServiceAddressDoc == null) {
        break missingId;
      }

      id = R.id.eltState;
      ExSCMTextView eltState = (ExSCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (eltState == null) {
        break missingId;
      }

      id = R.id.eltStateDoc;
      ExSCMTextView eltStateDoc = (ExSCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (eltStateDoc == null) {
        break missingId;
      }

      id = R.id.eltTaxId;
      ExSCMEditText eltTaxId = (ExSCMEditText) ViewBindings.findChildViewById(rootView, id);
      if (eltTaxId == null) {
        break missingId;
      }

      id = R.id.eltUsername;
      ExSCMEditText eltUsername = (ExSCMEditText) ViewBindings.findChildViewById(rootView, id);
      if (eltUsername == null) {
        break missingId;
      }

      id = R.id.eltZipcode;
      ExSCMEditText eltZipcode = (ExSCMEditText) ViewBindings.findChildViewById(rootView, id);
      if (eltZipcode == null) {
        break missingId;
      }

      id = R.id.eltZipcodeDoc;
      ExSCMEditText eltZipcodeDoc = (ExSCMEditText) ViewBindings.findChildViewById(rootView, id);
      if (eltZipcodeDoc == null) {
        break missingId;
      }

      id = R.id.form_ll;
      LinearLayout formLl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (formLl == null) {
        break missingId;
      }

      // Same two-step pattern as bottomCTA. Both nested bindings are built inside the lookup
      // sequence, so a view missing later in the sequence throws away an already-built nested
      // binding along with everything else.
      id = R.id.layoutAttachmentDoc;
      View layoutAttachmentDoc = ViewBindings.findChildViewById(rootView, id);
      if (layoutAttachmentDoc == null) {
        break missingId;
      }
      AddAttachmentDocCellBinding binding_layoutAttachmentDoc = AddAttachmentDocCellBinding.bind(layoutAttachmentDoc);

      id = R.id.lblReasonToDelete;
      SCMTextView lblReasonToDelete = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (lblReasonToDelete == null) {
        break missingId;
      }

      id = R.id.pbIndicator;
      SCMProgressBar pbIndicator = (SCMProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (pbIndicator == null) {
        break missingId;
      }

      id = R.id.pbIndicatorDoc;
      SCMProgressBar pbIndicatorDoc = (SCMProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (pbIndicatorDoc == null) {
        break missingId;
      }

      id = R.id.rbDob;
      SCMRadioButton rbDob = (SCMRadioButton) ViewBindings.findChildViewById(rootView, id);
      if (rbDob == null) {
        break missingId;
      }

      id = R.id.rbEmail;
      SCMRadioButton rbEmail = (SCMRadioButton) ViewBindings.findChildViewById(rootView, id);
      if (rbEmail == null) {
        break missingId;
      }

      id = R.id.rbPhone;
      SCMRadioButton rbPhone = (SCMRadioButton) ViewBindings.findChildViewById(rootView, id);
      if (rbPhone == null) {
        break missingId;
      }

      id = R.id.rbPhoneEmail;
      SCMRadioButton rbPhoneEmail = (SCMRadioButton) ViewBindings.findChildViewById(rootView, id);
      if (rbPhoneEmail == null) {
        break missingId;
      }

      id = R.id.rbTaxId;
      SCMRadioButton rbTaxId = (SCMRadioButton) ViewBindings.findChildViewById(rootView, id);
      if (rbTaxId == null) {
        break missingId;
      }

      id = R.id.rcvAttachmentsDoc;
      RecyclerView rcvAttachmentsDoc = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rcvAttachmentsDoc == null) {
        break missingId;
      }

      id = R.id.rcvContactList;
      RecyclerView rcvContactList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rcvContactList == null) {
        break missingId;
      }

      id = R.id.rg_phone_email;
      RadioGroup rgPhoneEmail = (RadioGroup) ViewBindings.findChildViewById(rootView, id);
      if (rgPhoneEmail == null) {
        break missingId;
      }

      id = R.id.rg_tax_dob;
      RadioGroup rgTaxDob = (RadioGroup) ViewBindings.findChildViewById(rootView, id);
      if (rgTaxDob == null) {
        break missingId;
      }

      id = R.id.tvCCPAInfo;
      SCMTextView tvCCPAInfo = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCCPAInfo == null) {
        break missingId;
      }

      id = R.id.tv_customer_solution;
      SCMTextView tvCustomerSolution = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCustomerSolution == null) {
        break missingId;
      }

      id = R.id.tv_safety_resource;
      SCMTextView tvSafetyResource = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSafetyResource == null) {
        break missingId;
      }

      // Last lookup; getting past it means every required view was found.
      id = R.id.txtDateBirth;
      ExSCMTextView txtDateBirth = (ExSCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtDateBirth == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter list. rootView is cast again here,
      // so the same object is passed both as the root and as containerConnectme.
      return new FragmentContactUsBinding((RelativeLayout) rootView, addressSearchLV,
          addressSearchLVDoc, binding_bottomCTA, bottomView, contactInfoLabel, containerConnectme,
          documentFormLl, eltAdditionalEmail, eltAdditionalPhone, eltBusinessName, eltCity,
          eltCityDoc, eltComment, eltDocType, eltEmail, eltEmailDoc, eltFirstName, eltFirstNameDoc,
          eltLastName, eltLastNameDoc, eltMessageTopic, eltPhone, eltPhoneDoc, eltServiceAccount,
          eltServiceAddress, eltServiceAddressDoc, eltState, eltStateDoc, eltTaxId, eltUsername,
          eltZipcode, eltZipcodeDoc, formLl, binding_layoutAttachmentDoc, lblReasonToDelete,
          pbIndicator, pbIndicatorDoc, rbDob, rbEmail, rbPhone, rbPhoneEmail, rbTaxId,
          rcvAttachmentsDoc, rcvContactList, rgPhoneEmail, rgTaxDob, tvCCPAInfo,
          tvCustomerSolution, tvSafetyResource, txtDateBirth);
    }
    // Reached only after a break, while id still holds the failing lookup; getResourceName returns
    // the full package:type/entry name, for example one ending in id/form_ll when form_ll was
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, instead of returning null, keeps the @NonNull contract of bind and of both
    // inflate overloads.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
