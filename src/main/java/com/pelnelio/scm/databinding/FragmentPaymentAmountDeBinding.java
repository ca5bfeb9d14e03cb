/*
 * Binds the views of the fragment_payment_amount_de layout to typed final fields, so callers reach
 * each view without looking it up themselves. inflate builds the view tree and passes its root to
 * bind. bind looks up each required child id in a fixed order and casts it to the field's class.
 * It then either builds the binding or throws a NullPointerException that names the first missing
 * id. The root ScrollView is held twice, as the private root that getRoot returns and as the
 * public container field. The bottomCTA subtree is wrapped in its own nested binding instead of
 * being kept as a bare view.
 */
package com.pelnelio.scm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelnelio.scm.R;
import com.pelnelio.scm.application.widget.SCMEditText;
import com.pelnelio.scm.application.widget.SCMTextView;

import androidx.viewbinding.ViewBindings;

/**
 * The constructor is private and is only called from bind after every lookup has succeeded, so
 * every field of an existing instance refers to a real view. The references are fixed once the
 * object is built.
 */
public final class FragmentPaymentAmountDeBinding implements ViewBinding {
  /**
   * This is the top view of the inflated layout, and it is the same object as container.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * This field holds a binding object over the included subtree, not a view, so the views inside
   * it are reached through that binding's own fields.
   */
  @NonNull
  public final BottomLayoutWithCancelContinueButtonBinding bottomCTA;

  @NonNull
  public final ConstraintLayout clOtherAmount;

  @NonNull
  public final ConstraintLayout clPaymentDue;

  @NonNull
  public final ConstraintLayout clTotalBalance;

  /**
   * bind assigns rootView itself here, so container and getRoot() always return the same
   * ScrollView.
   */
  @NonNull
  public final ScrollView container;

  /**
   * The field is typed as a plain View, so bind does no cast and accepts any view class found at
   * this id.
   */
  @NonNull
  public final View ivDropShadow;

  @NonNull
  public final SCMTextView lblOtherAmount;

  @NonNull
  public final SCMTextView lblPaymentDue;

  @NonNull
  public final SCMTextView lblTotalBalance;

  @NonNull
  public final LinearLayout llPaymentAmountContainer;

  @NonNull
  public final LinearLayout llReconnectionNoticeId;

  @NonNull
  public final LinearLayout llUserTypeLimitMessageId;

  @NonNull
  public final AppCompatRadioButton rbOtherAmount;

  @NonNull
  public final AppCompatRadioButton rbPaymentDue;

  @NonNull
  public final AppCompatRadioButton rbTotalBalance;

  /**
   * Unlike the other tv fields, this one is an SCMEditText, so code reading the other-amount value
   * goes through a different class than the display-only values.
   */
  @NonNull
  public final SCMEditText tvOtherAmount;

  @NonNull
  public final SCMTextView tvPaymentDue;

  @NonNull
  public final SCMTextView tvReConnectFees;

  @NonNull
  public final SCMTextView tvTotalBalance;

  @NonNull
  public final SCMTextView txtVCardDisclaimerId;

  @NonNull
  public final SCMTextView txtVDisclaimerId;

  @NonNull
  public final SCMTextView txtVGuideLineId;

