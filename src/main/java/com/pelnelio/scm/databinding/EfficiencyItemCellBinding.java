package com.pelnelio.scm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.pelnelio.scm.ResourceIds;
import com.pelnelio.scm.application.widget.IconTextView;
import com.pelnelio.scm.application.widget.SCMTextView;

import bindingutil.ViewFinder;

/**
 * Binding for one efficiency list row: a title, a subtitle and an icon.
 */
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
     * The view is always inflated unattached and added to viewGroup only when attachToRoot is
     * true, which then needs a non-null viewGroup.
     */
    public static EfficiencyItemCellBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToRoot) {
        View view = layoutInflater.inflate(ResourceIds.layout.efficiency_item_cell, viewGroup, false);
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

    /**
     * Three lookups in order. i tracks the ID being searched, so the exception names the first
     * missing one.
     */
    public static EfficiencyItemCellBinding bind(View view) {
        int i = ResourceIds.id.icMore;
        IconTextView icMore = (IconTextView) ViewFinder.findChildView(i, view);
        if (icMore != null) {
            i = ResourceIds.id.lblTitle;
            SCMTextView lblTitle = (SCMTextView) ViewFinder.findChildView(i, view);
            if (lblTitle != null) {
                i = ResourceIds.id.tvSubTitle;
                SCMTextView tvSubTitle = (SCMTextView) ViewFinder.findChildView(i, view);
                if (tvSubTitle != null) {
                    // The root must be a ConstraintLayout. Otherwise this throws
                    // ClassCastException rather than the NullPointerException below.
                    return new EfficiencyItemCellBinding((ConstraintLayout) view, icMore, lblTitle, tvSubTitle);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
