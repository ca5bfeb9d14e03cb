/*
 * Gives typed access to the select_thermostate_fragment layout: an add button, two text views and
 * the CoordinatorLayout root. inflate creates the tree and passes it to bind. bind checks the
 * three children in order and throws a NullPointerException naming the first missing one.
 */
package com.pelnelio.scm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.pelnelio.scm.R;
import com.pelnelio.scm.application.widget.SCMButton;
import com.pelnelio.scm.application.widget.SCMTextView;

import androidx.viewbinding.ViewBindings;

public final class SelectThermostateFragmentBinding {

    public final SCMButton btnAddThermostat;

    /**
     * Not looked up: bind assigns the cast root, so it is the same object getRoot returns.
     */
    public final CoordinatorLayout container;

    private final CoordinatorLayout rootView;

    public final SCMTextView tvTitle;

    public final SCMTextView tvTitleDesc;

    private SelectThermostateFragmentBinding(CoordinatorLayout rootView, SCMButton btnAddThermostat, CoordinatorLayout container, SCMTextView tvTitle, SCMTextView tvTitleDesc) {
        this.rootView = rootView;
        this.btnAddThermostat = btnAddThermostat;
        this.container = container;
        this.tvTitle = tvTitle;
        this.tvTitleDesc = tvTitleDesc;
    }

    public CoordinatorLayout getRoot() {
        return this.rootView;
    }

    /**
     * With a null parent the root gets no parent-derived layout params and is not attached
     * anywhere.
     */
    public static SelectThermostateFragmentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static SelectThermostateFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here; attaching is done by the addView below, which needs a
        // non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.select_thermostate_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookup order is btnAddThermostat, tvTitle, tvTitleDesc. If the button is present and tvTitle
     * is absent, id becomes id2 and the error names tvTitle.
     */
    public static SelectThermostateFragmentBinding bind(View rootView) {
        int id = R.id.btnAddThermostat;
        SCMButton btnAddThermostat = (SCMButton) ViewBindings.findChildViewById(rootView, id);
        if (btnAddThermostat != null) {
            // The cast runs only after the button was found; a root that is not a
            // CoordinatorLayout throws ClassCastException here.
            CoordinatorLayout container = (CoordinatorLayout) rootView;
            int id2 = R.id.tvTitle;
            SCMTextView tvTitle = (SCMTextView) ViewBindings.findChildViewById(rootView, id2);
            if (tvTitle != null) {
                int id3 = R.id.tvTitleDesc;
                SCMTextView tvTitleDesc = (SCMTextView) ViewBindings.findChildViewById(rootView, id3);
                if (tvTitleDesc != null) {
                    return new SelectThermostateFragmentBinding((CoordinatorLayout) rootView, btnAddThermostat, container, tvTitle, tvTitleDesc);
                }
                id = id3;
            } else {
                id = id2;
            }
        }
        // The int id is resolved to its package:type/entry name for a readable error message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
