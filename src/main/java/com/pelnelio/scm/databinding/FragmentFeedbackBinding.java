/*
 * Gives the feedback form typed access to each input it uses: name, account, email and phone
 * fields, phone-type and category text views, a comment box, a rating bar, the email or phone
 * contact radio choice, an attachment list, and the included bottom button and add-attachment
 * layouts. inflate builds the view tree and passes its root to bind. bind resolves each id under
 * that root in one pass, wraps the two included layouts in their own bindings, and throws naming
 * the first absent id. Because of that check, every field of a returned instance is non-null, and
 * container is the same CoordinatorLayout that getRoot returns.
 */
package com.pelnelio.scm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.RatingBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnelio.scm.R;
import com.pelnelio.scm.application.widget.SCMRadioButton;
import com.pelnelio.scm.application.widget.text_input_layout.ExSCMEditText;
import com.pelnelio.scm.application.widget.text_input_layout.ExSCMTextView;

import androidx.viewbinding.ViewBindings;

public final class FragmentFeedbackBinding {
  @NonNull
  public final BottomLayoutWithCancelContinueButtonBinding bottomCTA;

  @NonNull
  public final CoordinatorLayout container;

  /**
   * The elt fields come in two classes, ExSCMEditText and ExSCMTextView. Changing a view's class
   * in the layout breaks the matching cast in bind.
   */
  @NonNull
  public final ExSCMEditText eltComment;

  @NonNull
  public final ExSCMEditText eltFeedBackEmailAddress;

  @NonNull
  public final ExSCMEditText eltFeedbackAccountNumber;

  @NonNull
  public final ExSCMTextView eltFeedbackCategory;

  @NonNull
  public final ExSCMEditText eltFeedbackFirstName;

  @NonNull
  public final ExSCMEditText eltFeedbackLastName;

  @NonNull
  public final ExSCMEditText eltFeedbackMiddleName;

  @NonNull
  public final ExSCMEditText eltPrimaryPhone;

  @NonNull
  public final ExSCMTextView eltPrimaryPhoneType;

  @NonNull
  public final ExSCMEditText eltSecondaryPhone;

  @NonNull
  public final ExSCMTextView eltSecondaryPhoneType;

  @NonNull
  public final View ivDropShadow;

  /**
   * Binding of an included layout, not the raw view; bind wraps the view found under this id.
   */
  @NonNull
  public final AddAttachmentDocCellBinding layoutAddAttachmentId;

  @NonNull
  public final RatingBar ratingBar;

  /**
   * rbFeedBackEmail and rbFeedBackPhone are held apart from rgContactType. Each is looked up from
   * the root by its own id, not taken from the group.
   */
  @NonNull
  public final SCMRadioButton rbFeedBackEmail;

  @NonNull
  public final SCMRadioButton rbFeedBackPhone;

  @NonNull
  public final RecyclerView rcvFeedBackAttachmentsDoc;

  @NonNull
  public final RadioGroup rgContactType;

