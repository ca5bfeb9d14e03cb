/*
 * Binds the snackbar_layout_statusic_cross layout: a CardView root with two ConstraintLayout
 * barriers, a positive button, two IconTextViews and a message text view. inflate builds the tree
 * and passes its root to bind. bind looks up the six children by ID in field order and passes
 * them, with the root, to the private constructor. snackBarMainContent is the root itself, so it
 * and getRoot return the same CardView.
 */
package com.pelnelio.scm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;

import com.pelnelio.scm.R;
import com.pelnelio.scm.application.widget.IconTextView;
import com.pelnelio.scm.application.widget.SCMButton;
import com.pelnelio.scm.application.widget.SCMTextView;

import androidx.viewbinding.ViewBindings;

public final class SnackbarLayoutStatusicCrossBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    /**
     * A ConstraintLayout Barrier is a helper that draws nothing; it is still a View with an ID, so
     * bind finds it like any other child.
     */
    @NonNull
    public final Barrier barrierButton;

    @NonNull
    public final Barrier barrierText;

    @NonNull
    public final SCMButton btnPositiveButton;

    @NonNull
    public final IconTextView itvCross;

    @NonNull
    public final IconTextView itvStatusIcon;

    /**
     * The root itself, the same object getRoot returns.
     */
    @NonNull
    public final CardView snackBarMainContent;

    @NonNull
    public final SCMTextView txtMessage;

    /**
     * Private, so every instance comes from bind with all six child views already found and cast.
     */
    private SnackbarLayoutStatusicCrossBinding(@NonNull final CardView rootView,
            @NonNull final Barrier barrierButton, @NonNull final Barrier barrierText,
            @NonNull final SCMButton btnPositiveButton,
            @NonNull final IconTextView itvCross,
            @NonNull final IconTextView itvStatusIcon,
            @NonNull final CardView snackBarMainContent,
            @NonNull final SCMTextView txtMessage) {
        this.rootView = rootView;
        this.barrierButton = barrierButton;
        this.barrierText = barrierText;
        this.btnPositiveButton = btnPositiveButton;
        this.itvCross = itvCross;
        this.itvStatusIcon = itvStatusIcon;
        this.snackBarMainContent = snackBarMainContent;
        this.txtMessage = txtMessage;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static SnackbarLayoutStatusicCrossBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater is always told not to attach, so it returns the layout root for bind;
     * attachToParent true then calls addView and needs a non-null parent.
     */
    @NonNull
    public static SnackbarLayoutStatusicCrossBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        final View root = inflater.inflate(R.layout.snackbar_layout_statusic_cross, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Six lookups run in field order, starting with barrierButton. The first missing ID ends the
     * method with a NullPointerException whose message is the ID's full resource name. For
     * example, if both barriers are present but btnPositiveButton is absent, the message names
     * btnPositiveButton and the icon views are never checked.
     */
    @NonNull
    public static SnackbarLayoutStatusicCrossBinding bind(@NonNull View rootView) {
        final int idBarrierButton = R.id.barrierButton;
        Barrier barrierButton = (Barrier) ViewBindings.findChildViewById(rootView, idBarrierButton);
        if (barrierButton == null) {
            final String missingId = rootView.getResources().getResourceName(idBarrierButton);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        final int idBarrierText = R.id.barrierText;
        Barrier barrierText = (Barrier) ViewBindings.findChildViewById(rootView, idBarrierText);
        if (barrierText == null) {
            final String missingId = rootView.getResources().getResourceName(idBarrierText);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        final int idBtnPositiveButton = R.id.btnPositiveButton;
        SCMButton btnPositiveButton = (SCMButton) ViewBindings.findChildViewById(rootView, idBtnPositiveButton);
        if (btnPositiveButton == null) {
            final String missingId = rootView.getResources().getResourceName(idBtnPositiveButton);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        final int idItvCross = R.id.itvCross;
        IconTextView itvCross = (IconTextView) ViewBindings.findChildViewById(rootView, idItvCross);
        if (itvCross == null) {
            final String missingId = rootView.getResources().getResourceName(idItvCross);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        final int idItvStatusIcon = R.id.itvStatusIcon;
        IconTextView itvStatusIcon = (IconTextView) ViewBindings.findChildViewById(rootView, idItvStatusIcon);
        if (itvStatusIcon == null) {
            final String missingId = rootView.getResources().getResourceName(idItvStatusIcon);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // Taken by casting the root rather than by lookup, so no ID check guards it; a root of
        // another class fails with ClassCastException before txtMessage is checked.
        CardView snackBarMainContent = (CardView) rootView;
        final int idTxtMessage = R.id.txtMessage;
        SCMTextView txtMessage = (SCMTextView) ViewBindings.findChildViewById(rootView, idTxtMessage);
        if (txtMessage == null) {
            final String missingId = rootView.getResources().getResourceName(idTxtMessage);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // Reached only when every lookup has succeeded; the root is cast again for rootView, and
        // that cast yields the same object as snackBarMainContent.
        return new SnackbarLayoutStatusicCrossBinding((CardView) rootView, barrierButton,
                barrierText, btnPositiveButton, itvCross, itvStatusIcon, snackBarMainContent,
                txtMessage);
    }
}
