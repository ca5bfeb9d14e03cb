/*
 * Binds the fragment_single_textfield_dialog layout, which holds two custom edit fields, a shadow
 * view, a hint container and a nested bottom button bar. inflate creates the tree and defers to
 * bind. bind looks up each required child in a fixed order, wraps the bar in its own binding, and
 * builds this object only after every lookup has succeeded. The fields are final, so the binding
 * holds exactly the views found at bind time.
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

public final class FragmentSingleTextfieldDialogBinding {
    private final CoordinatorLayout rootView;

    /**
     * A nested binding made by passing the view found under R.id.bottomCTA to that type's bind, so
     * the bar's own children are reached through this object.
     */
    public final BottomLayoutWithCancelContinueButtonBinding bottomCTA;

    /**
     * The same object as rootView: bind passes the one cast root for both constructor arguments.
     */
    public final CoordinatorLayout container;

    public final ExSCMEditText eltTextField;

    public final ExSCMEditText eltTextFieldConfirm;

    public final View ivDropShadow;

    public final LinearLayout userIdHintContainer;

    public static FragmentSingleTextfieldDialogBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static FragmentSingleTextfieldDialogBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // As in the other bindings, the parent only lends layout parameters here. A call with z
        // true and a null viewGroup fails at addView.
        View inflate = layoutInflater.inflate(R.layout.fragment_single_textfield_dialog, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public CoordinatorLayout getRootView() {
        return this.rootView;
    }

    public View getRoot() { return getRootView(); }

    private FragmentSingleTextfieldDialogBinding(CoordinatorLayout coordinatorLayout, BottomLayoutWithCancelContinueButtonBinding bottomLayoutWithCancelContinueButtonBinding, CoordinatorLayout coordinatorLayout2, ExSCMEditText exSCMEditText, ExSCMEditText exSCMEditText2, View view, LinearLayout linearLayout) {
        this.rootView = coordinatorLayout;
        this.bottomCTA = bottomLayoutWithCancelContinueButtonBinding;
        this.container = coordinatorLayout2;
        this.eltTextField = exSCMEditText;
        this.eltTextFieldConfirm = exSCMEditText2;
        this.ivDropShadow = view;
        this.userIdHintContainer = linearLayout;
    }

    public static FragmentSingleTextfieldDialogBinding bind(View view) {
        View findView;
        // i holds the id of the lookup in progress, and the final throw reads it. For example, if
        // eltTextField exists but eltTextFieldConfirm does not, the message names
        // eltTextFieldConfirm.
        int i = R.id.bottomCTA;
        findView = ViewBindings.findChildViewById(view, i);
        if (findView!= null) {
            BottomLayoutWithCancelContinueButtonBinding bind = BottomLayoutWithCancelContinueButtonBinding.bind(findView);
            // The root is cast only after bottomCTA is found, so a missing bottomCTA is reported
            // before a wrong root type would be.
            CoordinatorLayout coordinatorLayout = (CoordinatorLayout) view;
            i = R.id.eltTextField;
            ExSCMEditText exSCMEditText = (ExSCMEditText) ViewBindings.findChildViewById(view, i);
            if (exSCMEditText != null) {
                i = R.id.eltTextFieldConfirm;
                ExSCMEditText exSCMEditText2 = (ExSCMEditText) ViewBindings.findChildViewById(view, i);
                if (exSCMEditText2 != null) {
                    i = R.id.ivDropShadow;
                    View findView2 = ViewBindings.findChildViewById(view, i);
                    if (findView2 != null) {
                        i = R.id.userIdHintContainer;
                        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, i);
                        if (linearLayout != null) {
                            return new FragmentSingleTextfieldDialogBinding(coordinatorLayout, bind, coordinatorLayout, exSCMEditText, exSCMEditText2, findView2, linearLayout);
                        }
                    }
                }
            }
        }

        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
