/*
 * Inflates the fragment_details_pipp layout and binds its ScrollView root and thirty children
 * found by ID, ten LinearLayouts and twenty SCMTextViews, into final public fields. Both inflate
 * overloads end in bind, which resolves the children one by one in a fixed order: the
 * LinearLayouts first, then the text views. The first absent child stops the sequence and is named
 * in a NullPointerException. When every child is found, the private constructor stores all the
 * references, and none of them changes afterward.
 */
package com.pelnelio.scm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelnelio.scm.R;
import com.pelnelio.scm.application.widget.SCMTextView;

import androidx.viewbinding.ViewBindings;

/**
 * A view binding is a class that contains references to the views in a
 * layout file
 */
public final class FragmentDetailsPippBinding {
 /**
  * Exposed only through getRoot; it and container are the same ScrollView, since bind passes
  * rootView for both.
  */
 @NonNull
 private final ScrollView rootView;

 /**
  * Public alias for the root; no lookup backs it, so it exists whenever the root is a ScrollView.
  */
 @NonNull
 public final ScrollView container;

 /**
  * First of the ten LinearLayout fields, which are declared in alphabetical order; bind checks
  * them in that order, before any text view.
  */
 @NonNull
 public final LinearLayout llAdjustment;

 @NonNull
 public final LinearLayout llAdjustmentAmount;

 @NonNull
 public final LinearLayout llArrears;

 @NonNull
 public final LinearLayout llBillDueDate;

 @NonNull
 public final LinearLayout llCompiled;

 @NonNull
 public final LinearLayout llCurrentBil;

 @NonNull
 public final LinearLayout llDateBilled;

 @NonNull
 public final LinearLayout llDeltaCredit;

 @NonNull
 public final LinearLayout llIncentive;

 /**
  * This field follows R.id.llTotalPaymentCredit, which bind uses, not the tvTotalPayment
  * names. Renaming the field without the ID, or the reverse, breaks the lookup.
  */
 @NonNull
 public final LinearLayout llTotalPaymentCredit;

 /**
  * The twenty SCMTextView fields follow in alphabetical order, which is also the order in which
  * bind checks them.
  */
 @NonNull
 public final SCMTextView tvAdjustment;

 @NonNull
 public final SCMTextView tvAdjustmentAmount;

 @NonNull
 public final SCMTextView tvAdjustmentAmountValue;

 @NonNull
 public final SCMTextView tvAdjustmentValue;

 @NonNull
 public final SCMTextView tvArrears;

 @NonNull
 public final SCMTextView tvArrearsValue;

 @NonNull
 public final SCMTextView tvBillDueDate;

 @NonNull
 public final SCMTextView tvBillDueDateValue;

 @NonNull
 public final SCMTextView tvCompiled;

 @NonNull
 public final SCMTextView tvCompiledValue;

 @NonNull
 public final SCMTextView tvCurrentBil;

 @NonNull
 public final SCMTextView tvCurrentBilValue;

 @NonNull
 public final SCMTextView tvDateBilled;

 @NonNull
 public final SCMTextView tvDateBilledValue;

 @NonNull
 public final SCMTextView tvDeltaCredit;

 @NonNull
 public final SCMTextView tvDeltaCreditValue;

 @NonNull
 public final SCMTextView tvIncentive;

 @NonNull
 public final SCMTextView tvIncentiveValue;

 @NonNull
 public final SCMTextView tvTotalPayment;

 @NonNull
 public final SCMTextView tvTotalPaymentValue;

 @NonNull
 public static FragmentDetailsPippBinding inflate(
     @NonNull LayoutInflater inflater) {
   // Delegates with a null parent and no attaching, leaving the caller to place getRoot into a
   // view hierarchy.
   return inflate(inflater, null, false);
 }

 @NonNull
 public ScrollView getRoot() {
   return rootView;
 }

 @NonNull
 public static FragmentDetailsPippBinding inflate(
     @NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
     boolean attachToParent) {
    View root;

      // attachToRoot is false even when a parent is given, because with true LayoutInflater
      // returns the parent instead of this layout's root, and bind casts and searches that root.
      root = inflater.inflate(R.layout.fragment_details_pipp, parent, false);

        // A true attachToParent needs a non-null parent, as addView is called on it after
        // inflation.
        if (attachToParent) {
      parent.addView(root);
        }

    return bind(root);
 }

