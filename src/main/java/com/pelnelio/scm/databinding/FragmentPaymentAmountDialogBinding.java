/*
 * Binds the views of the fragment_payment_amount_dialog layout, whose root is a CoordinatorLayout,
 * to typed final fields. inflate creates the tree and passes its root to bind. bind resolves
 * fifteen required ids in field order, casts each one, and passes them to the private constructor.
 * If any id is absent, bind throws a NullPointerException naming that id, so a binding only exists
 * when all views were found. The root is reachable both through getRoot and through the container
 * field, which hold the same object.
 */
package com.pelnelio.scm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.pelnelio.scm.R;
import com.pelnelio.scm.application.widget.SCMButton;
import com.pelnelio.scm.application.widget.SCMEditText;
import com.pelnelio.scm.application.widget.SCMTextView;

import androidx.viewbinding.ViewBindings;

/**
 * Instances come only from bind, so code holding one can use every field without null checks.
 */
public final class FragmentPaymentAmountDialogBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final SCMButton btnDone;

  @NonNull
  public final ConstraintLayout clOtherAmount;

  @NonNull
  public final ConstraintLayout clPaymentDue;

  @NonNull
  public final ConstraintLayout clTotalBalance;

  /**
   * This is the same CoordinatorLayout as rootView, assigned directly from the root in bind.
   */
  @NonNull
  public final CoordinatorLayout container;

  @NonNull
  public final SCMTextView lblOtherAmount;

  @NonNull
  public final SCMTextView lblPaymentDue;

  @NonNull
  public final SCMTextView lblTotalBalance;

  @NonNull
  public final LinearLayout llPaymentAmountContainer;

  @NonNull
  public final AppCompatRadioButton rbOtherAmount;

  @NonNull
  public final AppCompatRadioButton rbPaymentDue;

  @NonNull
  public final AppCompatRadioButton rbTotalBalance;

  /**
   * This is the one editable-class field here, typed SCMEditText, while the neighbouring amount
   * fields are SCMTextView.
   */
  @NonNull
  public final SCMEditText tvOtherAmount;

  @NonNull
  public final SCMTextView tvOtherAmountDisclaimer;

  @NonNull
  public final SCMTextView tvPaymentDue;

  @NonNull
  public final SCMTextView tvTotalBalance;

  /**
   * The constructor takes the views positionally. Many arguments share a class, so a reordering
   * that still type-checks, such as swapping rbPaymentDue and rbTotalBalance, would silently
   * mismatch names and views.
   */
  private FragmentPaymentAmountDialogBinding(@NonNull CoordinatorLayout rootView,
      @NonNull SCMButton btnDone, @NonNull ConstraintLayout clOtherAmount,
      @NonNull ConstraintLayout clPaymentDue, @NonNull ConstraintLayout clTotalBalance,
      @NonNull CoordinatorLayout container, @NonNull SCMTextView lblOtherAmount,
      @NonNull SCMTextView lblPaymentDue, @NonNull SCMTextView lblTotalBalance,
      @NonNull LinearLayout llPaymentAmountContainer, @NonNull AppCompatRadioButton rbOtherAmount,
      @NonNull AppCompatRadioButton rbPaymentDue, @NonNull AppCompatRadioButton rbTotalBalance,
      @NonNull SCMEditText tvOtherAmount, @NonNull SCMTextView tvOtherAmountDisclaimer,
      @NonNull SCMTextView tvPaymentDue, @NonNull SCMTextView tvTotalBalance) {
    this.rootView = rootView;
    this.btnDone = btnDone;
    this.clOtherAmount = clOtherAmount;
    this.clPaymentDue = clPaymentDue;
    this.clTotalBalance = clTotalBalance;
    this.container = container;
    this.lblOtherAmount = lblOtherAmount;
    this.lblPaymentDue = lblPaymentDue;
    this.lblTotalBalance = lblTotalBalance;
    this.llPaymentAmountContainer = llPaymentAmountContainer;
    this.rbOtherAmount = rbOtherAmount;
    this.rbPaymentDue = rbPaymentDue;
    this.rbTotalBalance = rbTotalBalance;
    this.tvOtherAmount = tvOtherAmount;
    this.tvOtherAmountDisclaimer = tvOtherAmountDisclaimer;
    this.tvPaymentDue = tvPaymentDue;
    this.tvTotalBalance = tvTotalBalance;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPaymentAmountDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Neither a parent nor attaching is used, so the root's own layout params are ignored and the
    // caller is responsible for placing getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPaymentAmountDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the parent only provides layout params, and bind always gets
    // the dialog's own root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_payment_amount_dialog, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent fails here with a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a CoordinatorLayout, and each id must resolve to a view of its field's class,
   * otherwise a ClassCastException is thrown instead of the missing-view error.
   */
  @NonNull
  public static FragmentPaymentAmountDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Only the first missing id is reported. If both btnDone and tvTotalBalance are absent, the
    // message names btnDone because its check runs first.
    missingId: {
      id = R.id.btnDone;
      SCMButton btnDone = (SCMButton) ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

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

      // The root is not searched for by id, because the lookup only walks the root's descendants,
      // so the root is cast and used directly.
      CoordinatorLayout container = (CoordinatorLayout) rootView;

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
      SCMEditText tvOtherAmount = (SCMEditText) ViewBindings.findChildViewById(rootView, id);
      if (tvOtherAmount == null) {
        break missingId;
      }

      id = R.id.tvOtherAmountDisclaimer;
      SCMTextView tvOtherAmountDisclaimer = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvOtherAmountDisclaimer == null) {
        break missingId;
      }

      id = R.id.tvPaymentDue;
      SCMTextView tvPaymentDue = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentDue == null) {
        break missingId;
      }

      id = R.id.tvTotalBalance;
      SCMTextView tvTotalBalance = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTotalBalance == null) {
        break missingId;
      }

      // This point is reached only after all fifteen lookups returned a view. The root is passed
      // twice, once cast for the private field and once as container.
      return new FragmentPaymentAmountDialogBinding((CoordinatorLayout) rootView, btnDone,
          clOtherAmount, clPaymentDue, clTotalBalance, container, lblOtherAmount, lblPaymentDue,
          lblTotalBalance, llPaymentAmountContainer, rbOtherAmount, rbPaymentDue, rbTotalBalance,
          tvOtherAmount, tvOtherAmountDisclaimer, tvPaymentDue, tvTotalBalance);
    }
    // id still holds the failed lookup. getResourceName turns it into a readable
    // "<package>:id/<name>" string for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
