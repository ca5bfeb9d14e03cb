/*
 * Holds typed references to the views of the dialog_email_username layout: a toolbar with a close
 * icon, a top section holding a text view, and a bottom bar with Cancel and Next buttons. inflate
 * builds the view tree and hands its root to bind. bind checks the eight required child ids in
 * order and stops with a NullPointerException at the first one missing. The root RelativeLayout
 * serves as both rootView and container, so the two fields point to one object.
 */
package com.pelnelio.scm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.pelnelio.scm.R;
import com.pelnelio.scm.application.widget.IconTextView;
import com.pelnelio.scm.application.widget.SCMButton;
import com.pelnelio.scm.application.widget.SCMTextView;

import androidx.viewbinding.ViewBindings;

public final class DialogEmailUsernameBinding {
    private final RelativeLayout rootView;
    public final SCMButton btnCancel;
    public final SCMButton btnNext;
    public final RelativeLayout container;
    public final IconTextView icClose;
    public final LinearLayout llBottomLayout;
    public final LinearLayout llTopLayout;
    public final RelativeLayout rlInnerToolBarID;
    public final LinearLayout rlToolbarLayout;
    public final SCMTextView txtVId;

    /**
     * Inflates without a parent and without attaching it.
     */
    public static DialogEmailUsernameBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public View getRoot() {
        return getRootView();
    }

    /**
     * Inflation never attaches, so the returned view is the layout root that bind expects.
     * Attaching, when asked for, is done afterwards with addView, so parent must not be null in
     * that case.
     */
    public static DialogEmailUsernameBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_email_username, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Keeps the precise RelativeLayout type, whereas getRoot returns it only as View.
     */
    public RelativeLayout getRootView() {
        return this.rootView;
    }

    private DialogEmailUsernameBinding(RelativeLayout rootView, SCMButton btnCancel, SCMButton btnNext, RelativeLayout container, IconTextView icClose, LinearLayout llBottomLayout, LinearLayout llTopLayout, RelativeLayout rlInnerToolBarID, LinearLayout rlToolbarLayout, SCMTextView txtVId) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.btnNext = btnNext;
        this.container = container;
        this.icClose = icClose;
        this.llBottomLayout = llBottomLayout;
        this.llTopLayout = llTopLayout;
        this.rlInnerToolBarID = rlInnerToolBarID;
        this.rlToolbarLayout = rlToolbarLayout;
        this.txtVId = txtVId;
    }

    /**
     * Lookups run in order: btnCancel, btnNext, icClose, llBottomLayout, llTopLayout,
     * rlInnerToolBarID, rlToolbarLayout, then txtVId. id is overwritten before each lookup, so the
     * thrown message names the first view that was not found. If icClose and txtVId are both
     * missing, only icClose is reported.
     */
    public static DialogEmailUsernameBinding bind(View rootView) {
        int id = R.id.btnCancel;
        SCMButton btnCancel = (SCMButton) ViewBindings.findChildViewById(rootView, id);
        if (btnCancel != null) {
            id = R.id.btnNext;
            SCMButton btnNext = (SCMButton) ViewBindings.findChildViewById(rootView, id);
            if (btnNext != null) {
                // The root view is also the container
                RelativeLayout rootView2 = (RelativeLayout) rootView;
                id = R.id.icClose;
                // The container is taken from the root itself rather than looked up, because
                // findChildViewById searches only the root's children and their descendants.
                IconTextView icClose = (IconTextView) ViewBindings.findChildViewById(rootView, id);
                if (icClose != null) {
                    id = R.id.llBottomLayout;
                    LinearLayout llBottomLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                    if (llBottomLayout != null) {
                        id = R.id.llTopLayout;
                        LinearLayout llTopLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                        if (llTopLayout != null) {
                            id = R.id.rlInnerToolBarID;
                            RelativeLayout rlInnerToolBarID = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
                            if (rlInnerToolBarID != null) {
                                id = R.id.rlToolbarLayout;
                                LinearLayout rlToolbarLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                if (rlToolbarLayout != null) {
                                    id = R.id.txtVId;
                                    SCMTextView txtVId = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
                                    if (txtVId != null) {
                                        // rootView2 fills both the rootView and container slots.
                                        return new DialogEmailUsernameBinding(rootView2, btnCancel, btnNext, rootView2, icClose, llBottomLayout, llTopLayout, rlInnerToolBarID, rlToolbarLayout, txtVId);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
