/*
 * Wraps the view tree inflated from R.layout.fragment_bill_summary in an object whose final fields
 * hold typed references to its child views. These are many LinearLayout rows, SCMTextView labels
 * and values, IconTextView icons, a progress bar and a RecyclerView. Either inflate overload
 * inflates the layout and hands the result to bind. bind resolves every required id in a fixed
 * order and either builds the instance or throws for the first id it cannot find. Nothing here
 * fills in text, amounts or list contents; whoever holds the binding writes to these views. The
 * binding itself keeps no other state.
 */
package com.pelnelio.scm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnelio.scm.R;
import com.pelnelio.scm.application.widget.IconTextView;
import com.pelnelio.scm.application.widget.SCMProgressBar;
import com.pelnelio.scm.application.widget.SCMTextView;

import androidx.viewbinding.ViewBindings;

/**
 * Instances can only come from bind because the constructor is private. All fields are final, so a
 * binding stays tied to the tree it was built from for its whole life.
 */
public final class FragmentBillSummaryBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CoordinatorLayout container;

  /**
   * Each LinearLayout field from here to llTotalPippDue is a separate view found by its own id.
   * Toggling one of them affects only that subtree, and the binding itself never changes their
   * visibility.
   */
  @NonNull
  public final LinearLayout llBillDate;

  @NonNull
  public final LinearLayout llBillingDays;

  @NonNull
  public final LinearLayout llCurrentCharges;

  @NonNull
  public final LinearLayout llDueDate;

  @NonNull
  public final LinearLayout llPaymentReceived;

  @NonNull
  public final LinearLayout llPippIncentive;

  @NonNull
  public final LinearLayout llPreviousBalance;

  @NonNull
  public final LinearLayout llRemainingBalance;

  @NonNull
  public final LinearLayout llTotalAmountDue;

  @NonNull
  public final LinearLayout llTotalPippDue;

  /**
   * A custom SCMProgressBar found by id like the rest. The binding neither shows nor hides it;
   * whoever holds the binding controls it.
   */
  @NonNull
  public final SCMProgressBar progressBar;

  /**
   * Only the RecyclerView is bound here. Its adapter and layout manager are not set by this class,
   * so a caller must supply them before it displays items.
   */
  @NonNull
  public final RecyclerView rcvOtherBills;

  /**
   * A RelativeLayout child found by id, distinct from the root container.
   */
  @NonNull
  public final RelativeLayout rlTopContentLayout;

  /**
   * The SCMTextView fields that follow are separate views, each bound to its own id. Writing to a
   * label field does not change the field holding the matching value, so callers must update both
   * where both apply.
   */
  @NonNull
  public final SCMTextView tvBillBreakdown;

  @NonNull
  public final SCMTextView tvBillCycle;

  @NonNull
  public final SCMTextView tvBillDate;

  @NonNull
  public final SCMTextView tvBillingDays;

  @NonNull
  public final SCMTextView tvCurrentCharges;

  @NonNull
  public final SCMTextView tvCurrentChargesAmount;

  @NonNull
  public final SCMTextView tvDueDate;

  /**
   * Declared as IconTextView rather than SCMTextView, so treating it as an SCMTextView would need
   * a cast that the layout may not support.
   */
  @NonNull
  public final IconTextView tvHeaderRightIcon;

  @NonNull
  public final SCMTextView tvPaymentReceived;

  @NonNull
  public final SCMTextView tvPaymentReceivedAmount;

  @NonNull
  public final SCMTextView tvPippIncentive;

  @NonNull
  public final SCMTextView tvPippIncentiveAmount;

  @NonNull
  public final SCMTextView tvPreviousBalance;

  @NonNull
  public final SCMTextView tvPreviousBalanceAmount;

  @NonNull
  public final SCMTextView tvRemainingBalance;

  @NonNull
  public final SCMTextView tvRemainingBalanceAmount;

  @NonNull
  public final SCMTextView tvTotalAmountDue;

  @NonNull
  public final SCMTextView tvTotalAmountDueEndText;

  @NonNull
  public final SCMTextView tvTotalAmountDueValue;

  @NonNull
  public final SCMTextView tvTotalPippDue;

  @NonNull
  public final SCMTextView tvTotalPippDueAmount;

  @NonNull
  public final SCMTextView tvViewDetailedBill;

  /**
   * This field and txtVInfoPippDue are IconTextView views, bound the same way as
   * tvHeaderRightIcon; no click handling is attached here.
   */
  @NonNull
  public final IconTextView txtVInfoId;

  @NonNull
  public final IconTextView txtVInfoPippDue;

  /**
   * Copies each argument into its field as given and validates nothing; bind has already confirmed
   * that every reference is non-null.
   */
  private FragmentBillSummaryBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout container, @NonNull LinearLayout llBillDate,
      @NonNull LinearLayout llBillingDays, @NonNull LinearLayout llCurrentCharges,
      @NonNull LinearLayout llDueDate, @NonNull LinearLayout llPaymentReceived,
      @NonNull LinearLayout llPippIncentive, @NonNull LinearLayout llPreviousBalance,
      @NonNull LinearLayout llRemainingBalance, @NonNull LinearLayout llTotalAmountDue,
      @NonNull LinearLayout llTotalPippDue, @NonNull SCMProgressBar progressBar,
      @NonNull RecyclerView rcvOtherBills, @NonNull RelativeLayout rlTopContentLayout,
      @NonNull SCMTextView tvBillBreakdown, @NonNull SCMTextView tvBillCycle,
      @NonNull SCMTextView tvBillDate, @NonNull SCMTextView tvBillingDays,
      @NonNull SCMTextView tvCurrentCharges, @NonNull SCMTextView tvCurrentChargesAmount,
      @NonNull SCMTextView tvDueDate, @NonNull IconTextView tvHeaderRightIcon,
      @NonNull SCMTextView tvPaymentReceived, @NonNull SCMTextView tvPaymentReceivedAmount,
      @NonNull SCMTextView tvPippIncentive, @NonNull SCMTextView tvPippIncentiveAmount,
      @NonNull SCMTextView tvPreviousBalance, @NonNull SCMTextView tvPreviousBalanceAmount,
      @NonNull SCMTextView tvRemainingBalance, @NonNull SCMTextView tvRemainingBalanceAmount,
      @NonNull SCMTextView tvTotalAmountDue, @NonNull SCMTextView tvTotalAmountDueEndText,
      @NonNull SCMTextView tvTotalAmountDueValue, @NonNull SCMTextView tvTotalPippDue,
      @NonNull SCMTextView tvTotalPippDueAmount, @NonNull SCMTextView tvViewDetailedBill,
      @NonNull IconTextView txtVInfoId, @NonNull IconTextView txtVInfoPippDue) {
    this.rootView = rootView;
    this.container = container;
    this.llBillDate = llBillDate;
    this.llBillingDays = llBillingDays;
    this.llCurrentCharges = llCurrentCharges;
    this.llDueDate = llDueDate;
    this.llPaymentReceived = llPaymentReceived;
    this.llPippIncentive = llPippIncentive;
    this.llPreviousBalance = llPreviousBalance;
    this.llRemainingBalance = llRemainingBalance;
    this.llTotalAmountDue = llTotalAmountDue;
    this.llTotalPippDue = llTotalPippDue;
    this.progressBar = progressBar;
    this.rcvOtherBills = rcvOtherBills;
    this.rlTopContentLayout = rlTopContentLayout;
    this.tvBillBreakdown = tvBillBreakdown;
    this.tvBillCycle = tvBillCycle;
    this.tvBillDate = tvBillDate;
    this.tvBillingDays = tvBillingDays;
    this.tvCurrentCharges = tvCurrentCharges;
    this.tvCurrentChargesAmount = tvCurrentChargesAmount;
    this.tvDueDate = tvDueDate;
    this.tvHeaderRightIcon = tvHeaderRightIcon;
    this.tvPaymentReceived = tvPaymentReceived;
    this.tvPaymentReceivedAmount = tvPaymentReceivedAmount;
    this.tvPippIncentive = tvPippIncentive;
    this.tvPippIncentiveAmount = tvPippIncentiveAmount;
    this.tvPreviousBalance = tvPreviousBalance;
    this.tvPreviousBalanceAmount = tvPreviousBalanceAmount;
    this.tvRemainingBalance = tvRemainingBalance;
    this.tvRemainingBalanceAmount = tvRemainingBalanceAmount;
    this.tvTotalAmountDue = tvTotalAmountDue;
    this.tvTotalAmountDueEndText = tvTotalAmountDueEndText;
    this.tvTotalAmountDueValue = tvTotalAmountDueValue;
    this.tvTotalPippDue = tvTotalPippDue;
    this.tvTotalPippDueAmount = tvTotalPippDueAmount;
    this.tvViewDetailedBill = tvViewDetailedBill;
    this.txtVInfoId = txtVInfoId;
    this.txtVInfoPippDue = txtVInfoPippDue;
  }

  /**
   * Returns the root for a host to display or attach. It is the same object as the container
   * field.
   */
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut with no parent and no attachment. The caller must place getRoot() into a hierarchy,
   * or the views never appear on screen.
   */
  @NonNull
  public static FragmentBillSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBillSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false, so the root passed to bind is the layout's own
    // CoordinatorLayout and not the parent.
    View root = inflater.inflate(R.layout.fragment_bill_summary, parent, false);
    // Attaching is done by hand after inflation. If attachToParent is true while parent is null,
    // addView is called on null and throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the root of fragment_bill_summary. It is cast to CoordinatorLayout first, so
   * a different root type fails at once with ClassCastException. A view whose id matches but whose
   * class does not also fails with a cast error rather than the missing-view message.
   */
  @NonNull
  public static FragmentBillSummaryBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one ends in the exception below.
    int id;
    // A break anywhere in this block skips the return and lands on the throw, with id holding the
    // id whose lookup came back null.
    missingId: {
      // Done before any lookup and without setting id. A cast failure here throws before the
      // missing-id path is ever reachable.
      CoordinatorLayout container = (CoordinatorLayout) rootView;

      // id is assigned before each lookup because the throw reads it. Without that, a failure
      // would report the previous view's id.
      id = R.id.llBillDate;
      LinearLayout llBillDate = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llBillDate == null) {
        break missingId;
      }

      id = R.id.llBillingDays;
      LinearLayout llBillingDays = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llBillingDays == null) {
        break missingId;
      }

      id = R.id.llCurrentCharges;
      LinearLayout llCurrentCharges = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llCurrentCharges == null) {
        break missingId;
      }

      id = R.id.llDueDate;
      LinearLayout llDueDate = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llDueDate == null) {
        break missingId;
      }

      id = R.id.llPaymentReceived;
      LinearLayout llPaymentReceived = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llPaymentReceived == null) {
        break missingId;
      }

      id = R.id.llPippIncentive;
      LinearLayout llPippIncentive = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llPippIncentive == null) {
        break missingId;
      }

      id = R.id.llPreviousBalance;
      LinearLayout llPreviousBalance = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llPreviousBalance == null) {
        break missingId;
      }

      id = R.id.llRemainingBalance;
      LinearLayout llRemainingBalance = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llRemainingBalance == null) {
        break missingId;
      }

      id = R.id.llTotalAmountDue;
      LinearLayout llTotalAmountDue = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llTotalAmountDue == null) {
        break missingId;
      }

      id = R.id.llTotalPippDue;
      LinearLayout llTotalPippDue = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llTotalPippDue == null) {
        break missingId;
      }

      // Lookups run in the order written. If both progressBar and tvDueDate are missing, the
      // exception names only progressBar, because it is checked first and the method stops there.
      id = R.id.progressBar;
      SCMProgressBar progressBar = (SCMProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The cast to RecyclerView checks the class of the view found under this id; a plain
      // ViewGroup with this id would throw here.
      id = R.id.rcvOtherBills;
      RecyclerView rcvOtherBills = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rcvOtherBills == null) {
        break missingId;
      }

      id = R.id.rlTopContentLayout;
      RelativeLayout rlTopContentLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlTopContentLayout == null) {
        break missingId;
      }

      id = R.id.tvBillBreakdown;
      SCMTextView tvBillBreakdown = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBillBreakdown == null) {
        break missingId;
      }

      id = R.id.tvBillCycle;
      SCMTextView tvBillCycle = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBillCycle == null) {
        break missingId;
      }

      id = R.id.tvBillDate;
      SCMTextView tvBillDate = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBillDate == null) {
        break missingId;
      }

      id = R.id.tvBillingDays;
      SCMTextView tvBillingDays = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBillingDays == null) {
        break missingId;
      }

      id = R.id.tvCurrentCharges;
      SCMTextView tvCurrentCharges = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentCharges == null) {
        break missingId;
      }

      id = R.id.tvCurrentChargesAmount;
      SCMTextView tvCurrentChargesAmount = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentChargesAmount == null) {
        break missingId;
      }

      id = R.id.tvDueDate;
      SCMTextView tvDueDate = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDueDate == null) {
        break missingId;
      }

      // The returned view is cast to IconTextView here, unlike its SCMTextView neighbours; the
      // declared class in the layout must match this cast.
      id = R.id.tvHeaderRightIcon;
      IconTextView tvHeaderRightIcon = (IconTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderRightIcon == null) {
        break missingId;
      }

      id = R.id.tvPaymentReceived;
      SCMTextView tvPaymentReceived = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentReceived == null) {
        break missingId;
      }

      id = R.id.tvPaymentReceivedAmount;
      SCMTextView tvPaymentReceivedAmount = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentReceivedAmount == null) {
        break missingId;
      }

      id = R.id.tvPippIncentive;
      SCMTextView tvPippIncentive = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPippIncentive == null) {
        break missingId;
      }

      id = R.id.tvPippIncentiveAmount;
      SCMTextView tvPippIncentiveAmount = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPippIncentiveAmount == null) {
        break missingId;
      }

      id = R.id.tvPreviousBalance;
      SCMTextView tvPreviousBalance = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPreviousBalance == null) {
        break missingId;
      }

      id = R.id.tvPreviousBalanceAmount;
      SCMTextView tvPreviousBalanceAmount = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPreviousBalanceAmount == null) {
        break missingId;
      }

      id = R.id.tvRemainingBalance;
      SCMTextView tvRemainingBalance = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRemainingBalance == null) {
        break missingId;
      }

      id = R.id.tvRemainingBalanceAmount;
      SCMTextView tvRemainingBalanceAmount = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRemainingBalanceAmount == null) {
        break missingId;
      }

      id = R.id.tvTotalAmountDue;
      SCMTextView tvTotalAmountDue = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTotalAmountDue == null) {
        break missingId;
      }

      id = R.id.tvTotalAmountDueEndText;
      SCMTextView tvTotalAmountDueEndText = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTotalAmountDueEndText == null) {
        break missingId;
      }

      id = R.id.tvTotalAmountDueValue;
      SCMTextView tvTotalAmountDueValue = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTotalAmountDueValue == null) {
        break missingId;
      }

      id = R.id.tvTotalPippDue;
      SCMTextView tvTotalPippDue = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPippDue == null) {
        break missingId;
      }

      id = R.id.tvTotalPippDueAmount;
      SCMTextView tvTotalPippDueAmount = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPippDueAmount == null) {
        break missingId;
      }

      id = R.id.tvViewDetailedBill;
      SCMTextView tvViewDetailedBill = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvViewDetailedBill == null) {
        break missingId;
      }

      id = R.id.txtVInfoId;
      IconTextView txtVInfoId = (IconTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtVInfoId == null) {
        break missingId;
      }

      // The last of the required lookups. Any view added to the layout and this class later must
      // also get a lookup in this block, or its field cannot be filled.
      id = R.id.txtVInfoPippDue;
      IconTextView txtVInfoPippDue = (IconTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtVInfoPippDue == null) {
        break missingId;
      }

      // Reached only when all of the lookups above returned non-null. The root appears twice, once
      // as rootView and once as container.
      return new FragmentBillSummaryBinding((CoordinatorLayout) rootView, container, llBillDate,
          llBillingDays, llCurrentCharges, llDueDate, llPaymentReceived, llPippIncentive,
          llPreviousBalance, llRemainingBalance, llTotalAmountDue, llTotalPippDue, progressBar,
          rcvOtherBills, rlTopContentLayout, tvBillBreakdown, tvBillCycle, tvBillDate, tvBillingDays,
          tvCurrentCharges, tvCurrentChargesAmount, tvDueDate, tvHeaderRightIcon, tvPaymentReceived,
          tvPaymentReceivedAmount, tvPippIncentive, tvPippIncentiveAmount, tvPreviousBalance,
          tvPreviousBalanceAmount, tvRemainingBalance, tvRemainingBalanceAmount, tvTotalAmountDue,
          tvTotalAmountDueEndText, tvTotalAmountDueValue, tvTotalPippDue, tvTotalPippDueAmount,
          tvViewDetailedBill, txtVInfoId, txtVInfoPippDue);
    }
    // getResourceName turns the failing numeric id into its full resource name, so the exception
    // message identifies the view by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
