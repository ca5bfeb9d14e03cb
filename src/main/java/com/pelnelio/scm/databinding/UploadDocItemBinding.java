/*
 * Binds the upload-document item layout, whose LinearLayout root holds a button, a constraint
 * layout, an icon and four text views. inflate inflates the layout and passes the root to bind,
 * and bind can also be called on a root that was inflated elsewhere. bind searches for each child
 * id in a fixed order, stops at the first absent one and throws with its resource name. A returned
 * instance therefore has every field non-null, and all of them point into the same tree.
 */
package com.pelnelio.scm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.pelnelio.scm.R;
import com.pelnelio.scm.application.widget.IconTextView;
import com.pelnelio.scm.application.widget.SCMButton;
import com.pelnelio.scm.application.widget.SCMTextView;

import androidx.viewbinding.ViewBindings;

public final class UploadDocItemBinding {
    /**
     * This is the same object as container, because bind supplies the root for both.
     */
    private final LinearLayout rootView;

    public final SCMButton btnUploadDocs;

    public final ConstraintLayout cnlDocumentId;

    public final LinearLayout container;

    public final IconTextView icVTrackDocumentId;

    public final SCMTextView txtVDocDetailsId;

    public final SCMTextView txtVDocNames;

    public final SCMTextView txtVDocStatus;

    public final SCMTextView txtVDocTitle;

    /**
     * Inflates without a parent, so the root gets no parent layout params and is not attached.
     */
    public static UploadDocItemBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Returns the root as a plain View; getRootView gives the same object as a LinearLayout.
     */
    public View getRoot() {
        return getRootView();
    }

    public static UploadDocItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // The parent is passed for layout params with attach set to false, and attaching happens
        // below only on request. A null viewGroup combined with attachToParent true makes addView
        // throw a NullPointerException.
        View view = layoutInflater.inflate(R.layout.upload_doc_item, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        // Binding follows any attach, so on failure the view may already be in the parent.
        return bind(view);
    }

    public LinearLayout getRootView() {
        return this.rootView;
    }

    private UploadDocItemBinding(LinearLayout rootView, SCMButton btnUploadDocs, ConstraintLayout cnlDocumentId, LinearLayout container, IconTextView icVTrackDocumentId, SCMTextView txtVDocDetailsId, SCMTextView txtVDocNames, SCMTextView txtVDocStatus, SCMTextView txtVDocTitle) {
        this.rootView = rootView;
        this.btnUploadDocs = btnUploadDocs;
        this.cnlDocumentId = cnlDocumentId;
        this.container = container;
        this.icVTrackDocumentId = icVTrackDocumentId;
        this.txtVDocDetailsId = txtVDocDetailsId;
        this.txtVDocNames = txtVDocNames;
        this.txtVDocStatus = txtVDocStatus;
        this.txtVDocTitle = txtVDocTitle;
    }

    /**
     * Lookups run in a fixed order, and each one is required. A missing view stops the chain at
     * that point, so later ids are never checked.
     */
    public static UploadDocItemBinding bind(View view) {
        int id = R.id.btnUploadDocs;
        // A view of another widget type under this id, or under any later id, throws
        // ClassCastException at its cast instead of reaching the exception at the end.
        SCMButton btnUploadDocs = (SCMButton) ViewBindings.findChildViewById(view, id);
        if (btnUploadDocs != null) {
            id = R.id.cnlDocumentId;
            ConstraintLayout cnlDocumentId = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
            if (cnlDocumentId != null) {
                // The root is used as container without a lookup, so a root that is not a
                // LinearLayout fails this cast.
                LinearLayout container = (LinearLayout) view;
                id = R.id.icVTrackDocumentId;
                IconTextView icVTrackDocumentId = (IconTextView) ViewBindings.findChildViewById(view, id);
                if (icVTrackDocumentId != null) {
                    id = R.id.txtVDocDetailsId;
                    SCMTextView txtVDocDetailsId = (SCMTextView) ViewBindings.findChildViewById(view, id);
                    if (txtVDocDetailsId != null) {
                        id = R.id.txtVDocNames;
                        SCMTextView txtVDocNames = (SCMTextView) ViewBindings.findChildViewById(view, id);
                        if (txtVDocNames != null) {
                            id = R.id.txtVDocStatus;
                            SCMTextView txtVDocStatus = (SCMTextView) ViewBindings.findChildViewById(view, id);
                            if (txtVDocStatus != null) {
                                id = R.id.txtVDocTitle;
                                SCMTextView txtVDocTitle = (SCMTextView) ViewBindings.findChildViewById(view, id);
                                if (txtVDocTitle != null) {
                                    // The root is passed twice, as rootView and as container.
                                    return new UploadDocItemBinding(container, btnUploadDocs, cnlDocumentId, container, icVTrackDocumentId, txtVDocDetailsId, txtVDocNames, txtVDocStatus, txtVDocTitle);
                                }
                            }
                        }
                    }
                }
            }
        }
        // id still holds the last id tried. For example, if cnlDocumentId is missing, the message
        // ends with that id's resource name, and the root cast above is never reached.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
