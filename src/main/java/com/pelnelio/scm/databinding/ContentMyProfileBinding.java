/*
 * Wraps the content_my_profile layout, a ConstraintLayout root holding one FrameLayout with ID
 * fragmentContainer. Both inflate overloads inflate the layout and pass its root to bind. bind
 * finds the FrameLayout and builds the binding, or throws a NullPointerException naming the
 * missing ID.
 */
package com.pelnelio.scm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.pelnelio.scm.R;

import androidx.viewbinding.ViewBindings;

public final class ContentMyProfileBinding {
    private final ConstraintLayout rootView;
    public final FrameLayout fragmentContainer;

    public ConstraintLayout getRootLayout() {
        return this.rootView;
    }

    public static ContentMyProfileBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public View getRoot() {
        return getRootLayout();
    }

    /**
     * Inflates against viewGroup without attaching, so LayoutParams come from the parent and the
     * layout root is returned. The root is added only when attachToParent is true, which then
     * needs a non-null viewGroup.
     */
    public static ContentMyProfileBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View root = layoutInflater.inflate(R.layout.content_my_profile, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    private ContentMyProfileBinding(ConstraintLayout constraintLayout, FrameLayout frameLayout) {
        this.rootView = constraintLayout;
        this.fragmentContainer = frameLayout;
    }

    /**
     * The FrameLayout is looked up under view before the root is cast, so a root that is not a
     * ConstraintLayout fails with ClassCastException only after fragmentContainer is found.
     */
    public static ContentMyProfileBinding bind(View view) {
        int id = R.id.fragmentContainer;
        FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, id);
        if (frameLayout != null) {
            return new ContentMyProfileBinding((ConstraintLayout) view, frameLayout);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
