/*
 * Binds the welcome_message_fragment layout, a ConstraintLayout root with two Guidelines and four
 * TextViews, to public fields. Both inflate overloads end in bind, which looks up the six children
 * by id in a fixed sequence: left_guideline, right_guide, tvDescription, tvDescription2, tvTos,
 * tvWelcome. The first lookup that returns null ends the chain and the exception names that id, so
 * a layout missing several of these views reports only the earliest in this order.
 */
package com.gallara.mobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.gallara.mobileapp.R;

import androidx.viewbinding.ViewBindings;

public final class WelcomeMessageFragmentBinding implements ViewBinding {
    /**
     * The two Guidelines are required just like the TextViews; removing either from the layout
     * makes bind throw.
     */
    public final Guideline leftGuideline;
    public final Guideline rightGuide;
    private final ConstraintLayout rootView;
    public final TextView tvDescription;
    public final TextView tvDescription2;
    public final TextView tvTos;
    public final TextView tvWelcome;

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static WelcomeMessageFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root is inflated detached and without container layout parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WelcomeMessageFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with false lets the inflater size the root for that container yet still
        // return the root itself. The addView below needs parent to be non-null when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.welcome_message_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WelcomeMessageFragmentBinding bind(@NonNull View rootView) {
        // id trails the lookups. If tvDescription2 and tvTos are both missing, the chain stops at
        // tvDescription2 with id equal to R.id.tvDescription2, and tvTos is never looked up.
        int id = R.id.left_guideline;
        Guideline leftGuideline = (Guideline) ViewBindings.findChildViewById(rootView, R.id.left_guideline);
        if (leftGuideline != null) {
            id = R.id.right_guide;
            Guideline rightGuide = (Guideline) ViewBindings.findChildViewById(rootView, R.id.right_guide);
            if (rightGuide != null) {
                id = R.id.tvDescription;
                TextView tvDescription = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvDescription);
                if (tvDescription != null) {
                    id = R.id.tvDescription2;
                    TextView tvDescription2 = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvDescription2);
                    if (tvDescription2 != null) {
                        id = R.id.tvTos;
                        TextView tvTos = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvTos);
                        if (tvTos != null) {
                            id = R.id.tvWelcome;
                            TextView tvWelcome = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvWelcome);
                            if (tvWelcome != null) {
                                return new WelcomeMessageFragmentBinding((ConstraintLayout) rootView, leftGuideline, rightGuide, tvDescription, tvDescription2, tvTos, tvWelcome);
                            }
                        }
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Private, so a binding exists only after all six lookups succeed, and none of its fields can
     * be null.
     */
    private WelcomeMessageFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline leftGuideline, @NonNull Guideline rightGuide, @NonNull TextView tvDescription, @NonNull TextView tvDescription2, @NonNull TextView tvTos, @NonNull TextView tvWelcome) {
        this.rootView = rootView;
        this.leftGuideline = leftGuideline;
        this.rightGuide = rightGuide;
        this.tvDescription = tvDescription;
        this.tvDescription2 = tvDescription2;
        this.tvTos = tvTos;
        this.tvWelcome = tvWelcome;
    }
}
