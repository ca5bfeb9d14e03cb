/*
 * Binds the simple_list_item_2 layout: a RelativeLayout root holding an IconTextView arrow and an
 * SCMTextView title. inflate creates the tree, and bind looks up the two children by ID. The
 * rlNotificationTitle field is the root itself, so it and getRoot return the same object.
 */
package com.pelnelio.scm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelnelio.scm.R;
import com.pelnelio.scm.application.widget.IconTextView;
import com.pelnelio.scm.application.widget.SCMTextView;

import androidx.viewbinding.ViewBindings;

public final class SimpleListItem2Binding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final IconTextView icArrow;

    @NonNull
    public final RelativeLayout rlNotificationTitle;

    @NonNull
    public final SCMTextView txtTitle;

    private SimpleListItem2Binding(@NonNull final RelativeLayout rootView,
            @NonNull final IconTextView icArrow,
            @NonNull final RelativeLayout rlNotificationTitle,
            @NonNull final SCMTextView txtTitle) {
        this.rootView = rootView;
        this.icArrow = icArrow;
        this.rlNotificationTitle = rlNotificationTitle;
        this.txtTitle = txtTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SimpleListItem2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Attachment is always left to addView after inflation, so bind receives the layout root;
     * attachToParent true requires a non-null parent.
     */
    @NonNull
    public static SimpleListItem2Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        final View root = inflater.inflate(R.layout.simple_list_item_2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * icArrow is checked before txtTitle, so when both are missing the exception names only
     * icArrow.
     */
    @NonNull
    public static SimpleListItem2Binding bind(@NonNull View rootView) {
        final int idIcArrow = R.id.icArrow;
        IconTextView icArrow = (IconTextView) ViewBindings.findChildViewById(rootView, idIcArrow);
        if (icArrow == null) {
            final String missingId = rootView.getResources().getResourceName(idIcArrow);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // Taken by casting the root rather than by lookup, so no ID check guards it; a root of
        // another class fails with ClassCastException.
        RelativeLayout rlNotificationTitle = (RelativeLayout) rootView;
        final int idTxtTitle = R.id.txtTitle;
        SCMTextView txtTitle = (SCMTextView) ViewBindings.findChildViewById(rootView, idTxtTitle);
        if (txtTitle == null) {
            final String missingId = rootView.getResources().getResourceName(idTxtTitle);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        return new SimpleListItem2Binding((RelativeLayout) rootView, icArrow, rlNotificationTitle,
                txtTitle);
    }
}
