/*
 * Inflates the fragment_energy_share_amount_dialog layout and binds its buttons, agreement
 * checkbox, amount rows, labels, radio buttons and text inputs to final fields. Both inflate
 * overloads end in bind, which resolves the children one at a time in a fixed order and builds the
 * binding only when every lookup has found a view. The root is cast to LinearLayout and stored
 * twice, as rootView and as container. The first missing view stops construction with a
 * NullPointerException whose message carries that view's resource name.
 */
package com.pelnelio.scm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.pelnelio.scm.R;
import com.pelnelio.scm.application.widget.IconTextView;
import com.pelnelio.scm.application.widget.SCMButton;
import com.pelnelio.scm.application.widget.SCMCheckBox;
import com.pelnelio.scm.application.widget.SCMEditText;
import com.pelnelio.scm.application.widget.SCMTextView;
import com.pelnelio.scm.application.widget.text_input_layout.ExSCMEditText;

import androidx.viewbinding.ViewBindings;

public final class FragmentEnergyShareAmountDialogBinding {
    /**
     * Root of the inflated layout, returned by getRoot and getRootView; a LinearLayout here,
     * unlike the CoordinatorLayout roots of the other bindings in this package.
     */
    private final LinearLayout rootView;

    /**
     * Cancel and done buttons are both SCMButton; bind looks btnCancel up first, so a layout
     * lacking it fails before anything else is checked.
     */
    public final SCMButton btnCancel;

    public final SCMButton btnDone;

    public final SCMCheckBox cbAgreement;

    /**
     * Four ConstraintLayouts sit beside the four radio buttons and four labels sharing their
     * suffixes (DollarOne, DollarFive, DollarTen, OtherAmount); the binding keeps them as separate
     * fields and links none of them.
     */
    public final ConstraintLayout clDollarFive;

    public final ConstraintLayout clDollarOne;

    public final ConstraintLayout clDollarTen;

    public final ConstraintLayout clOtherAmount;

    /**
     * The same LinearLayout instance as rootView, since bind passes one object for both.
     */
    public final LinearLayout container;

    /**
     * A LinearLayout looked up by ID under the root, not the root itself.
     */
    public final LinearLayout layOtherAmount;

    public final SCMTextView lblDollarFive;

    public final SCMTextView lblDollarOne;

    public final SCMTextView lblDollarTen;

    public final SCMTextView lblOtherAmount;

    /**
     * An IconTextView rather than an SCMTextView like the other lbl fields, so the cast in bind
     * expects that class for this ID.
     */
    public final IconTextView lblOtherAmountDisclaimer;

    /**
     * A LinearLayout child found by ID, distinct from the root and from container.
     */
    public final LinearLayout llPaymentAmountContainer;

    /**
     * Each radio button is a separate field; the binding adds no grouping or checked-state
     * handling among them.
     */
    public final AppCompatRadioButton rbDollarFive;

    public final AppCompatRadioButton rbDollarOne;

    public final AppCompatRadioButton rbDollarTen;

    public final AppCompatRadioButton rbOtherAmount;

    public final SCMTextView tvDonationLabelId;

    /**
     * Typed as ExSCMEditText, unlike tvOtherAmount which is an SCMEditText; the cast in bind
     * relies on the layout declaring that class for this ID.
     */
    public final ExSCMEditText tvNumberOfDonationId;

    public final SCMEditText tvOtherAmount;

    /**
     * Inflates with no parent, so the root receives no layout parameters from a container and is
     * left unattached.
     */
    public static FragmentEnergyShareAmountDialogBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Returns the same LinearLayout as getRootView, typed as View.
     */
    public View getRoot() {
        return getRootView();
    }

    public static FragmentEnergyShareAmountDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so inflation returns the layout's own root rather than the
        // parent; the parent, if given, only supplies layout parameters.
        View root = inflater.inflate(R.layout.fragment_energy_share_amount_dialog, parent, false);
        // Attaching is a separate addView call, so attachToParent true with a null parent throws
        // NullPointerException.
        if (attachToParent)
            parent.addView(root);
        return bind(root);
    }

    public LinearLayout getRootView() {
        return this.rootView;
    }

    /**
     * Private, so instances come only from bind, which calls it only after every child lookup
     * returned non-null.
     */
    private FragmentEnergyShareAmountDialogBinding(LinearLayout rootView, SCMButton btnCancel, SCMButton btnDone, SCMCheckBox cbAgreement, ConstraintLayout clDollarFive, ConstraintLayout clDollarOne, ConstraintLayout clDollarTen, ConstraintLayout clOtherAmount, LinearLayout container, LinearLayout layOtherAmount, SCMTextView lblDollarFive, SCMTextView lblDollarOne, SCMTextView lblDollarTen, SCMTextView lblOtherAmount, IconTextView lblOtherAmountDisclaimer, LinearLayout llPaymentAmountContainer, AppCompatRadioButton rbDollarFive, AppCompatRadioButton rbDollarOne, AppCompatRadioButton rbDollarTen, AppCompatRadioButton rbOtherAmount, SCMTextView tvDonationLabelId, ExSCMEditText tvNumberOfDonationId, SCMEditText tvOtherAmount) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.btnDone = btnDone;
        this.cbAgreement = cbAgreement;
        this.clDollarFive = clDollarFive;
        this.clDollarOne = clDollarOne;
        this.clDollarTen = clDollarTen;
        this.clOtherAmount = clOtherAmount;
        this.container = container;
        this.layOtherAmount = layOtherAmount;
        this.lblDollarFive = lblDollarFive;
        this.lblDollarOne = lblDollarOne;
        this.lblDollarTen = lblDollarTen;
        this.lblOtherAmount = lblOtherAmount;
        this.lblOtherAmountDisclaimer = lblOtherAmountDisclaimer;
        this.llPaymentAmountContainer = llPaymentAmountContainer;
        this.rbDollarFive = rbDollarFive;
        this.rbDollarOne = rbDollarOne;
        this.rbDollarTen = rbDollarTen;
        this.rbOtherAmount = rbOtherAmount;
        this.tvDonationLabelId = tvDonationLabelId;
        this.tvNumberOfDonationId = tvNumberOfDonationId;
        this.tvOtherAmount = tvOtherAmount;
    }

    /**
     * Each lookup assigns its ID to i first, so when the chain stops, i identifies the view that
     * was not found; the nesting means later IDs are not looked up once one fails.
     */
    public static FragmentEnergyShareAmountDialogBinding bind(View rootView) {
        int i = R.id.btnCancel;
        // ViewBindings.findChildViewById searches the root's descendants, and the cast assumes the
        // layout gives this ID an SCMButton; a different class throws ClassCastException.
        SCMButton sCMButton1 = (SCMButton) ViewBindings.findChildViewById(rootView, i);
        if (sCMButton1 != null) {
            i = R.id.btnDone;
            SCMButton sCMButton2 = (SCMButton) ViewBindings.findChildViewById(rootView, i);
            if (sCMButton2 != null) {
                i = R.id.cbAgreement;
                SCMCheckBox sCMCheckBox = (SCMCheckBox) ViewBindings.findChildViewById(rootView, i);
                if (sCMCheckBox != null) {
                    i = R.id.clDollarFive;
                    ConstraintLayout constraintLayout1 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, i);
                    if (constraintLayout1 != null) {
                        i = R.id.clDollarOne;
                        ConstraintLayout constraintLayout2 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, i);
                        if (constraintLayout2 != null) {
                            i = R.id.clDollarTen;
                            ConstraintLayout constraintLayout3 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, i);
                            if (constraintLayout3 != null) {
                                i = R.id.clOtherAmount;
                                ConstraintLayout constraintLayout4 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, i);
                                if (constraintLayout4 != null) {
                                    // The root is cast only after the first seven lookups succeed,
                                    // so a root that is not a LinearLayout throws
                                    // ClassCastException at this point rather than at the start.
                                    LinearLayout linearLayout1 = (LinearLayout) rootView;
                                    i = R.id.layOtherAmount;
                                    LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(rootView, i);
                                    if (linearLayout2 != null) {
                                        i = R.id.lblDollarFive;
                                        SCMTextView sCMTextView1 = (SCMTextView) ViewBindings.findChildViewById(rootView, i);
                                        if (sCMTextView1 != null) {
                                            i = R.id.lblDollarOne;
                                            SCMTextView sCMTextView2 = (SCMTextView) ViewBindings.findChildViewById(rootView, i);
                                            if (sCMTextView2 != null) {
                                                i = R.id.lblDollarTen;
                                                SCMTextView sCMTextView3 = (SCMTextView) ViewBindings.findChildViewById(rootView, i);
                                                if (sCMTextView3 != null) {
                                                    i = R.id.lblOtherAmount;
                                                    SCMTextView sCMTextView4 = (SCMTextView) ViewBindings.findChildViewById(rootView, i);
                                                    if (sCMTextView4 != null) {
                                                        i = R.id.lblOtherAmountDisclaimer;
                                                        IconTextView iconTextView = (IconTextView) ViewBindings.findChildViewById(rootView, i);
                                                        if (iconTextView != null) {
                                                            i = R.id.llPaymentAmountContainer;
                                                            LinearLayout linearLayout3 = (LinearLayout) ViewBindings.findChildViewById(rootView, i);
                                                            if (linearLayout3 != null) {
                                                                i = R.id.rbDollarFive;
                                                                AppCompatRadioButton appCompatRadioButton1 = (AppCompatRadioButton) ViewBindings.findChildViewById(rootView, i);
                                                                if (appCompatRadioButton1 != null) {
                                                                    i = R.id.rbDollarOne;
                                                                    AppCompatRadioButton appCompatRadioButton2 = (AppCompatRadioButton) ViewBindings.findChildViewById(rootView, i);
                                                                    if (appCompatRadioButton2 != null) {
                                                                        i = R.id.rbDollarTen;
                                                                        AppCompatRadioButton appCompatRadioButton3 = (AppCompatRadioButton) ViewBindings.findChildViewById(rootView, i);
                                                                        if (appCompatRadioButton3 != null) {
                                                                            i = R.id.rbOtherAmount;
                                                                            AppCompatRadioButton appCompatRadioButton4 = (AppCompatRadioButton) ViewBindings.findChildViewById(rootView, i);
                                                                            if (appCompatRadioButton4 != null) {
                                                                                i = R.id.tvDonationLabelId;
                                                                                SCMTextView sCMTextView5 = (SCMTextView) ViewBindings.findChildViewById(rootView, i);
                                                                                if (sCMTextView5 != null) {
                                                                                    i = R.id.tvNumberOfDonationId;
                                                                                    ExSCMEditText exSCMEditText = (ExSCMEditText) ViewBindings.findChildViewById(rootView, i);
                                                                                    if (exSCMEditText != null) {
                                                                                        i = R.id.tvOtherAmount;
                                                                                        SCMEditText sCMEditText = (SCMEditText) ViewBindings.findChildViewById(rootView, i);
                                                                                        // Only when all 21 child lookups succeed is the
                                                                                        // binding built; linearLayout1 is passed twice, for
                                                                                        // rootView and for container.
                                                                                        if (sCMEditText != null)
                                                                                            return new FragmentEnergyShareAmountDialogBinding(linearLayout1, sCMButton1, sCMButton2, sCMCheckBox, constraintLayout1, constraintLayout2, constraintLayout3, constraintLayout4, linearLayout1, linearLayout2, sCMTextView1, sCMTextView2, sCMTextView3, sCMTextView4, iconTextView, linearLayout3, appCompatRadioButton1, appCompatRadioButton2, appCompatRadioButton3, appCompatRadioButton4, sCMTextView5, exSCMEditText, sCMEditText);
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
            }
        }
        // Worked example: if every view through rbOtherAmount is found but tvDonationLabelId is
        // absent, i equals R.id.tvDonationLabelId, and getResourceName yields a name of the form
        // package:id/tvDonationLabelId, appended to the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView
                .getResources().getResourceName(i)));
    }
}
