/*
 * Binds a view tree inflated from R.layout.fragment_arrangement to typed fields, so callers reach
 * its children without their own lookups. A caller either uses one of the two inflate methods,
 * which both end in bind, or calls bind directly on a root that is already inflated. bind looks up
 * every child by its resource ID and turns the layoutExtensionEnrolled child into a nested
 * ExtensionEnrolledCardBinding. It then hands all results to the private constructor, which only
 * stores them. Every field is final, so the set of references never changes after construction. A
 * root lacking any required child yields a NullPointerException naming that child's ID instead of
 * an instance.
 */
package com.pelnelio.scm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.pelnelio.scm.R;
import com.pelnelio.scm.application.widget.IconTextView;
import com.pelnelio.scm.application.widget.SCMButton;
import com.pelnelio.scm.application.widget.SCMTextView;

import androidx.viewbinding.ViewBindings;

/**
 * Instances are created only through bind, since the constructor is private; each public field is
 * a reference to a view found under the root.
 */
public final class FragmentArrangementBinding {

    /**
     * Root of the inflated layout. bind casts the given view to CoordinatorLayout, so a root of
     * any other type fails with a ClassCastException, but only once the first two lookups have
     * succeeded.
     */
    private final CoordinatorLayout rootView;

    public final SCMButton btnMakeOneTimePayment;

    public final SCMTextView clickHereId;

    /**
     * Same object as rootView: bind fills both from a cast of the root view, so changes made
     * through either field affect the same view.
     */
    public final CoordinatorLayout container;

    public final MaterialCardView cvEnergyAssistanceId;

    public final MaterialCardView cvOneTimePayment;

    public final MaterialCardView cvPaymentExtension;

    public final MaterialCardView cvPaymentInstallment;

    public final FrameLayout flEligibilityContainer;

    public final FrameLayout flInstallmentEligibilityContainer;

    public final IconTextView icMoreExtension;

    public final IconTextView icMoreInstallment;

    public final IconTextView ivInstallmentAmount;

    /**
     * Nested binding for an included layout, built by ExtensionEnrolledCardBinding.bind from the
     * view found under R.id.layoutExtensionEnrolled rather than by a direct cast.
     */
    public final ExtensionEnrolledCardBinding layoutExtensionEnrolled;

    public final LinearLayout llEligible;

    public final LinearLayout llExtensionStatus;

    public final LinearLayout llInstallmentEligible;

    public final LinearLayout llInstallmentNotEligible;

    public final LinearLayout llInstallmentStatus;

    public final LinearLayout llNotEligible;

    public final RecyclerView rcvInstallments;

    public final SCMTextView tvExtensionDesc;

    public final SCMTextView tvInstallmentAmount;

    public final SCMTextView tvInstallmentCreatedDate;

    public final SCMTextView tvInstallmentDesc;

    public final SCMTextView tvInstallmentPaidOver;

    public final SCMTextView txtInstallmentNotEligibleId;

    public final SCMTextView txtInstallmentStatusId;

    public final SCMTextView txtVEnergyAssistanceId;

    public final SCMTextView txtVExtensionHeadingId;

    public final SCMTextView txtVId;

    public final SCMTextView txtVInstallmentHeadingId;

    public final IconTextView txtVStatusIcon;

    /**
     * Form with no parent: the root gets no layout params from a parent and is not attached
     * anywhere, so the caller must add getRoot() to a hierarchy itself.
     */
    public static FragmentArrangementBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Returns the same CoordinatorLayout as getRootView, typed as a plain View.
     */
    public View getRoot() {
        return getRootView();
    }

