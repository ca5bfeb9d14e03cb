/*
 * Wraps the views of the bill_breakdown_cell_item layout so callers reach each child through a
 * typed field instead of looking it up by ID. Both inflate overloads end in bind, and bind can
 * also be called on a view that was already inflated from this layout. bind looks up every
 * required child under the root in a fixed order and calls the private constructor only when all
 * of them are found, so every field of a built binding is non-null. If any child is absent it
 * throws NullPointerException naming the first missing ID. The root must also be a CardView for
 * the final cast to succeed.
 */
package com.pelnelio.scm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnelio.scm.R;
import com.pelnelio.scm.application.widget.IconTextView;
import com.pelnelio.scm.application.widget.SCMTextView;

import androidx.viewbinding.ViewBindings;

/**
 * Immutable holder whose fields are all final and set once by the private constructor, which only
 * bind calls.
 */
public final class BillBreakdownCellItemBinding {
  /**
   * The inflated or bound root. getRoot and getRootCardView both return this same object; getRoot
   * types it as View for generic callers.
   */
  private final CardView rootView;

  /**
   * Each public field below is a direct reference to one child view found by bind, so reading a
   * field costs no lookup and gives the same view object for the life of the binding.
   */
  public final LinearLayout llCurrentCharges;

  public final LinearLayout llNextMeterRead;

  public final LinearLayout llOnTimePipp;

  public final LinearLayout llPaymentReceived;

  public final LinearLayout llPowerCharges;

  public final LinearLayout llPowerUsage;

  public final LinearLayout llPreviousBalance;

  public final LinearLayout llRemainingBalance;

  public final LinearLayout llTotalAmountDue;

  public final LinearLayout llTotalPippAmount;

  public final RecyclerView rcvOtherBills;

  public final RelativeLayout rlTopContentLayout;

  public final SCMTextView tvAccountNumber;

  public final SCMTextView tvBillBreakdown;

  public final SCMTextView tvBillCycle;

  public final SCMTextView tvCurrentCharges;

  public final SCMTextView tvCurrentChargesAmount;

  /**
   * This is the only field typed IconTextView. bind's assignment casts to that type, so the view
   * with this ID must be an IconTextView.
   */
  public final IconTextView tvHeaderRightIcon;

  public final SCMTextView tvNextMeterRead;

  public final SCMTextView tvNextMeterReadValue;

  public final SCMTextView tvOnTimePipp;

  public final SCMTextView tvOnTimePippValue;

  public final SCMTextView tvPaymentReceived;

  public final SCMTextView tvPaymentReceivedAmount;

  public final SCMTextView tvPowerCharges;

  public final SCMTextView tvPowerChargesAmount;

  public final SCMTextView tvPowerUsage;

  public final SCMTextView tvPowerUsageAmount;

  public final SCMTextView tvPreviousBalance;

  public final SCMTextView tvPreviousBalanceAmount;

  public final SCMTextView tvRemainingBalance;

  public final SCMTextView tvRemainingBalanceValue;

  public final SCMTextView tvTotalAmountDue;

  public final SCMTextView tvTotalAmountDueValue;

  public final SCMTextView tvTotalPippAmount;

  public final SCMTextView tvTotalPippAmountValue;

  public final SCMTextView tvViewDetailedBill;

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached; the caller must add it to a hierarchy itself.
   */
  public static BillBreakdownCellItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public View getRoot() {
    return getRootCardView();
  }

