/*
 * Holds typed references to the required child views of the two-step address verification dialog
 * layout. An instance comes from inflate, which inflates the layout and passes the root to bind,
 * or from calling bind directly on a root that was inflated elsewhere. bind looks up each child by
 * id in a fixed order and throws at the first one that is absent, naming its id. An instance
 * therefore exists only when every field is non-null, and all fields point into the one view tree
 * under the root.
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
import com.pelnelio.scm.application.widget.SCMRadioButton;
import com.pelnelio.scm.application.widget.SCMTextView;
import com.pelnelio.scm.application.widget.text_input_layout.ExSCMEditText;

import androidx.viewbinding.ViewBindings;

public final class TwoStepAddressVerificationDialogFragmentBinding {
    /**
     * This is the same object as container, because bind passes the root view for both arguments.
     */
    private final RelativeLayout rootView;

    public final SCMButton btnCancel;

    public final SCMButton btnNext;

    public final RelativeLayout container;

    /**
     * This field is a binding for an included layout rather than a plain widget, and bind builds
     * it from the view found under the dividerLayout id.
     */
    public final LineDividerLayoutBinding dividerLayout;

    public final ExSCMEditText eltStreetNumber;

    public final IconTextView icClose;

    public final LinearLayout llBottomLayout;

    public final LinearLayout llTopLayout;

    public final RecyclerView rcvAddressList;

    public final SCMRadioButton rdioBtnid;

    public final RelativeLayout rlInnerToolBarID;

    public final LinearLayout rlToolbarLayout;

    public final SCMTextView txtHighlightedText;

    public final SCMTextView txtSuggestionText;

    public final SCMTextView txtVMessage;

    /**
     * Inflates with no parent, so the root gets no parent-derived layout params and is left
     * detached.
     */
    public static TwoStepAddressVerificationDialogFragmentBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Returns the same object as getRootView, typed only as View.
     */
    public View getRoot() {
        return getRootView();
    }

    public static TwoStepAddressVerificationDialogFragmentBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // The parent is passed with attach set to false, so the inflater can create layout params
        // suited to that parent while attaching stays a separate step. If attachToParent is true,
        // viewGroup must be non-null, otherwise addView below throws a NullPointerException.
        View view = layoutInflater.inflate(R.layout.two_step_address_verification_dialog_fragment, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        // Binding runs after the view is attached, so a failed lookup still leaves the inflated
        // view added to the parent.
        return bind(view);
    }

    public RelativeLayout getRootView() {
        return this.rootView;
    }

    /**
     * Only bind calls this, and only after every lookup has returned a non-null view.
     */
    private TwoStepAddressVerificationDialogFragmentBinding(RelativeLayout rootView, SCMButton btnCancel, SCMButton btnNext, RelativeLayout container, LineDividerLayoutBinding dividerLayout, ExSCMEditText eltStreetNumber, IconTextView icClose, LinearLayout llBottomLayout, LinearLayout llTopLayout, RecyclerView rcvAddressList, SCMRadioButton rdioBtnid, RelativeLayout rlInnerToolBarID, LinearLayout rlToolbarLayout, SCMTextView txtHighlightedText, SCMTextView txtSuggestionText, SCMTextView txtVMessage) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.btnNext = btnNext;
        this.container = container;
        this.dividerLayout = dividerLayout;
        this.eltStreetNumber = eltStreetNumber;
        this.icClose = icClose;
        this.llBottomLayout = llBottomLayout;
        this.llTopLayout = llTopLayout;
        this.rcvAddressList = rcvAddressList;
        this.rdioBtnid = rdioBtnid;
        this.rlInnerToolBarID = rlInnerToolBarID;
        this.rlToolbarLayout = rlToolbarLayout;
        this.txtHighlightedText = txtHighlightedText;
        this.txtSuggestionText = txtSuggestionText;
        this.txtVMessage = txtVMessage;
    }

    public static TwoStepAddressVerificationDialogFragmentBinding bind(View view) {
        // id always holds the id being looked up, so after a miss it still names the absent view
        // when the exception at the end is built.
        int id = R.id.btnCancel;
        SCMButton btnCancel = (SCMButton) ViewBindings.findChildViewById(view, id);
        if (btnCancel != null) {
            id = R.id.btnNext;
            SCMButton btnNext = (SCMButton) ViewBindings.findChildViewById(view, id);
            if (btnNext != null) {
                // The root itself serves as container and is not searched for. If the inflated
                // root is not a RelativeLayout, this cast throws ClassCastException, but only
                // after btnCancel and btnNext have already been found.
                RelativeLayout container = (RelativeLayout) view;
                id = R.id.dividerLayout;
                // The divider is fetched as a plain View and handed to
                // LineDividerLayoutBinding.bind, instead of being cast to a widget type.
                View dividerView = ViewBindings.findChildViewById(view, id);
                if (dividerView != null) {
                    LineDividerLayoutBinding dividerLayout = LineDividerLayoutBinding.bind(dividerView);
                    id = R.id.eltStreetNumber;
                    // Every later lookup casts to the declared widget class, so a view of a
                    // different type under that id fails with ClassCastException rather than with
                    // the exception at the end.
                    ExSCMEditText eltStreetNumber = (ExSCMEditText) ViewBindings.findChildViewById(view, id);
                    if (eltStreetNumber != null) {
                        id = R.id.icClose;
                        IconTextView icClose = (IconTextView) ViewBindings.findChildViewById(view, id);
                        if (icClose != null) {
                            id = R.id.llBottomLayout;
                            LinearLayout llBottomLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
                            if (llBottomLayout != null) {
                                id = R.id.llTopLayout;
                                LinearLayout llTopLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                if (llTopLayout != null) {
                                    id = R.id.rcvAddressList;
                                    RecyclerView rcvAddressList = (RecyclerView) ViewBindings.findChildViewById(view, id);
                                    if (rcvAddressList != null) {
                                        id = R.id.rdioBtnid;
                                        SCMRadioButton rdioBtnid = (SCMRadioButton) ViewBindings.findChildViewById(view, id);
                                        if (rdioBtnid != null) {
                                            id = R.id.rlInnerToolBarID;
                                            RelativeLayout rlInnerToolBarID = (RelativeLayout) ViewBindings.findChildViewById(view, id);
                                            if (rlInnerToolBarID != null) {
                                                id = R.id.rlToolbarLayout;
                                                // rlToolbarLayout is cast to LinearLayout and
                                                // rlInnerToolBarID above to RelativeLayout, matching
                                                // the field types declared for them.
                                                LinearLayout rlToolbarLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                                if (rlToolbarLayout != null) {
                                                    id = R.id.txtHighlightedText;
                                                    SCMTextView txtHighlightedText = (SCMTextView) ViewBindings.findChildViewById(view, id);
                                                    if (txtHighlightedText != null) {
                                                        id = R.id.txtSuggestionText;
                                                        SCMTextView txtSuggestionText = (SCMTextView) ViewBindings.findChildViewById(view, id);
                                                        if (txtSuggestionText != null) {
                                                            id = R.id.txtVMessage;
                                                            SCMTextView txtVMessage = (SCMTextView) ViewBindings.findChildViewById(view, id);
                                                            if (txtVMessage != null) {
                                                                // Reached only when all fifteen lookups succeed. The
                                                                // root is cast again for rootView, yielding the same
                                                                // object that was stored as container.
                                                                return new TwoStepAddressVerificationDialogFragmentBinding((RelativeLayout) view, btnCancel, btnNext, container, dividerLayout, eltStreetNumber, icClose, llBottomLayout, llTopLayout, rcvAddressList, rdioBtnid, rlInnerToolBarID, rlToolbarLayout, txtHighlightedText, txtSuggestionText, txtVMessage);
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
        // Reached on the first null lookup, and the ids after it are never searched. For example,
        // if txtSuggestionText is missing, id equals R.id.txtSuggestionText, and the message ends
        // with that id's full name from getResourceName, in package:type/entry form.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
