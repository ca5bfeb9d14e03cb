/*
 * Gives typed access to the views of the fragment_epp_unenroll_confirmation_dialog layout, whose
 * root is a CoordinatorLayout. Both inflate overloads build the view tree and hand it to bind.
 * bind finds four required children by id, in a fixed order, and wraps bottomCTA in
 * BottomLayoutWithCancelContinueButtonBinding. The first child not found ends bind with a
 * NullPointerException naming its id. On success, the private constructor copies the references
 * into final fields.
 */
package com.pelnelio.scm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.pelnelio.scm.R;
import com.pelnelio.scm.application.widget.SCMTextView;

import androidx.viewbinding.ViewBindings;

public final class FragmentEppUnenrollConfirmationDialogBinding {
    /**
     * Exposed through getRoot; container points at this same CoordinatorLayout.
     */
    private final CoordinatorLayout rootView;

    /**
     * Nested binding built from the included view with id bottomCTA, so its inner views are
     * reached through this field.
     */
    public final BottomLayoutWithCancelContinueButtonBinding bottomCTA;

    public final CoordinatorLayout container;

    public final View ivDropShadow;

    public final SCMTextView tvUnEnrollmentAmount;

    public final SCMTextView txtVAmountTextId;

    /**
     * The two SCMTextView parameters are adjacent, so the argument order in bind must match this
     * list or the fields would hold each other's views.
     */
    private FragmentEppUnenrollConfirmationDialogBinding(CoordinatorLayout rootView,
            BottomLayoutWithCancelContinueButtonBinding bottomCTA, CoordinatorLayout container,
            View ivDropShadow, SCMTextView tvUnEnrollmentAmount,
            SCMTextView txtVAmountTextId) {
        this.rootView = rootView;
        this.bottomCTA = bottomCTA;
        this.container = container;
        this.ivDropShadow = ivDropShadow;
        this.tvUnEnrollmentAmount = tvUnEnrollmentAmount;
        this.txtVAmountTextId = txtVAmountTextId;
    }

    public CoordinatorLayout getRoot() {
        return rootView;
    }

    public static FragmentEppUnenrollConfirmationDialogBinding inflate(LayoutInflater inflater) {
        // No parent is given, so the root gets no layout params from a container and is not
        // attached.
        return inflate(inflater, null, false);
    }

    public static FragmentEppUnenrollConfirmationDialogBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Attachment is left to the check below. A non-null parent still supplies layout params,
        // and a null parent with attachToParent true throws a NullPointerException.
        View root = inflater.inflate(R.layout.fragment_epp_unenroll_confirmation_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentEppUnenrollConfirmationDialogBinding bind(View rootView) {
        int id;
        // Each step assigns id before its search, so breaking out leaves id set to the first view
        // not found. For example, a missing tvUnEnrollmentAmount skips the txtVAmountTextId
        // lookup, and the message names tvUnEnrollmentAmount.
        missingId: {
            id = R.id.bottomCTA;
            View bottomCTA = ViewBindings.findChildViewById(rootView, id);
            if (bottomCTA == null) {
                break missingId;
            }
            BottomLayoutWithCancelContinueButtonBinding binding_bottomCTA = BottomLayoutWithCancelContinueButtonBinding.bind(bottomCTA);

            // Reuses the root as container; a root of another class throws ClassCastException here
            // instead of the missing-view message.
            CoordinatorLayout container = (CoordinatorLayout) rootView;

            id = R.id.ivDropShadow;
            View ivDropShadow = ViewBindings.findChildViewById(rootView, id);
            if (ivDropShadow == null) {
                break missingId;
            }

            id = R.id.tvUnEnrollmentAmount;
            // The found view is cast directly to SCMTextView, so a different widget class under
            // this id throws ClassCastException.
            SCMTextView tvUnEnrollmentAmount = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvUnEnrollmentAmount == null) {
                break missingId;
            }

            id = R.id.txtVAmountTextId;
            SCMTextView txtVAmountTextId = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
            if (txtVAmountTextId == null) {
                break missingId;
            }

            return new FragmentEppUnenrollConfirmationDialogBinding((CoordinatorLayout) rootView, binding_bottomCTA,
                    container, ivDropShadow, tvUnEnrollmentAmount, txtVAmountTextId);
        }
        // Only reached by a break. The failed id becomes a package:id/entry name in the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
