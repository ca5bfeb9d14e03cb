/*
 * Wraps the views of the fragment_energy_share layout so callers reach them through typed final
 * fields instead of repeated lookups. Either inflate method builds the view tree and passes its
 * root to bind. bind looks up each required child in a fixed order and throws as soon as one is
 * absent, so every looked-up field is checked for null before the object exists. Four rows are
 * wrapped in nested CellEnergyShareItemBinding objects built over the found views. The
 * CoordinatorLayout root is exposed twice, as the private rootView and the public container.
 */
package com.pelnelio.scm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.pelnelio.scm.R;
import com.pelnelio.scm.application.widget.SCMButton;
import com.pelnelio.scm.application.widget.SCMTextView;

import androidx.viewbinding.ViewBindings;

/**
 * Instances come only from bind, since the constructor is private; both inflate methods reach the
 * constructor through bind as well.
 */
public final class FragmentEnergyShareBinding {
    /**
     * Same object as container; getRootView and getRoot both return it.
     */
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final SCMButton btnCancelES;

    @NonNull
    public final SCMButton btnEditId;

    @NonNull
    public final SCMButton btnMakeDonation;

    /**
     * Not looked up by id: bind casts the root itself, so this can never be the view named in the
     * missing-view exception.
     */
    @NonNull
    public final CoordinatorLayout container;

    @NonNull
    public final LinearLayout layDirectDebitActive;

    @NonNull
    public final LinearLayout layESEnrolled;

    @NonNull
    public final LinearLayout layESNotEnrolled;

    /**
     * Nested binding over the view found under R.id.layEnrolledUnit; the three fields after it are
     * built the same way from their own ids.
     */
    @NonNull
    public final CellEnergyShareItemBinding layEnrolledUnit;

    @NonNull
    public final CellEnergyShareItemBinding layNumOfDonation;

    @NonNull
    public final CellEnergyShareItemBinding layRecuingEnergyShare;

    @NonNull
    public final CellEnergyShareItemBinding layStartDate;

    @NonNull
    public final LinearLayout llAddress;

    @NonNull
    public final LinearLayout llNotEligibleId;

    @NonNull
    public final SCMTextView tvAccount;

    @NonNull
    public final SCMTextView tvAccountAddress;

    @NonNull
    public final SCMTextView tvAccountAddressNotAligible;

    @NonNull
    public final SCMTextView tvAccountNumber;

    @NonNull
    public final SCMTextView tvAccountNumberNotAligible;

    @NonNull
    public final SCMTextView tvActiveSubtitle;

    /**
     * Looked up by R.id.tv_energy_share_status, so the field name and the layout id do not match
     * and can change independently.
     */
    @NonNull
    public final SCMTextView tvEnergyShareStatus;

    @NonNull
    public final SCMTextView tvServiceAddressId;

    @NonNull
    public final SCMTextView tvStatus;

    @NonNull
    public final SCMTextView txtEdit;

    /**
     * Inflates without a parent, so the root gets no layout params from a container and stays
     * detached until the caller adds it.
     */
    public static FragmentEnergyShareBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public View getRoot() {
        // Returns the same object as getRootView, typed as a plain View for callers that only need
        // the base type.
        return getRootView();
    }

