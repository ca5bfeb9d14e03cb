package com.pelnelio.scm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.pelnelio.scm.ResourceIds;
import com.pelnelio.scm.application.widget.IconTextView;
import com.pelnelio.scm.application.widget.SCMButton;
import com.pelnelio.scm.application.widget.SCMTextView;

import viewlookup.ViewFinder;

/**
 * Typed holder for the views of the fragment_arrangement layout. Instances come only from bind, so
 * every public field is non-null once construction succeeds.
 */
public final class FragmentArrangementBinding {

    /**
     * This is the inflated layout root; bind exposes the same object again as container.
     */
    private final CoordinatorLayout rootView;

    public final SCMButton btnMakeOneTimePayment;

    public final SCMTextView clickHereId;

    /**
     * This is not a child lookup: bind assigns the root view itself here, so container and
     * getRootView() are the same object.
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
     * This holds the nested binding for the included card, not the included View. Reach that
     * card's children through this object.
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
     * Inflates with no parent, so the root gets no LayoutParams generated from a parent and is
     * never attached.
     */
    public static FragmentArrangementBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Returns the root typed as View; getRootView gives the same object typed as
     * CoordinatorLayout.
     */
    public View getRoot() {
        return getRootView();
    }

    /**
     * parent must be non-null when attachToParent is true, since it receives addView. A non-null
     * parent with false still supplies LayoutParams for the inflated root without adding it.
     */
    public static FragmentArrangementBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                     boolean attachToParent) {
        // Always inflates unattached, so the returned view is the layout root rather than the
        // parent. Attaching is done separately below.
        View root = inflater.inflate(ResourceIds.layout.fragment_arrangement, parent, false);
        // The view is added before bind runs, so a missing child still throws after the view is
        // already inside parent.
        if(attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }


    public CoordinatorLayout getRootView() {
        return rootView;
    }

    /**
     * Only bind calls this, and only after every lookup has returned non-null.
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
     * Binds an already inflated fragment_arrangement root. rootView must be a CoordinatorLayout,
     * otherwise the casts throw ClassCastException. A required child that is absent raises a
     * NullPointerException naming the first one found missing.
     */
    public static FragmentArrangementBinding bind(View rootView) {
        // Each required view is looked up in turn; the first missing one is reported by its ID.
        int id;
        // Every failed lookup breaks out of this block with id still set to the view that was
        // missing. Code after the block is reached only on failure.
        missingId: {
            id = ResourceIds.id.btnMakeOneTimePayment;
            // A view found under the right ID but of another class throws ClassCastException here,
            // not the missing-view exception.
            SCMButton btnMakeOneTimePayment = (SCMButton) ViewFinder.findChildViewById(id, rootView);
            if (btnMakeOneTimePayment == null) {
                break missingId;
            }

            id = ResourceIds.id.clickHereId;
            SCMTextView clickHereId = (SCMTextView) ViewFinder.findChildViewById(id, rootView);
            if (clickHereId == null) {
                break missingId;
            }
            
            // The root is taken as the container directly, so no ID is checked and this step can
            // never be the reported missing view.
            CoordinatorLayout container = (CoordinatorLayout) rootView;

            id = ResourceIds.id.cvEnergyAssistanceId;
            MaterialCardView cvEnergyAssistanceId = (MaterialCardView) ViewFinder.findChildViewById(id, rootView);
            if (cvEnergyAssistanceId == null) {
                break missingId;
            }

            id = ResourceIds.id.cvOneTimePayment;
            MaterialCardView cvOneTimePayment = (MaterialCardView) ViewFinder.findChildViewById(id, rootView);
            if (cvOneTimePayment == null) {
                break missingId;
            }

            id = ResourceIds.id.cvPaymentExtension;
            MaterialCardView cvPaymentExtension = (MaterialCardView) ViewFinder.findChildViewById(id, rootView);
            if (cvPaymentExtension == null) {
                break missingId;
            }

            id = ResourceIds.id.cvPaymentInstallment;
            MaterialCardView cvPaymentInstallment = (MaterialCardView) ViewFinder.findChildViewById(id, rootView);
            if (cvPaymentInstallment == null) {
                break missingId;
            }

            id = ResourceIds.id.flEligibilityContainer;
            FrameLayout flEligibilityContainer = (FrameLayout) ViewFinder.findChildViewById(id, rootView);
            if (flEligibilityContainer == null) {
                break missingId;
            }

            id = ResourceIds.id.flInstallmentEligibilityContainer;
            FrameLayout flInstallmentEligibilityContainer = (FrameLayout) ViewFinder.findChildViewById(id, rootView);
            if (flInstallmentEligibilityContainer == null) {
                break missingId;
            }

            id = ResourceIds.id.icMoreExtension;
            IconTextView icMoreExtension = (IconTextView) ViewFinder.findChildViewById(id, rootView);
            if (icMoreExtension == null) {
                break missingId;
            }

            id = ResourceIds.id.icMoreInstallment;
            IconTextView icMoreInstallment = (IconTextView) ViewFinder.findChildViewById(id, rootView);
            if (icMoreInstallment == null) {
                break missingId;
            }

            id = ResourceIds.id.ivInstallmentAmount;
            IconTextView ivInstallmentAmount = (IconTextView) ViewFinder.findChildViewById(id, rootView);
            if (ivInstallmentAmount == null) {
                break missingId;
            }

            id = ResourceIds.id.layoutExtensionEnrolled;
            // This is looked up as a plain View and handed to the nested binding below, so its
            // type is not checked here.
            View layoutExtensionEnrolled = ViewFinder.findChildViewById(id, rootView);
            if (layoutExtensionEnrolled == null) {
                break missingId;
            }
            // This method checks only that the included root exists; the nested binding is then
            // created from that root.
            ExtensionEnrolledCardBinding binding = ExtensionEnrolledCardBinding.bind(layoutExtensionEnrolled);

            id = ResourceIds.id.llEligible;
            LinearLayout llEligible = (LinearLayout) ViewFinder.findChildViewById(id, rootView);
            if (llEligible == null) {
                break missingId;
            }

            id = ResourceIds.id.llExtensionStatus;
            LinearLayout llExtensionStatus = (LinearLayout) ViewFinder.findChildViewById(id, rootView);
            if (llExtensionStatus == null) {
                break missingId;
            }

            id = ResourceIds.id.llInstallmentEligible;
            LinearLayout llInstallmentEligible = (LinearLayout) ViewFinder.findChildViewById(id, rootView);
            if (llInstallmentEligible == null) {
                break missingId;
            }

            id = ResourceIds.id.llInstallmentNotEligible;
            LinearLayout llInstallmentNotEligible = (LinearLayout) ViewFinder.findChildViewById(id, rootView);
            if (llInstallmentNotEligible == null) {
                break missingId;
            }

            id = ResourceIds.id.llInstallmentStatus;
            LinearLayout llInstallmentStatus = (LinearLayout) ViewFinder.findChildViewById(id, rootView);
            if (llInstallmentStatus == null) {
                break missingId;
            }

            id = ResourceIds.id.llNotEligible;
            LinearLayout llNotEligible = (LinearLayout) ViewFinder.findChildViewById(id, rootView);
            if (llNotEligible == null) {
                break missingId;
            }

            id = ResourceIds.id.rcvInstallments;
            RecyclerView rcvInstallments = (RecyclerView) ViewFinder.findChildViewById(id, rootView);
            if (rcvInstallments == null) {
                break missingId;
            }

            id = ResourceIds.id.tvExtensionDesc;
            SCMTextView tvExtensionDesc = (SCMTextView) ViewFinder.findChildViewById(id, rootView);
            if (tvExtensionDesc == null) {
                break missingId;
            }

            id = ResourceIds.id.tvInstallmentAmount;
            SCMTextView tvInstallmentAmount = (SCMTextView) ViewFinder.findChildViewById(id, rootView);
            if (tvInstallmentAmount == null) {
                break missingId;
            }

            id = ResourceIds.id.tvInstallmentCreatedDate;
            SCMTextView tvInstallmentCreatedDate = (SCMTextView) ViewFinder.findChildViewById(id, rootView);
            if (tvInstallmentCreatedDate == null) {
                break missingId;
            }

            id = ResourceIds.id.tvInstallmentDesc;
            SCMTextView tvInstallmentDesc = (SCMTextView) ViewFinder.findChildViewById(id, rootView);
            if (tvInstallmentDesc == null) {
                break missingId;
            }

            id = ResourceIds.id.tvInstallmentPaidOver;
            SCMTextView tvInstallmentPaidOver = (SCMTextView) ViewFinder.findChildViewById(id, rootView);
            if (tvInstallmentPaidOver == null) {
                break missingId;
            }

            id = ResourceIds.id.txtInstallmentNotEligibleId;
            SCMTextView txtInstallmentNotEligibleId = (SCMTextView) ViewFinder.findChildViewById(id, rootView);
            if (txtInstallmentNotEligibleId == null) {
                break missingId;
            }

            id = ResourceIds.id.txtInstallmentStatusId;
            SCMTextView txtInstallmentStatusId = (SCMTextView) ViewFinder.findChildViewById(id, rootView);
            if (txtInstallmentStatusId == null) {
                break missingId;
            }

            id = ResourceIds.id.txtVEnergyAssistanceId;
            SCMTextView txtVEnergyAssistanceId = (SCMTextView) ViewFinder.findChildViewById(id, rootView);
            if (txtVEnergyAssistanceId == null) {
                break missingId;
            }

            id = ResourceIds.id.txtVExtensionHeadingId;
            SCMTextView txtVExtensionHeadingId = (SCMTextView) ViewFinder.findChildViewById(id, rootView);
            if (txtVExtensionHeadingId == null) {
                break missingId;
            }

            id = ResourceIds.id.txtVId;
            SCMTextView txtVId = (SCMTextView) ViewFinder.findChildViewById(id, rootView);
            if (txtVId == null) {
                break missingId;
            }

            id = ResourceIds.id.txtVInstallmentHeadingId;
            SCMTextView txtVInstallmentHeadingId = (SCMTextView) ViewFinder.findChildViewById(id, rootView);
            if (txtVInstallmentHeadingId == null) {
                break missingId;
            }

            id = ResourceIds.id.txtVStatusIcon;
            IconTextView txtVStatusIcon = (IconTextView) ViewFinder.findChildViewById(id, rootView);
            if (txtVStatusIcon == null) {
                break missingId;
            }

            // Reached only when all 31 lookups above succeeded. Many arguments share a type, so a
            // reordering against the constructor's parameter list would still compile but bind the
            // wrong views.
            return new FragmentArrangementBinding((CoordinatorLayout) rootView, btnMakeOneTimePayment,
                    clickHereId, container, cvEnergyAssistanceId, cvOneTimePayment, cvPaymentExtension, cvPaymentInstallment,
                    flEligibilityContainer, flInstallmentEligibilityContainer, icMoreExtension, icMoreInstallment,
                    ivInstallmentAmount, binding, llEligible, llExtensionStatus, llInstallmentEligible,
                    llInstallmentNotEligible, llInstallmentStatus, llNotEligible, rcvInstallments,
                    tvExtensionDesc, tvInstallmentAmount, tvInstallmentCreatedDate, tvInstallmentDesc,
                    tvInstallmentPaidOver, txtInstallmentNotEligibleId, txtInstallmentStatusId, txtVEnergyAssistanceId,
                    txtVExtensionHeadingId, txtVId, txtVInstallmentHeadingId, txtVStatusIcon);
        }
        // getResourceName returns the "package:id/entry" form, so the message names the exact
        // view, e.g. ending in ":id/txtVId".
        String missingId = rootView.getResources().getResourceName(id);
        // A NullPointerException is thrown rather than returning null, so callers never receive a
        // partly bound instance.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
