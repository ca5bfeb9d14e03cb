/*
 * Binds the views of R.layout.dashboard_billing_cell_item to typed, final fields, so callers reach
 * them without repeated findViewById calls. Both inflate overloads inflate the layout, optionally
 * add it to a parent, and then pass control to bind. bind looks up each child view by its R.id
 * constant and calls the private constructor only after every lookup has succeeded. A missing
 * child stops bind with a NullPointerException naming that ID, so a binding either has every field
 * set or is never created. Call inflate for a new view tree, or bind when the tree already exists.
 */
package com.pelnelio.scm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;

import com.pelnelio.scm.R;
import com.pelnelio.scm.application.widget.IconTextView;
import com.pelnelio.scm.application.widget.SCMButton;
import com.pelnelio.scm.application.widget.SCMProgressBar;
import com.pelnelio.scm.application.widget.SCMTextView;

import androidx.viewbinding.ViewBindings;

/**
 * Instances come only from bind, because the constructor is private; one instance matches one
 * inflated card and keeps references to its views for as long as the binding is held.
 */
public final class DashboardBillingCellItemBinding {
    /**
     * Kept private and exposed through getRoot; bind gets it by casting the view it was given, so
     * it is that same view object.
     */
    private final CardView rootView;

    /**
     * This field and the public fields after it are final and point into the tree under rootView;
     * bind supplies each one only after a non-null lookup, so none of them is null on a
     * constructed binding.
     */
    public final SCMButton btnEditPayment;

    /**
     * Declared as SCMTextView, so bind casts the view with this ID to SCMTextView; if the layout
     * puts a view that is not an SCMTextView there, bind fails with ClassCastException rather than
     * the missing-view error.
     */
    public final SCMTextView btnEditScheduledPayment;

    public final SCMButton btnEnrollAutoPay;

    public final IconTextView btnInfo;

    public final SCMButton btnPayBill;

    public final LinearLayout content;

    public final LinearLayout llBillContainerLayout;

    public final LinearLayout llDisconnected;

    public final LinearLayout llViewBillLayout;

    public final SCMProgressBar loader;

    public final RelativeLayout rlYourBalanceInfoLayout;

    public final SCMTextView tvAPPNote;

    public final IconTextView tvAlertIcon;

    public final SCMTextView tvCurrentChargeOverDues;

    public final SCMTextView tvOverDues;

    public final SCMTextView tvPendingPaymentsId;

    public final SCMTextView tvViewBill;

    public final SCMTextView tvViewBillNewId;

    public final SCMTextView txtAutopayEnrolledTextId;

    public final SCMTextView txtBalanceAmount;

    public final SCMTextView txtBalanceDue;

    public final SCMTextView txtDueByDate;

    public final IconTextView txtInfoIconsId;

    public final SCMTextView txtOverDueBalanceAmount;

    public final SCMTextView txtTotalDueIncluding;

    public final SCMTextView txtYourBalance;

    public final SCMTextView txtYourBalanceDisconnected;

