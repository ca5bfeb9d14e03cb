package com.pelnelio.scm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.pelnelio.scm.ResourceIds;
import com.pelnelio.scm.application.widget.IconTextView;
import com.pelnelio.scm.application.widget.SCMTextView;

import viewutil.ViewFinder;

/**
 * View holder for fragment_pipp. The constructor is private and only bind calls it after every
 * lookup has succeeded, so all thirty-one public fields stay non-null for the life of the
 * instance.
 */
public final class FragmentPippBinding {
    private final ScrollView rootView;

    /**
     * Holds a binding of the included bottom layout, not the raw view; its child views are reached
     * through it.
     */
    public final BottomLayoutWithCancelContinueButtonBinding bottomCTA;

    /**
     * Same object as rootView: bind assigns the root here instead of searching for a child, so
     * this field can never be reported missing.
     */
    public final ScrollView container;

    /**
     * dividerLayout and dividerLayout1 share one binding type but use separate IDs, so each wraps
     * a different included view.
     */
    public final LineDividerLayoutBinding dividerLayout;

    public final LineDividerLayoutBinding dividerLayout1;

    public final View ivDropShadow;

    public final LinearLayout llArrears;

    public final LinearLayout llCredit;

    public final LinearLayout llEnrolledId;

    public final LinearLayout llMonthlyPipp;

    public final LinearLayout llReverification;

    public final LinearLayout llStatus;

    public final LinearLayout llUnEnrolledDetailsId;

    public final LinearLayout llUnEnrolledId;

    public final RelativeLayout rlBillingCreditId;

    public final SCMTextView tvArrears;

    public final SCMTextView tvArrearsValue;

    public final SCMTextView tvCredit;

    public final SCMTextView tvCreditValue;

    public final SCMTextView tvMonthlyPipp;

    public final SCMTextView tvMonthlyPippValue;

    public final SCMTextView tvReverification;

    public final SCMTextView tvReverificationValue;

    public final SCMTextView tvStatus;

    public final SCMTextView tvStatusValue;

    public final SCMTextView txtVAccountId;

    public final SCMTextView txtVAddressId;

    public final IconTextView txtVBillCreditArrow;

    public final SCMTextView txtVBillCreditId;

    public final SCMTextView txtVMainDescriptionId;

    public final SCMTextView txtVMeterId;

    public final SCMTextView txtvPageDesc;

