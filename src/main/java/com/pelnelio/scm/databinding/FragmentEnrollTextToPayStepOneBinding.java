/*
 * Holds typed references to the views of the fragment_enroll_text_to_pay_step_one layout, whose
 * root is a ScrollView. Both inflate overloads build the view tree and pass it to bind, which
 * looks up each required child by id in a fixed order. If any child is absent, bind throws a
 * NullPointerException naming the first missing id. Three children are wrapped in
 * TapToSelectItemBinding and one in BottomLayoutWithCancelContinueButtonBinding, so their inner
 * views are reached through those nested fields.
 */
package com.pelnelio.scm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import com.pelnelio.scm.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentEnrollTextToPayStepOneBinding {
    /**
     * The inflated root, returned by getRoot; the public container field refers to this same
     * ScrollView.
     */
    private final ScrollView rootView;

    public final BottomLayoutWithCancelContinueButtonBinding bottomCTA;

    public final TapToSelectItemBinding clAutoPayDate;

    public final TapToSelectItemBinding clContactDetail;

    public final TapToSelectItemBinding clPaymentMethod;

    public final ScrollView container;

    public final View ivDropShadow;

    /**
     * Private, so the only way to get an instance is through bind, after every required view has
     * been found.
     */
    private FragmentEnrollTextToPayStepOneBinding(ScrollView rootView,
            BottomLayoutWithCancelContinueButtonBinding bottomCTA,
            TapToSelectItemBinding clAutoPayDate, TapToSelectItemBinding clContactDetail,
            TapToSelectItemBinding clPaymentMethod, ScrollView container,
            View ivDropShadow) {
        this.rootView = rootView;
        this.bottomCTA = bottomCTA;
        this.clAutoPayDate = clAutoPayDate;
        this.clContactDetail = clContactDetail;
        this.clPaymentMethod = clPaymentMethod;
        this.container = container;
        this.ivDropShadow = ivDropShadow;
    }

    public ScrollView getRoot() {
        return rootView;
    }

    public static FragmentEnrollTextToPayStepOneBinding inflate(LayoutInflater inflater) {
        // With no parent, the root's layout_ attributes have no container to build layout params
        // from.
        return inflate(inflater, null, false);
    }

    public static FragmentEnrollTextToPayStepOneBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // False is passed so the inflater never attaches the view itself, while a non-null parent
        // still supplies layout params. Attaching happens below only when asked. If attachToParent
        // is true and parent is null, parent.addView throws a NullPointerException.
        View root = inflater.inflate(R.layout.fragment_enroll_text_to_pay_step_one, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentEnrollTextToPayStepOneBinding bind(View rootView) {
        int id;
        // Each step stores its id in id before searching, so breaking out of this block leaves id
        // naming the first view not found. For example, a missing clContactDetail skips
        // clPaymentMethod and ivDropShadow, and the message below reports clContactDetail.
        missingId: {
            id = R.id.bottomCTA;
            View bottomCTA = ViewBindings.findChildViewById(rootView, id);
            if (bottomCTA == null) {
                break missingId;
            }
            BottomLayoutWithCancelContinueButtonBinding binding_bottomCTA = BottomLayoutWithCancelContinueButtonBinding.bind(bottomCTA);

            id = R.id.clAutoPayDate;
            View clAutoPayDate = ViewBindings.findChildViewById(rootView, id);
            if (clAutoPayDate == null) {
                break missingId;
            }
            TapToSelectItemBinding binding_clAutoPayDate = TapToSelectItemBinding.bind(clAutoPayDate);

            id = R.id.clContactDetail;
            View clContactDetail = ViewBindings.findChildViewById(rootView, id);
            if (clContactDetail == null) {
                break missingId;
            }
            TapToSelectItemBinding binding_clContactDetail = TapToSelectItemBinding.bind(clContactDetail);

            id = R.id.clPaymentMethod;
            View clPaymentMethod = ViewBindings.findChildViewById(rootView, id);
            if (clPaymentMethod == null) {
                break missingId;
            }
            TapToSelectItemBinding binding_clPaymentMethod = TapToSelectItemBinding.bind(clPaymentMethod);

            // The container field is the root itself cast to ScrollView, so a layout with another
            // root type fails here with ClassCastException.
            ScrollView container = (ScrollView) rootView;

            id = R.id.ivDropShadow;
            View ivDropShadow = ViewBindings.findChildViewById(rootView, id);
            if (ivDropShadow == null) {
                break missingId;
            }

            return new FragmentEnrollTextToPayStepOneBinding((ScrollView) rootView, binding_bottomCTA,
                    binding_clAutoPayDate, binding_clContactDetail, binding_clPaymentMethod, container, ivDropShadow);
        }
        // getResourceName gives a name of the form package:id/entry, which is appended to the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
