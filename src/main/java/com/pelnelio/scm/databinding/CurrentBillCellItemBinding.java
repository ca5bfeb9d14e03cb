/*
 * Holds typed references to the views of the current_bill_cell_item layout, so callers can fill in
 * a bill card without repeated lookups. Callers get an instance from one of the two inflate
 * methods, which create the layout and pass its root to bind, or they call bind directly on a view
 * that is already inflated. bind looks up each child by ID in a fixed order. It either builds the
 * object with all of them or throws on the first one that is absent, so a returned binding never
 * holds a null field. The two divider fields hold nested bindings rather than plain views.
 */
package com.pelnelio.scm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pelnelio.scm.R;
import com.pelnelio.scm.application.widget.IconTextView;
import com.pelnelio.scm.application.widget.SCMButton;
import com.pelnelio.scm.application.widget.SCMTextView;

import androidx.viewbinding.ViewBindings;

/**
 * Instances cannot change: every field is final and is set once in the private constructor, so
 * bind and inflate are the only ways to obtain one.
 */
public final class CurrentBillCellItemBinding implements ViewBinding {
  /**
   * Root card of the layout. It is kept private and exposed through getRoot with its CardView
   * type, where the ViewBinding interface only promises a View.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final SCMButton btnEditPayment;

  @NonNull
  public final SCMTextView btnEditScheduledPayment;

  @NonNull
  public final SCMButton btnEnrollAutoPay;

  @NonNull
  public final IconTextView btnInfo;

  @NonNull
  public final SCMButton btnPayBill;

  /**
   * Not a view but the binding of the included divider layout; its root is the view that bind
   * finds under R.id.layoutDivider.
   */
  @NonNull
  public final LineDividerLayoutBinding layoutDivider;

  @NonNull
  public final LinearLayout llBillContainerLayout;

  @NonNull
  public final LinearLayout llDisconnected;

  @NonNull
  public final LinearLayout llViewBillLayout;

  @NonNull
  public final RecyclerView rcvReceivingDiscount;

  /**
   * A second divider binding, built the same way as layoutDivider from the view with ID
   * receivingSeparator.
   */
  @NonNull
  public final LineDividerLayoutBinding receivingSeparator;

  @NonNull
  public final RelativeLayout rlYourBalanceInfoLayout;

  @NonNull
  public final SCMTextView tvAPPNote;

  @NonNull
  public final IconTextView tvAlertIcon;

  @NonNull
  public final SCMTextView tvCurrentChargeOverDues;

  @NonNull
  public final SCMTextView tvOverDues;

  @NonNull
  public final SCMTextView tvPendingPaymentsId;

  @NonNull
  public final SCMTextView txtAutopayEnrolledTextId;

  @NonNull
  public final SCMTextView txtBalanceAmount;

  @NonNull
  public final SCMTextView txtBalanceDue;

  @NonNull
  public final SCMTextView txtDueByDate;

  @NonNull
  public final IconTextView txtInfoIconsId;

  @NonNull
  public final SCMTextView txtOverDueBalanceAmount;

  @NonNull
  public final SCMTextView txtTotalDueIncluding;

  @NonNull
  public final SCMTextView txtYourBalance;

  @NonNull
  public final SCMTextView txtYourBalanceDisconnected;

