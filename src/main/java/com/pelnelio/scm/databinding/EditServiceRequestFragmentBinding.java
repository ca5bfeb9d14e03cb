/*
 * Gives a service-request edit screen typed access to its cancel and update buttons, a shadow view
 * and the form list. inflate always goes through bind, which checks the four ids in a fixed order
 * and either returns a fully populated binding or throws, so callers never see a null field.
 */
package com.pelnelio.scm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.pelnelio.scm.R;
import com.pelnelio.scm.application.widget.SCMButton;

import androidx.viewbinding.ViewBindings;

public final class EditServiceRequestFragmentBinding {
    private final LinearLayout rootView;

    public final SCMButton btnCancel;
    public final SCMButton btnUpdate;
    /**
     * Looked up as a plain View, so any view type under that id is accepted.
     */
    public final View ivDropShadow;
    public final RecyclerView rcvDynamicForms;

    public static EditServiceRequestFragmentBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public View getRoot() {
        return getRootView();
    }

    /**
     * Passing false here makes the inflater return the new layout root instead of viewGroup, and
     * bind needs that root. Attaching is then done by hand, which requires a non-null viewGroup.
     */
    public static EditServiceRequestFragmentBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToRoot) {
        View view = layoutInflater.inflate(R.layout.edit_service_request_fragment, viewGroup, false);
        if (attachToRoot) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    public LinearLayout getRootView() {
        return this.rootView;
    }

    private EditServiceRequestFragmentBinding(LinearLayout rootView, SCMButton btnCancel, SCMButton btnUpdate, View ivDropShadow, RecyclerView rcvDynamicForms) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.btnUpdate = btnUpdate;
        this.ivDropShadow = ivDropShadow;
        this.rcvDynamicForms = rcvDynamicForms;
    }

    public static EditServiceRequestFragmentBinding bind(View view) {
        // The lookups run in declared order and stop at the first miss. For example, if btnCancel
        // and btnUpdate exist but ivDropShadow does not, i is R.id.ivDropShadow when the throw is
        // reached, and the message names that id.
        int i = R.id.btnCancel;
        SCMButton btnCancel = (SCMButton) ViewBindings.findChildViewById(view, i);
        if (btnCancel != null) {
            i = R.id.btnUpdate;
            SCMButton btnUpdate = (SCMButton) ViewBindings.findChildViewById(view, i);
            if (btnUpdate != null) {
                i = R.id.ivDropShadow;
                View ivDropShadow = ViewBindings.findChildViewById(view, i);
                if (ivDropShadow != null) {
                    i = R.id.rcvDynamicForms;
                    RecyclerView rcvDynamicForms = (RecyclerView) ViewBindings.findChildViewById(view, i);
                    if (rcvDynamicForms != null) {
                        return new EditServiceRequestFragmentBinding((LinearLayout) view, btnCancel, btnUpdate, ivDropShadow, rcvDynamicForms);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