 /**
  * Private, so instances come only from bind; all thirty-two parameters are positional and many
  * share a type, so callers must pass them in exactly this order.
  */
 private FragmentDetailsPippBinding(@NonNull ScrollView rootView, @NonNull ScrollView container,
     @NonNull LinearLayout llAdjustment, @NonNull LinearLayout llAdjustmentAmount,
     @NonNull LinearLayout llArrears, @NonNull LinearLayout llBillDueDate,
     @NonNull LinearLayout llCompiled, @NonNull LinearLayout llCurrentBil,
     @NonNull LinearLayout llDateBilled, @NonNull LinearLayout llDeltaCredit,
     @NonNull LinearLayout llIncentive, @NonNull LinearLayout llTotalPaymentCredit,
     @NonNull SCMTextView tvAdjustment, @NonNull SCMTextView tvAdjustmentAmount,
     @NonNull SCMTextView tvAdjustmentAmountValue, @NonNull SCMTextView tvAdjustmentValue,
     @NonNull SCMTextView tvArrears, @NonNull SCMTextView tvArrearsValue,
     @NonNull SCMTextView tvBillDueDate, @NonNull SCMTextView tvBillDueDateValue,
     @NonNull SCMTextView tvCompiled, @NonNull SCMTextView tvCompiledValue,
     @NonNull SCMTextView tvCurrentBil, @NonNull SCMTextView tvCurrentBilValue,
     @NonNull SCMTextView tvDateBilled, @NonNull SCMTextView tvDateBilledValue,
     @NonNull SCMTextView tvDeltaCredit, @NonNull SCMTextView tvDeltaCreditValue,
     @NonNull SCMTextView tvIncentive, @NonNull SCMTextView tvIncentiveValue,
     @NonNull SCMTextView tvTotalPayment, @NonNull SCMTextView tvTotalPaymentValue) {
   // Each reference is stored once; since every field is final, a binding always points at the
   // views of the tree it was built from.
   this.rootView = rootView;
   this.container = container;
   this.llAdjustment = llAdjustment;
   this.llAdjustmentAmount = llAdjustmentAmount;
   this.llArrears = llArrears;
   this.llBillDueDate = llBillDueDate;
   this.llCompiled = llCompiled;
   this.llCurrentBil = llCurrentBil;
   this.llDateBilled = llDateBilled;
   this.llDeltaCredit = llDeltaCredit;
   this.llIncentive = llIncentive;
   this.llTotalPaymentCredit = llTotalPaymentCredit;
   this.tvAdjustment = tvAdjustment;
   this.tvAdjustmentAmount = tvAdjustmentAmount;
   this.tvAdjustmentAmountValue = tvAdjustmentAmountValue;
   this.tvAdjustmentValue = tvAdjustmentValue;
   this.tvArrears = tvArrears;
   this.tvArrearsValue = tvArrearsValue;
   this.tvBillDueDate = tvBillDueDate;
   this.tvBillDueDateValue = tvBillDueDateValue;
   this.tvCompiled = tvCompiled;
   this.tvCompiledValue = tvCompiledValue;
   this.tvCurrentBil = tvCurrentBil;
   this.tvCurrentBilValue = tvCurrentBilValue;
   this.tvDateBilled = tvDateBilled;
   this.tvDateBilledValue = tvDateBilledValue;
   this.tvDeltaCredit = tvDeltaCredit;
   this.tvDeltaCreditValue = tvDeltaCreditValue;
   this.tvIncentive = tvIncentive;
   this.tvIncentiveValue = tvIncentiveValue;
   this.tvTotalPayment = tvTotalPayment;
   this.tvTotalPaymentValue = tvTotalPaymentValue;
 }

 @NonNull
 public static FragmentDetailsPippBinding bind(@NonNull View rootView) {
    
      // Declared before the labeled block so it is still in scope at the throw, holding the last
      // ID assigned.
      int id;
      // Every break leaves this block, skipping the return and landing at the resource-name lookup
      // and throw below.
      missingId: {
    // No lookup for container: it is rootView cast, so a root other than a ScrollView throws
    // ClassCastException before any child is checked.
    ScrollView container = (ScrollView) rootView;

    // id is set before each lookup so that a break leaves it naming the view just searched for.
    id = R.id.llAdjustment;
    // Casting null succeeds, so an absent view reaches the null check; a present view of another
    // class throws ClassCastException here instead of the NullPointerException below.
    LinearLayout llAdjustment = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llAdjustment == null) {
        break missingId;
      }

    id = R.id.llAdjustmentAmount;
    LinearLayout llAdjustmentAmount = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llAdjustmentAmount == null) {
        break missingId;
      }

