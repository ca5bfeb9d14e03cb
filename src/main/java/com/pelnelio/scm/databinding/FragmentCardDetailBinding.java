/*
 * Builds a typed holder for the card detail screen's view tree, either by inflating
 * R.layout.fragment_card_detail or by taking an existing root. Control always funnels through
 * bind, which looks up the required children by id in a fixed order. It wraps the two included
 * layouts, bottomCTA and paymentBillLayout, in their own binding classes. It builds the holder
 * only after every lookup has succeeded; at the first gap it throws instead of returning a partly
 * filled object, so no public field is ever null.
 */
package com.pelnelio.scm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.pelnelio.scm.R;
import com.pelnelio.scm.application.widget.IconTextView;
import com.pelnelio.scm.application.widget.SCMCheckBox;
import com.pelnelio.scm.application.widget.SCMTextView;
import com.pelnelio.scm.application.widget.text_input_layout.ExSCMEditText;
import com.pelnelio.scm.application.widget.text_input_layout.ExSCMTextView;

import androidx.viewbinding.ViewBindings;

public final class FragmentCardDetailBinding implements ViewBinding {
  /**
   * Root of the inflated layout; getRoot returns it, and the container field refers to the same
   * object.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Binding for the included bottom button layout, so callers reach its views through this object
   * rather than through a raw View.
   */
  @NonNull
  public final BottomLayoutWithCancelContinueButtonBinding bottomCTA;

  @NonNull
  public final SCMCheckBox cbConfirmation;

  @NonNull
  public final SCMCheckBox cbMakeDefaultMethod;

  @NonNull
  public final SCMCheckBox cbSaveForFuture;

  /**
   * Not looked up by id: bind fills it by casting the root itself, so it is the very same view as
   * getRoot().
   */
  @NonNull
  public final CoordinatorLayout container;

  @NonNull
  public final RelativeLayout disclaimer;

  @NonNull
  public final ExSCMEditText eltCVV;

  @NonNull
  public final ExSCMEditText eltCardHolderName;

  @NonNull
  public final ExSCMEditText eltCardNickname;

  @NonNull
  public final ExSCMEditText eltCardNumber;

  @NonNull
  public final ExSCMTextView eltExpiryMonth;

  @NonNull
  public final ExSCMTextView eltExpiryYear;

  @NonNull
  public final IconTextView icInfo;

  @NonNull
  public final View ivDropShadow;

  @NonNull
  public final LayoutPaymentBillingAddressBinding paymentBillLayout;

  @NonNull
  public final ScrollView scrollView2;

  @NonNull
  public final SCMTextView tvDisclaimer;

