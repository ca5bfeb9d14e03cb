/*
 * Holds typed references to the views of the dialog_cis_primary_secondary_account layout: a close
 * icon inside a toolbar, a RecyclerView list, an authorization checkbox and Cancel and Next
 * buttons in a bottom bar. An instance comes either from inflate, which builds the view tree from
 * the layout and then passes its root to bind, or from bind called directly on a root that is
 * already inflated. bind looks up each required child in a fixed order and throws at the first one
 * it cannot find. Because the constructor is private and bind calls it only after every check
 * passes, each field of an instance is non-null.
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
import com.pelnelio.scm.application.widget.SCMCheckBox;

import androidx.viewbinding.ViewBindings;

public final class DialogCisPrimarySecondaryAccountBinding {
    /**
     * Refers to the same RelativeLayout as container, because bind passes that one object for
     * both.
     */
    private final RelativeLayout rootView;
    public final SCMButton btnCancel;
    public final SCMButton btnNext;
    public final SCMCheckBox cbAuthorized;
    public final RelativeLayout container;
    public final IconTextView icClose;
    public final LinearLayout llBottomLayout;
    public final RecyclerView primarySecondaryAccountRecyId;
    public final RelativeLayout rlInnerToolBarID;
    public final LinearLayout rlToolbarLayout;

    /**
     * Uses no parent and no attaching, so the root gets no layout params from a parent and stays
     * detached until the caller adds it somewhere.
     */
    public static DialogCisPrimarySecondaryAccountBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Returns the same object as getRootView, typed only as View.
     */
    public View getRoot() {
        return getRootView();
    }

    /**
     * The layout is inflated with attach set to false and added to the parent by hand afterwards.
     * That way inflate returns the layout's own root, which is what bind needs, instead of the
     * parent. The parent still supplies layout params when it is given. parent must be non-null
     * whenever attachToParent is true, because addView is called on it.
     */
    public static DialogCisPrimarySecondaryAccountBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_cis_primary_secondary_account, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public RelativeLayout getRootView() {
        return this.rootView;
    }

    private DialogCisPrimarySecondaryAccountBinding(RelativeLayout rootView, SCMButton btnCancel, SCMButton btnNext, SCMCheckBox cbAuthorized, RelativeLayout container, IconTextView icClose, LinearLayout llBottomLayout, RecyclerView primarySecondaryAccountRecyId, RelativeLayout rlInnerToolBarID, LinearLayout rlToolbarLayout) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.btnNext = btnNext;
        this.cbAuthorized = cbAuthorized;
        this.container = container;
        this.icClose = icClose;
        this.llBottomLayout = llBottomLayout;
        this.primarySecondaryAccountRecyId = primarySecondaryAccountRecyId;
        this.rlInnerToolBarID = rlInnerToolBarID;
        this.rlToolbarLayout = rlToolbarLayout;
    }

    /**
     * Each step assigns id before its lookup, so if a lookup returns null, id still holds that
     * view's id and the exception at the end names it. For example, if btnNext is absent, the
     * message is "Missing required view with ID: " followed by the resource name of R.id.btnNext,
     * in the package:id/btnNext form. The cast of the root to RelativeLayout throws
     * ClassCastException if the layout's root is some other type.
     */
    public static DialogCisPrimarySecondaryAccountBinding bind(View rootView) {
        int id = R.id.btnCancel;
        SCMButton btnCancel = (SCMButton) ViewBindings.findChildViewById(rootView, id);
        if (btnCancel != null) {
            id = R.id.btnNext;
            SCMButton btnNext = (SCMButton) ViewBindings.findChildViewById(rootView, id);
            if (btnNext != null) {
                id = R.id.cbAuthorized;
                SCMCheckBox cbAuthorized = (SCMCheckBox) ViewBindings.findChildViewById(rootView, id);
                if (cbAuthorized != null) {
                    // The root view is also the container
                    RelativeLayout container = (RelativeLayout) rootView;
                    id = R.id.icClose;
                    IconTextView icClose = (IconTextView) ViewBindings.findChildViewById(rootView, id);
                    if (icClose != null) {
                        id = R.id.llBottomLayout;
                        LinearLayout llBottomLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                        if (llBottomLayout != null) {
                            id = R.id.primarySecondaryAccountRecyId;
                            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
                            if (recyclerView != null) {
                                id = R.id.rlInnerToolBarID;
                                RelativeLayout rlInnerToolBarID = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
                                if (rlInnerToolBarID != null) {
                                    id = R.id.rlToolbarLayout;
                                    LinearLayout rlToolbarLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                    if (rlToolbarLayout != null) {
                                        // container fills both the rootView and container
                                        // parameters.
                                        return new DialogCisPrimarySecondaryAccountBinding(container, btnCancel, btnNext, cbAuthorized, container, icClose, llBottomLayout, recyclerView, rlInnerToolBarID, rlToolbarLayout);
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
