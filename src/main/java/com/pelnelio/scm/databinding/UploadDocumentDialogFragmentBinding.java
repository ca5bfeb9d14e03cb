package com.pelnelio.scm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.pelnelio.scm.ResourceIds;
import com.pelnelio.scm.application.widget.IconTextView;
import com.pelnelio.scm.application.widget.SCMButton;
import com.pelnelio.scm.application.widget.SCMTextView;

import views.ViewFinder;

/**
 * Typed references to every view with an ID in the upload document dialog layout, resolved once by
 * bind. After construction no field is null.
 */
public final class UploadDocumentDialogFragmentBinding {
    private final RelativeLayout rootView;

    public final SCMButton btnCancel;

    public final SCMButton btnDoneId;

    public final SCMButton btnUploadDocument;

    /**
     * Always the same object as rootView, because bind casts the passed root for both.
     */
    public final RelativeLayout container;

    /**
     * Binding for the included divider, built from the view found under the dividerLayout ID.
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
     * Inflates with no parent, so the root gets no layout params from a container and stays
     * detached.
     */
    public static UploadDocumentDialogFragmentBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public View getRoot() {
        return getRootView();
    }

    /**
     * The inflater is told never to attach, so it returns the dialog root rather than viewGroup
     * and bind gets the view it expects. If attachToParent is true, viewGroup must be non-null, or
     * addView throws a NullPointerException.
     */
    public static UploadDocumentDialogFragmentBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // viewGroup still supplies layout params for the root even though it is not attached here.
        View view = layoutInflater.inflate(ResourceIds.layout.upload_document_dialog_fragment, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    public RelativeLayout getRootView() {
        return this.rootView;
    }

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

    /**
     * Checks eighteen lookups in a fixed order and stops at the first null, which the throw at the
     * end reports. Adding a view to the layout changes nothing here until a lookup is added.
     * Renaming or removing one of the IDs listed here makes every bind fail.
     */
    public static UploadDocumentDialogFragmentBinding bind(View view) {
        // id is reassigned before each lookup, so the error message names the first missing view
        // rather than one checked earlier.
        int id = ResourceIds.id.btnCancel;
        SCMButton btnCancel = (SCMButton) ViewFinder.findChildViewById(id, view);
        if (btnCancel != null) {
            id = ResourceIds.id.btnDoneId;
            SCMButton btnDoneId = (SCMButton) ViewFinder.findChildViewById(id, view);
            if (btnDoneId != null) {
                id = ResourceIds.id.btnUploadDocument;
                SCMButton btnUploadDocument = (SCMButton) ViewFinder.findChildViewById(id, view);
                if (btnUploadDocument != null) {
                    // The root is cast, not searched for. A root that is not a RelativeLayout
                    // fails here with ClassCastException once the three buttons are found.
                    RelativeLayout container = (RelativeLayout) view;
                    id = ResourceIds.id.dividerLayout;
                    View dividerView = ViewFinder.findChildViewById(id, view);
                    if (dividerView != null) {
                        // Only the divider view's presence is checked here. Its contents are bound
                        // by the divider's own binding class.
                        LineDividerLayoutBinding dividerLayout = LineDividerLayoutBinding.bind(dividerView);
                        id = ResourceIds.id.icCloseDocs;
                        IconTextView icCloseDocs = (IconTextView) ViewFinder.findChildViewById(id, view);
                        if (icCloseDocs != null) {
                            id = ResourceIds.id.icInfoIcon;
                            IconTextView icInfoIcon = (IconTextView) ViewFinder.findChildViewById(id, view);
                            if (icInfoIcon != null) {
                                id = ResourceIds.id.llBottomLayout;
                                LinearLayout llBottomLayout = (LinearLayout) ViewFinder.findChildViewById(id, view);
                                if (llBottomLayout != null) {
                                    id = ResourceIds.id.llTopLayout;
                                    LinearLayout llTopLayout = (LinearLayout) ViewFinder.findChildViewById(id, view);
                                    if (llTopLayout != null) {
                                        id = ResourceIds.id.rcvBrowseDocsId;
                                        RecyclerView rcvBrowseDocsId = (RecyclerView) ViewFinder.findChildViewById(id, view);
                                        if (rcvBrowseDocsId != null) {
                                            id = ResourceIds.id.rlBrowseView;
                                            LinearLayout rlBrowseView = (LinearLayout) ViewFinder.findChildViewById(id, view);
                                            if (rlBrowseView != null) {
                                                id = ResourceIds.id.rlInnerToolBarID;
                                                RelativeLayout rlInnerToolBarID = (RelativeLayout) ViewFinder.findChildViewById(id, view);
                                                if (rlInnerToolBarID != null) {
                                                    id = ResourceIds.id.rlToolbarLayout;
                                                    LinearLayout rlToolbarLayout = (LinearLayout) ViewFinder.findChildViewById(id, view);
                                                    if (rlToolbarLayout != null) {
                                                        id = ResourceIds.id.txtHighlightedText;
                                                        SCMTextView txtHighlightedText = (SCMTextView) ViewFinder.findChildViewById(id, view);
                                                        if (txtHighlightedText != null) {
                                                            id = ResourceIds.id.txtPageTitleId;
                                                            SCMTextView txtPageTitleId = (SCMTextView) ViewFinder.findChildViewById(id, view);
                                                            if (txtPageTitleId != null) {
                                                                id = ResourceIds.id.txtSuggestionText;
                                                                SCMTextView txtSuggestionText = (SCMTextView) ViewFinder.findChildViewById(id, view);
                                                                if (txtSuggestionText != null) {
                                                                    id = ResourceIds.id.txtVBrowseAnotherDoc;
                                                                    SCMTextView txtVBrowseAnotherDoc = (SCMTextView) ViewFinder.findChildViewById(id, view);
                                                                    if (txtVBrowseAnotherDoc != null) {
                                                                        id = ResourceIds.id.txtVBrowseFileId;
                                                                        SCMTextView txtVBrowseFileId = (SCMTextView) ViewFinder.findChildViewById(id, view);
                                                                        if (txtVBrowseFileId != null) {
                                                                            id = ResourceIds.id.txtVMessage;
                                                                            SCMTextView txtVMessage = (SCMTextView) ViewFinder.findChildViewById(id, view);
                                                                            if (txtVMessage != null) {
                                                                                // Reached only when all eighteen lookups succeed.
                                                                                // The root is passed as both rootView and container.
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
        // getResourceName gives the package-qualified name of the failing ID, for example one
        // ending in ":id/btnDoneId" when that button is absent.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
