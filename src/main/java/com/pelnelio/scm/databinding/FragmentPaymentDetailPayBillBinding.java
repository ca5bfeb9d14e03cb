/*
 * Holds typed references to the views of the pay-bill payment detail layout, whose root is a
 * ScrollView. Either inflate overload inflates that layout and hands the new root to bind, or a
 * caller with an already inflated root calls bind directly. bind looks up each required child by
 * ID in a fixed order and wraps the bottom button bar and the three tap-to-select rows in their
 * own binding objects. It builds the instance only when every lookup succeeds, and otherwise
 * throws naming the first ID not found. All fields are final and set once by the private
 * constructor, so a binding never switches to other views.
 */
package com.pelnelio.scm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.pelnelio.scm.R;
import com.pelnelio.scm.application.widget.SCMCheckBox;
import com.pelnelio.scm.application.widget.SCMTextView;

import androidx.viewbinding.ViewBindings;

public final class FragmentPaymentDetailPayBillBinding {
    /**
     * Root of the inflated layout, returned by getRoot; bind passes the same object in as
     * container too.
     */
    private final ScrollView rootView;

    /**
     * Nested binding for the bottom bar, built by BottomLayoutWithCancelContinueButtonBinding.bind
     * from the child found under R.id.bottomCTA.
     */
    public final BottomLayoutWithCancelContinueButtonBinding bottomCTA;

    public final SCMCheckBox cbPaperless;

    /**
     * The three TapToSelectItemBinding fields are separate instances, each bound from the child
     * with its own ID, so they never share views.
     */
    public final TapToSelectItemBinding clPaymentAmount;

    public final TapToSelectItemBinding clPaymentDate;

    public final TapToSelectItemBinding clPaymentMethod;

    /**
     * Same object as rootView, typed as ScrollView; bind casts the root for it instead of
     * searching the children.
     */
    public final ScrollView container;

    public final View ivDropShadow;

    public final LinearLayout llDueDate;

    public final RelativeLayout rlBillPeriod;

    public final SCMTextView tvBillBreakdown;

    public final SCMTextView tvBillCycle;

    public final SCMTextView tvCDueDate;

    public final SCMTextView tvDueDate;

    /**
     * Shortcut with no parent: layout attributes on the root element have no parent to build
     * params from, and the view is left unattached.
     */
    public static FragmentPaymentDetailPayBillBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentPaymentDetailPayBillBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so inflate returns the layout root rather than the
        // parent; a non-null parent only supplies layout params, and attaching is done by hand
        // below.
        View root = inflater.inflate(R.layout.fragment_payment_detail_pay_bill, parent, false);
        if (attachToParent) {
            // attachToParent true requires a non-null parent, or this call throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    private FragmentPaymentDetailPayBillBinding(ScrollView rootView,
            BottomLayoutWithCancelContinueButtonBinding bottomCTA, SCMCheckBox cbPaperless,
            TapToSelectItemBinding clPaymentAmount, TapToSelectItemBinding clPaymentDate,
            TapToSelectItemBinding clPaymentMethod, ScrollView container, View ivDropShadow,
            LinearLayout llDueDate, RelativeLayout rlBillPeriod,
            SCMTextView tvBillBreakdown, SCMTextView tvBillCycle, SCMTextView tvCDueDate,
            SCMTextView tvDueDate) {
        this.rootView = rootView;
        this.bottomCTA = bottomCTA;
        this.cbPaperless = cbPaperless;
        this.clPaymentAmount = clPaymentAmount;
        this.clPaymentDate = clPaymentDate;
        this.clPaymentMethod = clPaymentMethod;
        this.container = container;
        this.ivDropShadow = ivDropShadow;
        this.llDueDate = llDueDate;
        this.rlBillPeriod = rlBillPeriod;
        this.tvBillBreakdown = tvBillBreakdown;
        this.tvBillCycle = tvBillCycle;
        this.tvCDueDate = tvCDueDate;
        this.tvDueDate = tvDueDate;
    }

