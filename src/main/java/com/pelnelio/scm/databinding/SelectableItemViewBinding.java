/*
 * Wraps selectable_item_view, whose root is itself the SCMTextView exposed as title, so binding
 * does no child lookups and only checks for null and casts.
 */
package com.pelnelio.scm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelnelio.scm.R;
import com.pelnelio.scm.application.widget.SCMTextView;

public final class SelectableItemViewBinding {

    private final SCMTextView rootView;

    public final SCMTextView title;

    private SelectableItemViewBinding(SCMTextView rootView, SCMTextView title) {
        this.rootView = rootView;
        this.title = title;
    }

    public SCMTextView getRoot() {
        return this.rootView;
    }

    public static SelectableItemViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static SelectableItemViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.selectable_item_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static SelectableItemViewBinding bind(View rootView) {
        // A null root gets this explicit exception with the message rootView; a non-null root that
        // is not an SCMTextView throws ClassCastException at the cast below.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        SCMTextView scmTextView = (SCMTextView) rootView;
        // The same object fills both rootView and title.
        return new SelectableItemViewBinding(scmTextView, scmTextView);
    }
}
