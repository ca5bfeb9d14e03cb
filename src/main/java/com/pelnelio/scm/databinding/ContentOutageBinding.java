/*
 * Wraps the content_outage layout: a ConstraintLayout root and its FrameLayout child with ID
 * fragmentContainer. Either inflate overload inflates the layout and passes the root to bind. bind
 * keeps both views in final fields, or throws a NullPointerException naming the ID when the
 * FrameLayout cannot be found.
 */
package com.pelnelio.scm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.pelnelio.scm.R;

import androidx.viewbinding.ViewBindings;

public final class ContentOutageBinding {
    private final ConstraintLayout rootView;
    public final FrameLayout fragmentContainer;

    public ConstraintLayout getRootLayout() {
        return this.rootView;
    }

    /**
     * Passes a null parent with no attachment, so the root's layout attributes are not turned into
     * LayoutParams until a parent adds it.
     */
    public static ContentOutageBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public View getRoot() {
        return getRootLayout();
    }

    public static ContentOutageBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View root = layoutInflater.inflate(R.layout.content_outage, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    private ContentOutageBinding(ConstraintLayout constraintLayout, FrameLayout frameLayout) {
        this.rootView = constraintLayout;
        this.fragmentContainer = frameLayout;
    }

    /**
     * Accepts a root inflated elsewhere. The FrameLayout cast happens before the null check, so a
     * non-FrameLayout view under this ID raises ClassCastException instead.
     */
    public static ContentOutageBinding bind(View view) {
        int id = R.id.fragmentContainer;
        FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, id);
        if (frameLayout != null) {
            return new ContentOutageBinding((ConstraintLayout) view, frameLayout);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