  /**
   * Called only from bind, after every lookup has succeeded. It stores the arguments without
   * checks, so the non-null guarantee depends on bind.
   */
  private CurrentBillCellItemBinding(@NonNull CardView rootView, @NonNull SCMButton btnEditPayment,
      @NonNull SCMTextView btnEditScheduledPayment, @NonNull SCMButton btnEnrollAutoPay,
      @NonNull IconTextView btnInfo, @NonNull SCMButton btnPayBill,
      @NonNull LineDividerLayoutBinding layoutDivider, @NonNull LinearLayout llBillContainerLayout,
      @NonNull LinearLayout llDisconnected, @NonNull LinearLayout llViewBillLayout,
      @NonNull RecyclerView rcvReceivingDiscount, @NonNull LineDividerLayoutBinding receivingSeparator,
      @NonNull RelativeLayout rlYourBalanceInfoLayout, @NonNull SCMTextView tvAPPNote,
      @NonNull IconTextView tvAlertIcon, @NonNull SCMTextView tvCurrentChargeOverDues,
      @NonNull SCMTextView tvOverDues, @NonNull SCMTextView tvPendingPaymentsId,
      @NonNull SCMTextView txtAutopayEnrolledTextId, @NonNull SCMTextView txtBalanceAmount,
      @NonNull SCMTextView txtBalanceDue, @NonNull SCMTextView txtDueByDate,
      @NonNull IconTextView txtInfoIconsId, @NonNull SCMTextView txtOverDueBalanceAmount,
      @NonNull SCMTextView txtTotalDueIncluding, @NonNull SCMTextView txtYourBalance,
      @NonNull SCMTextView txtYourBalanceDisconnected) {
    this.rootView = rootView;
    this.btnEditPayment = btnEditPayment;
    this.btnEditScheduledPayment = btnEditScheduledPayment;
    this.btnEnrollAutoPay = btnEnrollAutoPay;
    this.btnInfo = btnInfo;
    this.btnPayBill = btnPayBill;
    this.layoutDivider = layoutDivider;
    this.llBillContainerLayout = llBillContainerLayout;
    this.llDisconnected = llDisconnected;
    this.llViewBillLayout = llViewBillLayout;
    this.rcvReceivingDiscount = rcvReceivingDiscount;
    this.receivingSeparator = receivingSeparator;
    this.rlYourBalanceInfoLayout = rlYourBalanceInfoLayout;
    this.tvAPPNote = tvAPPNote;
    this.tvAlertIcon = tvAlertIcon;
    this.tvCurrentChargeOverDues = tvCurrentChargeOverDues;
    this.tvOverDues = tvOverDues;
    this.tvPendingPaymentsId = tvPendingPaymentsId;
    this.txtAutopayEnrolledTextId = txtAutopayEnrolledTextId;
    this.txtBalanceAmount = txtBalanceAmount;
    this.txtBalanceDue = txtBalanceDue;
    this.txtDueByDate = txtDueByDate;
    this.txtInfoIconsId = txtInfoIconsId;
    this.txtOverDueBalanceAmount = txtOverDueBalanceAmount;
    this.txtTotalDueIncluding = txtTotalDueIncluding;
    this.txtYourBalance = txtYourBalance;
    this.txtYourBalanceDisconnected = txtYourBalanceDisconnected;
  }

