/*
 * Binds the detail_item_view_horizontal layout, a ConstraintLayout root with a title and a
 * subtitle text view. It uses the same two ids as DetailItemViewBinding but inflates a different
 * layout. inflate builds the tree and bind resolves both children, throwing on the first missing
 * one.
 */
package com.pelnelio.scm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.pelnelio.scm.R;
import com.pelnelio.scm.application.widget.SCMTextView;

import androidx.viewbinding.ViewBindings;

public final class DetailItemViewHorizontalBinding {
    private final ConstraintLayout rootView;

    public final SCMTextView lblTitle;

    public final SCMTextView tvSubTitle;

    public static DetailItemViewHorizontalBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public View getRoot() {
        return getRootView();
    }

    public static DetailItemViewHorizontalBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The inflater never attaches; addView does it when attachToParent is true, which then
        // requires a non-null parent.
        View root = inflater.inflate(R.layout.detail_item_view_horizontal, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public ConstraintLayout getRootView() {
        return this.rootView;
    }

    private DetailItemViewHorizontalBinding(ConstraintLayout rootView, SCMTextView lblTitle,
            SCMTextView tvSubTitle) {
        this.rootView = rootView;
        this.lblTitle = lblTitle;
        this.tvSubTitle = tvSubTitle;
    }

    /**
     * The lookups run lblTitle first, then tvSubTitle; the first null stops the chain and leaves
     * id on that view for the error message.
     */
    public static DetailItemViewHorizontalBinding bind(View root) {
        // id holds the view looked up last, reported when it is missing
        int id = R.id.lblTitle;
        SCMTextView lblTitle = (SCMTextView) ViewBindings.findChildViewById(root, id);
        if (lblTitle != null) {
            id = R.id.tvSubTitle;
            SCMTextView tvSubTitle = (SCMTextView) ViewBindings.findChildViewById(root, id);
            if (tvSubTitle != null) {
                // The cast requires a ConstraintLayout root; any other view class throws
                // ClassCastException here.
                return new DetailItemViewHorizontalBinding((ConstraintLayout) root, lblTitle, tvSubTitle);
            }
        }
        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
