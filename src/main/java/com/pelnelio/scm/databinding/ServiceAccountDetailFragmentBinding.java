/*
 * Gives typed access to the service_account_detail_fragment layout: an unlink button and a
 * RecyclerView under a CoordinatorLayout root. inflate creates the tree and hands it to bind,
 * which looks up both children and either returns a binding holding them or throws a
 * NullPointerException naming the first missing id.
 */
package com.pelnelio.scm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnelio.scm.R;
import com.pelnelio.scm.application.widget.SCMButton;

import androidx.viewbinding.ViewBindings;

public final class ServiceAccountDetailFragmentBinding {

    public final SCMButton btnUnlinkAccount;

    public final RecyclerView rcvServiceAccountList;

    private final CoordinatorLayout rootView;

    private ServiceAccountDetailFragmentBinding(CoordinatorLayout rootView, SCMButton btnUnlinkAccount, RecyclerView rcvServiceAccountList) {
        this.rootView = rootView;
        this.btnUnlinkAccount = btnUnlinkAccount;
        this.rcvServiceAccountList = rcvServiceAccountList;
    }

    public CoordinatorLayout getRoot() {
        return this.rootView;
    }

    /**
     * With a null parent the root gets no layout params from a container and the caller must
     * attach it.
     */
    public static ServiceAccountDetailFragmentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ServiceAccountDetailFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false; when attachToParent is true, the root is added below instead,
        // and parent must then be non-null.
        View root = inflater.inflate(R.layout.service_account_detail_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * btnUnlinkAccount is checked first, then rcvServiceAccountList. If the button is found but
     * the list is not, id is set to id2 and the error names rcvServiceAccountList; if the button
     * is missing, id keeps its first value.
     */
    public static ServiceAccountDetailFragmentBinding bind(View rootView) {
        int id = R.id.btnUnlinkAccount;
        SCMButton btnUnlinkAccount = (SCMButton) ViewBindings.findChildViewById(rootView, id);
        if (btnUnlinkAccount != null) {
            int id2 = R.id.rcvServiceAccountList;
            RecyclerView rcvServiceAccountList = (RecyclerView) ViewBindings.findChildViewById(rootView, id2);
            if (rcvServiceAccountList != null) {
                // The root is cast only here; a root that is not a CoordinatorLayout throws
                // ClassCastException instead of the missing-view error.
                return new ServiceAccountDetailFragmentBinding((CoordinatorLayout) rootView, btnUnlinkAccount, rcvServiceAccountList);
            }
            id = id2;
        }
        // The int id is turned into its full resource name so the message names the view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
