/*
 * Binds the fragment_pipp_history_list layout, whose root is a FrameLayout holding a CardView, a
 * RecyclerView and an SCMTextView. inflate creates the root and passes it to bind. bind casts the
 * root to FrameLayout for container, then requires the three children in order and throws naming
 * the first one missing.
 */
package com.pelnelio.scm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnelio.scm.R;
import com.pelnelio.scm.application.widget.SCMTextView;

import androidx.viewbinding.ViewBindings;

public final class FragmentPippHistoryListBinding {
    private final FrameLayout rootView;

    /**
     * Same object as rootView; bind takes it by casting the root, not by a lookup.
     */
    public final FrameLayout container;

    public final CardView cvMobileConsent;

    public final RecyclerView rcvBillingHistory;

    public final SCMTextView txtVNoDataFoundId;

    public static FragmentPippHistoryListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentPippHistoryListBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so bind always gets the layout root; attachToParent true requires a
        // non-null parent.
        View root = inflater.inflate(R.layout.fragment_pipp_history_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    private FragmentPippHistoryListBinding(FrameLayout rootView, FrameLayout container,
            CardView cvMobileConsent, RecyclerView rcvBillingHistory,
            SCMTextView txtVNoDataFoundId) {
        this.rootView = rootView;
        this.container = container;
        this.cvMobileConsent = cvMobileConsent;
        this.rcvBillingHistory = rcvBillingHistory;
        this.txtVNoDataFoundId = txtVNoDataFoundId;
    }

    public FrameLayout getRoot() {
        return rootView;
    }

    public static FragmentPippHistoryListBinding bind(View rootView) {
        // The cast comes first here, so a root that is not a FrameLayout throws ClassCastException
        // before any child is checked.
        FrameLayout container = (FrameLayout) rootView;
        int id = R.id.cvMobileConsent;
        CardView cvMobileConsent = (CardView) ViewBindings.findChildViewById(rootView, id);
        if (cvMobileConsent != null) {
            id = R.id.rcvBillingHistory;
            RecyclerView rcvBillingHistory = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (rcvBillingHistory != null) {
                id = R.id.txtVNoDataFoundId;
                SCMTextView txtVNoDataFoundId = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
                if (txtVNoDataFoundId != null) {
                    return new FragmentPippHistoryListBinding((FrameLayout) rootView, container, cvMobileConsent, rcvBillingHistory, txtVNoDataFoundId);
                }
            }
        }
        // Reached when any of the three lookups returns null, with id still holding that lookup's
        // ID, for example R.id.rcvBillingHistory if the card was found but the list was not.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