  public static BillBreakdownCellItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with attach set to false lets LayoutInflater build layout params for the root
    // from parent, while still returning the root itself rather than parent, which is the view
    // bind needs.
    View root = inflater.inflate(R.layout.bill_breakdown_cell_item, parent, false);
    // Attaching is done by hand after inflation; when attachToParent is true, parent must be
    // non-null for addView to be called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so with attachToParent true the root is already in parent when
    // its children are looked up.
    return bind(root);
  }

  /**
   * Same object as getRoot, typed as CardView so callers can use card methods without a cast.
   */
  public CardView getRootCardView() {
    return rootView;
  }

  /**
   * Private so that instances come only from bind, which passes a checked non-null view for every
   * argument. Many parameters share the SCMTextView type, so swapping two arguments in bind's call
   * would still compile but would wire the wrong view into a field.
   */
  private BillBreakdownCellItemBinding(CardView rootView, LinearLayout llCurrentCharges,
      LinearLayout llNextMeterRead, LinearLayout llOnTimePipp, LinearLayout llPaymentReceived,
      LinearLayout llPowerCharges, LinearLayout llPowerUsage, LinearLayout llPreviousBalance,
      LinearLayout llRemainingBalance, LinearLayout llTotalAmountDue, LinearLayout llTotalPippAmount,
      RecyclerView rcvOtherBills, RelativeLayout rlTopContentLayout, SCMTextView tvAccountNumber,
      SCMTextView tvBillBreakdown, SCMTextView tvBillCycle, SCMTextView tvCurrentCharges,
      SCMTextView tvCurrentChargesAmount, IconTextView tvHeaderRightIcon, SCMTextView tvNextMeterRead,
      SCMTextView tvNextMeterReadValue, SCMTextView tvOnTimePipp, SCMTextView tvOnTimePippValue,
      SCMTextView tvPaymentReceived, SCMTextView tvPaymentReceivedAmount, SCMTextView tvPowerCharges,
      SCMTextView tvPowerChargesAmount, SCMTextView tvPowerUsage, SCMTextView tvPowerUsageAmount,
      SCMTextView tvPreviousBalance, SCMTextView tvPreviousBalanceAmount, SCMTextView tvRemainingBalance,
      SCMTextView tvRemainingBalanceValue, SCMTextView tvTotalAmountDue, SCMTextView tvTotalAmountDueValue,
      SCMTextView tvTotalPippAmount, SCMTextView tvTotalPippAmountValue, SCMTextView tvViewDetailedBill) {
    this.rootView = rootView;
    this.llCurrentCharges = llCurrentCharges;
    this.llNextMeterRead = llNextMeterRead;
    this.llOnTimePipp = llOnTimePipp;
    this.llPaymentReceived = llPaymentReceived;
    this.llPowerCharges = llPowerCharges;
    this.llPowerUsage = llPowerUsage;
    this.llPreviousBalance = llPreviousBalance;
    this.llRemainingBalance = llRemainingBalance;
    this.llTotalAmountDue = llTotalAmountDue;
    this.llTotalPippAmount = llTotalPippAmount;
    this.rcvOtherBills = rcvOtherBills;
    this.rlTopContentLayout = rlTopContentLayout;
    this.tvAccountNumber = tvAccountNumber;
    this.tvBillBreakdown = tvBillBreakdown;
    this.tvBillCycle = tvBillCycle;
    this.tvCurrentCharges = tvCurrentCharges;
    this.tvCurrentChargesAmount = tvCurrentChargesAmount;
    this.tvHeaderRightIcon = tvHeaderRightIcon;
    this.tvNextMeterRead = tvNextMeterRead;
    this.tvNextMeterReadValue = tvNextMeterReadValue;
    this.tvOnTimePipp = tvOnTimePipp;
    this.tvOnTimePippValue = tvOnTimePippValue;
    this.tvPaymentReceived = tvPaymentReceived;
    this.tvPaymentReceivedAmount = tvPaymentReceivedAmount;
    this.tvPowerCharges = tvPowerCharges;
    this.tvPowerChargesAmount = tvPowerChargesAmount;
    this.tvPowerUsage = tvPowerUsage;
    this.tvPowerUsageAmount = tvPowerUsageAmount;
    this.tvPreviousBalance = tvPreviousBalance;
    this.tvPreviousBalanceAmount = tvPreviousBalanceAmount;
    this.tvRemainingBalance = tvRemainingBalance;
    this.tvRemainingBalanceValue = tvRemainingBalanceValue;
    this.tvTotalAmountDue = tvTotalAmountDue;
    this.tvTotalAmountDueValue = tvTotalAmountDueValue;
    this.tvTotalPippAmount = tvTotalPippAmount;
    this.tvTotalPippAmountValue = tvTotalPippAmountValue;
    this.tvViewDetailedBill = tvViewDetailedBill;
  }

  /**
   * Looks up each required child of rootView by ID and builds the binding, for example on a view
   * inflated elsewhere. Each ViewBindings.findChildViewById result is assigned to a typed local,
   * so a view whose ID matches but whose class differs fails with ClassCastException instead of
   * being reported as missing.
   */
  public static BillBreakdownCellItemBinding bind(View rootView) {
    // Stops at the first missing view; its ID is reported below.
    int id;
    // The labeled block lets any failed lookup jump past the constructor call to the error path
    // while id still holds the ID that failed. The label and the String variable below share a
    // name, but Java keeps labels and variables in separate namespaces.
    missingId: {
      id = R.id.llCurrentCharges;
      LinearLayout llCurrentCharges = ViewBindings.findChildViewById(rootView, id);
      if (llCurrentCharges == null) {
        break missingId;
      }

      // Example: if llCurrentCharges is found but llNextMeterRead is not, this check breaks out
      // with id equal to R.id.llNextMeterRead, and no later ID is checked.
      id = R.id.llNextMeterRead;
      LinearLayout llNextMeterRead = ViewBindings.findChildViewById(rootView, id);
      if (llNextMeterRead == null) {
        break missingId;
      }

      id = R.id.llOnTimePipp;
      LinearLayout llOnTimePipp = ViewBindings.findChildViewById(rootView, id);
      if (llOnTimePipp == null) {
        break missingId;
      }

      id = R.id.llPaymentReceived;
      LinearLayout llPaymentReceived = ViewBindings.findChildViewById(rootView, id);
      if (llPaymentReceived == null) {
        break missingId;
      }

      id = R.id.llPowerCharges;
      LinearLayout llPowerCharges = ViewBindings.findChildViewById(rootView, id);
      if (llPowerCharges == null) {
        break missingId;
      }

      id = R.id.llPowerUsage;
      LinearLayout llPowerUsage = ViewBindings.findChildViewById(rootView, id);
      if (llPowerUsage == null) {
        break missingId;
      }

      id = R.id.llPreviousBalance;
      LinearLayout llPreviousBalance = ViewBindings.findChildViewById(rootView, id);
      if (llPreviousBalance == null) {
        break missingId;
      }

      id = R.id.llRemainingBalance;
      LinearLayout llRemainingBalance = ViewBindings.findChildViewById(rootView, id);
      if (llRemainingBalance == null) {
        break missingId;
      }

      id = R.id.llTotalAmountDue;
      LinearLayout llTotalAmountDue = ViewBindings.findChildViewById(rootView, id);
      if (llTotalAmountDue == null) {
        break missingId;
      }

      id = R.id.llTotalPippAmount;
      LinearLayout llTotalPippAmount = ViewBindings.findChildViewById(rootView, id);
      if (llTotalPippAmount == null) {
        break missingId;
      }

      // The only RecyclerView here; the typed assignment requires the view with this ID to be a
      // RecyclerView.
      id = R.id.rcvOtherBills;
      RecyclerView rcvOtherBills = ViewBindings.findChildViewById(rootView, id);
      if (rcvOtherBills == null) {
        break missingId;
      }

      id = R.id.rlTopContentLayout;
      RelativeLayout rlTopContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (rlTopContentLayout == null) {
        break missingId;
      }

      id = R.id.tvAccountNumber;
      SCMTextView tvAccountNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountNumber == null) {
        break missingId;
      }

      id = R.id.tvBillBreakdown;
      SCMTextView tvBillBreakdown = ViewBindings.findChildViewById(rootView, id);
      if (tvBillBreakdown == null) {
        break missingId;
      }

      id = R.id.tvBillCycle;
      SCMTextView tvBillCycle = ViewBindings.findChildViewById(rootView, id);
      if (tvBillCycle == null) {
        break missingId;
      }

      id = R.id.tvCurrentCharges;
      SCMTextView tvCurrentCharges = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentCharges == null) {
        break missingId;
      }

      id = R.id.tvCurrentChargesAmount;
      SCMTextView tvCurrentChargesAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentChargesAmount == null) {
        break missingId;
      }

      id = R.id.tvHeaderRightIcon;
      IconTextView tvHeaderRightIcon = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderRightIcon == null) {
        break missingId;
      }

      id = R.id.tvNextMeterRead;
      SCMTextView tvNextMeterRead = ViewBindings.findChildViewById(rootView, id);
      if (tvNextMeterRead == null) {
        break missingId;
      }

      id = R.id.tvNextMeterReadValue;
      SCMTextView tvNextMeterReadValue = ViewBindings.findChildViewById(rootView, id);
      if (tvNextMeterReadValue == null) {
        break missingId;
      }

      id = R.id.tvOnTimePipp;
      SCMTextView tvOnTimePipp = ViewBindings.findChildViewById(rootView, id);
      if (tvOnTimePipp == null) {
        break missingId;
      }

      id = R.id.tvOnTimePippValue;
      SCMTextView tvOnTimePippValue = ViewBindings.findChildViewById(rootView, id);
      if (tvOnTimePippValue == null) {
        break missingId;
      }

      id = R.id.tvPaymentReceived;
      SCMTextView tvPaymentReceived = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentReceived == null) {
        break missingId;
      }

      id = R.id.tvPaymentReceivedAmount;
      SCMTextView tvPaymentReceivedAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentReceivedAmount == null) {
        break missingId;
      }

      id = R.id.tvPowerCharges;
      SCMTextView tvPowerCharges = ViewBindings.findChildViewById(rootView, id);
      if (tvPowerCharges == null) {
        break missingId;
      }

      id = R.id.tvPowerChargesAmount;
      SCMTextView tvPowerChargesAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvPowerChargesAmount == null) {
        break missingId;
      }

      id = R.id.tvPowerUsage;
      SCMTextView tvPowerUsage = ViewBindings.findChildViewById(rootView, id);
      if (tvPowerUsage == null) {
        break missingId;
      }

      id = R.id.tvPowerUsageAmount;
      SCMTextView tvPowerUsageAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvPowerUsageAmount == null) {
        break missingId;
      }

      id = R.id.tvPreviousBalance;
      SCMTextView tvPreviousBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvPreviousBalance == null) {
        break missingId;
      }

      id = R.id.tvPreviousBalanceAmount;
      SCMTextView tvPreviousBalanceAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvPreviousBalanceAmount == null) {
        break missingId;
      }

      id = R.id.tvRemainingBalance;
      SCMTextView tvRemainingBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvRemainingBalance == null) {
        break missingId;
      }

      id = R.id.tvRemainingBalanceValue;
      SCMTextView tvRemainingBalanceValue = ViewBindings.findChildViewById(rootView, id);
      if (tvRemainingBalanceValue == null) {
        break missingId;
      }

      id = R.id.tvTotalAmountDue;
      SCMTextView tvTotalAmountDue = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalAmountDue == null) {
        break missingId;
      }

      id = R.id.tvTotalAmountDueValue;
      SCMTextView tvTotalAmountDueValue = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalAmountDueValue == null) {
        break missingId;
      }

      id = R.id.tvTotalPippAmount;
      SCMTextView tvTotalPippAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPippAmount == null) {
        break missingId;
      }

      id = R.id.tvTotalPippAmountValue;
      SCMTextView tvTotalPippAmountValue = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPippAmountValue == null) {
        break missingId;
      }

      id = R.id.tvViewDetailedBill;
      SCMTextView tvViewDetailedBill = ViewBindings.findChildViewById(rootView, id);
      if (tvViewDetailedBill == null) {
        break missingId;
      }

      // Reached only when all 37 child lookups succeeded. The cast requires the layout root to be
      // a CardView, and because it runs last, a root of another type fails with ClassCastException
      // only after every child was found.
      return new BillBreakdownCellItemBinding((CardView) rootView, llCurrentCharges, llNextMeterRead,
          llOnTimePipp, llPaymentReceived, llPowerCharges, llPowerUsage, llPreviousBalance, llRemainingBalance,
          llTotalAmountDue, llTotalPippAmount, rcvOtherBills, rlTopContentLayout, tvAccountNumber,
          tvBillBreakdown, tvBillCycle, tvCurrentCharges, tvCurrentChargesAmount, tvHeaderRightIcon,
          tvNextMeterRead, tvNextMeterReadValue, tvOnTimePipp, tvOnTimePippValue, tvPaymentReceived,
          tvPaymentReceivedAmount, tvPowerCharges, tvPowerChargesAmount, tvPowerUsage, tvPowerUsageAmount,
          tvPreviousBalance, tvPreviousBalanceAmount, tvRemainingBalance, tvRemainingBalanceValue,
          tvTotalAmountDue, tvTotalAmountDueValue, tvTotalPippAmount, tvTotalPippAmountValue, tvViewDetailedBill);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full resource
    // name in package:type/entry form, so the message names the view instead of showing a bare
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null means callers never receive a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
