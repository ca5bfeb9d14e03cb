/*
 * Binds the fragment_success_energy_share layout, which holds one button, a status icon, a review
 * list and three text views. inflate builds the tree and passes it to bind. bind looks up the six
 * children in a fixed order, throws on the first one missing, and builds the binding only when all
 * six are found.
 */
package com.pelnelio.scm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnelio.scm.R;
import com.pelnelio.scm.application.widget.IconTextView;
import com.pelnelio.scm.application.widget.SCMButton;
import com.pelnelio.scm.application.widget.SCMTextView;

import androidx.viewbinding.ViewBindings;

public final class FragmentSuccessEnergyShareBinding {
    /**
     * The view given to bind, cast at construction. findChildViewById searches only below it, so
     * it needs no id lookup.
     */
    private final ConstraintLayout rootView;

    public final SCMButton btnDone;

    public final IconTextView icStatus;

    public final RecyclerView rcvReviewItems;

    public final SCMTextView tvMessage;

    public final SCMTextView tvStatus;

    public final SCMTextView tvTransactionID;

    public static FragmentSuccessEnergyShareBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * The parent only lends layout parameters because attachToRoot is false. With z true, addView
     * attaches the view and needs a non-null viewGroup.
     */
    public static FragmentSuccessEnergyShareBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.fragment_success_energy_share, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public ConstraintLayout getRootView() {
        return this.rootView;
    }

    public View getRoot() { return getRootView(); }

    /**
     * The three SCMTextView parameters are tvMessage, tvStatus and tvTransactionID in that order.
     * bind passes them in the same order, and swapping them would compile but mislabel the fields.
     */
    private FragmentSuccessEnergyShareBinding(ConstraintLayout constraintLayout, SCMButton sCMButton, IconTextView iconTextView, RecyclerView recyclerView, SCMTextView sCMTextView, SCMTextView sCMTextView2, SCMTextView sCMTextView3) {
        this.rootView = constraintLayout;
        this.btnDone = sCMButton;
        this.icStatus = iconTextView;
        this.rcvReviewItems = recyclerView;
        this.tvMessage = sCMTextView;
        this.tvStatus = sCMTextView2;
        this.tvTransactionID = sCMTextView3;
    }

    public static FragmentSuccessEnergyShareBinding bind(View view) {
        // i names the lookup in progress. If only tvTransactionID is absent, five lookups succeed,
        // i ends as R.id.tvTransactionID, and the message names it.
        int i = R.id.btnDone;
        SCMButton sCMButton = (SCMButton) ViewBindings.findChildViewById(view, i);
        if (sCMButton != null) {
            i = R.id.icStatus;
            IconTextView iconTextView = (IconTextView) ViewBindings.findChildViewById(view, i);
            if (iconTextView != null) {
                i = R.id.rcvReviewItems;
                RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, i);
                if (recyclerView != null) {
                    i = R.id.tvMessage;
                    SCMTextView sCMTextView = (SCMTextView) ViewBindings.findChildViewById(view, i);
                    if (sCMTextView != null) {
                        i = R.id.tvStatus;
                        SCMTextView sCMTextView2 = (SCMTextView) ViewBindings.findChildViewById(view, i);
                        if (sCMTextView2 != null) {
                            i = R.id.tvTransactionID;
                            SCMTextView sCMTextView3 = (SCMTextView) ViewBindings.findChildViewById(view, i);
                            if (sCMTextView3 != null) {
                                // The root is cast only after all six children are found, so a
                                // non-ConstraintLayout root surfaces here as ClassCastException.
                                return new FragmentSuccessEnergyShareBinding((ConstraintLayout) view, sCMButton, iconTextView, recyclerView, sCMTextView, sCMTextView2, sCMTextView3);
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns i into its package:type/name form, so the message identifies the
        // missing child by name rather than by number.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