    /**
     * Only stores the references and checks nothing, so the non-null guarantee on the fields rests
     * entirely on bind calling it after all lookups succeed.
     */
    private DashboardBillingCellItemBinding(CardView rootView, SCMButton btnEditPayment,
            SCMTextView btnEditScheduledPayment, SCMButton btnEnrollAutoPay,
            IconTextView btnInfo, SCMButton btnPayBill, LinearLayout content,
            LinearLayout llBillContainerLayout, LinearLayout llDisconnected,
            LinearLayout llViewBillLayout, SCMProgressBar loader,
            RelativeLayout rlYourBalanceInfoLayout, SCMTextView tvAPPNote, IconTextView tvAlertIcon,
            SCMTextView tvCurrentChargeOverDues, SCMTextView tvOverDues,
            SCMTextView tvPendingPaymentsId, SCMTextView tvViewBill, SCMTextView tvViewBillNewId,
            SCMTextView txtAutopayEnrolledTextId, SCMTextView txtBalanceAmount,
            SCMTextView txtBalanceDue, SCMTextView txtDueByDate, IconTextView txtInfoIconsId,
            SCMTextView txtOverDueBalanceAmount, SCMTextView txtTotalDueIncluding,
            SCMTextView txtYourBalance, SCMTextView txtYourBalanceDisconnected) {
        this.rootView = rootView;
        this.btnEditPayment = btnEditPayment;
        this.btnEditScheduledPayment = btnEditScheduledPayment;
        this.btnEnrollAutoPay = btnEnrollAutoPay;
        this.btnInfo = btnInfo;
        this.btnPayBill = btnPayBill;
        this.content = content;
        this.llBillContainerLayout = llBillContainerLayout;
        this.llDisconnected = llDisconnected;
        this.llViewBillLayout = llViewBillLayout;
        this.loader = loader;
        this.rlYourBalanceInfoLayout = rlYourBalanceInfoLayout;
        this.tvAPPNote = tvAPPNote;
        this.tvAlertIcon = tvAlertIcon;
        this.tvCurrentChargeOverDues = tvCurrentChargeOverDues;
        this.tvOverDues = tvOverDues;
        this.tvPendingPaymentsId = tvPendingPaymentsId;
        this.tvViewBill = tvViewBill;
        this.tvViewBillNewId = tvViewBillNewId;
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
     * Returns the same CardView that was passed to bind, typed as CardView so callers can use card
     * methods without a cast.
     */
    public CardView getRoot() {
        return rootView;
    }

    /**
     * Calls the three-argument overload with no parent and no attachment; the returned root has no
     * parent, so the caller must add getRoot() to the hierarchy itself.
     */
    public static DashboardBillingCellItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates and binds in one step; when attachToParent is true, parent must not be null,
     * because parent.addView is then called and a null parent throws NullPointerException.
     */
    public static DashboardBillingCellItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false here so the inflater returns the layout's own root rather than the
        // parent; bind needs that root, and attaching is done separately below.
        View root = inflater.inflate(R.layout.dashboard_billing_cell_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding runs after any addView, so the binding is built from the same root view whether
        // or not it was attached.
        return bind(root);
    }

    /**
     * Works on a view tree that already exists; rootView must be the CardView root of this layout,
     * because the last step casts it, and every looked-up child must be present.
     */
    public static DashboardBillingCellItemBinding bind(View rootView) {
        // Declared outside the labelled block so that after a break it still holds the ID of the
        // lookup that just failed, which the error message below reads.
        int id;
        // Looks up each child view; the first missing one leaves the block and is reported by ID.
        missingId: {
            // Lookups run in field-name order, and only the first failure is reported: if both
            // loader and txtDueByDate are absent, the break happens at loader and the error names
            // loader alone.
            id = R.id.btnEditPayment;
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
            id = R.id.content;
            LinearLayout content = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }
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
            id = R.id.loader;
            SCMProgressBar loader = (SCMProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (loader == null) {
                break missingId;
            }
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
            id = R.id.tvViewBill;
            SCMTextView tvViewBill = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvViewBill == null) {
                break missingId;
            }
            id = R.id.tvViewBillNewId;
            SCMTextView tvViewBillNewId = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvViewBillNewId == null) {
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
            // Reached only when every lookup returned non-null; casting rootView to CardView
            // throws ClassCastException if bind was given a root of another type.
            return new DashboardBillingCellItemBinding((CardView) rootView, btnEditPayment, btnEditScheduledPayment, btnEnrollAutoPay, btnInfo, btnPayBill, content, llBillContainerLayout, llDisconnected, llViewBillLayout, loader, rlYourBalanceInfoLayout, tvAPPNote, tvAlertIcon, tvCurrentChargeOverDues, tvOverDues, tvPendingPaymentsId, tvViewBill, tvViewBillNewId, txtAutopayEnrolledTextId, txtBalanceAmount, txtBalanceDue, txtDueByDate, txtInfoIconsId, txtOverDueBalanceAmount, txtTotalDueIncluding, txtYourBalance, txtYourBalanceDisconnected);
        }
        // getResourceName turns the numeric ID into its package-qualified name, for example a
        // string ending in id/tvOverDues when that view is missing, which makes the error
        // readable.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown so that no half-filled binding is returned and a layout mismatch shows up at bind
        // time.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
