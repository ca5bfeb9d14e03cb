/*
 * Binds a list cell with a title, a subtitle and an icon view under a ConstraintLayout root.
 * inflate always hands the new view to bind, which fetches the three children by id and throws if
 * any is absent, so every field of a returned binding is set.
 */
package com.pelnelio.scm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.pelnelio.scm.R;
import com.pelnelio.scm.application.widget.IconTextView;
import com.pelnelio.scm.application.widget.SCMTextView;

import androidx.viewbinding.ViewBindings;

public final class EfficiencyItemCellBinding {
    private final ConstraintLayout rootView;

    public final IconTextView icMore;
    public final SCMTextView lblTitle;
    public final SCMTextView tvSubTitle;

    public static EfficiencyItemCellBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public View getRoot() {
        return getRootView();
    }

    /**
     * viewGroup is used only when attachToRoot is true and must then be non-null. The false passed
     * to the inflater makes it return the cell itself.
     */
    public static EfficiencyItemCellBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToRoot) {
        View view = layoutInflater.inflate(R.layout.efficiency_item_cell, viewGroup, false);
        if (attachToRoot) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    public ConstraintLayout getRootView() {
        return this.rootView;
    }

    private EfficiencyItemCellBinding(ConstraintLayout rootView, IconTextView icMore, SCMTextView lblTitle, SCMTextView tvSubTitle) {
        this.rootView = rootView;
        this.icMore = icMore;
        this.lblTitle = lblTitle;
        this.tvSubTitle = tvSubTitle;
    }

    public static EfficiencyItemCellBinding bind(View view) {
        // The order is icMore, lblTitle, then tvSubTitle, and i follows it. So a cell lacking both
        // lblTitle and tvSubTitle reports lblTitle.
        int i = R.id.icMore;
        IconTextView icMore = (IconTextView) ViewBindings.findChildViewById(view, i);
        if (icMore != null) {
            i = R.id.lblTitle;
            SCMTextView lblTitle = (SCMTextView) ViewBindings.findChildViewById(view, i);
            if (lblTitle != null) {
                i = R.id.tvSubTitle;
                SCMTextView tvSubTitle = (SCMTextView) ViewBindings.findChildViewById(view, i);
                if (tvSubTitle != null) {
                    // A root of any type other than ConstraintLayout fails this cast.
                    return new EfficiencyItemCellBinding((ConstraintLayout) view, icMore, lblTitle, tvSubTitle);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
