/*
 * Wraps the registration screen's layout so callers reach its password fields, username field,
 * hint containers, shadow view and bottom button bar through typed final fields instead of
 * repeated ID lookups. Either inflate overload builds the view tree and hands it to bind. bind
 * resolves every child once and fails fast if any is absent. getRoot then returns the
 * CoordinatorLayout the screen should display. The bottom bar is exposed as its own nested
 * binding, built from the child view found under bottomCTA.
 */
package com.pelnelio.scm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.pelnelio.scm.R;
import com.pelnelio.scm.application.widget.text_input_layout.ExSCMEditText;

import androidx.viewbinding.ViewBindings;

public final class ActivityLegacyUserRegistrationBinding {
    /**
     * Nested binding for the included bottom bar, built by that class's bind from the view found
     * under R.id.bottomCTA.
     */
    public final BottomLayoutWithCancelContinueButtonBinding bottomCTA;

    public final ExSCMEditText eltConfirmPassword;

    public final ExSCMEditText eltNewPassword;

    public final ExSCMEditText eltUsername;

    public final LinearLayout hintContainer;

    public final View ivDropShadow;

    /**
     * Private, so callers reach the root only through getRoot; it is the same object bind
     * received, cast to CoordinatorLayout.
     */
    private final CoordinatorLayout rootView;

    public final LinearLayout userIdHintContainer;

    public static ActivityLegacyUserRegistrationBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityLegacyUserRegistrationBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater give the new root layout params
        // from the parent without adding it; attaching happens separately below, and a true
        // attachToParent needs a non-null parent.
        View view = inflater.inflate(R.layout.activity_legacy_user_registration, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public CoordinatorLayout getRoot() {
        return this.rootView;
    }

    private ActivityLegacyUserRegistrationBinding(CoordinatorLayout rootView, BottomLayoutWithCancelContinueButtonBinding bottomCTA, ExSCMEditText eltConfirmPassword, ExSCMEditText eltNewPassword, ExSCMEditText eltUsername, LinearLayout hintContainer, View ivDropShadow, LinearLayout userIdHintContainer) {
        this.rootView = rootView;
        this.bottomCTA = bottomCTA;
        this.eltConfirmPassword = eltConfirmPassword;
        this.eltNewPassword = eltNewPassword;
        this.eltUsername = eltUsername;
        this.hintContainer = hintContainer;
        this.ivDropShadow = ivDropShadow;
        this.userIdHintContainer = userIdHintContainer;
    }

    public static ActivityLegacyUserRegistrationBinding bind(View rootView) {
        // Tracks the ID being looked up so the error names the missing view
        int id = R.id.bottomCTA;
        // Lookups run in a fixed order, each nested inside the previous success, so the first
        // missing view stops the chain and only the case where all seven are found reaches the
        // constructor.
        View bottomCTAView = ViewBindings.findChildViewById(rootView, id);
        if (bottomCTAView != null) {
            BottomLayoutWithCancelContinueButtonBinding bottomCTABinding = BottomLayoutWithCancelContinueButtonBinding.bind(bottomCTAView);
            id = R.id.eltConfirmPassword;
            ExSCMEditText confirmPassword = (ExSCMEditText) ViewBindings.findChildViewById(rootView, id);
            if (confirmPassword != null) {
                id = R.id.eltNewPassword;
                ExSCMEditText newPassword = (ExSCMEditText) ViewBindings.findChildViewById(rootView, id);
                if (newPassword != null) {
                    id = R.id.eltUsername;
                    ExSCMEditText username = (ExSCMEditText) ViewBindings.findChildViewById(rootView, id);
                    if (username != null) {
                        id = R.id.hintContainer;
                        LinearLayout hintLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                        if (hintLayout != null) {
                            id = R.id.ivDropShadow;
                            View dropShadow = ViewBindings.findChildViewById(rootView, id);
                            if (dropShadow != null) {
                                id = R.id.userIdHintContainer;
                                LinearLayout userIdHintLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                if (userIdHintLayout != null) {
                                    // The cast assumes the layout's root is a CoordinatorLayout;
                                    // any other root type fails here with ClassCastException
                                    // rather than with the missing-view error.
                                    return new ActivityLegacyUserRegistrationBinding((CoordinatorLayout) rootView, bottomCTABinding, confirmPassword, newPassword, username, hintLayout, dropShadow, userIdHintLayout);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached on any failed lookup; getResourceName turns the numeric ID left in id into a
        // package:type/name string, so a missing eltUsername is reported by name rather than
        // number.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
