/*
 * Holds typed references to every required child of the upload-document dialog layout, plus the
 * binding of its included divider. inflate inflates the layout, optionally attaches it to the
 * given parent and then passes the root to bind, and bind can also be called on a root inflated
 * elsewhere. bind searches the ids one after another, keeping the current id in a shared local so
 * that the first miss is reported by name. A returned instance has all nineteen fields set and
 * shares one view tree, and the root appears both as rootView and as container.
 */
package com.pelnelio.scm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.pelnelio.scm.R;
import com.pelnelio.scm.application.widget.IconTextView;
import com.pelnelio.scm.application.widget.SCMButton;
import com.pelnelio.scm.application.widget.SCMTextView;

import androidx.viewbinding.ViewBindings;

public final class UploadDocumentDialogFragmentBinding {
    /**
     * This is the same object as container; both come from the root passed to bind.
     */
    private final RelativeLayout rootView;

    public final SCMButton btnCancel;

    public final SCMButton btnDoneId;

    public final SCMButton btnUploadDocument;

    public final RelativeLayout container;

    /**
     * This field is a binding for an included layout rather than a plain widget, and bind builds
     * it from the view found under the dividerLayout id.
     */
    public final LineDividerLayoutBinding dividerLayout;

    public final IconTextView icCloseDocs;

    public final IconTextView icInfoIcon;

    public final LinearLayout llBottomLayout;

    public final LinearLayout llTopLayout;

    public final RecyclerView rcvBrowseDocsId;

    public final LinearLayout rlBrowseView;

    public final RelativeLayout rlInnerToolBarID;

    public final LinearLayout rlToolbarLayout;

    public final SCMTextView txtHighlightedText;

    public final SCMTextView txtPageTitleId;

    public final SCMTextView txtSuggestionText;

    public final SCMTextView txtVBrowseAnotherDoc;

    public final SCMTextView txtVBrowseFileId;

    public final SCMTextView txtVMessage;

    /**
     * Inflates without a parent, so the root has no parent-derived layout params and stays
     * detached.
     */
    public static UploadDocumentDialogFragmentBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Returns the same object as getRootView, typed only as View.
     */
    public View getRoot() {
        return getRootView();
    }

    public static UploadDocumentDialogFragmentBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // The parent is passed with attach set to false, so the inflater can build layout params
        // for it while attaching remains a separate step.
        View view = layoutInflater.inflate(R.layout.upload_document_dialog_fragment, viewGroup, false);
        // With attachToParent true, viewGroup must be non-null, otherwise addView throws a
        // NullPointerException.
        if (attachToParent) {
            viewGroup.addView(view);
        }
        // bind runs after attaching, so a missing child still leaves the inflated view inside the
        // parent.
        return bind(view);
    }

    /**
     * Returns the root typed as RelativeLayout; getRoot gives the same object as a View.
     */
    public RelativeLayout getRootView() {
        return this.rootView;
    }

    /**
     * Only bind calls this, and only after every lookup has returned non-null.
     */
    private UploadDocumentDialogFragmentBinding(RelativeLayout rootView, SCMButton btnCancel, SCMButton btnDoneId, SCMButton btnUploadDocument, RelativeLayout container, LineDividerLayoutBinding dividerLayout, IconTextView icCloseDocs, IconTextView icInfoIcon, LinearLayout llBottomLayout, LinearLayout llTopLayout, RecyclerView rcvBrowseDocsId, LinearLayout rlBrowseView, RelativeLayout rlInnerToolBarID, LinearLayout rlToolbarLayout, SCMTextView txtHighlightedText, SCMTextView txtPageTitleId, SCMTextView txtSuggestionText, SCMTextView txtVBrowseAnotherDoc, SCMTextView txtVBrowseFileId, SCMTextView txtVMessage) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.btnDoneId = btnDoneId;
        this.btnUploadDocument = btnUploadDocument;
        this.container = container;
        this.dividerLayout = dividerLayout;
        this.icCloseDocs = icCloseDocs;
        this.icInfoIcon = icInfoIcon;
        this.llBottomLayout = llBottomLayout;
        this.llTopLayout = llTopLayout;
        this.rcvBrowseDocsId = rcvBrowseDocsId;
        this.rlBrowseView = rlBrowseView;
        this.rlInnerToolBarID = rlInnerToolBarID;
        this.rlToolbarLayout = rlToolbarLayout;
        this.txtHighlightedText = txtHighlightedText;
        this.txtPageTitleId = txtPageTitleId;
        this.txtSuggestionText = txtSuggestionText;
        this.txtVBrowseAnotherDoc = txtVBrowseAnotherDoc;
        this.txtVBrowseFileId = txtVBrowseFileId;
        this.txtVMessage = txtVMessage;
    }

    public static UploadDocumentDialogFragmentBinding bind(View view) {
        // id is overwritten before each lookup, so whenever a check fails it already holds the id
        // that was not found.
        int id = R.id.btnCancel;
        SCMButton btnCancel = (SCMButton) ViewBindings.findChildViewById(view, id);
        if (btnCancel != null) {
            id = R.id.btnDoneId;
            SCMButton btnDoneId = (SCMButton) ViewBindings.findChildViewById(view, id);
            if (btnDoneId != null) {
                id = R.id.btnUploadDocument;
                SCMButton btnUploadDocument = (SCMButton) ViewBindings.findChildViewById(view, id);
                if (btnUploadDocument != null) {
                    // The root itself is container, with no search. A root that is not a
                    // RelativeLayout throws ClassCastException here, after the three buttons have
                    // been found.
                    RelativeLayout container = (RelativeLayout) view;
                    id = R.id.dividerLayout;
                    // The divider is fetched as a plain View and wrapped by
                    // LineDividerLayoutBinding.bind, not cast to a widget.
                    View dividerView = ViewBindings.findChildViewById(view, id);
                    if (dividerView != null) {
                        LineDividerLayoutBinding dividerLayout = LineDividerLayoutBinding.bind(dividerView);
                        id = R.id.icCloseDocs;
                        // From here on, each lookup casts to its declared widget class. A view of
                        // another type under that id throws ClassCastException instead of reaching
                        // the exception at the end.
                        IconTextView icCloseDocs = (IconTextView) ViewBindings.findChildViewById(view, id);
                        if (icCloseDocs != null) {
                            id = R.id.icInfoIcon;
                            IconTextView icInfoIcon = (IconTextView) ViewBindings.findChildViewById(view, id);
                            if (icInfoIcon != null) {
                                id = R.id.llBottomLayout;
                                LinearLayout llBottomLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                if (llBottomLayout != null) {
                                    id = R.id.llTopLayout;
                                    LinearLayout llTopLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                    if (llTopLayout != null) {
                                        id = R.id.rcvBrowseDocsId;
                                        RecyclerView rcvBrowseDocsId = (RecyclerView) ViewBindings.findChildViewById(view, id);
                                        if (rcvBrowseDocsId != null) {
                                            id = R.id.rlBrowseView;
                                            // rlBrowseView and rlToolbarLayout are cast to
                                            // LinearLayout and rlInnerToolBarID to RelativeLayout,
                                            // matching their field types.
                                            LinearLayout rlBrowseView = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                            if (rlBrowseView != null) {
                                                id = R.id.rlInnerToolBarID;
                                                RelativeLayout rlInnerToolBarID = (RelativeLayout) ViewBindings.findChildViewById(view, id);
                                                if (rlInnerToolBarID != null) {
                                                    id = R.id.rlToolbarLayout;
                                                    LinearLayout rlToolbarLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                                    if (rlToolbarLayout != null) {
                                                        id = R.id.txtHighlightedText;
                                                        // Text view lookups follow in the same required,
                                                        // stop-at-first-miss pattern as the views above.
                                                        SCMTextView txtHighlightedText = (SCMTextView) ViewBindings.findChildViewById(view, id);
                                                        if (txtHighlightedText != null) {
                                                            id = R.id.txtPageTitleId;
                                                            SCMTextView txtPageTitleId = (SCMTextView) ViewBindings.findChildViewById(view, id);
                                                            if (txtPageTitleId != null) {
                                                                id = R.id.txtSuggestionText;
                                                                SCMTextView txtSuggestionText = (SCMTextView) ViewBindings.findChildViewById(view, id);
                                                                if (txtSuggestionText != null) {
                                                                    id = R.id.txtVBrowseAnotherDoc;
                                                                    SCMTextView txtVBrowseAnotherDoc = (SCMTextView) ViewBindings.findChildViewById(view, id);
                                                                    if (txtVBrowseAnotherDoc != null) {
                                                                        id = R.id.txtVBrowseFileId;
                                                                        SCMTextView txtVBrowseFileId = (SCMTextView) ViewBindings.findChildViewById(view, id);
                                                                        if (txtVBrowseFileId != null) {
                                                                            id = R.id.txtVMessage;
                                                                            SCMTextView txtVMessage = (SCMTextView) ViewBindings.findChildViewById(view, id);
                                                                            if (txtVMessage != null) {
                                                                                // Reached only when all lookups succeed. The root is
                                                                                // cast again for rootView, giving the same object
                                                                                // already stored as container.
                                                                                return new UploadDocumentDialogFragmentBinding((RelativeLayout) view, btnCancel, btnDoneId, btnUploadDocument, container, dividerLayout, icCloseDocs, icInfoIcon, llBottomLayout, llTopLayout, rcvBrowseDocsId, rlBrowseView, rlInnerToolBarID, rlToolbarLayout, txtHighlightedText, txtPageTitleId, txtSuggestionText, txtVBrowseAnotherDoc, txtVBrowseFileId, txtVMessage);
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Thrown on the first null lookup. For example, if txtVBrowseFileId is absent, id equals
        // R.id.txtVBrowseFileId, txtVMessage is never searched, and the message ends with that
        // id's full name from getResourceName, in package:type/entry form.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