  /**
   * The arguments must arrive in field order. Several share a type, for example lblPaymentDue and
   * lblTotalBalance, so swapping two of them still compiles but attaches the wrong view to each
   * name.
   */
  private FragmentPaymentAmountDeBinding(@NonNull ScrollView rootView,
      @NonNull BottomLayoutWithCancelContinueButtonBinding bottomCTA,
      @NonNull ConstraintLayout clOtherAmount, @NonNull ConstraintLayout clPaymentDue,
      @NonNull ConstraintLayout clTotalBalance, @NonNull ScrollView container,
      @NonNull View ivDropShadow, @NonNull SCMTextView lblOtherAmount,
      @NonNull SCMTextView lblPaymentDue, @NonNull SCMTextView lblTotalBalance,
      @NonNull LinearLayout llPaymentAmountContainer, @NonNull LinearLayout llReconnectionNoticeId,
      @NonNull LinearLayout llUserTypeLimitMessageId, @NonNull AppCompatRadioButton rbOtherAmount,
      @NonNull AppCompatRadioButton rbPaymentDue, @NonNull AppCompatRadioButton rbTotalBalance,
      @NonNull SCMEditText tvOtherAmount, @NonNull SCMTextView tvPaymentDue,
      @NonNull SCMTextView tvReConnectFees, @NonNull SCMTextView tvTotalBalance,
      @NonNull SCMTextView txtVCardDisclaimerId, @NonNull SCMTextView txtVDisclaimerId,
      @NonNull SCMTextView txtVGuideLineId) {
    this.rootView = rootView;
    this.bottomCTA = bottomCTA;
    this.clOtherAmount = clOtherAmount;
    this.clPaymentDue = clPaymentDue;
    this.clTotalBalance = clTotalBalance;
    this.container = container;
    this.ivDropShadow = ivDropShadow;
    this.lblOtherAmount = lblOtherAmount;
    this.lblPaymentDue = lblPaymentDue;
    this.lblTotalBalance = lblTotalBalance;
    this.llPaymentAmountContainer = llPaymentAmountContainer;
    this.llReconnectionNoticeId = llReconnectionNoticeId;
    this.llUserTypeLimitMessageId = llUserTypeLimitMessageId;
    this.rbOtherAmount = rbOtherAmount;
    this.rbPaymentDue = rbPaymentDue;
    this.rbTotalBalance = rbTotalBalance;
    this.tvOtherAmount = tvOtherAmount;
    this.tvPaymentDue = tvPaymentDue;
    this.tvReConnectFees = tvReConnectFees;
    this.tvTotalBalance = tvTotalBalance;
    this.txtVCardDisclaimerId = txtVCardDisclaimerId;
    this.txtVDisclaimerId = txtVDisclaimerId;
    this.txtVGuideLineId = txtVGuideLineId;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    // This returns the view that bind received, so detaching or adding this view moves the whole
    // layout.
    return rootView;
  }

  @NonNull
  public static FragmentPaymentAmountDeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout's root gets no layout params from a container and is not
    // attached, so the caller must add getRoot() wherever it belongs.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPaymentAmountDeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so the parent only supplies layout params.
    // Attaching is done separately below so that bind receives the layout's own root, because an
    // inflate call that attaches returns the parent instead.
    View root = inflater.inflate(R.layout.fragment_payment_amount_de, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, because this call dereferences it.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ScrollView, and every view found by id must be of its field's class, or a
   * cast throws ClassCastException. The lookup searches the root's descendants.
   */
  @NonNull
  public static FragmentPaymentAmountDeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The checks run in field order, so only one id is reported per failure. For example, if both
    // clPaymentDue and txtVGuideLineId are absent, the exception names clPaymentDue, and
    // txtVGuideLineId only shows up after that is fixed.
    missingId: {
      id = R.id.bottomCTA;
      View bottomCTA = ViewBindings.findChildViewById(rootView, id);
      if (bottomCTA == null) {
        break missingId;
      }
      // The found view is handed to the nested binding's own bind, which wraps it, and the result
      // is stored in place of the raw view.
      BottomLayoutWithCancelContinueButtonBinding binding_bottomCTA = BottomLayoutWithCancelContinueButtonBinding.bind(bottomCTA);

      id = R.id.clOtherAmount;
      ConstraintLayout clOtherAmount = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clOtherAmount == null) {
        break missingId;
      }

      id = R.id.clPaymentDue;
      ConstraintLayout clPaymentDue = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clPaymentDue == null) {
        break missingId;
      }