    public ScrollView getRoot() {
        return rootView;
    }

    /**
     * Each step sets id before its lookup, so when a lookup returns null the nested ifs fall
     * through to the throw with that ID still in id. Example: if bottomCTA and cbPaperless are
     * found but clPaymentAmount is not, the message names R.id.clPaymentAmount. A view found under
     * an ID but of another class fails its cast with ClassCastException instead.
     */
    public static FragmentPaymentDetailPayBillBinding bind(View rootView) {
        BottomLayoutWithCancelContinueButtonBinding bottomCTA;
        SCMCheckBox cbPaperless;
        TapToSelectItemBinding clPaymentAmount;
        TapToSelectItemBinding clPaymentDate;
        TapToSelectItemBinding clPaymentMethod;
        View ivDropShadow;
        LinearLayout llDueDate;
        RelativeLayout rlBillPeriod;
        SCMTextView tvBillBreakdown;
        SCMTextView tvBillCycle;
        SCMTextView tvCDueDate;
        SCMTextView tvDueDate;
        int id = R.id.bottomCTA;
        View bottomCTA2 = ViewBindings.findChildViewById(rootView, id);
        if (bottomCTA2 != null) {
            bottomCTA = BottomLayoutWithCancelContinueButtonBinding.bind(bottomCTA2);
            id = R.id.cbPaperless;
            cbPaperless = (SCMCheckBox) ViewBindings.findChildViewById(rootView, id);
            if (cbPaperless != null) {
                id = R.id.clPaymentAmount;
                View clPaymentAmount2 = ViewBindings.findChildViewById(rootView, id);
                if (clPaymentAmount2 != null) {
                    clPaymentAmount = TapToSelectItemBinding.bind(clPaymentAmount2);
                    id = R.id.clPaymentDate;
                    View clPaymentDate2 = ViewBindings.findChildViewById(rootView, id);
                    if (clPaymentDate2 != null) {
                        clPaymentDate = TapToSelectItemBinding.bind(clPaymentDate2);
                        id = R.id.clPaymentMethod;
                        View clPaymentMethod2 = ViewBindings.findChildViewById(rootView, id);
                        if (clPaymentMethod2 != null) {
                            clPaymentMethod = TapToSelectItemBinding.bind(clPaymentMethod2);
                            // findChildViewById searches only below the root, so the root's own
                            // view is taken by casting; a root that is not a ScrollView throws
                            // ClassCastException here.
                            ScrollView container = (ScrollView) rootView;
                            id = R.id.ivDropShadow;
                            ivDropShadow = ViewBindings.findChildViewById(rootView, id);
                            if (ivDropShadow != null) {
                                id = R.id.llDueDate;
                                llDueDate = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                if (llDueDate != null) {
                                    id = R.id.rlBillPeriod;
                                    rlBillPeriod = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
                                    if (rlBillPeriod != null) {
                                        id = R.id.tvBillBreakdown;
                                        tvBillBreakdown = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
                                        if (tvBillBreakdown != null) {
                                            id = R.id.tvBillCycle;
                                            tvBillCycle = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
                                            if (tvBillCycle != null) {
                                                id = R.id.tvCDueDate;
                                                tvCDueDate = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
                                                if (tvCDueDate != null) {
                                                    id = R.id.tvDueDate;
                                                    tvDueDate = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
                                                    // Only this innermost branch constructs the binding,
                                                    // after every earlier check passed, so no field is
                                                    // ever null.
                                                    if (tvDueDate != null)
                                                        return new FragmentPaymentDetailPayBillBinding((ScrollView) rootView, bottomCTA, cbPaperless, clPaymentAmount, clPaymentDate, clPaymentMethod, container, ivDropShadow, llDueDate, rlBillPeriod, tvBillBreakdown, tvBillCycle, tvCDueDate, tvDueDate);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric ID into its full resource name for the message; it
        // throws Resources.NotFoundException for an ID the resources don't know.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