    public static FragmentEnergyShareBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent with attach set to false lets the inflater build layout params from the
        // parent without adding the view. Attaching is done separately below, so attachToParent
        // true needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_energy_share, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs whether or not the view was attached, so a layout lacking any required id
        // fails here with the exception from bind.
        return bind(root);
    }

    @NonNull
    public CoordinatorLayout getRootView() {
        return rootView;
    }

    /**
     * Only stores the references; every lookup and null check happens in bind before this is
     * called.
     */
    private FragmentEnergyShareBinding(@NonNull CoordinatorLayout rootView, @NonNull SCMButton btnCancelES,
            @NonNull SCMButton btnEditId, @NonNull SCMButton btnMakeDonation, @NonNull CoordinatorLayout container,
            @NonNull LinearLayout layDirectDebitActive, @NonNull LinearLayout layESEnrolled,
            @NonNull LinearLayout layESNotEnrolled, @NonNull CellEnergyShareItemBinding layEnrolledUnit,
            @NonNull CellEnergyShareItemBinding layNumOfDonation,
            @NonNull CellEnergyShareItemBinding layRecuingEnergyShare,
            @NonNull CellEnergyShareItemBinding layStartDate, @NonNull LinearLayout llAddress,
            @NonNull LinearLayout llNotEligibleId, @NonNull SCMTextView tvAccount,
            @NonNull SCMTextView tvAccountAddress, @NonNull SCMTextView tvAccountAddressNotAligible,
            @NonNull SCMTextView tvAccountNumber, @NonNull SCMTextView tvAccountNumberNotAligible,
            @NonNull SCMTextView tvActiveSubtitle, @NonNull SCMTextView tvEnergyShareStatus,
            @NonNull SCMTextView tvServiceAddressId, @NonNull SCMTextView tvStatus,
            @NonNull SCMTextView txtEdit) {
        this.rootView = rootView;
        this.btnCancelES = btnCancelES;
        this.btnEditId = btnEditId;
        this.btnMakeDonation = btnMakeDonation;
        this.container = container;
        this.layDirectDebitActive = layDirectDebitActive;
        this.layESEnrolled = layESEnrolled;
        this.layESNotEnrolled = layESNotEnrolled;
        this.layEnrolledUnit = layEnrolledUnit;
        this.layNumOfDonation = layNumOfDonation;
        this.layRecuingEnergyShare = layRecuingEnergyShare;
        this.layStartDate = layStartDate;
        this.llAddress = llAddress;
        this.llNotEligibleId = llNotEligibleId;
        this.tvAccount = tvAccount;
        this.tvAccountAddress = tvAccountAddress;
        this.tvAccountAddressNotAligible = tvAccountAddressNotAligible;
        this.tvAccountNumber = tvAccountNumber;
        this.tvAccountNumberNotAligible = tvAccountNumberNotAligible;
        this.tvActiveSubtitle = tvActiveSubtitle;
        this.tvEnergyShareStatus = tvEnergyShareStatus;
        this.tvServiceAddressId = tvServiceAddressId;
        this.tvStatus = tvStatus;
        this.txtEdit = txtEdit;
    }

    /**
     * Looks up each required view in declaration order with ViewBindings.findChildViewById,
     * storing the sought id in id before each lookup so the exception can report it. For example,
     * if btnCancelES and btnEditId are found but btnMakeDonation is not, id still holds
     * R.id.btnMakeDonation when the block is left. The exception message then names that resource.
     * The casts throw ClassCastException if the root is not a CoordinatorLayout or a found view
     * has another type.
     */
    public static FragmentEnergyShareBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that was not found.
        int id;
        missingId: {
            id = R.id.btnCancelES;
            SCMButton btnCancelES = (SCMButton) ViewBindings.findChildViewById(rootView, id);
            if (btnCancelES == null) {
                break missingId;
            }

            id = R.id.btnEditId;
            SCMButton btnEditId = (SCMButton) ViewBindings.findChildViewById(rootView, id);
            if (btnEditId == null) {
                break missingId;
            }

            id = R.id.btnMakeDonation;
            SCMButton btnMakeDonation = (SCMButton) ViewBindings.findChildViewById(rootView, id);
            if (btnMakeDonation == null) {
                break missingId;
            }

            // The root is cast rather than searched for, so id is not updated here. A root of
            // another type throws ClassCastException before any later lookup runs.
            CoordinatorLayout container = (CoordinatorLayout) rootView;

            id = R.id.layDirectDebitActive;
            LinearLayout layDirectDebitActive = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (layDirectDebitActive == null) {
                break missingId;
            }

            id = R.id.layESEnrolled;
            LinearLayout layESEnrolled = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (layESEnrolled == null) {
                break missingId;
            }

            id = R.id.layESNotEnrolled;
            LinearLayout layESNotEnrolled = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (layESNotEnrolled == null) {
                break missingId;
            }

            id = R.id.layEnrolledUnit;
            // Fetched as a plain View because it is handed to CellEnergyShareItemBinding.bind,
            // which builds the nested binding over this same view.
            View layEnrolledUnit = ViewBindings.findChildViewById(rootView, id);
            if (layEnrolledUnit == null) {
                break missingId;
            }
            // Built only after the null check above, so the nested bind never receives null from
            // this lookup.
            CellEnergyShareItemBinding binding_layEnrolledUnit = CellEnergyShareItemBinding.bind(layEnrolledUnit);

            id = R.id.layNumOfDonation;
            View layNumOfDonation = ViewBindings.findChildViewById(rootView, id);
            if (layNumOfDonation == null) {
                break missingId;
            }
            CellEnergyShareItemBinding binding_layNumOfDonation = CellEnergyShareItemBinding.bind(layNumOfDonation);

            id = R.id.layRecuingEnergyShare;
            View layRecuingEnergyShare = ViewBindings.findChildViewById(rootView, id);
            if (layRecuingEnergyShare == null) {
                break missingId;
            }
            CellEnergyShareItemBinding binding_layRecuingEnergyShare = CellEnergyShareItemBinding
                    .bind(layRecuingEnergyShare);

            id = R.id.layStartDate;
            View layStartDate = ViewBindings.findChildViewById(rootView, id);
            if (layStartDate == null) {
                break missingId;
            }
            CellEnergyShareItemBinding binding_layStartDate = CellEnergyShareItemBinding.bind(layStartDate);

            id = R.id.llAddress;
            LinearLayout llAddress = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llAddress == null) {
                break missingId;
            }

            id = R.id.llNotEligibleId;
            LinearLayout llNotEligibleId = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llNotEligibleId == null) {
                break missingId;
            }

            id = R.id.tvAccount;
            SCMTextView tvAccount = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvAccount == null) {
                break missingId;
            }

            id = R.id.tvAccountAddress;
            SCMTextView tvAccountAddress = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvAccountAddress == null) {
                break missingId;
            }

            id = R.id.tvAccountAddressNotAligible;
            SCMTextView tvAccountAddressNotAligible = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvAccountAddressNotAligible == null) {
                break missingId;
            }

            id = R.id.tvAccountNumber;
            SCMTextView tvAccountNumber = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvAccountNumber == null) {
                break missingId;
            }

            id = R.id.tvAccountNumberNotAligible;
            SCMTextView tvAccountNumberNotAligible = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvAccountNumberNotAligible == null) {
                break missingId;
            }

            id = R.id.tvActiveSubtitle;
            SCMTextView tvActiveSubtitle = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvActiveSubtitle == null) {
                break missingId;
            }

            // The id here is tv_energy_share_status, unlike the other lookups, whose ids match
            // their field names.
            id = R.id.tv_energy_share_status;
            SCMTextView tvEnergyShareStatus = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvEnergyShareStatus == null) {
                break missingId;
            }

            id = R.id.tvServiceAddressId;
            SCMTextView tvServiceAddressId = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvServiceAddressId == null) {
                break missingId;
            }

            id = R.id.tvStatus;
            SCMTextView tvStatus = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvStatus == null) {
                break missingId;
            }

            id = R.id.txtEdit;
            SCMTextView txtEdit = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
            if (txtEdit == null) {
                break missingId;
            }

            // Reached only when every lookup returned non-null; the root is passed twice, as
            // rootView and as container.
            return new FragmentEnergyShareBinding((CoordinatorLayout) rootView, btnCancelES, btnEditId, btnMakeDonation,
                    container, layDirectDebitActive, layESEnrolled, layESNotEnrolled, binding_layEnrolledUnit,
                    binding_layNumOfDonation, binding_layRecuingEnergyShare, binding_layStartDate, llAddress,
                    llNotEligibleId, tvAccount, tvAccountAddress, tvAccountAddressNotAligible, tvAccountNumber,
                    tvAccountNumberNotAligible, tvActiveSubtitle, tvEnergyShareStatus, tvServiceAddressId, tvStatus,
                    txtEdit);
        }
        // Resolves the numeric id left by the break into its full resource name, for instance
        // <package>:id/btnMakeDonation, so the message says which view the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown as NullPointerException rather than a resource exception, so callers must catch
        // that type to handle a layout mismatch.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