    /**
     * Inflates without a parent, so the root gets no layout params from a container and is not
     * attached anywhere.
     */
    public static FragmentPippBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentPippBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is always false, so the returned view is the inflated ScrollView itself and
        // attaching is done by hand below. With attachToParent true, a null parent makes addView
        // throw NullPointerException.
        View root = inflater.inflate(ResourceIds.layout.fragment_pipp, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Private, so a binding exists only once bind has checked every view; no argument is null on
     * that path.
     */
    private FragmentPippBinding(ScrollView rootView, BottomLayoutWithCancelContinueButtonBinding bottomCTA,
            ScrollView container, LineDividerLayoutBinding dividerLayout,
            LineDividerLayoutBinding dividerLayout1, View ivDropShadow,
            LinearLayout llArrears, LinearLayout llCredit, LinearLayout llEnrolledId,
            LinearLayout llMonthlyPipp, LinearLayout llReverification,
            LinearLayout llStatus, LinearLayout llUnEnrolledDetailsId,
            LinearLayout llUnEnrolledId, RelativeLayout rlBillingCreditId,
            SCMTextView tvArrears, SCMTextView tvArrearsValue, SCMTextView tvCredit,
            SCMTextView tvCreditValue, SCMTextView tvMonthlyPipp,
            SCMTextView tvMonthlyPippValue, SCMTextView tvReverification,
            SCMTextView tvReverificationValue, SCMTextView tvStatus,
            SCMTextView tvStatusValue, SCMTextView txtVAccountId,
            SCMTextView txtVAddressId, IconTextView txtVBillCreditArrow,
            SCMTextView txtVBillCreditId, SCMTextView txtVMainDescriptionId,
            SCMTextView txtVMeterId, SCMTextView txtvPageDesc) {
        this.rootView = rootView;
        this.bottomCTA = bottomCTA;
        this.container = container;
        this.dividerLayout = dividerLayout;
        this.dividerLayout1 = dividerLayout1;
        this.ivDropShadow = ivDropShadow;
        this.llArrears = llArrears;
        this.llCredit = llCredit;
        this.llEnrolledId = llEnrolledId;
        this.llMonthlyPipp = llMonthlyPipp;
        this.llReverification = llReverification;
        this.llStatus = llStatus;
        this.llUnEnrolledDetailsId = llUnEnrolledDetailsId;
        this.llUnEnrolledId = llUnEnrolledId;
        this.rlBillingCreditId = rlBillingCreditId;
        this.tvArrears = tvArrears;
        this.tvArrearsValue = tvArrearsValue;
        this.tvCredit = tvCredit;
        this.tvCreditValue = tvCreditValue;
        this.tvMonthlyPipp = tvMonthlyPipp;
        this.tvMonthlyPippValue = tvMonthlyPippValue;
        this.tvReverification = tvReverification;
        this.tvReverificationValue = tvReverificationValue;
        this.tvStatus = tvStatus;
        this.tvStatusValue = tvStatusValue;
        this.txtVAccountId = txtVAccountId;
        this.txtVAddressId = txtVAddressId;
        this.txtVBillCreditArrow = txtVBillCreditArrow;
        this.txtVBillCreditId = txtVBillCreditId;
        this.txtVMainDescriptionId = txtVMainDescriptionId;
        this.txtVMeterId = txtVMeterId;
        this.txtvPageDesc = txtvPageDesc;
    }

    /**
     * Returns the ScrollView root, which is the same object as container.
     */
    public ScrollView getRoot() {
        return rootView;
    }

    /**
     * Binds an already inflated fragment_pipp root. Preconditions: rootView is a ScrollView and
     * holds every listed ID. A missing ID ends in NullPointerException naming it; a view of the
     * wrong class ends in ClassCastException at its cast.
     */
    public static FragmentPippBinding bind(View rootView) {
        BottomLayoutWithCancelContinueButtonBinding bottomCTA;
        LineDividerLayoutBinding dividerLayout;
        LineDividerLayoutBinding dividerLayout1;
        View ivDropShadow;
        LinearLayout llArrears;
        LinearLayout llCredit;
        LinearLayout llEnrolledId;
        LinearLayout llMonthlyPipp;
        LinearLayout llReverification;
        LinearLayout llStatus;
        LinearLayout llUnEnrolledDetailsId;
        LinearLayout llUnEnrolledId;
        RelativeLayout rlBillingCreditId;
        SCMTextView tvArrears;
        SCMTextView tvArrearsValue;
        SCMTextView tvCredit;
        SCMTextView tvCreditValue;
        SCMTextView tvMonthlyPipp;
        SCMTextView tvMonthlyPippValue;
        SCMTextView tvReverification;
        SCMTextView tvReverificationValue;
        SCMTextView tvStatus;
        SCMTextView tvStatusValue;
        SCMTextView txtVAccountId;
        SCMTextView txtVAddressId;
        IconTextView txtVBillCreditArrow;
        SCMTextView txtVBillCreditId;
        SCMTextView txtVMainDescriptionId;
        SCMTextView txtVMeterId;
        SCMTextView txtvPageDesc;
        // id is updated just before each lookup, and every null check jumps straight past the
        // nest. So at the throw, id always holds the first ID that was not found. Reordering these
        // lookups changes which ID a layout missing several views reports.
        int id = ResourceIds.id.bottomCTA;
        View bottomCTA2 = ViewFinder.findView(id, rootView);
        if (bottomCTA2 != null) {
            // The included binding checks its own children. If one of them is missing, it throws
            // from there, naming that child instead of bottomCTA.
            bottomCTA = BottomLayoutWithCancelContinueButtonBinding.bind(bottomCTA2);
            // The cast runs after bottomCTA is found but before the other lookups. A root that is
            // not a ScrollView shows up as ClassCastException only when bottomCTA exists;
            // otherwise the missing bottomCTA is reported first.
            ScrollView container = (ScrollView) rootView;
            id = ResourceIds.id.dividerLayout;
            View dividerLayout2 = ViewFinder.findView(id, rootView);
            if (dividerLayout2 != null) {
                // Same rule as bottomCTA: failures inside the divider layout surface from
                // LineDividerLayoutBinding.bind.
                dividerLayout = LineDividerLayoutBinding.bind(dividerLayout2);
                id = ResourceIds.id.dividerLayout1;
                View dividerLayout12 = ViewFinder.findView(id, rootView);
                if (dividerLayout12 != null) {
                    dividerLayout1 = LineDividerLayoutBinding.bind(dividerLayout12);
                    id = ResourceIds.id.ivDropShadow;
                    ivDropShadow = ViewFinder.findView(id, rootView);
                    if (ivDropShadow != null) {
                        id = ResourceIds.id.llArrears;
                        llArrears = (LinearLayout) ViewFinder.findView(id, rootView);
                        if (llArrears != null) {
                            id = ResourceIds.id.llCredit;
                            llCredit = (LinearLayout) ViewFinder.findView(id, rootView);
                            if (llCredit != null) {
                                id = ResourceIds.id.llEnrolledId;
                                llEnrolledId = (LinearLayout) ViewFinder.findView(id, rootView);
                                if (llEnrolledId != null) {
                                    id = ResourceIds.id.llMonthlyPipp;
                                    llMonthlyPipp = (LinearLayout) ViewFinder.findView(id, rootView);
                                    if (llMonthlyPipp != null) {
                                        id = ResourceIds.id.llReverification;
                                        llReverification = (LinearLayout) ViewFinder.findView(id, rootView);
                                        if (llReverification != null) {
                                            id = ResourceIds.id.llStatus;
                                            llStatus = (LinearLayout) ViewFinder.findView(id, rootView);
                                            if (llStatus != null) {
                                                id = ResourceIds.id.llUnEnrolledDetailsId;
                                                llUnEnrolledDetailsId = (LinearLayout) ViewFinder.findView(id, rootView);
                                                if (llUnEnrolledDetailsId != null) {
                                                    id = ResourceIds.id.llUnEnrolledId;
                                                    llUnEnrolledId = (LinearLayout) ViewFinder.findView(id, rootView);
                                                    if (llUnEnrolledId != null) {
                                                        id = ResourceIds.id.rlBillingCreditId;
                                                        rlBillingCreditId = (RelativeLayout) ViewFinder.findView(id, rootView);
                                                        if (rlBillingCreditId != null) {
                                                            id = ResourceIds.id.tvArrears;
                                                            tvArrears = (SCMTextView) ViewFinder.findView(id, rootView);
                                                            if (tvArrears != null) {
                                                                id = ResourceIds.id.tvArrearsValue;
                                                                tvArrearsValue = (SCMTextView) ViewFinder.findView(id, rootView);
                                                                if (tvArrearsValue != null) {
                                                                    id = ResourceIds.id.tvCredit;
                                                                    tvCredit = (SCMTextView) ViewFinder.findView(id, rootView);
                                                                    if (tvCredit != null) {
                                                                        id = ResourceIds.id.tvCreditValue;
                                                                        tvCreditValue = (SCMTextView) ViewFinder.findView(id, rootView);
                                                                        if (tvCreditValue != null) {
                                                                            id = ResourceIds.id.tvMonthlyPipp;
                                                                            tvMonthlyPipp = (SCMTextView) ViewFinder.findView(id, rootView);
                                                                            if (tvMonthlyPipp != null) {
                                                                                id = ResourceIds.id.tvMonthlyPippValue;
                                                                                tvMonthlyPippValue = (SCMTextView) ViewFinder.findView(id, rootView);
                                                                                if (tvMonthlyPippValue != null) {
                                                                                    id = ResourceIds.id.tvReverification;
                                                                                    tvReverification = (SCMTextView) ViewFinder.findView(id, rootView);
                                                                                    if (tvReverification != null) {
                                                                                        id = ResourceIds.id.tvReverificationValue;
                                                                                        tvReverificationValue = (SCMTextView) ViewFinder.findView(id, rootView);
                                                                                        if (tvReverificationValue != null) {
                                                                                            id = ResourceIds.id.tvStatus;
                                                                                            tvStatus = (SCMTextView) ViewFinder.findView(id, rootView);
                                                                                            if (tvStatus != null) {
                                                                                                id = ResourceIds.id.tvStatusValue;
                                                                                                tvStatusValue = (SCMTextView) ViewFinder.findView(id, rootView);
                                                                                                if (tvStatusValue != null) {
                                                                                                    id = ResourceIds.id.txtVAccountId;
                                                                                                    txtVAccountId = (SCMTextView) ViewFinder.findView(id, rootView);
                                                                                                    if (txtVAccountId != null) {
                                                                                                        id = ResourceIds.id.txtVAddressId;
                                                                                                        txtVAddressId = (SCMTextView) ViewFinder.findView(id, rootView);
                                                                                                        if (txtVAddressId != null) {
                                                                                                            id = ResourceIds.id.txtVBillCreditArrow;
                                                                                                            // The only IconTextView here. The cast has to match
                                                                                                            // the class of the view under this ID, so it differs
                                                                                                            // from the SCMTextView casts around it.
                                                                                                            txtVBillCreditArrow = (IconTextView) ViewFinder.findView(id, rootView);
                                                                                                            if (txtVBillCreditArrow != null) {
                                                                                                                id = ResourceIds.id.txtVBillCreditId;
                                                                                                                txtVBillCreditId = (SCMTextView) ViewFinder.findView(id, rootView);
                                                                                                                if (txtVBillCreditId != null) {
                                                                                                                    id = ResourceIds.id.txtVMainDescriptionId;
                                                                                                                    txtVMainDescriptionId = (SCMTextView) ViewFinder.findView(id, rootView);
                                                                                                                    if (txtVMainDescriptionId != null) {
                                                                                                                        id = ResourceIds.id.txtVMeterId;
                                                                                                                        txtVMeterId = (SCMTextView) ViewFinder.findView(id, rootView);
                                                                                                                        if (txtVMeterId != null) {
                                                                                                                            id = ResourceIds.id.txtvPageDesc;
                                                                                                                            txtvPageDesc = (SCMTextView) ViewFinder.findView(id, rootView);
                                                                                                                            // The single success exit. It runs only when all
                                                                                                                            // thirty lookups above returned non-null. rootView
                                                                                                                            // is passed both as the root and, through container,
                                                                                                                            // a second time.
                                                                                                                            if (txtvPageDesc != null)
                                                                                                                                return new FragmentPippBinding((ScrollView) rootView, bottomCTA, container, dividerLayout, dividerLayout1, ivDropShadow, llArrears, llCredit, llEnrolledId, llMonthlyPipp, llReverification, llStatus, llUnEnrolledDetailsId, llUnEnrolledId, rlBillingCreditId, tvArrears, tvArrearsValue, tvCredit, tvCreditValue, tvMonthlyPipp, tvMonthlyPippValue, tvReverification, tvReverificationValue, tvStatus, tvStatusValue, txtVAccountId, txtVAddressId, txtVBillCreditArrow, txtVBillCreditId, txtVMainDescriptionId, txtVMeterId, txtvPageDesc);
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
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup returned null. Nothing here is caught, so this exception reaches
        // whoever called bind or inflate.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