    id = R.id.llArrears;
    LinearLayout llArrears = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llArrears == null) {
        break missingId;
      }

    id = R.id.llBillDueDate;
    LinearLayout llBillDueDate = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llBillDueDate == null) {
        break missingId;
      }

    id = R.id.llCompiled;
    LinearLayout llCompiled = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llCompiled == null) {
        break missingId;
      }

    id = R.id.llCurrentBil;
    LinearLayout llCurrentBil = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llCurrentBil == null) {
        break missingId;
      }

    id = R.id.llDateBilled;
    LinearLayout llDateBilled = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llDateBilled == null) {
        break missingId;
      }

    id = R.id.llDeltaCredit;
    LinearLayout llDeltaCredit = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llDeltaCredit == null) {
        break missingId;
      }

    id = R.id.llIncentive;
    LinearLayout llIncentive = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llIncentive == null) {
        break missingId;
      }

    // The last LinearLayout; only after all ten are found does bind move on to the text views.
    id = R.id.llTotalPaymentCredit;
    LinearLayout llTotalPaymentCredit = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llTotalPaymentCredit == null) {
        break missingId;
      }

    // From here the text views are checked in name pairs, the plain name before its Value name;
    // e.g. if tvArrears and tvArrearsValue are both absent, only tvArrears is reported.
    id = R.id.tvAdjustment;
    SCMTextView tvAdjustment = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAdjustment == null) {
        break missingId;
      }

    id = R.id.tvAdjustmentAmount;
    SCMTextView tvAdjustmentAmount = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAdjustmentAmount == null) {
        break missingId;
      }

    id = R.id.tvAdjustmentAmountValue;
    SCMTextView tvAdjustmentAmountValue = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAdjustmentAmountValue == null) {
        break missingId;
      }

    id = R.id.tvAdjustmentValue;
    SCMTextView tvAdjustmentValue = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAdjustmentValue == null) {
        break missingId;
      }

    id = R.id.tvArrears;
    SCMTextView tvArrears = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvArrears == null) {
        break missingId;
      }

    id = R.id.tvArrearsValue;
    SCMTextView tvArrearsValue = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvArrearsValue == null) {
        break missingId;
      }

    id = R.id.tvBillDueDate;
    SCMTextView tvBillDueDate = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBillDueDate == null) {
        break missingId;
      }

    id = R.id.tvBillDueDateValue;
    SCMTextView tvBillDueDateValue = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBillDueDateValue == null) {
        break missingId;
      }

    id = R.id.tvCompiled;
    SCMTextView tvCompiled = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCompiled == null) {
        break missingId;
      }

    id = R.id.tvCompiledValue;
    SCMTextView tvCompiledValue = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCompiledValue == null) {
        break missingId;
      }

    id = R.id.tvCurrentBil;
    SCMTextView tvCurrentBil = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentBil == null) {
        break missingId;
      }

    id = R.id.tvCurrentBilValue;
    SCMTextView tvCurrentBilValue = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentBilValue == null) {
        break missingId;
      }

    id = R.id.tvDateBilled;
    SCMTextView tvDateBilled = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDateBilled == null) {
        break missingId;
      }

    id = R.id.tvDateBilledValue;
    SCMTextView tvDateBilledValue = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDateBilledValue == null) {
        break missingId;
      }

    id = R.id.tvDeltaCredit;
    SCMTextView tvDeltaCredit = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDeltaCredit == null) {
        break missingId;
      }

    id = R.id.tvDeltaCreditValue;
    SCMTextView tvDeltaCreditValue = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDeltaCreditValue == null) {
        break missingId;
      }

    id = R.id.tvIncentive;
    SCMTextView tvIncentive = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvIncentive == null) {
        break missingId;
      }

    id = R.id.tvIncentiveValue;
    SCMTextView tvIncentiveValue = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvIncentiveValue == null) {
        break missingId;
      }

    id = R.id.tvTotalPayment;
    SCMTextView tvTotalPayment = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPayment == null) {
        break missingId;
      }

    // Final lookup; reaching the return after it means all thirty children were found.
    id = R.id.tvTotalPaymentValue;
    SCMTextView tvTotalPaymentValue = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPaymentValue == null) {
        break missingId;
      }

    // Arguments follow the constructor's parameter order; swapping two of the same type, such as
    // tvArrears and tvArrearsValue, would still compile but store each view in the other's field.
    return new FragmentDetailsPippBinding((ScrollView) rootView, container, llAdjustment, llAdjustmentAmount,
        llArrears, llBillDueDate, llCompiled, llCurrentBil, llDateBilled, llDeltaCredit, llIncentive,
        llTotalPaymentCredit, tvAdjustment, tvAdjustmentAmount, tvAdjustmentAmountValue, tvAdjustmentValue,
        tvArrears, tvArrearsValue, tvBillDueDate, tvBillDueDateValue, tvCompiled, tvCompiledValue, tvCurrentBil,
        tvCurrentBilValue, tvDateBilled, tvDateBilledValue, tvDeltaCredit, tvDeltaCreditValue, tvIncentive,
        tvIncentiveValue, tvTotalPayment, tvTotalPaymentValue);
      }

    // getResourceName turns the numeric id into the resource's full name; e.g. with llAdjustment
    // and llAdjustmentAmount present but llArrears missing, the break happens at the third lookup
    // and the message ends with a name that includes id/llArrears.
    String missingId = rootView.getResources().getResourceName(id);
        // Only one missing view is reported per call, so a layout missing several views fails
        // again at the next absent one once the first is restored.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
 }
}
