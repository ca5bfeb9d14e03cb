/*
 * Binds the fragment_success_de layout: three buttons, a text-styled secondary action, four cards,
 * a status icon, a linear container, a review list and thirteen text views. inflate creates the
 * view tree and passes it to bind. bind resolves twenty-three required children through one fixed
 * sequence of nested null checks and builds the binding only when all of them are present. Every
 * field is final and set once in the private constructor, so callers read the views directly. The
 * class sets no visibility or text; it only holds references.
 */
package com.pelnelio.scm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnelio.scm.R;
import com.pelnelio.scm.application.widget.IconTextView;
import com.pelnelio.scm.application.widget.SCMButton;
import com.pelnelio.scm.application.widget.SCMTextView;

import androidx.viewbinding.ViewBindings;

public final class FragmentSuccessDeBinding {
    /**
     * The view given to bind, cast to ConstraintLayout. It is not looked up by id, because
     * findChildViewById searches only below the root.
     */
    private final ConstraintLayout rootView;

    public final SCMButton btnDone;

    public final SCMButton btnMakePayment;

    public final SCMButton btnNegative;

    /**
     * Declared and cast as SCMTextView, so the layout element with this id must be that type, or
     * bind throws ClassCastException.
     */
    public final SCMTextView btnSecondaryAction;

    /**
     * The four CardView fields are required like every other child. A layout that lacks any one of
     * them cannot be bound, even if the screen would keep that card hidden.
     */
    public final CardView cardAllConnectId;

    public final CardView cardPreLoginViewId;

    public final CardView cardViewIdFailureViewId;

    public final CardView cardViewPastDepositAmountId;

    /**
     * Cast to IconTextView in bind. A view with this id but of another type causes
     * ClassCastException, not the missing-view message.
     */
    public final IconTextView icStatus;

    public final LinearLayout llMlSecurityAutoPayStopId;

    public final RecyclerView rcvReviewItems;

    public final SCMTextView tvDisclaimer;

    public final SCMTextView tvMessage;

    public final SCMTextView tvStatus;

    public final SCMTextView tvTransactionID;

    /**
     * Looked up separately from cardAllConnectId, so both ids must exist in the layout, each under
     * the root.
     */
    public final SCMTextView txtAllConnectId;

    /**
     * The field name matches R.id.txtAllreadyProfileServiceTrackerId exactly. Renaming
     * the field does not change the id looked up in bind.
     */
    public final SCMTextView txtAllreadyProfileServiceTrackerId;

    /**
     * The remaining SCMTextView fields follow the same rule: each must be a descendant of the root
     * with a matching id and type, or binding fails.
     */
    public final SCMTextView txtAlreadyHaveProfileId;

    public final SCMTextView txtChargeDepositAmount;

    public final SCMTextView txtClickHereToCreateProfile;

    public final SCMTextView txtThisIsYourNewAccountNumberId;

    public final SCMTextView txtVCreditReferenceId;

    public final SCMTextView txtVDocsListId;

