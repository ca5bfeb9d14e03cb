/*
 * Binds the paperless-billing switch and its status text from the ebill_layout layout, whose root
 * is a LinearLayout. inflate builds the tree and forwards its root to bind. bind finds both views
 * by id and throws a NullPointerException naming the first one missing, so a returned binding has
 * both fields set.
 */
package com.pelnelio.scm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.pelnelio.scm.R;
import com.pelnelio.scm.application.widget.SCMSwitchButton;
import com.pelnelio.scm.application.widget.SCMTextView;

import androidx.viewbinding.ViewBindings;

public final class EbillLayoutBinding {
    private final LinearLayout rootView;
    public final SCMSwitchButton switchPaperlessBilling;
    public final SCMTextView tvPaperlessBillingEnrollStatus;

    public static EbillLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public View getRoot() {
        return getRootView();
    }

    /**
     * Inflation never attaches. The root is added to parent only when attachToParent is true, and
     * then parent must be non-null.
     */
    public static EbillLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.ebill_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public LinearLayout getRootView() {
        return this.rootView;
    }

    private EbillLayoutBinding(LinearLayout rootView, SCMSwitchButton switchPaperlessBilling, SCMTextView tvPaperlessBillingEnrollStatus) {
        this.rootView = rootView;
        this.switchPaperlessBilling = switchPaperlessBilling;
        this.tvPaperlessBillingEnrollStatus = tvPaperlessBillingEnrollStatus;
    }

    /**
     * id moves from switchPaperlessBilling to tvPaperlessBillingEnrollStatus only after the switch
     * is found, so a missing switch is reported before the status text is checked.
     */
    public static EbillLayoutBinding bind(View rootView) {
        int id = R.id.switchPaperlessBilling;
        SCMSwitchButton switchPaperlessBilling = (SCMSwitchButton) ViewBindings.findChildViewById(rootView, id);
        if (switchPaperlessBilling != null) {
            id = R.id.tvPaperlessBillingEnrollStatus;
            SCMTextView tvPaperlessBillingEnrollStatus = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvPaperlessBillingEnrollStatus != null) {
                // Throws ClassCastException if the layout's root is not a LinearLayout.
                return new EbillLayoutBinding((LinearLayout) rootView, switchPaperlessBilling, tvPaperlessBillingEnrollStatus);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
