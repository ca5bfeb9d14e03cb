/*
 * Wraps the views of the fragment_epp_enroll_confirmation_dialog layout, rooted at a
 * CoordinatorLayout, in one object with typed fields. Both inflate overloads build the tree and
 * call bind, which looks up four required children in a fixed order. It then wraps the bottomCTA
 * and tncLayoutIncludeId views in their own binding classes. A missing child stops bind with a
 * NullPointerException naming that id.
 */
package com.pelnelio.scm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.pelnelio.scm.R;
import com.pelnelio.scm.application.widget.SCMTextView;

import androidx.viewbinding.ViewBindings;

public final class FragmentEppEnrollConfirmationDialogBinding {
    /**
     * Returned by getRoot; the public container field holds the same object.
     */
    private final CoordinatorLayout rootView;

    /**
     * A nested binding for the included view with id bottomCTA, not the view itself.
     */
    public final BottomLayoutWithCancelContinueButtonBinding bottomCTA;

    public final CoordinatorLayout container;

    public final View ivDropShadow;

    /**
     * Built by LlTncBinding.bind from the included view found under id tncLayoutIncludeId.
     */
    public final LlTncBinding tncLayoutIncludeId;

    public final SCMTextView tvUnEnrollmentAmount;

    private FragmentEppEnrollConfirmationDialogBinding(CoordinatorLayout rootView,
            BottomLayoutWithCancelContinueButtonBinding bottomCTA, CoordinatorLayout container,
            View ivDropShadow, LlTncBinding tncLayoutIncludeId,
            SCMTextView tvUnEnrollmentAmount) {
        this.rootView = rootView;
        this.bottomCTA = bottomCTA;
        this.container = container;
        this.ivDropShadow = ivDropShadow;
        this.tncLayoutIncludeId = tncLayoutIncludeId;
        this.tvUnEnrollmentAmount = tvUnEnrollmentAmount;
    }

    public CoordinatorLayout getRoot() {
        return rootView;
    }

    public static FragmentEppEnrollConfirmationDialogBinding inflate(LayoutInflater inflater) {
        // Inflates without a parent, so no layout params come from a container and nothing is
        // attached.
        return inflate(inflater, null, false);
    }

    public static FragmentEppEnrollConfirmationDialogBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // False keeps the inflater from attaching the view. Attaching happens below only when
        // requested, and a null parent with attachToParent true throws a NullPointerException.
        View root = inflater.inflate(R.layout.fragment_epp_enroll_confirmation_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentEppEnrollConfirmationDialogBinding bind(View rootView) {
        int id;
        // Each step sets id before searching, so a break leaves id naming the first missing view.
        // For example, an absent ivDropShadow skips the tncLayoutIncludeId and
        // tvUnEnrollmentAmount lookups.
        missingId: {
            id = R.id.bottomCTA;
            View bottomCTA = ViewBindings.findChildViewById(rootView, id);
            if (bottomCTA == null) {
                break missingId;
            }
            BottomLayoutWithCancelContinueButtonBinding binding_bottomCTA = BottomLayoutWithCancelContinueButtonBinding.bind(bottomCTA);

            // The root is reused as container, so a root of any other type throws
            // ClassCastException here, after bottomCTA is already bound.
            CoordinatorLayout container = (CoordinatorLayout) rootView;

            id = R.id.ivDropShadow;
            View ivDropShadow = ViewBindings.findChildViewById(rootView, id);
            if (ivDropShadow == null) {
                break missingId;
            }

            id = R.id.tncLayoutIncludeId;
            View tncLayoutIncludeId = ViewBindings.findChildViewById(rootView, id);
            if (tncLayoutIncludeId == null) {
                break missingId;
            }
            LlTncBinding binding_tncLayoutIncludeId = LlTncBinding.bind(tncLayoutIncludeId);

            id = R.id.tvUnEnrollmentAmount;
            SCMTextView tvUnEnrollmentAmount = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvUnEnrollmentAmount == null) {
                break missingId;
            }

            return new FragmentEppEnrollConfirmationDialogBinding((CoordinatorLayout) rootView, binding_bottomCTA,
                    container, ivDropShadow, binding_tncLayoutIncludeId, tvUnEnrollmentAmount);
        }
        // getResourceName turns the failed id into a package:id/entry name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