    /**
     * When attachToParent is true, parent must be non-null, because the attach step calls
     * parent.addView directly.
     */
    public static FragmentArrangementBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                     boolean attachToParent) {
        // parent is passed only so the inflater can build layout params for the root from it.
        // Attachment is always deferred (false) and done separately below, so bind sees the same
        // kind of root in both cases.
        View root = inflater.inflate(R.layout.fragment_arrangement, parent, false);
        // addView without an index puts the root after parent's existing children, keeping the
        // layout params the inflater derived from parent.
        if(attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attach, so if a required child is missing, the root has already been
        // added to parent when the exception is thrown.
        return bind(root);
    }


    /**
     * Typed accessor for the root; getRoot delegates here.
     */
    public CoordinatorLayout getRootView() {
        return rootView;
    }

    /**
     * Stores each argument in its field without checks; bind calls it only after every lookup has
     * returned non-null. rootView and container receive the same object.
     */
    private FragmentArrangementBinding(CoordinatorLayout rootView, SCMButton btnMakeOneTimePayment,
                                       SCMTextView clickHereId, CoordinatorLayout container,
                                       MaterialCardView cvEnergyAssistanceId,
                                       MaterialCardView cvOneTimePayment,
                                       MaterialCardView cvPaymentExtension,
                                       MaterialCardView cvPaymentInstallment,
                                       FrameLayout flEligibilityContainer,
                                       FrameLayout flInstallmentEligibilityContainer,
                                       IconTextView icMoreExtension, IconTextView icMoreInstallment,
                                       IconTextView ivInstallmentAmount,
                                       ExtensionEnrolledCardBinding layoutExtensionEnrolled,
                                       LinearLayout llEligible, LinearLayout llExtensionStatus,
                                       LinearLayout llInstallmentEligible,
                                       LinearLayout llInstallmentNotEligible,
                                       LinearLayout llInstallmentStatus, LinearLayout llNotEligible,
                                       RecyclerView rcvInstallments, SCMTextView tvExtensionDesc,
                                       SCMTextView tvInstallmentAmount,
                                       SCMTextView tvInstallmentCreatedDate,
                                       SCMTextView tvInstallmentDesc,
                                       SCMTextView tvInstallmentPaidOver,
                                       SCMTextView txtInstallmentNotEligibleId,
                                       SCMTextView txtInstallmentStatusId,
                                       SCMTextView txtVEnergyAssistanceId,
                                       SCMTextView txtVExtensionHeadingId, SCMTextView txtVId,
                                       SCMTextView txtVInstallmentHeadingId, IconTextView txtVStatusIcon) {
        this.rootView = rootView;
        this.btnMakeOneTimePayment = btnMakeOneTimePayment;
        this.clickHereId = clickHereId;
        this.container = container;
        this.cvEnergyAssistanceId = cvEnergyAssistanceId;
        this.cvOneTimePayment = cvOneTimePayment;
        this.cvPaymentExtension = cvPaymentExtension;
        this.cvPaymentInstallment = cvPaymentInstallment;
        this.flEligibilityContainer = flEligibilityContainer;
        this.flInstallmentEligibilityContainer = flInstallmentEligibilityContainer;
        this.icMoreExtension = icMoreExtension;
        this.icMoreInstallment = icMoreInstallment;
        this.ivInstallmentAmount = ivInstallmentAmount;
        this.layoutExtensionEnrolled = layoutExtensionEnrolled;
        this.llEligible = llEligible;
        this.llExtensionStatus = llExtensionStatus;
        this.llInstallmentEligible = llInstallmentEligible;
        this.llInstallmentNotEligible = llInstallmentNotEligible;
        this.llInstallmentStatus = llInstallmentStatus;
        this.llNotEligible = llNotEligible;
        this.rcvInstallments = rcvInstallments;
        this.tvExtensionDesc = tvExtensionDesc;
        this.tvInstallmentAmount = tvInstallmentAmount;
        this.tvInstallmentCreatedDate = tvInstallmentCreatedDate;
        this.tvInstallmentDesc = tvInstallmentDesc;
        this.tvInstallmentPaidOver = tvInstallmentPaidOver;
        this.txtInstallmentNotEligibleId = txtInstallmentNotEligibleId;
        this.txtInstallmentStatusId = txtInstallmentStatusId;
        this.txtVEnergyAssistanceId = txtVEnergyAssistanceId;
        this.txtVExtensionHeadingId = txtVExtensionHeadingId;
        this.txtVId = txtVId;
        this.txtVInstallmentHeadingId = txtVInstallmentHeadingId;
        this.txtVStatusIcon = txtVStatusIcon;
    }

    /**
     * Builds a binding for a root inflated from this layout. The id variable always holds the ID
     * of the lookup being tried, and the error path after the block reads it once a lookup fails.
     */
    public static FragmentArrangementBinding bind(View rootView) {
        // Each required view is looked up in turn; the first missing one is reported by its ID.
        int id;
        // A break leaves this labeled block, skipping the return and falling through to the
        // exception; the return at the end of the block is the only normal exit.
        missingId: {
            id = R.id.btnMakeOneTimePayment;
            // Each cast assumes the layout declares the view with this class. A view of another
            // class under the same ID fails with a ClassCastException, not the missing-view error.
            SCMButton btnMakeOneTimePayment = (SCMButton) ViewBindings.findChildViewById(rootView, id);
            if (btnMakeOneTimePayment == null) {
                break missingId;
            }

            // Example: if btnMakeOneTimePayment is found but clickHereId is not, id was set to
            // R.id.clickHereId just before the break. The message then names clickHereId, and no
            // later view is looked up.
            id = R.id.clickHereId;
            SCMTextView clickHereId = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
            if (clickHereId == null) {
                break missingId;
            }
            
            // The root itself is not looked up but cast, so this cast is reached only after both
            // lookups above have succeeded.
            CoordinatorLayout container = (CoordinatorLayout) rootView;

            id = R.id.cvEnergyAssistanceId;
            MaterialCardView cvEnergyAssistanceId = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
            if (cvEnergyAssistanceId == null) {
                break missingId;
            }

            id = R.id.cvOneTimePayment;
            MaterialCardView cvOneTimePayment = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
            if (cvOneTimePayment == null) {
                break missingId;
            }

            id = R.id.cvPaymentExtension;
            MaterialCardView cvPaymentExtension = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
            if (cvPaymentExtension == null) {
                break missingId;
            }

            id = R.id.cvPaymentInstallment;
            MaterialCardView cvPaymentInstallment = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
            if (cvPaymentInstallment == null) {
                break missingId;
            }

            id = R.id.flEligibilityContainer;
            FrameLayout flEligibilityContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (flEligibilityContainer == null) {
                break missingId;
            }

            id = R.id.flInstallmentEligibilityContainer;
            FrameLayout flInstallmentEligibilityContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (flInstallmentEligibilityContainer == null) {
                break missingId;
            }

            id = R.id.icMoreExtension;
            IconTextView icMoreExtension = (IconTextView) ViewBindings.findChildViewById(rootView, id);
            if (icMoreExtension == null) {
                break missingId;
            }

            id = R.id.icMoreInstallment;
            IconTextView icMoreInstallment = (IconTextView) ViewBindings.findChildViewById(rootView, id);
            if (icMoreInstallment == null) {
                break missingId;
            }

            id = R.id.ivInstallmentAmount;
            IconTextView ivInstallmentAmount = (IconTextView) ViewBindings.findChildViewById(rootView, id);
            if (ivInstallmentAmount == null) {
                break missingId;
            }

            // Fetched as a plain View because it is handed to another binding's bind instead of
            // being cast here.
            id = R.id.layoutExtensionEnrolled;
            View layoutExtensionEnrolled = ViewBindings.findChildViewById(rootView, id);
            if (layoutExtensionEnrolled == null) {
                break missingId;
            }
            // Any exception thrown inside ExtensionEnrolledCardBinding.bind is not caught and
            // leaves this method before the remaining lookups run. The local named binding is what
            // the constructor receives as layoutExtensionEnrolled.
            ExtensionEnrolledCardBinding binding = ExtensionEnrolledCardBinding.bind(layoutExtensionEnrolled);

            id = R.id.llEligible;
            LinearLayout llEligible = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llEligible == null) {
                break missingId;
            }

            id = R.id.llExtensionStatus;
            LinearLayout llExtensionStatus = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llExtensionStatus == null) {
                break missingId;
            }

            id = R.id.llInstallmentEligible;
            LinearLayout llInstallmentEligible = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llInstallmentEligible == null) {
                break missingId;
            }

            id = R.id.llInstallmentNotEligible;
            LinearLayout llInstallmentNotEligible = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llInstallmentNotEligible == null) {
                break missingId;
            }

            id = R.id.llInstallmentStatus;
            LinearLayout llInstallmentStatus = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llInstallmentStatus == null) {
                break missingId;
            }

            id = R.id.llNotEligible;
            LinearLayout llNotEligible = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llNotEligible == null) {
                break missingId;
            }

            id = R.id.rcvInstallments;
            RecyclerView rcvInstallments = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (rcvInstallments == null) {
                break missingId;
            }

            id = R.id.tvExtensionDesc;
            SCMTextView tvExtensionDesc = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvExtensionDesc == null) {
                break missingId;
            }

            id = R.id.tvInstallmentAmount;
            SCMTextView tvInstallmentAmount = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvInstallmentAmount == null) {
                break missingId;
            }

            id = R.id.tvInstallmentCreatedDate;
            SCMTextView tvInstallmentCreatedDate = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvInstallmentCreatedDate == null) {
                break missingId;
            }

            id = R.id.tvInstallmentDesc;
            SCMTextView tvInstallmentDesc = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvInstallmentDesc == null) {
                break missingId;
            }

            id = R.id.tvInstallmentPaidOver;
            SCMTextView tvInstallmentPaidOver = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvInstallmentPaidOver == null) {
                break missingId;
            }

            id = R.id.txtInstallmentNotEligibleId;
            SCMTextView txtInstallmentNotEligibleId = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
            if (txtInstallmentNotEligibleId == null) {
                break missingId;
            }

            id = R.id.txtInstallmentStatusId;
            SCMTextView txtInstallmentStatusId = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
            if (txtInstallmentStatusId == null) {
                break missingId;
            }

            id = R.id.txtVEnergyAssistanceId;
            SCMTextView txtVEnergyAssistanceId = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
            if (txtVEnergyAssistanceId == null) {
                break missingId;
            }

            id = R.id.txtVExtensionHeadingId;
            SCMTextView txtVExtensionHeadingId = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
            if (txtVExtensionHeadingId == null) {
                break missingId;
            }

            id = R.id.txtVId;
            SCMTextView txtVId = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
            if (txtVId == null) {
                break missingId;
            }

            id = R.id.txtVInstallmentHeadingId;
            SCMTextView txtVInstallmentHeadingId = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
            if (txtVInstallmentHeadingId == null) {
                break missingId;
            }

            id = R.id.txtVStatusIcon;
            IconTextView txtVStatusIcon = (IconTextView) ViewBindings.findChildViewById(rootView, id);
            if (txtVStatusIcon == null) {
                break missingId;
            }

            // Reached only when every lookup succeeded. The root is cast again for the rootView
            // parameter, so rootView and container refer to the same view. Arguments must follow
            // the constructor's parameter order: several neighbouring parameters share a type, so
            // a swap would still compile but bind the wrong views.
            return new FragmentArrangementBinding((CoordinatorLayout) rootView, btnMakeOneTimePayment,
                    clickHereId, container, cvEnergyAssistanceId, cvOneTimePayment, cvPaymentExtension, cvPaymentInstallment,
                    flEligibilityContainer, flInstallmentEligibilityContainer, icMoreExtension, icMoreInstallment,
                    ivInstallmentAmount, binding, llEligible, llExtensionStatus, llInstallmentEligible,
                    llInstallmentNotEligible, llInstallmentStatus, llNotEligible, rcvInstallments,
                    tvExtensionDesc, tvInstallmentAmount, tvInstallmentCreatedDate, tvInstallmentDesc,
                    tvInstallmentPaidOver, txtInstallmentNotEligibleId, txtInstallmentStatusId, txtVEnergyAssistanceId,
                    txtVExtensionHeadingId, txtVId, txtVInstallmentHeadingId, txtVStatusIcon);
        }
        // getResourceName turns the numeric ID into its full resource name, of the form
        // package:id/entry, so the message shows a readable name rather than a number.
        String missingId = rootView.getResources().getResourceName(id);
        // For the case traced above, the message is "Missing required view with ID: " followed by
        // the full name ending in id/clickHereId.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