    /**
     * Overload with no parent. The view is inflated without a parent's layout parameters and is
     * not attached, so the caller must add getRoot to a container itself.
     */
    public static FragmentSuccessDeBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static FragmentSuccessDeBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // attachToRoot is passed as false even when z is true. The parent supplies layout
        // parameters, and the explicit addView below does the attaching, which needs a non-null
        // viewGroup.
        View inflate = layoutInflater.inflate(R.layout.fragment_success_de, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public ConstraintLayout getRootView() {
        return this.rootView;
    }

    /**
     * Exposes the same ConstraintLayout as getRootView, but typed as View.
     */
    public View getRoot() { return getRootView(); }

    /**
     * The fields, parameters and bind lookups all follow the same order, sorted by id name. The
     * numbered SCMTextView parameters 2 through 13 map to tvDisclaimer through txtVDocsListId, so
     * reordering arguments in bind would compile but put views in the wrong fields.
     */
    private FragmentSuccessDeBinding(ConstraintLayout constraintLayout, SCMButton sCMButton, SCMButton sCMButton2, SCMButton sCMButton3, SCMTextView sCMTextView, CardView cardView, CardView cardView2, CardView cardView3, CardView cardView4, IconTextView iconTextView, LinearLayout linearLayout, RecyclerView recyclerView, SCMTextView sCMTextView2, SCMTextView sCMTextView3, SCMTextView sCMTextView4, SCMTextView sCMTextView5, SCMTextView sCMTextView6, SCMTextView sCMTextView7, SCMTextView sCMTextView8, SCMTextView sCMTextView9, SCMTextView sCMTextView10, SCMTextView sCMTextView11, SCMTextView sCMTextView12, SCMTextView sCMTextView13) {
        this.rootView = constraintLayout;
        this.btnDone = sCMButton;
        this.btnMakePayment = sCMButton2;
        this.btnNegative = sCMButton3;
        this.btnSecondaryAction = sCMTextView;
        this.cardAllConnectId = cardView;
        this.cardPreLoginViewId = cardView2;
        this.cardViewIdFailureViewId = cardView3;
        this.cardViewPastDepositAmountId = cardView4;
        this.icStatus = iconTextView;
        this.llMlSecurityAutoPayStopId = linearLayout;
        this.rcvReviewItems = recyclerView;
        this.tvDisclaimer = sCMTextView2;
        this.tvMessage = sCMTextView3;
        this.tvStatus = sCMTextView4;
        this.tvTransactionID = sCMTextView5;
        this.txtAllConnectId = sCMTextView6;
        this.txtAllreadyProfileServiceTrackerId = sCMTextView7;
        this.txtAlreadyHaveProfileId = sCMTextView8;
        this.txtChargeDepositAmount = sCMTextView9;
        this.txtClickHereToCreateProfile = sCMTextView10;
        this.txtThisIsYourNewAccountNumberId = sCMTextView11;
        this.txtVCreditReferenceId = sCMTextView12;
        this.txtVDocsListId = sCMTextView13;
    }

    /**
     * i tracks the id of the current lookup. For example, if the first nine children are found and
     * llMlSecurityAutoPayStopId is missing, i equals R.id.llMlSecurityAutoPayStopId when control
     * falls through to the throw.
     */
    public static FragmentSuccessDeBinding bind(View view) {
        int i = R.id.btnDone;
        // findChildViewById walks the root's direct children and searches each subtree in turn,
        // returning the first match. If the root is not a ViewGroup it returns null, and the error
        // names btnDone.
        SCMButton sCMButton = (SCMButton) ViewBindings.findChildViewById(view, i);
        if (sCMButton != null) {
            i = R.id.btnMakePayment;
            SCMButton sCMButton2 = (SCMButton) ViewBindings.findChildViewById(view, i);
            if (sCMButton2 != null) {
                i = R.id.btnNegative;
                SCMButton sCMButton3 = (SCMButton) ViewBindings.findChildViewById(view, i);
                if (sCMButton3 != null) {
                    i = R.id.btnSecondaryAction;
                    SCMTextView sCMTextView = (SCMTextView) ViewBindings.findChildViewById(view, i);
                    if (sCMTextView != null) {
                        // The cards are checked after the buttons. A layout missing both
                        // btnNegative and cardAllConnectId reports only btnNegative, because the
                        // checks stop at the first null.
                        i = R.id.cardAllConnectId;
                        CardView cardView = (CardView) ViewBindings.findChildViewById(view, i);
                        if (cardView != null) {
                            i = R.id.cardPreLoginViewId;
                            CardView cardView2 = (CardView) ViewBindings.findChildViewById(view, i);
                            if (cardView2 != null) {
                                i = R.id.cardViewIdFailureViewId;
                                CardView cardView3 = (CardView) ViewBindings.findChildViewById(view, i);
                                if (cardView3 != null) {
                                    i = R.id.cardViewPastDepositAmountId;
                                    CardView cardView4 = (CardView) ViewBindings.findChildViewById(view, i);
                                    if (cardView4 != null) {
                                        i = R.id.icStatus;
                                        IconTextView iconTextView = (IconTextView) ViewBindings.findChildViewById(view, i);
                                        if (iconTextView != null) {
                                            i = R.id.llMlSecurityAutoPayStopId;
                                            // Cast to LinearLayout. A view with this id of another
                                            // ViewGroup type fails the cast before the null check
                                            // is reached.
                                            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, i);
                                            if (linearLayout != null) {
                                                i = R.id.rcvReviewItems;
                                                // The review list is only located here. No adapter
                                                // or layout manager is set, so the list shows
                                                // nothing until a caller supplies them.
                                                RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, i);
                                                if (recyclerView != null) {
                                                    i = R.id.tvDisclaimer;
                                                    SCMTextView sCMTextView2 = (SCMTextView) ViewBindings.findChildViewById(view, i);
                                                    if (sCMTextView2 != null) {
                                                        i = R.id.tvMessage;
                                                        SCMTextView sCMTextView3 = (SCMTextView) ViewBindings.findChildViewById(view, i);
                                                        if (sCMTextView3 != null) {
                                                            i = R.id.tvStatus;
                                                            SCMTextView sCMTextView4 = (SCMTextView) ViewBindings.findChildViewById(view, i);
                                                            if (sCMTextView4 != null) {
                                                                i = R.id.tvTransactionID;
                                                                SCMTextView sCMTextView5 = (SCMTextView) ViewBindings.findChildViewById(view, i);
                                                                if (sCMTextView5 != null) {
                                                                    // From here on, the lookups are the txt-prefixed
                                                                    // text views, checked in id-name order like the
                                                                    // earlier ones.
                                                                    i = R.id.txtAllConnectId;
                                                                    SCMTextView sCMTextView6 = (SCMTextView) ViewBindings.findChildViewById(view, i);
                                                                    if (sCMTextView6 != null) {
                                                                        i = R.id.txtAllreadyProfileServiceTrackerId;
                                                                        SCMTextView sCMTextView7 = (SCMTextView) ViewBindings.findChildViewById(view, i);
                                                                        if (sCMTextView7 != null) {
                                                                            i = R.id.txtAlreadyHaveProfileId;
                                                                            SCMTextView sCMTextView8 = (SCMTextView) ViewBindings.findChildViewById(view, i);
                                                                            if (sCMTextView8 != null) {
                                                                                i = R.id.txtChargeDepositAmount;
                                                                                SCMTextView sCMTextView9 = (SCMTextView) ViewBindings.findChildViewById(view, i);
                                                                                if (sCMTextView9 != null) {
                                                                                    i = R.id.txtClickHereToCreateProfile;
                                                                                    SCMTextView sCMTextView10 = (SCMTextView) ViewBindings.findChildViewById(view, i);
                                                                                    if (sCMTextView10 != null) {
                                                                                        i = R.id.txtThisIsYourNewAccountNumberId;
                                                                                        SCMTextView sCMTextView11 = (SCMTextView) ViewBindings.findChildViewById(view, i);
                                                                                        if (sCMTextView11 != null) {
                                                                                            i = R.id.txtVCreditReferenceId;
                                                                                            SCMTextView sCMTextView12 = (SCMTextView) ViewBindings.findChildViewById(view, i);
                                                                                            if (sCMTextView12 != null) {
                                                                                                i = R.id.txtVDocsListId;
                                                                                                SCMTextView sCMTextView13 = (SCMTextView) ViewBindings.findChildViewById(view, i);
                                                                                                if (sCMTextView13 != null) {
                                                                                                    // Built only at the innermost level, once all
                                                                                                    // twenty-three lookups have returned non-null. The
                                                                                                    // root cast is the last check and throws
                                                                                                    // ClassCastException if the root is another
                                                                                                    // ViewGroup type.
                                                                                                    return new FragmentSuccessDeBinding((ConstraintLayout) view, sCMButton, sCMButton2, sCMButton3, sCMTextView, cardView, cardView2, cardView3, cardView4, iconTextView, linearLayout, recyclerView, sCMTextView2, sCMTextView3, sCMTextView4, sCMTextView5, sCMTextView6, sCMTextView7, sCMTextView8, sCMTextView9, sCMTextView10, sCMTextView11, sCMTextView12, sCMTextView13);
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
        // Reached from any failed null check. Because i was updated before each lookup, the
        // message names the first missing id in the sequence, not every missing one.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
