/*
 * Gives typed access to the service_account_fragment layout: an add button and a RecyclerView
 * inside a RelativeLayout root. inflate creates the tree and passes it to bind, which finds both
 * children in order or throws a NullPointerException naming the first missing one.
 */
package com.pelnelio.scm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.pelnelio.scm.R;
import com.pelnelio.scm.application.widget.SCMButton;

import androidx.viewbinding.ViewBindings;

public final class ServiceAccountFragmentBinding {

    public final SCMButton btnAddNewAddress;

    public final RecyclerView rcvServiceAccountList;

    private final RelativeLayout rootView;

    private ServiceAccountFragmentBinding(RelativeLayout rootView, SCMButton btnAddNewAddress, RecyclerView rcvServiceAccountList) {
        this.rootView = rootView;
        this.btnAddNewAddress = btnAddNewAddress;
        this.rcvServiceAccountList = rcvServiceAccountList;
    }

    public RelativeLayout getRoot() {
        return this.rootView;
    }

    /**
     * A null parent means the root gets no container layout params and is left unattached.
     */
    public static ServiceAccountFragmentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ServiceAccountFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false; attaching is done by the addView below, which fails with a
        // NullPointerException if parent is null while attachToParent is true.
        View root = inflater.inflate(R.layout.service_account_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Order is btnAddNewAddress, then rcvServiceAccountList. With the button present and the list
     * absent, id becomes id2; with the button absent, id stays btnAddNewAddress.
     */
    public static ServiceAccountFragmentBinding bind(View rootView) {
        int id = R.id.btnAddNewAddress;
        SCMButton btnAddNewAddress = (SCMButton) ViewBindings.findChildViewById(rootView, id);
        if (btnAddNewAddress != null) {
            int id2 = R.id.rcvServiceAccountList;
            RecyclerView rcvServiceAccountList = (RecyclerView) ViewBindings.findChildViewById(rootView, id2);
            if (rcvServiceAccountList != null) {
                // The RelativeLayout cast happens only once both children exist; a root of another
                // type throws ClassCastException here.
                return new ServiceAccountFragmentBinding((RelativeLayout) rootView, btnAddNewAddress, rcvServiceAccountList);
            }
            id = id2;
        }
        // The id is resolved to its package:type/entry name for the error text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
