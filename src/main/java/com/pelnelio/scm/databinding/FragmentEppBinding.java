/*
 * Collects typed references to the views of the fragment_epp layout, whose root is a
 * CoordinatorLayout, so callers reach them without searching by id. Both inflate overloads build
 * the view tree and hand it to bind. bind looks up 26 required children in a fixed order, casting
 * each to its widget type. The view with id llPaperlessBilling is wrapped in EbillLayoutBinding
 * rather than stored directly. If any lookup returns null, bind stops at once and throws a
 * NullPointerException carrying that view's resource name. Otherwise it passes everything to the
 * private constructor, which only copies the references into final fields.
 */
package com.pelnelio.scm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.pelnelio.scm.R;
import com.pelnelio.scm.application.widget.IconTextView;
import com.pelnelio.scm.application.widget.SCMButton;
import com.pelnelio.scm.application.widget.SCMTextView;

import androidx.viewbinding.ViewBindings;

public final class FragmentEppBinding {
    /**
     * The inflated root; kept private and exposed through getRoot, while container holds the same
     * object publicly.
     */
    private final CoordinatorLayout rootView;

    public final SCMButton btnEEPEnrollUnEnroll;

    /**
     * Same object as rootView, taken from the root cast in bind rather than found by an id lookup.
     */
    public final CoordinatorLayout container;

    public final FrameLayout flEligibilityContainer;

    public final LinearLayout llAddress;

    public final LinearLayout llEligible;

    public final LinearLayout llEnrollId;

    public final LinearLayout llEnrollStatus;

    public final LinearLayout llEnrolledId;

    public final LinearLayout llNotEligible;

    /**
     * Holds the binding built from the included view with id llPaperlessBilling, not the view
     * itself, so its inner views are reached through this object.
     */
    public final EbillLayoutBinding llPaperlessBilling;

    public final SCMTextView tvAccountAddress;

    public final SCMTextView tvAccountNumber;

    public final SCMTextView tvEnrolledActualAmountNew;

    public final SCMTextView tvEnrolledAmount;

    public final SCMTextView tvEnrolledAmountNew;

    public final SCMTextView txtBudgetText;

    /**
     * Typed as IconTextView, not SCMTextView; the cast in bind must match the widget class
     * declared in the layout, or binding fails with ClassCastException.
     */
    public final IconTextView txtInfoIconsId;

    public final IconTextView txtInfoIconsNewId;

    public final SCMTextView txtPastDueBudgetId;

    public final SCMTextView txtVPastDueBudgetId;

    public final SCMTextView txtVPastDueBudgetIdAmountId;

    public final SCMTextView txtVTotalBudgetBillAmountId;

    public final SCMTextView txtVTotalBudgetBillId;

    public final SCMTextView txtvDeferred;

    public final SCMTextView txtvMonthlY;

    public final SCMTextView txtvMonthlYAmountNew;

    public final SCMTextView txtvMonthlYNew;

    /**
     * Many parameters share the type SCMTextView, so the argument order in bind must match this
     * list exactly. Swapping two of them would still compile but would store the wrong views in
     * those fields.
     */
    private FragmentEppBinding(CoordinatorLayout rootView, SCMButton btnEEPEnrollUnEnroll,
            CoordinatorLayout container, FrameLayout flEligibilityContainer,
            LinearLayout llAddress, LinearLayout llEligible, LinearLayout llEnrollId,
            LinearLayout llEnrollStatus, LinearLayout llEnrolledId,
            LinearLayout llNotEligible, EbillLayoutBinding llPaperlessBilling,
            SCMTextView tvAccountAddress, SCMTextView tvAccountNumber,
            SCMTextView tvEnrolledActualAmountNew, SCMTextView tvEnrolledAmount,
            SCMTextView tvEnrolledAmountNew, SCMTextView txtBudgetText,
            IconTextView txtInfoIconsId, IconTextView txtInfoIconsNewId,
            SCMTextView txtPastDueBudgetId, SCMTextView txtVPastDueBudgetId,
            SCMTextView txtVPastDueBudgetIdAmountId, SCMTextView txtVTotalBudgetBillAmountId,
            SCMTextView txtVTotalBudgetBillId, SCMTextView txtvDeferred,
            SCMTextView txtvMonthlY, SCMTextView txtvMonthlYAmountNew,
            SCMTextView txtvMonthlYNew) {
        this.rootView = rootView;
        this.btnEEPEnrollUnEnroll = btnEEPEnrollUnEnroll;
        this.container = container;
        this.flEligibilityContainer = flEligibilityContainer;
        this.llAddress = llAddress;
        this.llEligible = llEligible;
        this.llEnrollId = llEnrollId;
        this.llEnrollStatus = llEnrollStatus;
        this.llEnrolledId = llEnrolledId;
        this.llNotEligible = llNotEligible;
        this.llPaperlessBilling = llPaperlessBilling;
        this.tvAccountAddress = tvAccountAddress;
        this.tvAccountNumber = tvAccountNumber;
        this.tvEnrolledActualAmountNew = tvEnrolledActualAmountNew;
        this.tvEnrolledAmount = tvEnrolledAmount;
        this.tvEnrolledAmountNew = tvEnrolledAmountNew;
        this.txtBudgetText = txtBudgetText;
        this.txtInfoIconsId = txtInfoIconsId;
        this.txtInfoIconsNewId = txtInfoIconsNewId;
        this.txtPastDueBudgetId = txtPastDueBudgetId;
        this.txtVPastDueBudgetId = txtVPastDueBudgetId;
        this.txtVPastDueBudgetIdAmountId = txtVPastDueBudgetIdAmountId;
        this.txtVTotalBudgetBillAmountId = txtVTotalBudgetBillAmountId;
        this.txtVTotalBudgetBillId = txtVTotalBudgetBillId;
        this.txtvDeferred = txtvDeferred;
        this.txtvMonthlY = txtvMonthlY;
        this.txtvMonthlYAmountNew = txtvMonthlYAmountNew;
        this.txtvMonthlYNew = txtvMonthlYNew;
    }

