/*
 * Holds typed references to the views of the fragment_pipp layout, rooted at a ScrollView, for
 * code that fills in its labels and value texts. inflate produces the root and passes it to bind,
 * which checks 30 required child IDs in a fixed order. bind wraps the bottom button bar and the
 * two divider includes in their own binding objects and calls the private constructor only when
 * every child is present. Otherwise it throws a NullPointerException naming the first absent ID,
 * so a layout edit that drops or renames any of these IDs makes binding fail at runtime.
 */
package com.pelnelio.scm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.pelnelio.scm.R;
import com.pelnelio.scm.application.widget.IconTextView;
import com.pelnelio.scm.application.widget.SCMTextView;

import androidx.viewbinding.ViewBindings;

public final class FragmentPippBinding {
    /**
     * Root view returned by getRoot; bind passes the same ScrollView in as container.
     */
    private final ScrollView rootView;

    /**
     * Bottom button bar as its own binding, bound from the child found under R.id.bottomCTA.
     */
    public final BottomLayoutWithCancelContinueButtonBinding bottomCTA;

    /**
     * Alias of rootView: bind casts the root to ScrollView instead of searching its children for
     * it.
     */
    public final ScrollView container;

    /**
     * dividerLayout and dividerLayout1 are two separate LineDividerLayoutBinding instances, each
     * bound from the child with its own ID.
     */
    public final LineDividerLayoutBinding dividerLayout;

    public final LineDividerLayoutBinding dividerLayout1;

    /**
     * Typed as plain View, so bind applies no cast when it is found.
     */
    public final View ivDropShadow;

    /**
     * The ll containers are looked up independently of the tv texts with similar names, so each
     * must exist on its own in the layout.
     */
    public final LinearLayout llArrears;

    public final LinearLayout llCredit;

    /**
     * llEnrolledId, llUnEnrolledDetailsId and llUnEnrolledId are all required by bind; none of
     * them is optional.
     */
    public final LinearLayout llEnrolledId;

    public final LinearLayout llMonthlyPipp;

    public final LinearLayout llReverification;

    public final LinearLayout llStatus;

    public final LinearLayout llUnEnrolledDetailsId;

    public final LinearLayout llUnEnrolledId;

    /**
     * Looked up as RelativeLayout; if the layout gives this ID another view class, bind fails with
     * ClassCastException rather than the missing-view exception.
     */
    public final RelativeLayout rlBillingCreditId;

    /**
     * Each tv label and its tvValue partner are distinct views with distinct IDs; bind checks the
     * label first, then the value.
     */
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

    /**
     * The txtV fields are SCMTextView except txtVBillCreditArrow, which is an IconTextView; each
     * cast in bind must match the class the layout declares.
     */
    public final SCMTextView txtVAccountId;

    public final SCMTextView txtVAddressId;

    public final IconTextView txtVBillCreditArrow;

    public final SCMTextView txtVBillCreditId;

    public final SCMTextView txtVMainDescriptionId;

    public final SCMTextView txtVMeterId;

    /**
     * Last ID bind checks; note the lower-case v in its name and ID.
     */
    public final SCMTextView txtvPageDesc;