      id = R.id.clTotalBalance;
      ConstraintLayout clTotalBalance = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clTotalBalance == null) {
        break missingId;
      }

      // The root is the container, so it is cast directly rather than looked up, since the child
      // search does not consider the root itself.
      ScrollView container = (ScrollView) rootView;

      id = R.id.ivDropShadow;
      View ivDropShadow = ViewBindings.findChildViewById(rootView, id);
      if (ivDropShadow == null) {
        break missingId;
      }

      id = R.id.lblOtherAmount;
      SCMTextView lblOtherAmount = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (lblOtherAmount == null) {
        break missingId;
      }

      id = R.id.lblPaymentDue;
      SCMTextView lblPaymentDue = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (lblPaymentDue == null) {
        break missingId;
      }

      id = R.id.lblTotalBalance;
      SCMTextView lblTotalBalance = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (lblTotalBalance == null) {
        break missingId;
      }

      id = R.id.llPaymentAmountContainer;
      LinearLayout llPaymentAmountContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llPaymentAmountContainer == null) {
        break missingId;
      }

      id = R.id.llReconnectionNoticeId;
      LinearLayout llReconnectionNoticeId = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llReconnectionNoticeId == null) {
        break missingId;
      }

      id = R.id.llUserTypeLimitMessageId;
      LinearLayout llUserTypeLimitMessageId = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llUserTypeLimitMessageId == null) {
        break missingId;
      }

      id = R.id.rbOtherAmount;
      AppCompatRadioButton rbOtherAmount = (AppCompatRadioButton) ViewBindings.findChildViewById(rootView, id);
      if (rbOtherAmount == null) {
        break missingId;
      }

      id = R.id.rbPaymentDue;
      AppCompatRadioButton rbPaymentDue = (AppCompatRadioButton) ViewBindings.findChildViewById(rootView, id);
      if (rbPaymentDue == null) {
        break missingId;
      }

      id = R.id.rbTotalBalance;
      AppCompatRadioButton rbTotalBalance = (AppCompatRadioButton) ViewBindings.findChildViewById(rootView, id);
      if (rbTotalBalance == null) {
        break missingId;
      }

      id = R.id.tvOtherAmount;
      // The view at this id must be an SCMEditText. An SCMTextView placed here would fail this
      // cast even though the sibling tv fields use that class.
      SCMEditText tvOtherAmount = (SCMEditText) ViewBindings.findChildViewById(rootView, id);
      if (tvOtherAmount == null) {
        break missingId;
      }

      id = R.id.tvPaymentDue;
      SCMTextView tvPaymentDue = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentDue == null) {
        break missingId;
      }

      id = R.id.tvReConnectFees;
      SCMTextView tvReConnectFees = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvReConnectFees == null) {
        break missingId;
      }

      id = R.id.tvTotalBalance;
      SCMTextView tvTotalBalance = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTotalBalance == null) {
        break missingId;
      }

      id = R.id.txtVCardDisclaimerId;
      SCMTextView txtVCardDisclaimerId = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtVCardDisclaimerId == null) {
        break missingId;
      }

      id = R.id.txtVDisclaimerId;
      SCMTextView txtVDisclaimerId = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtVDisclaimerId == null) {
        break missingId;
      }

      id = R.id.txtVGuideLineId;
      SCMTextView txtVGuideLineId = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtVGuideLineId == null) {
        break missingId;
      }

      // This is reached only when all twenty-one lookups found a view. The root is cast again for
      // the private field, so it ends up stored both here and as container.
      return new FragmentPaymentAmountDeBinding((ScrollView) rootView, binding_bottomCTA,
          clOtherAmount, clPaymentDue, clTotalBalance, container, ivDropShadow, lblOtherAmount,
          lblPaymentDue, lblTotalBalance, llPaymentAmountContainer, llReconnectionNoticeId,
          llUserTypeLimitMessageId, rbOtherAmount, rbPaymentDue, rbTotalBalance, tvOtherAmount,
          tvPaymentDue, tvReConnectFees, tvTotalBalance, txtVCardDisclaimerId, txtVDisclaimerId,
          txtVGuideLineId);
    }
    // id still holds the lookup that failed, and getResourceName expands it to a full name such as
    // "<package>:id/tvOtherAmount" so the message shows which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // The method throws instead of returning null, so callers never get a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
