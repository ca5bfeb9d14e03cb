/*
 * Binds the add_attachment_doc_cell layout, which has two IconTextView buttons and an SCMTextView
 * inside a RelativeLayout root. bind resolves the two icon views and the text view by id in that
 * order. It uses the root itself as llAddAttachmentDoc, so getRootView and that field return one
 * object. inflate builds the views and delegates to bind, and any missing required id ends in a
 * NullPointerException naming that id.
 */
package com.pelnelio.scm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelnelio.scm.R;
import com.pelnelio.scm.application.widget.IconTextView;
import com.pelnelio.scm.application.widget.SCMTextView;

import androidx.viewbinding.ViewBindings;

public final class AddAttachmentDocCellBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final IconTextView btnInfoAttachment;

    @NonNull
    public final IconTextView btnViewAttachment;

    @NonNull
    public final RelativeLayout llAddAttachmentDoc;

    @NonNull
    public final SCMTextView tvAddAttachmentDoc;

    @NonNull
    public static AddAttachmentDocCellBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup) null, false);
    }

    @NonNull
    public View getRoot() {
        return getRootView();
    }

    @NonNull
    public static AddAttachmentDocCellBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent lends layout params, but the inflater does not attach the view to it.
        // Attaching is done by addView only when attachToParent is true, so parent must then be
        // non-null.
        View view = inflater.inflate(R.layout.add_attachment_doc_cell, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public RelativeLayout getRootView() {
        return rootView;
    }

    private AddAttachmentDocCellBinding(@NonNull RelativeLayout rootView,
            @NonNull IconTextView btnInfoAttachment, @NonNull IconTextView btnViewAttachment,
            @NonNull RelativeLayout llAddAttachmentDoc, @NonNull SCMTextView tvAddAttachmentDoc) {
        this.rootView = rootView;
        this.btnInfoAttachment = btnInfoAttachment;
        this.btnViewAttachment = btnViewAttachment;
        this.llAddAttachmentDoc = llAddAttachmentDoc;
        this.tvAddAttachmentDoc = tvAddAttachmentDoc;
    }

    @NonNull
    public static AddAttachmentDocCellBinding bind(@NonNull View rootView) {
        // A missing required view breaks out with its id, which is reported below.
        View view;
        int id;
        missingId: {
            id = R.id.btnInfoAttachment;
            view = ViewBindings.findChildViewById(rootView, id);
            if (view == null) {
                break missingId;
            }

            IconTextView btnInfoAttachment = (IconTextView) view;

            // Both icon views share the IconTextView type, so only the ids tell them apart; a
            // layout that swaps the two ids would still bind.
            id = R.id.btnViewAttachment;
            view = ViewBindings.findChildViewById(rootView, id);
            if (view == null) {
                break missingId;
            }

            IconTextView btnViewAttachment = (IconTextView) view;

            // The root is used for this field without a lookup, so it never triggers the break.
            // The cast throws ClassCastException if the root is not a RelativeLayout.
            RelativeLayout llAddAttachmentDoc = (RelativeLayout) rootView;

            // For example, if only tvAddAttachmentDoc is missing, both icon lookups succeed, id is
            // set here, and the exception reports this id.
            id = R.id.tvAddAttachmentDoc;
            view = ViewBindings.findChildViewById(rootView, id);
            if (view == null) {
                break missingId;
            }

            SCMTextView tvAddAttachmentDoc = (SCMTextView) view;

            return new AddAttachmentDocCellBinding((RelativeLayout) rootView, btnInfoAttachment,
                    btnViewAttachment, llAddAttachmentDoc, tvAddAttachmentDoc);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