  /**
   * Same object as container; getRoot returns it.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Private, so the only route to an instance is bind, which has already checked each argument.
   * The parameter order matches the order in which bind looks the views up.
   */
  private FragmentFeedbackBinding(@NonNull CoordinatorLayout rootView,
      @NonNull BottomLayoutWithCancelContinueButtonBinding bottomCTA,
      @NonNull CoordinatorLayout container, @NonNull ExSCMEditText eltComment,
      @NonNull ExSCMEditText eltFeedBackEmailAddress,
      @NonNull ExSCMEditText eltFeedbackAccountNumber,
      @NonNull ExSCMTextView eltFeedbackCategory, @NonNull ExSCMEditText eltFeedbackFirstName,
      @NonNull ExSCMEditText eltFeedbackLastName, @NonNull ExSCMEditText eltFeedbackMiddleName,
      @NonNull ExSCMEditText eltPrimaryPhone, @NonNull ExSCMTextView eltPrimaryPhoneType,
      @NonNull ExSCMEditText eltSecondaryPhone, @NonNull ExSCMTextView eltSecondaryPhoneType,
      @NonNull View ivDropShadow, @NonNull AddAttachmentDocCellBinding layoutAddAttachmentId,
      @NonNull RatingBar ratingBar, @NonNull SCMRadioButton rbFeedBackEmail,
      @NonNull SCMRadioButton rbFeedBackPhone, @NonNull RecyclerView rcvFeedBackAttachmentsDoc,
      @NonNull RadioGroup rgContactType) {
    this.rootView = rootView;
    this.bottomCTA = bottomCTA;
    this.container = container;
    this.eltComment = eltComment;
    this.eltFeedBackEmailAddress = eltFeedBackEmailAddress;
    this.eltFeedbackAccountNumber = eltFeedbackAccountNumber;
    this.eltFeedbackCategory = eltFeedbackCategory;
    this.eltFeedbackFirstName = eltFeedbackFirstName;
    this.eltFeedbackLastName = eltFeedbackLastName;
    this.eltFeedbackMiddleName = eltFeedbackMiddleName;
    this.eltPrimaryPhone = eltPrimaryPhone;
    this.eltPrimaryPhoneType = eltPrimaryPhoneType;
    this.eltSecondaryPhone = eltSecondaryPhone;
    this.eltSecondaryPhoneType = eltSecondaryPhoneType;
    this.ivDropShadow = ivDropShadow;
    this.layoutAddAttachmentId = layoutAddAttachmentId;
    this.ratingBar = ratingBar;
    this.rbFeedBackEmail = rbFeedBackEmail;
    this.rbFeedBackPhone = rbFeedBackPhone;
    this.rcvFeedBackAttachmentsDoc = rcvFeedBackAttachmentsDoc;
    this.rgContactType = rgContactType;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view, and parent only supplies layout params. Attachment,
    // when requested, is a separate addView call, which throws if parent is null; bind then gets
    // the inflated CoordinatorLayout rather than parent.
    View root = inflater.inflate(R.layout.fragment_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFeedbackBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    missingId: {
      // Lookups run in this order and stop at the first failure, so with both bottomCTA and
      // eltComment absent, the error names only bottomCTA.
      id = R.id.bottomCTA;
      View bottomCTA = ViewBindings.findChildViewById(rootView, id);
      if (bottomCTA == null) {
        break missingId;
      }
      BottomLayoutWithCancelContinueButtonBinding binding_bottomCTA = BottomLayoutWithCancelContinueButtonBinding.bind(bottomCTA);

      // Taken from the root rather than looked up by id; the cast throws ClassCastException if the
      // layout root is not a CoordinatorLayout.
      CoordinatorLayout container = (CoordinatorLayout) rootView;

      id = R.id.eltComment;
      // Each typed lookup casts before the null check. A null passes the cast, but a view of the
      // wrong class under this id throws ClassCastException instead of the missing-view error.
      ExSCMEditText eltComment = (ExSCMEditText) ViewBindings.findChildViewById(rootView, id);
      if (eltComment == null) {
        break missingId;
      }

      id = R.id.eltFeedBackEmailAddress;
      ExSCMEditText eltFeedBackEmailAddress = (ExSCMEditText) ViewBindings.findChildViewById(rootView, id);
      if (eltFeedBackEmailAddress == null) {
        break missingId;
      }

      id = R.id.eltFeedbackAccountNumber;
      ExSCMEditText eltFeedbackAccountNumber = (ExSCMEditText) ViewBindings.findChildViewById(rootView, id);
      if (eltFeedbackAccountNumber == null) {
        break missingId;
      }

      id = R.id.eltFeedbackCategory;
      ExSCMTextView eltFeedbackCategory = (ExSCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (eltFeedbackCategory == null) {
        break missingId;
      }

      id = R.id.eltFeedbackFirstName;
      ExSCMEditText eltFeedbackFirstName = (ExSCMEditText) ViewBindings.findChildViewById(rootView, id);
      if (eltFeedbackFirstName == null) {
        break missingId;
      }

      id = R.id.eltFeedbackLastName;
      ExSCMEditText eltFeedbackLastName = (ExSCMEditText) ViewBindings.findChildViewById(rootView, id);
      if (eltFeedbackLastName == null) {
        break missingId;
      }

      id = R.id.eltFeedbackMiddleName;
      ExSCMEditText eltFeedbackMiddleName = (ExSCMEditText) ViewBindings.findChildViewById(rootView, id);
      if (eltFeedbackMiddleName == null) {
        break missingId;
      }

      id = R.id.eltPrimaryPhone;
      ExSCMEditText eltPrimaryPhone = (ExSCMEditText) ViewBindings.findChildViewById(rootView, id);
      if (eltPrimaryPhone == null) {
        break missingId;
      }

      id = R.id.eltPrimaryPhoneType;
      ExSCMTextView eltPrimaryPhoneType = (ExSCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (eltPrimaryPhoneType == null) {
        break missingId;
      }

      id = R.id.eltSecondaryPhone;
      ExSCMEditText eltSecondaryPhone = (ExSCMEditText) ViewBindings.findChildViewById(rootView, id);
      if (eltSecondaryPhone == null) {
        break missingId;
      }

      id = R.id.eltSecondaryPhoneType;
      ExSCMTextView eltSecondaryPhoneType = (ExSCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (eltSecondaryPhoneType == null) {
        break missingId;
      }

      id = R.id.ivDropShadow;
      View ivDropShadow = ViewBindings.findChildViewById(rootView, id);
      if (ivDropShadow == null) {
        break missingId;
      }

      id = R.id.layoutAddAttachmentId;
      // Found as a plain View, then wrapped by AddAttachmentDocCellBinding.bind; the wrapped
      // binding, not this view, is what the field stores.
      View layoutAddAttachmentId = ViewBindings.findChildViewById(rootView, id);
      if (layoutAddAttachmentId == null) {
        break missingId;
      }
      AddAttachmentDocCellBinding binding_layoutAddAttachmentId = AddAttachmentDocCellBinding.bind(layoutAddAttachmentId);

      id = R.id.ratingBar;
      RatingBar ratingBar = (RatingBar) ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.rbFeedBackEmail;
      SCMRadioButton rbFeedBackEmail = (SCMRadioButton) ViewBindings.findChildViewById(rootView, id);
      if (rbFeedBackEmail == null) {
        break missingId;
      }

      id = R.id.rbFeedBackPhone;
      SCMRadioButton rbFeedBackPhone = (SCMRadioButton) ViewBindings.findChildViewById(rootView, id);
      if (rbFeedBackPhone == null) {
        break missingId;
      }

      id = R.id.rcvFeedBackAttachmentsDoc;
      // The list is only looked up and stored here. Nothing in bind sets an adapter or layout
      // manager, so the caller must do that before it shows items.
      RecyclerView rcvFeedBackAttachmentsDoc = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rcvFeedBackAttachmentsDoc == null) {
        break missingId;
      }

      id = R.id.rgContactType;
      // rgContactType is checked last, so it is reported only when every earlier id was found.
      RadioGroup rgContactType = (RadioGroup) ViewBindings.findChildViewById(rootView, id);
      if (rgContactType == null) {
        break missingId;
      }

      return new FragmentFeedbackBinding((CoordinatorLayout) rootView, binding_bottomCTA, container,
          eltComment, eltFeedBackEmailAddress, eltFeedbackAccountNumber, eltFeedbackCategory,
          eltFeedbackFirstName, eltFeedbackLastName, eltFeedbackMiddleName, eltPrimaryPhone,
          eltPrimaryPhoneType, eltSecondaryPhone, eltSecondaryPhoneType, ivDropShadow,
          binding_layoutAddAttachmentId, ratingBar, rbFeedBackEmail, rbFeedBackPhone,
          rcvFeedBackAttachmentsDoc, rgContactType);
    }
    // Reached only through a break, with id set to the lookup that returned null. getResourceName
    // turns that id into the resource's full name; for example, it ends in id/ratingBar when
    // ratingBar is the first view missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
