/*
 * Binds the dialog_cis_password layout: a CoordinatorLayout root whose descendants include a
 * password input, a close icon, a next button, two text views and several layout containers.
 * inflate creates the tree and passes it to bind, which resolves ten children by id in a fixed
 * order, takes the root itself as layAccountItem and hands everything to the private constructor.
 * rootView and layAccountItem therefore refer to one object.
 */
package com.pelnelio.scm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.pelnelio.scm.R;
import com.pelnelio.scm.application.widget.IconTextView;
import com.pelnelio.scm.application.widget.SCMButton;
import com.pelnelio.scm.application.widget.SCMTextView;
import com.pelnelio.scm.application.widget.text_input_layout.ExSCMEditText;

import androidx.viewbinding.ViewBindings;

public final class DialogCisPasswordBinding {
    private final CoordinatorLayout rootView;

    public final SCMButton btnNext;

    /**
     * Child RelativeLayout found by the id container; unlike the container in
     * DeOutageFragmentBinding, it is not the root.
     */
    public final RelativeLayout container;

    public final ExSCMEditText eltCISPassword;

    public final IconTextView icClose;

    /**
     * Same object as rootView; bind assigns the cast root to both.
     */
    public final CoordinatorLayout layAccountItem;

    public final LinearLayout llBottomLayout;

    public final LinearLayout llTopLayout;

    public final RelativeLayout rlInnerToolBarID;

    public final LinearLayout rlToolbarLayout;

    public final SCMTextView txtVAccNickNameId;

    public final SCMTextView txtVThisPasswordIsNotCorrect;

    public static DialogCisPasswordBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public View getRoot() {
        return getRootView();
    }

    public static DialogCisPasswordBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The parent only supplies layout params; addView attaches afterwards so bind receives the
        // layout root, and a true attachToParent with a null parent throws NullPointerException.
        View root = inflater.inflate(R.layout.dialog_cis_password, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public CoordinatorLayout getRootView() {
        return this.rootView;
    }

    private DialogCisPasswordBinding(CoordinatorLayout rootView, SCMButton btnNext,
            RelativeLayout container, ExSCMEditText eltCISPassword, IconTextView icClose, CoordinatorLayout layAccountItem,
            LinearLayout llBottomLayout, LinearLayout llTopLayout, RelativeLayout rlInnerToolBarID, LinearLayout rlToolbarLayout,
            SCMTextView txtVAccNickNameId, SCMTextView txtVThisPasswordIsNotCorrect) {
        this.rootView = rootView;
        this.btnNext = btnNext;
        this.container = container;
        this.eltCISPassword = eltCISPassword;
        this.icClose = icClose;
        this.layAccountItem = layAccountItem;
        this.llBottomLayout = llBottomLayout;
        this.llTopLayout = llTopLayout;
        this.rlInnerToolBarID = rlInnerToolBarID;
        this.rlToolbarLayout = rlToolbarLayout;
        this.txtVAccNickNameId = txtVAccNickNameId;
        this.txtVThisPasswordIsNotCorrect = txtVThisPasswordIsNotCorrect;
    }

    /**
     * Each lookup runs only after the previous one succeeded; the first null skips straight to the
     * exception, and a view of an unexpected class fails its cast with ClassCastException.
     */
    public static DialogCisPasswordBinding bind(View root) {
        // id holds the view looked up last, reported when it is missing
        int id = R.id.btnNext;
        SCMButton btnNext = (SCMButton) ViewBindings.findChildViewById(root, id);
        if (btnNext != null) {
            id = R.id.container;
            RelativeLayout container = (RelativeLayout) ViewBindings.findChildViewById(root, id);
            if (container != null) {
                id = R.id.eltCISPassword;
                ExSCMEditText eltCISPassword = (ExSCMEditText) ViewBindings.findChildViewById(root, id);
                if (eltCISPassword != null) {
                    id = R.id.icClose;
                    IconTextView icClose = (IconTextView) ViewBindings.findChildViewById(root, id);
                    if (icClose != null) {
                        // Taken from the root directly rather than looked up, since
                        // findChildViewById only searches descendants. This cast also checks the
                        // root's class, so a root that is not a CoordinatorLayout fails here,
                        // after the first four lookups have already succeeded.
                        CoordinatorLayout layAccountItem = (CoordinatorLayout) root;
                        id = R.id.llBottomLayout;
                        LinearLayout llBottomLayout = (LinearLayout) ViewBindings.findChildViewById(root, id);
                        if (llBottomLayout != null) {
                            id = R.id.llTopLayout;
                            LinearLayout llTopLayout = (LinearLayout) ViewBindings.findChildViewById(root, id);
                            if (llTopLayout != null) {
                                id = R.id.rlInnerToolBarID;
                                RelativeLayout rlInnerToolBarID = (RelativeLayout) ViewBindings.findChildViewById(root, id);
                                if (rlInnerToolBarID != null) {
                                    id = R.id.rlToolbarLayout;
                                    LinearLayout rlToolbarLayout = (LinearLayout) ViewBindings.findChildViewById(root, id);
                                    if (rlToolbarLayout != null) {
                                        id = R.id.txtVAccNickNameId;
                                        SCMTextView txtVAccNickNameId = (SCMTextView) ViewBindings.findChildViewById(root, id);
                                        if (txtVAccNickNameId != null) {
                                            id = R.id.txtVThisPasswordIsNotCorrect;
                                            SCMTextView txtVThisPasswordIsNotCorrect = (SCMTextView) ViewBindings.findChildViewById(root, id);
                                            if (txtVThisPasswordIsNotCorrect != null) {
                                                // layAccountItem is passed twice, once as rootView
                                                // and once as its own field.
                                                return new DialogCisPasswordBinding(layAccountItem, btnNext, container,
                                                    eltCISPassword, icClose, layAccountItem, llBottomLayout, llTopLayout,
                                                    rlInnerToolBarID, rlToolbarLayout, txtVAccNickNameId,
                                                    txtVThisPasswordIsNotCorrect);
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
        // Example: if btnNext through icClose are found but llBottomLayout is missing, the root
        // cast has already passed and id names llBottomLayout in the message.
        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
