/*
 * Binds the fragment_success layout, which holds action buttons, a status icon, a review list, a
 * nested scroll view and several text views. bind looks up all thirteen required children in turn,
 * each inside the previous null check, and constructs the binding only at the innermost level. Any
 * null result falls through to the single throw at the end. inflate only creates the tree and
 * hands it to bind, so both entry points apply the same checks.
 */
package com.pelnelio.scm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnelio.scm.R;
import com.pelnelio.scm.application.widget.IconTextView;
import com.pelnelio.scm.application.widget.SCMButton;
import com.pelnelio.scm.application.widget.SCMTextView;

import androidx.viewbinding.ViewBindings;

public final class FragmentSuccessBinding {
    /**
     * The view passed to bind. It is not looked up by id because findChildViewById searches only
     * the root's children, not the root itself.
     */
    private final ConstraintLayout rootView;

    public final SCMButton btnDone;

    public final SCMButton btnMakePayment;

    /**
     * Typed as SCMTextView and cast to that type in bind, so the layout element must be an
     * SCMTextView or bind throws ClassCastException.
     */
    public final SCMTextView btnSecondaryAction;

    public final IconTextView icStatus;

    public final LinearLayout llBtnDone;

    public final NestedScrollView nestedScrollContainer;

    public final RecyclerView rcvReviewItems;

    public final SCMTextView tvDisclaimer;

    public final SCMTextView tvMessage;

    public final SCMTextView tvPageTile;

    public final SCMTextView tvStatus;

    public final SCMTextView tvTransactionID;

    public final SCMTextView txtVAddressDetails;

    public static FragmentSuccessBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Because attachToRoot is false, the parent is used only for layout parameters. With z true,
     * addView attaches the view, so viewGroup must then be non-null.
     */
    public static FragmentSuccessBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.fragment_success, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public ConstraintLayout getRootView() {
        return this.rootView;
    }

    /**
     * Returns the ConstraintLayout root typed as a plain View, for callers that only need to
     * attach or show it.
     */
    public View getRoot() { return getRootView(); }

    /**
     * The parameter order follows the field order and the lookup order in bind. Swapping two
     * SCMTextView arguments would still compile but would store views in the wrong fields.
     */
    private FragmentSuccessBinding(ConstraintLayout constraintLayout, SCMButton sCMButton, SCMButton sCMButton2, SCMTextView sCMTextView, IconTextView iconTextView, LinearLayout linearLayout, NestedScrollView nestedScrollView, RecyclerView recyclerView, SCMTextView sCMTextView2, SCMTextView sCMTextView3, SCMTextView sCMTextView4, SCMTextView sCMTextView5, SCMTextView sCMTextView6, SCMTextView sCMTextView7) {
        this.rootView = constraintLayout;
        this.btnDone = sCMButton;
        this.btnMakePayment = sCMButton2;
        this.btnSecondaryAction = sCMTextView;
        this.icStatus = iconTextView;
        this.llBtnDone = linearLayout;
        this.nestedScrollContainer = nestedScrollView;
        this.rcvReviewItems = recyclerView;
        this.tvDisclaimer = sCMTextView2;
        this.tvMessage = sCMTextView3;
        this.tvPageTile = sCMTextView4;
        this.tvStatus = sCMTextView5;
        this.tvTransactionID = sCMTextView6;
        this.txtVAddressDetails = sCMTextView7;
    }

    public static FragmentSuccessBinding bind(View view) {
        // i is set before each lookup, so the throw at the end reports the id that was just
        // missing. For example, with btnDone and btnMakePayment found but btnSecondaryAction
        // absent, the message uses the resource name of R.id.btnSecondaryAction.
        int i = R.id.btnDone;
        // findChildViewById walks the root's children in order and returns the first match. It
        // returns null if the root is not a ViewGroup, and in that case btnDone's id is the one
        // reported.
        SCMButton sCMButton = (SCMButton) ViewBindings.findChildViewById(view, i);
        if (sCMButton != null) {
            i = R.id.btnMakePayment;
            SCMButton sCMButton2 = (SCMButton) ViewBindings.findChildViewById(view, i);
            if (sCMButton2 != null) {
                i = R.id.btnSecondaryAction;
                SCMTextView sCMTextView = (SCMTextView) ViewBindings.findChildViewById(view, i);
                if (sCMTextView != null) {
                    i = R.id.icStatus;
                    // If a view with this id exists but is not an IconTextView, the cast throws
                    // ClassCastException instead of the missing-view exception.
                    IconTextView iconTextView = (IconTextView) ViewBindings.findChildViewById(view, i);
                    if (iconTextView != null) {
                        i = R.id.llBtnDone;
                        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, i);
                        if (linearLayout != null) {
                            i = R.id.nestedScrollContainer;
                            NestedScrollView nestedScrollView = (NestedScrollView) ViewBindings.findChildViewById(view, i);
                            if (nestedScrollView != null) {
                                i = R.id.rcvReviewItems;
                                RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, i);
                                if (recyclerView != null) {
                                    i = R.id.tvDisclaimer;
                                    SCMTextView sCMTextView2 = (SCMTextView) ViewBindings.findChildViewById(view, i);
                                    if (sCMTextView2 != null) {
                                        i = R.id.tvMessage;
                                        SCMTextView sCMTextView3 = (SCMTextView) ViewBindings.findChildViewById(view, i);
                                        if (sCMTextView3 != null) {
                                            i = R.id.tvPageTile;
                                            SCMTextView sCMTextView4 = (SCMTextView) ViewBindings.findChildViewById(view, i);
                                            if (sCMTextView4 != null) {
                                                i = R.id.tvStatus;
                                                SCMTextView sCMTextView5 = (SCMTextView) ViewBindings.findChildViewById(view, i);
                                                if (sCMTextView5 != null) {
                                                    i = R.id.tvTransactionID;
                                                    SCMTextView sCMTextView6 = (SCMTextView) ViewBindings.findChildViewById(view, i);
                                                    if (sCMTextView6 != null) {
                                                        i = R.id.txtVAddressDetails;
                                                        SCMTextView sCMTextView7 = (SCMTextView) ViewBindings.findChildViewById(view, i);
                                                        if (sCMTextView7 != null) {
                                                            // The root cast happens only here, after all
                                                            // thirteen children are found, so a root of the
                                                            // wrong type is detected last, as a
                                                            // ClassCastException.
                                                            return new FragmentSuccessBinding((ConstraintLayout) view, sCMButton, sCMButton2, sCMTextView, iconTextView, linearLayout, nestedScrollView, recyclerView, sCMTextView2, sCMTextView3, sCMTextView4, sCMTextView5, sCMTextView6, sCMTextView7);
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
        // Reached only when a lookup returned null. getResourceName turns the numeric id into its
        // package:type/name form for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
