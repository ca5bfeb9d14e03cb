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

import com.pelnelio.scm.ResourceIds;
import com.pelnelio.scm.application.widget.IconTextView;
import com.pelnelio.scm.application.widget.SCMButton;
import com.pelnelio.scm.application.widget.SCMTextView;

import views.ViewFinder;

/**
 * Typed references to the views of the current_bill_cell_item layout, whose root is a CardView.
 * Every field is set once in the constructor and is never null, because bind builds an instance
 * only after every lookup has succeeded.
 */
public final class CurrentBillCellItemBinding implements ViewBinding {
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
   * Binding of an included divider layout rather than a plain view, so that layout's own children
   * are reached through it.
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
   * Second included divider layout, bound the same way as layoutDivider.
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
   * Private, so instances come only from bind or inflate, which check every argument for null
   * first.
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

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static CurrentBillCellItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to the inflater only so the root's layout params are generated for it. If
   * attachToParent is true, parent must be non-null or addView throws a NullPointerException.
   */
  @NonNull
  public static CurrentBillCellItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(ResourceIds.layout.current_bill_cell_item, parent, false);
    // Attaching by hand after inflating with attach=false keeps root as the inflated CardView.
    // Letting the inflater attach would return the parent instead, and bind would fail on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up every required view under rootView in a fixed order and fails on the first one that
   * is absent, so that view's id is the one reported. rootView must be a CardView, and each found
   * view must have the declared type, or a cast throws ClassCastException.
   */
  @NonNull
  public static CurrentBillCellItemBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names the view that was missing.
    int id;
    // Any null lookup breaks out of this block. The block otherwise always returns, so the code
    // after it runs only on failure.
    missingId: {
      id = ResourceIds.id.btnEditPayment;
      SCMButton btnEditPayment = (SCMButton) ViewFinder.find(id, rootView);
      if (btnEditPayment == null) {
        break missingId;
      }

      id = ResourceIds.id.btnEditScheduledPayment;
      SCMTextView btnEditScheduledPayment = (SCMTextView) ViewFinder.find(id, rootView);
      if (btnEditScheduledPayment == null) {
        break missingId;
      }

      id = ResourceIds.id.btnEnrollAutoPay;
      SCMButton btnEnrollAutoPay = (SCMButton) ViewFinder.find(id, rootView);
      if (btnEnrollAutoPay == null) {
        break missingId;
      }

      id = ResourceIds.id.btnInfo;
      IconTextView btnInfo = (IconTextView) ViewFinder.find(id, rootView);
      if (btnInfo == null) {
        break missingId;
      }

      id = ResourceIds.id.btnPayBill;
      SCMButton btnPayBill = (SCMButton) ViewFinder.find(id, rootView);
      if (btnPayBill == null) {
        break missingId;
      }

      id = ResourceIds.id.layoutDivider;
      View layoutDivider = ViewFinder.find(id, rootView);
      if (layoutDivider == null) {
        break missingId;
      }
      // The included layout's root is handed to its own binding, which checks that layout's
      // children and may throw for them.
      LineDividerLayoutBinding binding_layoutDivider = LineDividerLayoutBinding.bind(layoutDivider);

      id = ResourceIds.id.llBillContainerLayout;
      LinearLayout llBillContainerLayout = (LinearLayout) ViewFinder.find(id, rootView);
      if (llBillContainerLayout == null) {
        break missingId;
      }

      id = ResourceIds.id.llDisconnected;
      LinearLayout llDisconnected = (LinearLayout) ViewFinder.find(id, rootView);
      if (llDisconnected == null) {
        break missingId;
      }

      id = ResourceIds.id.llViewBillLayout;
      LinearLayout llViewBillLayout = (LinearLayout) ViewFinder.find(id, rootView);
      if (llViewBillLayout == null) {
        break missingId;
      }

      id = ResourceIds.id.rcvReceivingDiscount;
      RecyclerView rcvReceivingDiscount = (RecyclerView) ViewFinder.find(id, rootView);
      if (rcvReceivingDiscount == null) {
        break missingId;
      }

      id = ResourceIds.id.receivingSeparator;
      View receivingSeparator = ViewFinder.find(id, rootView);
      if (receivingSeparator == null) {
        break missingId;
      }
      LineDividerLayoutBinding binding_receivingSeparator = LineDividerLayoutBinding.bind(receivingSeparator);

      id = ResourceIds.id.rlYourBalanceInfoLayout;
      RelativeLayout rlYourBalanceInfoLayout = (RelativeLayout) ViewFinder.find(id, rootView);
      if (rlYourBalanceInfoLayout == null) {
        break missingId;
      }

      id = ResourceIds.id.tvAPPNote;
      SCMTextView tvAPPNote = (SCMTextView) ViewFinder.find(id, rootView);
      if (tvAPPNote == null) {
        break missingId;
      }

      id = ResourceIds.id.tvAlertIcon;
      IconTextView tvAlertIcon = (IconTextView) ViewFinder.find(id, rootView);
      if (tvAlertIcon == null) {
        break missingId;
      }

      id = ResourceIds.id.tvCurrentChargeOverDues;
      SCMTextView tvCurrentChargeOverDues = (SCMTextView) ViewFinder.find(id, rootView);
      if (tvCurrentChargeOverDues == null) {
        break missingId;
      }

      id = ResourceIds.id.tvOverDues;
      SCMTextView tvOverDues = (SCMTextView) ViewFinder.find(id, rootView);
      if (tvOverDues == null) {
        break missingId;
      }

      id = ResourceIds.id.tvPendingPaymentsId;
      SCMTextView tvPendingPaymentsId = (SCMTextView) ViewFinder.find(id, rootView);
      if (tvPendingPaymentsId == null) {
        break missingId;
      }

      id = ResourceIds.id.txtAutopayEnrolledTextId;
      SCMTextView txtAutopayEnrolledTextId = (SCMTextView) ViewFinder.find(id, rootView);
      if (txtAutopayEnrolledTextId == null) {
        break missingId;
      }

      id = ResourceIds.id.txtBalanceAmount;
      SCMTextView txtBalanceAmount = (SCMTextView) ViewFinder.find(id, rootView);
      if (txtBalanceAmount == null) {
        break missingId;
      }

      id = ResourceIds.id.txtBalanceDue;
      SCMTextView txtBalanceDue = (SCMTextView) ViewFinder.find(id, rootView);
      if (txtBalanceDue == null) {
        break missingId;
      }

      id = ResourceIds.id.txtDueByDate;
      SCMTextView txtDueByDate = (SCMTextView) ViewFinder.find(id, rootView);
      if (txtDueByDate == null) {
        break missingId;
      }

      id = ResourceIds.id.txtInfoIconsId;
      IconTextView txtInfoIconsId = (IconTextView) ViewFinder.find(id, rootView);
      if (txtInfoIconsId == null) {
        break missingId;
      }

      id = ResourceIds.id.txtOverDueBalanceAmount;
      SCMTextView txtOverDueBalanceAmount = (SCMTextView) ViewFinder.find(id, rootView);
      if (txtOverDueBalanceAmount == null) {
        break missingId;
      }

      id = ResourceIds.id.txtTotalDueIncluding;
      SCMTextView txtTotalDueIncluding = (SCMTextView) ViewFinder.find(id, rootView);
      if (txtTotalDueIncluding == null) {
        break missingId;
      }

      id = ResourceIds.id.txtYourBalance;
      SCMTextView txtYourBalance = (SCMTextView) ViewFinder.find(id, rootView);
      if (txtYourBalance == null) {
        break missingId;
      }

      id = ResourceIds.id.txtYourBalanceDisconnected;
      SCMTextView txtYourBalanceDisconnected = (SCMTextView) ViewFinder.find(id, rootView);
      if (txtYourBalanceDisconnected == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view. The root itself is cast here, not looked
      // up.
      return new CurrentBillCellItemBinding((CardView) rootView, btnEditPayment,
          btnEditScheduledPayment, btnEnrollAutoPay, btnInfo, btnPayBill, binding_layoutDivider,
          llBillContainerLayout, llDisconnected, llViewBillLayout, rcvReceivingDiscount,
          binding_receivingSeparator, rlYourBalanceInfoLayout, tvAPPNote, tvAlertIcon,
          tvCurrentChargeOverDues, tvOverDues, tvPendingPaymentsId, txtAutopayEnrolledTextId,
          txtBalanceAmount, txtBalanceDue, txtDueByDate, txtInfoIconsId, txtOverDueBalanceAmount,
          txtTotalDueIncluding, txtYourBalance, txtYourBalanceDisconnected);
    }
    // Turns the numeric id into its resource name, for example "<package>:id/btnPayBill", so the
    // message says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