  /**
   * Private, so the only way to get an instance is through bind, or the inflate methods that end
   * in bind; every argument has already been checked non-null there.
   */
  private FragmentCardDetailBinding(@NonNull CoordinatorLayout rootView,
      @NonNull BottomLayoutWithCancelContinueButtonBinding bottomCTA,
      @NonNull SCMCheckBox cbConfirmation, @NonNull SCMCheckBox cbMakeDefaultMethod,
      @NonNull SCMCheckBox cbSaveForFuture, @NonNull CoordinatorLayout container,
      @NonNull RelativeLayout disclaimer, @NonNull ExSCMEditText eltCVV,
      @NonNull ExSCMEditText eltCardHolderName, @NonNull ExSCMEditText eltCardNickname,
      @NonNull ExSCMEditText eltCardNumber, @NonNull ExSCMTextView eltExpiryMonth,
      @NonNull ExSCMTextView eltExpiryYear, @NonNull IconTextView icInfo,
      @NonNull View ivDropShadow, @NonNull LayoutPaymentBillingAddressBinding paymentBillLayout,
      @NonNull ScrollView scrollView2, @NonNull SCMTextView tvDisclaimer) {
    this.rootView = rootView;
    this.bottomCTA = bottomCTA;
    this.cbConfirmation = cbConfirmation;
    this.cbMakeDefaultMethod = cbMakeDefaultMethod;
    this.cbSaveForFuture = cbSaveForFuture;
    this.container = container;
    this.disclaimer = disclaimer;
    this.eltCVV = eltCVV;
    this.eltCardHolderName = eltCardHolderName;
    this.eltCardNickname = eltCardNickname;
    this.eltCardNumber = eltCardNumber;
    this.eltExpiryMonth = eltExpiryMonth;
    this.eltExpiryYear = eltExpiryYear;
    this.icInfo = icInfo;
    this.ivDropShadow = ivDropShadow;
    this.paymentBillLayout = paymentBillLayout;
    this.scrollView2 = scrollView2;
    this.tvDisclaimer = tvDisclaimer;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCardDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to build layout params from, so the root's
    // layout_ attributes are not applied until the caller attaches it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCardDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the parent is used only to build
    // fitting layout params and the returned view is the layout root, not the parent; the manual
    // addView below then does the attach.
    View root = inflater.inflate(R.layout.fragment_card_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCardDetailBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one is reported below.
    int id;
    // Labeled block: each failed lookup breaks out to the code after it, with id still holding the
    // id that was not found; only full success reaches the return inside.
    missingId: {
      id = R.id.bottomCTA;
      View bottomCTA = ViewBindings.findChildViewById(rootView, id);
      if (bottomCTA == null) {
        break missingId;
      }
      // The included layout is bound here, before the later lookups, so this nested bind has
      // already run even if a view further down turns out to be missing.
      BottomLayoutWithCancelContinueButtonBinding bottomCTABinding = BottomLayoutWithCancelContinueButtonBinding.bind(bottomCTA);

      id = R.id.cbConfirmation;
      // The cast assumes this id sits on an SCMCheckBox; a view of another class under this id
      // makes the cast throw ClassCastException rather than take the missing-view path.
      SCMCheckBox cbConfirmation = (SCMCheckBox) ViewBindings.findChildViewById(rootView, id);
      if (cbConfirmation == null) {
        break missingId;
      }

      id = R.id.cbMakeDefaultMethod;
      SCMCheckBox cbMakeDefaultMethod = (SCMCheckBox) ViewBindings.findChildViewById(rootView, id);
      if (cbMakeDefaultMethod == null) {
        break missingId;
      }

      id = R.id.cbSaveForFuture;
      SCMCheckBox cbSaveForFuture = (SCMCheckBox) ViewBindings.findChildViewById(rootView, id);
      if (cbSaveForFuture == null) {
        break missingId;
      }

      // The root itself is the container, so there is no lookup and no null check; a root that is
      // not a CoordinatorLayout fails here with ClassCastException.
      CoordinatorLayout container = (CoordinatorLayout) rootView;

      id = R.id.disclaimer;
      RelativeLayout disclaimer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (disclaimer == null) {
        break missingId;
      }

      id = R.id.eltCVV;
      ExSCMEditText eltCVV = (ExSCMEditText) ViewBindings.findChildViewById(rootView, id);
      if (eltCVV == null) {
        break missingId;
      }

      id = R.id.eltCardHolderName;
      ExSCMEditText eltCardHolderName = (ExSCMEditText) ViewBindings.findChildViewById(rootView, id);
      if (eltCardHolderName == null) {
        break missingId;
      }

      id = R.id.eltCardNickname;
      ExSCMEditText eltCardNickname = (ExSCMEditText) ViewBindings.findChildViewById(rootView, id);
      if (eltCardNickname == null) {
        break missingId;
      }

      id = R.id.eltCardNumber;
      ExSCMEditText eltCardNumber = (ExSCMEditText) ViewBindings.findChildViewById(rootView, id);
      if (eltCardNumber == null) {
        break missingId;
      }

      id = R.id.eltExpiryMonth;
      ExSCMTextView eltExpiryMonth = (ExSCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (eltExpiryMonth == null) {
        break missingId;
      }

      id = R.id.eltExpiryYear;
      ExSCMTextView eltExpiryYear = (ExSCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (eltExpiryYear == null) {
        break missingId;
      }

      id = R.id.icInfo;
      IconTextView icInfo = (IconTextView) ViewBindings.findChildViewById(rootView, id);
      if (icInfo == null) {
        break missingId;
      }

      id = R.id.ivDropShadow;
      View ivDropShadow = ViewBindings.findChildViewById(rootView, id);
      if (ivDropShadow == null) {
        break missingId;
      }

      id = R.id.paymentBillLayout;
      View paymentBillLayout = ViewBindings.findChildViewById(rootView, id);
      if (paymentBillLayout == null) {
        break missingId;
      }
      LayoutPaymentBillingAddressBinding paymentBillLayoutBinding = LayoutPaymentBillingAddressBinding.bind(paymentBillLayout);

      id = R.id.scrollView2;
      ScrollView scrollView2 = (ScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollView2 == null) {
        break missingId;
      }

      id = R.id.tvDisclaimer;
      SCMTextView tvDisclaimer = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDisclaimer == null) {
        break missingId;
      }

      return new FragmentCardDetailBinding((CoordinatorLayout) rootView, bottomCTABinding,
          cbConfirmation, cbMakeDefaultMethod, cbSaveForFuture, container, disclaimer, eltCVV,
          eltCardHolderName, eltCardNickname, eltCardNumber, eltExpiryMonth, eltExpiryYear, icInfo,
          ivDropShadow, paymentBillLayoutBinding, scrollView2, tvDisclaimer);
    }
    // Turns the numeric id back into its resource name for the message; for example, if
    // cbConfirmation and eltCVV were both absent, only cbConfirmation is reported, because the
    // block was left at its lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
