/*
 * Binds the snack_bar_layout layout: a CardView root with a negative button, a positive button and
 * a message text view. inflate builds the tree, and bind looks up the three children by ID.
 * snackBarMainContent is the root itself, so it and getRoot return the same CardView. All fields
 * are final, so a binding stays tied to the tree it was built from.
 */
package com.pelnelio.scm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.pelnelio.scm.R;
import com.pelnelio.scm.application.widget.SCMButton;
import com.pelnelio.scm.application.widget.SCMTextView;

import androidx.viewbinding.ViewBindings;

/**
 * Implements ViewBinding so generic code can obtain the CardView root through getRoot.
 */
public final class SnackBarLayoutBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    @NonNull
    public final SCMButton btnNegativeButton;

    @NonNull
    public final SCMButton btnPositiveButton;

    @NonNull
    public final CardView snackBarMainContent;

    @NonNull
    public final SCMTextView txtMessage;

    /**
     * Private, so instances come only from bind after every lookup has succeeded.
     */
    private SnackBarLayoutBinding(@NonNull final CardView rootView,
            @NonNull final SCMButton btnNegativeButton,
            @NonNull final SCMButton btnPositiveButton,
            @NonNull final CardView snackBarMainContent,
            @NonNull final SCMTextView txtMessage) {
        this.rootView = rootView;
        this.btnNegativeButton = btnNegativeButton;
        this.btnPositiveButton = btnPositiveButton;
        this.snackBarMainContent = snackBarMainContent;
        this.txtMessage = txtMessage;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static SnackBarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The root is inflated with the parent's layout params but not attached by the inflater, so
     * bind receives the layout root. When attachToParent is true, addView adds it afterwards and
     * the parent must be non-null.
     */
    @NonNull
    public static SnackBarLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        final View root = inflater.inflate(R.layout.snack_bar_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups run in the order negative button, positive button, then message; the first missing
     * ID throws a NullPointerException naming it, and later IDs are not checked.
     */
    @NonNull
    public static SnackBarLayoutBinding bind(@NonNull View rootView) {
        final int idBtnNegativeButton = R.id.btnNegativeButton;
        SCMButton btnNegativeButton = (SCMButton) ViewBindings.findChildViewById(rootView, idBtnNegativeButton);
        if (btnNegativeButton == null) {
            final String missingId = rootView.getResources().getResourceName(idBtnNegativeButton);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        final int idBtnPositiveButton = R.id.btnPositiveButton;
        SCMButton btnPositiveButton = (SCMButton) ViewBindings.findChildViewById(rootView, idBtnPositiveButton);
        if (btnPositiveButton == null) {
            final String missingId = rootView.getResources().getResourceName(idBtnPositiveButton);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // Taken by casting the root rather than by lookup, so no ID check guards it; a root of
        // another class fails with ClassCastException between the button and message checks.
        CardView snackBarMainContent = (CardView) rootView;
        final int idTxtMessage = R.id.txtMessage;
        SCMTextView txtMessage = (SCMTextView) ViewBindings.findChildViewById(rootView, idTxtMessage);
        if (txtMessage == null) {
            final String missingId = rootView.getResources().getResourceName(idTxtMessage);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The root is cast again for the rootView field; both casts give the same object.
        return new SnackBarLayoutBinding((CardView) rootView, btnNegativeButton, btnPositiveButton,
                snackBarMainContent, txtMessage);
    }
}