  /**
   * Returns the same CardView that bind received; callers display or attach this view, not any
   * single child.
   */
  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attaching. With a null parent, the inflater
   * cannot build LayoutParams for the root from the layout's XML.
   */
  @NonNull
  public static CurrentBillCellItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false even when attachToParent is true. The parent is then used
   * only to build the root's LayoutParams, and inflater.inflate returns the layout root instead of
   * the parent. The root is added by hand afterwards, so attachToParent true requires a non-null
   * parent.
   */
  @NonNull
  public static CurrentBillCellItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.current_bill_cell_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional addView, so if a required child is missing, the exception is
    // thrown while the root is already attached to parent.
    return bind(root);
  }

  /**
   * Expects rootView to be the CardView at the top of this layout. A view lacking any required
   * child ends in NullPointerException. A root of another type fails the CardView cast with
   * ClassCastException, but only after all lookups.
   */
  @NonNull
  public static CurrentBillCellItemBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so when a lookup fails and control leaves the block, id still
    // names the view that was not found.
    int id;
    // Labelled block: each failed lookup breaks out to the throw below, and only the path on which
    // every view is found reaches the return inside the block.
    missingId: {
      id = R.id.btnEditPayment;
      // findChildViewById searches the descendants of rootView, not rootView itself, and returns
      // null when no view has the ID. The cast fails if the layout puts this ID on a view that is
      // not an SCMButton.
      SCMButton btnEditPayment = (SCMButton) ViewBindings.findChildViewById(rootView, id);
      if (btnEditPayment == null) {
        break missingId;
      }

      id = R.id.btnEditScheduledPayment;
      SCMTextView btnEditScheduledPayment = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (btnEditScheduledPayment == null) {
        break missingId;
      }

      id = R.id.btnEnrollAutoPay;
      SCMButton btnEnrollAutoPay = (SCMButton) ViewBindings.findChildViewById(rootView, id);
      if (btnEnrollAutoPay == null) {
        break missingId;
      }

      id = R.id.btnInfo;
      IconTextView btnInfo = (IconTextView) ViewBindings.findChildViewById(rootView, id);
      if (btnInfo == null) {
        break missingId;
      }

      id = R.id.btnPayBill;
      SCMButton btnPayBill = (SCMButton) ViewBindings.findChildViewById(rootView, id);
      if (btnPayBill == null) {
        break missingId;
      }

      id = R.id.layoutDivider;
      // Kept as a plain View because this ID marks an included layout, whose root is wrapped in
      // its own binding two lines down.
      View layoutDivider = ViewBindings.findChildViewById(rootView, id);
      if (layoutDivider == null) {
        break missingId;
      }
      // Wrapped only after the null check, so LineDividerLayoutBinding.bind is never handed a null
      // view.
      LineDividerLayoutBinding binding_layoutDivider = LineDividerLayoutBinding.bind(layoutDivider);

      id = R.id.llBillContainerLayout;
      LinearLayout llBillContainerLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llBillContainerLayout == null) {
        break missingId;
      }

      id = R.id.llDisconnected;
      LinearLayout llDisconnected = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llDisconnected == null) {
        break missingId;
      }

      id = R.id.llViewBillLayout;
      LinearLayout llViewBillLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llViewBillLayout == null) {
        break missingId;
      }

      id = R.id.rcvReceivingDiscount;
      RecyclerView rcvReceivingDiscount = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rcvReceivingDiscount == null) {
        break missingId;
      }

      id = R.id.receivingSeparator;
      View receivingSeparator = ViewBindings.findChildViewById(rootView, id);
      if (receivingSeparator == null) {
        break missingId;
      }
      // Same wrapping as for layoutDivider; both separators are bindings of the same divider
      // layout type.
      LineDividerLayoutBinding binding_receivingSeparator = LineDividerLayoutBinding.bind(receivingSeparator);

      id = R.id.rlYourBalanceInfoLayout;
      RelativeLayout rlYourBalanceInfoLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlYourBalanceInfoLayout == null) {
        break missingId;
      }

      id = R.id.tvAPPNote;
      SCMTextView tvAPPNote = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAPPNote == null) {
        break missingId;
      }

      id = R.id.tvAlertIcon;
      IconTextView tvAlertIcon = (IconTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAlertIcon == null) {
        break missingId;
      }

      id = R.id.tvCurrentChargeOverDues;
      SCMTextView tvCurrentChargeOverDues = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentChargeOverDues == null) {
        break missingId;
      }

      id = R.id.tvOverDues;
      SCMTextView tvOverDues = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvOverDues == null) {
        break missingId;
      }

      id = R.id.tvPendingPaymentsId;
      SCMTextView tvPendingPaymentsId = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPendingPaymentsId == null) {
        break missingId;
      }

      id = R.id.txtAutopayEnrolledTextId;
      SCMTextView txtAutopayEnrolledTextId = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtAutopayEnrolledTextId == null) {
        break missingId;
      }

      id = R.id.txtBalanceAmount;
      SCMTextView txtBalanceAmount = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtBalanceAmount == null) {
        break missingId;
      }

      id = R.id.txtBalanceDue;
      SCMTextView txtBalanceDue = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtBalanceDue == null) {
        break missingId;
      }

      id = R.id.txtDueByDate;
      SCMTextView txtDueByDate = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtDueByDate == null) {
        break missingId;
      }

      id = R.id.txtInfoIconsId;
      IconTextView txtInfoIconsId = (IconTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtInfoIconsId == null) {
        break missingId;
      }

      id = R.id.txtOverDueBalanceAmount;
      SCMTextView txtOverDueBalanceAmount = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtOverDueBalanceAmount == null) {
        break missingId;
      }

      id = R.id.txtTotalDueIncluding;
      SCMTextView txtTotalDueIncluding = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtTotalDueIncluding == null) {
        break missingId;
      }

      id = R.id.txtYourBalance;
      SCMTextView txtYourBalance = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtYourBalance == null) {
        break missingId;
      }

      id = R.id.txtYourBalanceDisconnected;
      SCMTextView txtYourBalanceDisconnected = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtYourBalanceDisconnected == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view; the cast of the root to CardView happens
      // here, after the lookups.
      return new CurrentBillCellItemBinding((CardView) rootView, btnEditPayment,
          btnEditScheduledPayment, btnEnrollAutoPay, btnInfo, btnPayBill, binding_layoutDivider,
          llBillContainerLayout, llDisconnected, llViewBillLayout, rcvReceivingDiscount,
          binding_receivingSeparator, rlYourBalanceInfoLayout, tvAPPNote, tvAlertIcon,
          tvCurrentChargeOverDues, tvOverDues, tvPendingPaymentsId, txtAutopayEnrolledTextId,
          txtBalanceAmount, txtBalanceDue, txtDueByDate, txtInfoIconsId, txtOverDueBalanceAmount,
          txtTotalDueIncluding, txtYourBalance, txtYourBalanceDisconnected);
    }
    // getResourceName turns the numeric ID into its full name of the form package:id/entry; for
    // example, if txtDueByDate is absent, the message ends with id/txtDueByDate. Because lookups
    // stop at the first failure, only the earliest missing ID in the order above is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
