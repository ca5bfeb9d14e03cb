/*
 * Binds the detail_item_view layout, a ConstraintLayout with a title and a subtitle text view.
 * inflate builds the view tree and delegates to bind, which resolves both children and either
 * returns the binding or throws, naming the first id not found.
 */
package com.pelnelio.scm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.pelnelio.scm.R;
import com.pelnelio.scm.application.widget.SCMTextView;

import androidx.viewbinding.ViewBindings;

public final class DetailItemViewBinding {
    private final ConstraintLayout rootView;

    public final SCMTextView lblTitle;

    public final SCMTextView tvSubTitle;

    public static DetailItemViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public View getRoot() {
        return getRootView();
    }

    public static DetailItemViewBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The parent only supplies layout params here; addView attaches afterwards when asked, so
        // a true attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.detail_item_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public ConstraintLayout getRootView() {
        return this.rootView;
    }

    private DetailItemViewBinding(ConstraintLayout rootView, SCMTextView lblTitle,
            SCMTextView tvSubTitle) {
        this.rootView = rootView;
        this.lblTitle = lblTitle;
        this.tvSubTitle = tvSubTitle;
    }

    /**
     * lblTitle is looked up first, so if both views are absent the message names lblTitle, not
     * tvSubTitle.
     */
    public static DetailItemViewBinding bind(View root) {
        // id holds the view looked up last, reported when it is missing
        int id = R.id.lblTitle;
        SCMTextView lblTitle = (SCMTextView) ViewBindings.findChildViewById(root, id);
        if (lblTitle != null) {
            id = R.id.tvSubTitle;
            SCMTextView tvSubTitle = (SCMTextView) ViewBindings.findChildViewById(root, id);
            if (tvSubTitle != null) {
                // The root must be a ConstraintLayout; any other class fails this cast with
                // ClassCastException.
                return new DetailItemViewBinding((ConstraintLayout) root, lblTitle, tvSubTitle);
            }
        }
        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
