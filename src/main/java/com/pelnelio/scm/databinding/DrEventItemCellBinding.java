/*
 * Binds the four child views of the dr_event_item_cell layout under a ConstraintLayout root: a
 * more icon, a title, a curtailment text and an event date text. inflate creates the tree and
 * hands the root to bind. bind looks each child up by id and either returns a binding with every
 * field set or throws a NullPointerException naming the first missing id. No field shares the root
 * object here.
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

public final class DrEventItemCellBinding {
    private final ConstraintLayout rootView;
    public final IconTextView icMore;
    public final SCMTextView lblTitle;
    public final SCMTextView tvCurtailment;
    public final SCMTextView tvEventDate;

    public static DrEventItemCellBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public View getRoot() {
        return getRootView();
    }

    /**
     * Inflates with attach false and, when requested, attaches with addView afterwards, which
     * needs a non-null parent. bind therefore always receives the cell's own root.
     */
    public static DrEventItemCellBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dr_event_item_cell, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public ConstraintLayout getRootView() {
        return this.rootView;
    }

    private DrEventItemCellBinding(ConstraintLayout rootView, IconTextView icMore, SCMTextView lblTitle, SCMTextView tvCurtailment, SCMTextView tvEventDate) {
        this.rootView = rootView;
        this.icMore = icMore;
        this.lblTitle = lblTitle;
        this.tvCurtailment = tvCurtailment;
        this.tvEventDate = tvEventDate;
    }

    /**
     * Order of lookups: icMore, lblTitle, tvCurtailment, tvEventDate. id tracks the lookup in
     * progress, so a layout lacking tvCurtailment produces a message ending in id/tvCurtailment
     * even if tvEventDate is also absent.
     */
    public static DrEventItemCellBinding bind(View rootView) {
        int id = R.id.icMore;
        IconTextView icMore = (IconTextView) ViewBindings.findChildViewById(rootView, id);
        if (icMore != null) {
            id = R.id.lblTitle;
            SCMTextView lblTitle = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
            if (lblTitle != null) {
                id = R.id.tvCurtailment;
                SCMTextView tvCurtailment = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
                if (tvCurtailment != null) {
                    id = R.id.tvEventDate;
                    SCMTextView tvEventDate = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
                    if (tvEventDate != null) {
                        // The cast throws ClassCastException unless the layout's root is a
                        // ConstraintLayout.
                        return new DrEventItemCellBinding((ConstraintLayout) rootView, icMore, lblTitle, tvCurtailment, tvEventDate);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