    /**
     * Shortcut with no parent: layout attributes on the root element have no parent to build
     * params from, and the view is left unattached.
     */
    public static FragmentPippBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentPippBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is always false so inflate returns the layout root itself; a non-null
        // parent only supplies layout params, and attaching happens by hand below.
        View root = inflater.inflate(R.layout.fragment_pipp, parent, false);
        if (attachToParent) {
            // attachToParent true requires a non-null parent, or this call throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Only bind calls this, and only after every view was found, so no argument is null.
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
     * Returns the ScrollView root, the same object as container.
     */
    public ScrollView getRoot() {
        return rootView;
    }

    /**
     * Each step sets id before its lookup, so when the chain stops, id names the view that was
     * missing. Example: if every view through llStatus is found but llUnEnrolledDetailsId is not,
     * the if for it fails, control falls through every enclosing block, and the message carries
     * the resource name of R.id.llUnEnrolledDetailsId.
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
        // The order decides only which ID is reported when several are missing: the first absent
        // one in this order wins.
        int id = R.id.bottomCTA;
        View bottomCTA2 = ViewBindings.findChildViewById(rootView, id);
        if (bottomCTA2 != null) {
            // Built before any later ID is checked; if a later lookup fails, this nested binding
            // is dropped along with the others.
            bottomCTA = BottomLayoutWithCancelContinueButtonBinding.bind(bottomCTA2);
            // Cast right after bottomCTA is found, so a root that is not a ScrollView throws
            // ClassCastException before any later child is checked.
            ScrollView container = (ScrollView) rootView;
            id = R.id.dividerLayout;
            View dividerLayout2 = ViewBindings.findChildViewById(rootView, id);
            if (dividerLayout2 != null) {
                // Bound as soon as its view is found; the view under R.id.dividerLayout1 below
                // gets a second, separate LineDividerLayoutBinding.
                dividerLayout = LineDividerLayoutBinding.bind(dividerLayout2);
                id = R.id.dividerLayout1;
                View dividerLayout12 = ViewBindings.findChildViewById(rootView, id);
                if (dividerLayout12 != null) {
                    dividerLayout1 = LineDividerLayoutBinding.bind(dividerLayout12);
                    id = R.id.ivDropShadow;
                    // No cast needed because the field is a plain View.
                    ivDropShadow = ViewBindings.findChildViewById(rootView, id);
                    if (ivDropShadow != null) {
                        id = R.id.llArrears;
                        llArrears = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                        if (llArrears != null) {
                            id = R.id.llCredit;
                            llCredit = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                            if (llCredit != null) {
                                id = R.id.llEnrolledId;
                                llEnrolledId = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                if (llEnrolledId != null) {
                                    id = R.id.llMonthlyPipp;
                                    llMonthlyPipp = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                    if (llMonthlyPipp != null) {
                                        id = R.id.llReverification;
                                        llReverification = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                        if (llReverification != null) {
                                            id = R.id.llStatus;
                                            llStatus = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                            if (llStatus != null) {
                                                id = R.id.llUnEnrolledDetailsId;
                                                // A missing view here stops the chain, so none of
                                                // the text views after it are checked.
                                                llUnEnrolledDetailsId = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                                if (llUnEnrolledDetailsId != null) {
                                                    id = R.id.llUnEnrolledId;
                                                    llUnEnrolledId = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                                    if (llUnEnrolledId != null) {
                                                        id = R.id.rlBillingCreditId;
                                                        rlBillingCreditId = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
                                                        if (rlBillingCreditId != null) {
                                                            id = R.id.tvArrears;
                                                            tvArrears = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
                                                            if (tvArrears != null) {
                                                                id = R.id.tvArrearsValue;
                                                                tvArrearsValue = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
                                                                if (tvArrearsValue != null) {
                                                                    id = R.id.tvCredit;
                                                                    tvCredit = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
                                                                    if (tvCredit != null) {
                                                                        id = R.id.tvCreditValue;
                                                                        tvCreditValue = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
                                                                        if (tvCreditValue != null) {
                                                                            id = R.id.tvMonthlyPipp;
                                                                            tvMonthlyPipp = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
                                                                            if (tvMonthlyPipp != null) {
                                                                                id = R.id.tvMonthlyPippValue;
                                                                                tvMonthlyPippValue = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
                                                                                if (tvMonthlyPippValue != null) {
                                                                                    id = R.id.tvReverification;
                                                                                    tvReverification = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
                                                                                    if (tvReverification != null) {
                                                                                        id = R.id.tvReverificationValue;
                                                                                        tvReverificationValue = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
                                                                                        if (tvReverificationValue != null) {
                                                                                            id = R.id.tvStatus;
                                                                                            tvStatus = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
                                                                                            if (tvStatus != null) {
                                                                                                id = R.id.tvStatusValue;
                                                                                                tvStatusValue = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                if (tvStatusValue != null) {
                                                                                                    id = R.id.txtVAccountId;
                                                                                                    txtVAccountId = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                    if (txtVAccountId != null) {
                                                                                                        id = R.id.txtVAddressId;
                                                                                                        txtVAddressId = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                        if (txtVAddressId != null) {
                                                                                                            id = R.id.txtVBillCreditArrow;
                                                                                                            // The only lookup cast to IconTextView; an
                                                                                                            // SCMTextView under this ID would fail the cast.
                                                                                                            txtVBillCreditArrow = (IconTextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                            if (txtVBillCreditArrow != null) {
                                                                                                                id = R.id.txtVBillCreditId;
                                                                                                                txtVBillCreditId = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                if (txtVBillCreditId != null) {
                                                                                                                    id = R.id.txtVMainDescriptionId;
                                                                                                                    txtVMainDescriptionId = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                    if (txtVMainDescriptionId != null) {
                                                                                                                        id = R.id.txtVMeterId;
                                                                                                                        txtVMeterId = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                        if (txtVMeterId != null) {
                                                                                                                            id = R.id.txtvPageDesc;
                                                                                                                            txtvPageDesc = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                            // Only this innermost branch constructs the binding;
                                                                                                                            // every argument has passed its null check.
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
        // Reached only when some lookup returned null; id still holds that lookup's ID.
        String missingId = rootView.getResources().getResourceName(id);
        // The message is the fixed prefix followed by the full resource name, for example the name
        // of R.id.tvStatus when that view is the first one missing.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