    /**
     * Returns the CoordinatorLayout that bind received, ready to be handed to whatever hosts this
     * layout.
     */
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    public static FragmentEppBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent, so the root's layout_ attributes have no container to build
        // layout params from, and nothing is attached.
        return inflate(inflater, null, false);
    }

    public static FragmentEppBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Passing false stops the inflater from attaching. A non-null parent is still used to
        // build the root's layout params. When attachToParent is true, the root is added below,
        // and a null parent then throws a NullPointerException.
        View root = inflater.inflate(R.layout.fragment_epp, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding happens after any attach, so the returned object wraps a view that is already in
        // the parent when requested.
        return bind(root);
    }

    /**
     * Accepts any root View. A root that is not a CoordinatorLayout gets past the first lookup,
     * then fails at the container cast with ClassCastException rather than with the missing-view
     * message.
     */
    public static FragmentEppBinding bind(View rootView) {
        int id;
        // Every step writes its id into id before searching, so a break leaves id set to the first
        // view not found. For example, if llEnrollId is absent, the lookups from llEnrollStatus
        // onward are skipped and the message names llEnrollId. Views found before the break are
        // discarded.
        missingId: {
            id = R.id.btnEEPEnrollUnEnroll;
            // findChildViewById searches beneath rootView. Its result is cast straight to the
            // expected class, so a view of the wrong type throws ClassCastException here instead
            // of reaching the missing-id message.
            SCMButton btnEEPEnrollUnEnroll = (SCMButton) ViewBindings.findChildViewById(rootView, id);
            if (btnEEPEnrollUnEnroll == null) {
                break missingId;
            }

            // This cast sits between lookups, so a non-CoordinatorLayout root is only detected
            // after btnEEPEnrollUnEnroll has been found.
            CoordinatorLayout container = (CoordinatorLayout) rootView;

            id = R.id.flEligibilityContainer;
            FrameLayout flEligibilityContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (flEligibilityContainer == null) {
                break missingId;
            }

            id = R.id.llAddress;
            LinearLayout llAddress = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llAddress == null) {
                break missingId;
            }

            id = R.id.llEligible;
            LinearLayout llEligible = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llEligible == null) {
                break missingId;
            }

            id = R.id.llEnrollId;
            LinearLayout llEnrollId = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llEnrollId == null) {
                break missingId;
            }

            id = R.id.llEnrollStatus;
            LinearLayout llEnrollStatus = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llEnrollStatus == null) {
                break missingId;
            }

            id = R.id.llEnrolledId;
            LinearLayout llEnrolledId = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llEnrolledId == null) {
                break missingId;
            }

            id = R.id.llNotEligible;
            LinearLayout llNotEligible = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llNotEligible == null) {
                break missingId;
            }

            id = R.id.llPaperlessBilling;
            // Kept as a plain View because it is the root of an included layout, which is then
            // passed to EbillLayoutBinding.bind.
            View llPaperlessBilling = ViewBindings.findChildViewById(rootView, id);
            if (llPaperlessBilling == null) {
                break missingId;
            }
            // The nested binding is built as soon as its root is found. It runs before the
            // remaining lookups, so any failure inside it surfaces ahead of later missing views.
            EbillLayoutBinding binding_llPaperlessBilling = EbillLayoutBinding.bind(llPaperlessBilling);

            id = R.id.tvAccountAddress;
            SCMTextView tvAccountAddress = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvAccountAddress == null) {
                break missingId;
            }

            id = R.id.tvAccountNumber;
            SCMTextView tvAccountNumber = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvAccountNumber == null) {
                break missingId;
            }

            id = R.id.tvEnrolledActualAmountNew;
            SCMTextView tvEnrolledActualAmountNew = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvEnrolledActualAmountNew == null) {
                break missingId;
            }

            id = R.id.tvEnrolledAmount;
            SCMTextView tvEnrolledAmount = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvEnrolledAmount == null) {
                break missingId;
            }

            id = R.id.tvEnrolledAmountNew;
            SCMTextView tvEnrolledAmountNew = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvEnrolledAmountNew == null) {
                break missingId;
            }

            id = R.id.txtBudgetText;
            SCMTextView txtBudgetText = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
            if (txtBudgetText == null) {
                break missingId;
            }

            id = R.id.txtInfoIconsId;
            IconTextView txtInfoIconsId = (IconTextView) ViewBindings.findChildViewById(rootView, id);
            if (txtInfoIconsId == null) {
                break missingId;
            }

            id = R.id.txtInfoIconsNewId;
            IconTextView txtInfoIconsNewId = (IconTextView) ViewBindings.findChildViewById(rootView, id);
            if (txtInfoIconsNewId == null) {
                break missingId;
            }

            id = R.id.txtPastDueBudgetId;
            SCMTextView txtPastDueBudgetId = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
            if (txtPastDueBudgetId == null) {
                break missingId;
            }

            id = R.id.txtVPastDueBudgetId;
            SCMTextView txtVPastDueBudgetId = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
            if (txtVPastDueBudgetId == null) {
                break missingId;
            }

            id = R.id.txtVPastDueBudgetIdAmountId;
            SCMTextView txtVPastDueBudgetIdAmountId = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
            if (txtVPastDueBudgetIdAmountId == null) {
                break missingId;
            }

            id = R.id.txtVTotalBudgetBillAmountId;
            SCMTextView txtVTotalBudgetBillAmountId = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
            if (txtVTotalBudgetBillAmountId == null) {
                break missingId;
            }

            id = R.id.txtVTotalBudgetBillId;
            SCMTextView txtVTotalBudgetBillId = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
            if (txtVTotalBudgetBillId == null) {
                break missingId;
            }

            id = R.id.txtvDeferred;
            SCMTextView txtvDeferred = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
            if (txtvDeferred == null) {
                break missingId;
            }

            id = R.id.txtvMonthlY;
            SCMTextView txtvMonthlY = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
            if (txtvMonthlY == null) {
                break missingId;
            }

            id = R.id.txtvMonthlYAmountNew;
            SCMTextView txtvMonthlYAmountNew = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
            if (txtvMonthlYAmountNew == null) {
                break missingId;
            }

            id = R.id.txtvMonthlYNew;
            SCMTextView txtvMonthlYNew = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
            if (txtvMonthlYNew == null) {
                break missingId;
            }

            // Reached only when all 26 lookups succeeded. The root is cast again for the rootView
            // parameter, so rootView and container end up as the same object.
            return new FragmentEppBinding((CoordinatorLayout) rootView, btnEEPEnrollUnEnroll, container,
                    flEligibilityContainer, llAddress, llEligible, llEnrollId, llEnrollStatus, llEnrolledId,
                    llNotEligible, binding_llPaperlessBilling, tvAccountAddress, tvAccountNumber,
                    tvEnrolledActualAmountNew, tvEnrolledAmount, tvEnrolledAmountNew, txtBudgetText, txtInfoIconsId,
                    txtInfoIconsNewId, txtPastDueBudgetId, txtVPastDueBudgetId, txtVPastDueBudgetIdAmountId,
                    txtVTotalBudgetBillAmountId, txtVTotalBudgetBillId, txtvDeferred, txtvMonthlY, txtvMonthlYAmountNew,
                    txtvMonthlYNew);
        }
        // Only reached by a break. id holds the failed lookup's id, and getResourceName turns it
        // into a name of the form package:id/entry for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
