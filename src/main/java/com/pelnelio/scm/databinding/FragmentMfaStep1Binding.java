/*
 * Binds the views of the fragment_mfa_step1 layout, whose root is a LinearLayout, into final
 * fields so callers can reach each widget without doing their own lookups. inflate builds the view
 * tree and hands it to bind. bind finds each child by ID in a fixed order and returns a fully
 * filled binding, or throws an exception naming the first ID it could not find. getRoot returns
 * the root view.
 */
package com.pelnelio.scm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelnelio.scm.R;
import com.pelnelio.scm.application.widget.SCMButton;
import com.pelnelio.scm.application.widget.SCMTextView;
import com.pelnelio.scm.application.widget.text_input_layout.ExSCMEditText;
import com.pelnelio.scm.application.widget.text_input_layout.ExSCMTextView;

import androidx.viewbinding.ViewBindings;

public final class FragmentMfaStep1Binding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot, which narrows the ViewBinding return type to
     * LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final SCMButton btnCancel;

    @NonNull
    public final SCMButton btnNext;

    @NonNull
    public final ExSCMTextView eltCountryRegionId;

    @NonNull
    public final ExSCMEditText eltEmail;

    @NonNull
    public final ExSCMTextView eltMethods;

    @NonNull
    public final ExSCMEditText eltPhone;

    /**
     * Not found by a child lookup: bind fills this from the root view itself, so it is the same
     * object getRoot returns.
     */
    @NonNull
    public final LinearLayout llStep1;

    @NonNull
    public final SCMTextView txtVDetailId;

    private FragmentMfaStep1Binding(@NonNull LinearLayout rootView, @NonNull SCMButton btnCancel,
            @NonNull SCMButton btnNext, @NonNull ExSCMTextView eltCountryRegionId, @NonNull ExSCMEditText eltEmail,
            @NonNull ExSCMTextView eltMethods, @NonNull ExSCMEditText eltPhone, @NonNull LinearLayout llStep1,
            @NonNull SCMTextView txtVDetailId) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.btnNext = btnNext;
        this.eltCountryRegionId = eltCountryRegionId;
        this.eltEmail = eltEmail;
        this.eltMethods = eltMethods;
        this.eltPhone = eltPhone;
        this.llStep1 = llStep1;
        this.txtVDetailId = txtVDetailId;
    }

    /**
     * With no parent, the layout_ attributes on the layout's root element have no parent to build
     * LayoutParams from, and nothing is attached.
     */
    @NonNull
    public static FragmentMfaStep1Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passes parent to the inflater so it can build matching LayoutParams, but always passes false
     * and attaches by hand only when attachToParent is set. That branch needs a non-null parent.
     */
    @NonNull
    public static FragmentMfaStep1Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean
            attachToParent) {
        View root = inflater.inflate(R.layout.fragment_mfa_step1, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * The root must be a LinearLayout, or the cast at the end throws ClassCastException.
     */
    @NonNull
    public static FragmentMfaStep1Binding bind(@NonNull View rootView) {
        // Leaves the block at the first missing view; its ID goes into the exception.
        int id;
        // Each lookup first stores its ID in id, so after a break the code below the block knows
        // which one failed. With btnNext and eltPhone both missing, the search stops at btnNext
        // and the message names only that view.
        missingId: {
            id = R.id.btnCancel;
            SCMButton btnCancel = ViewBindings.findChildViewById(rootView, id);
            if (btnCancel == null) {
                break missingId;
            }

            id = R.id.btnNext;
            SCMButton btnNext = ViewBindings.findChildViewById(rootView, id);
            if (btnNext == null) {
                break missingId;
            }

            id = R.id.eltCountryRegionId;
            ExSCMTextView eltCountryRegionId = ViewBindings.findChildViewById(rootView, id);
            if (eltCountryRegionId == null) {
                break missingId;
            }

            id = R.id.eltEmail;
            ExSCMEditText eltEmail = ViewBindings.findChildViewById(rootView, id);
            if (eltEmail == null) {
                break missingId;
            }

            id = R.id.eltMethods;
            ExSCMTextView eltMethods = ViewBindings.findChildViewById(rootView, id);
            if (eltMethods == null) {
                break missingId;
            }

            id = R.id.eltPhone;
            ExSCMEditText eltPhone = ViewBindings.findChildViewById(rootView, id);
            if (eltPhone == null) {
                break missingId;
            }

            // findChildViewById searches only below the given view, never the view itself, so the
            // root that carries this ID is cast instead of looked up. id is not updated because
            // this step cannot come back null.
            LinearLayout llStep1 = (LinearLayout) rootView;

            id = R.id.txtVDetailId;
            SCMTextView txtVDetailId = ViewBindings.findChildViewById(rootView, id);
            if (txtVDetailId == null) {
                break missingId;
            }

            return new FragmentMfaStep1Binding((LinearLayout) rootView, btnCancel, btnNext, eltCountryRegionId,
                    eltEmail, eltMethods, eltPhone, llStep1, txtVDetailId);
        }
        // Reached only through a break. getResourceName turns the int ID into a name of the form
        // package:id/entry for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
