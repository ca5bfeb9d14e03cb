/*
 * Binds the contact_us_fragment layout: a ScrollView holding form fields, an attachment text view,
 * a bottom layout and an included bottom button section. The included section is bound by its own
 * binding class, so bottomCTA is a nested binding rather than a view. bind looks up children in a
 * fixed order, starting with that section. It either returns a complete holder or throws, naming
 * the first id not found.
 */
package com.pelnelio.scm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelnelio.scm.R;
import com.pelnelio.scm.application.widget.SCMTextView;
import com.pelnelio.scm.application.widget.text_input_layout.ExSCMEditText;
import com.pelnelio.scm.application.widget.text_input_layout.ExSCMTextView;

import androidx.viewbinding.ViewBindings;

public final class ContactUsFragmentBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * Nested binding over the included view with id bottomCTA. Views inside that section are reached
   * through this object, not directly from this class.
   */
  @NonNull
  public final BottomLayoutWithCancelContinueButtonBinding bottomCTA;

  /**
   * Same object as the root, because bind casts rootView instead of looking this up.
   */
  @NonNull
  public final ScrollView container;

  /**
   * The form fields mix ExSCMEditText and ExSCMTextView types. If the layout swaps them, the casts
   * in bind fail with ClassCastException.
   */
  @NonNull
  public final ExSCMEditText eltMessage;

  @NonNull
  public final ExSCMEditText eltPhone;

  @NonNull
  public final ExSCMTextView eltServiceAccount;

  @NonNull
  public final ExSCMEditText eltSubject;

  @NonNull
  public final ExSCMTextView eltTopic;

  @NonNull
  public final RelativeLayout rlBottomLayout;

  @NonNull
  public final SCMTextView txtAddAttachment;

  private ContactUsFragmentBinding(@NonNull ScrollView rootView,
      @NonNull BottomLayoutWithCancelContinueButtonBinding bottomCTA,
      @NonNull ScrollView container, @NonNull ExSCMEditText eltMessage,
      @NonNull ExSCMEditText eltPhone, @NonNull ExSCMTextView eltServiceAccount,
      @NonNull ExSCMEditText eltSubject, @NonNull ExSCMTextView eltTopic,
      @NonNull RelativeLayout rlBottomLayout, @NonNull SCMTextView txtAddAttachment) {
    this.rootView = rootView;
    this.bottomCTA = bottomCTA;
    this.container = container;
    this.eltMessage = eltMessage;
    this.eltPhone = eltPhone;
    this.eltServiceAccount = eltServiceAccount;
    this.eltSubject = eltSubject;
    this.eltTopic = eltTopic;
    this.rlBottomLayout = rlBottomLayout;
    this.txtAddAttachment = txtAddAttachment;
  }

  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactUsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, since parent.addView is called on it.
   */
  @NonNull
  public static ContactUsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.contact_us_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactUsFragmentBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first one missing is reported by its id.
    int id;
    // A break leaves this block with id set to the failed lookup, and the throw below reports it.
    missingId: {
      id = R.id.bottomCTA;
      // Looked up as a plain View, then handed to the nested binding's bind, which resolves its
      // own children.
      View bottomCTA = ViewBindings.findChildViewById(rootView, id);
      if (bottomCTA == null) {
        break missingId;
      }
      // Runs only after the null check, so the nested bind never receives null. Any exception it
      // throws propagates out of this method, since nothing here catches it.
      BottomLayoutWithCancelContinueButtonBinding binding_bottomCTA = BottomLayoutWithCancelContinueButtonBinding.bind(bottomCTA);

      // No lookup or null check here: the root itself is the container. A root that is not a
      // ScrollView fails here with ClassCastException, after bottomCTA has already been bound.
      ScrollView container = (ScrollView) rootView;

      id = R.id.eltMessage;
      ExSCMEditText eltMessage = (ExSCMEditText) ViewBindings.findChildViewById(rootView, id);
      if (eltMessage == null) {
        break missingId;
      }

      id = R.id.eltPhone;
      ExSCMEditText eltPhone = (ExSCMEditText) ViewBindings.findChildViewById(rootView, id);
      if (eltPhone == null) {
        break missingId;
      }

      id = R.id.eltServiceAccount;
      ExSCMTextView eltServiceAccount = (ExSCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (eltServiceAccount == null) {
        break missingId;
      }

      id = R.id.eltSubject;
      ExSCMEditText eltSubject = (ExSCMEditText) ViewBindings.findChildViewById(rootView, id);
      if (eltSubject == null) {
        break missingId;
      }

      id = R.id.eltTopic;
      ExSCMTextView eltTopic = (ExSCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (eltTopic == null) {
        break missingId;
      }

      id = R.id.rlBottomLayout;
      RelativeLayout rlBottomLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlBottomLayout == null) {
        break missingId;
      }

      id = R.id.txtAddAttachment;
      SCMTextView txtAddAttachment = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtAddAttachment == null) {
        break missingId;
      }

      // rootView reaches the constructor twice: directly as the root, and through the container
      // variable as the container field.
      return new ContactUsFragmentBinding((ScrollView) rootView, binding_bottomCTA, container,
          eltMessage, eltPhone, eltServiceAccount, eltSubject, eltTopic, rlBottomLayout,
          txtAddAttachment);
    }
    // Builds the error message from the resource name of the id whose lookup failed last.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
