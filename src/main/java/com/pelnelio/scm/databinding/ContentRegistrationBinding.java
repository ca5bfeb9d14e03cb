/*
 * Wraps the content_registration layout, a ConstraintLayout root containing one FrameLayout with
 * ID fragmentContainer. inflate creates the view tree and forwards the root to bind. bind either
 * builds the binding from both views or throws a NullPointerException with the missing resource
 * name.
 */
package com.pelnelio.scm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.pelnelio.scm.R;

import androidx.viewbinding.ViewBindings;

public final class ContentRegistrationBinding {
    private final ConstraintLayout rootView;
    public final FrameLayout fragmentContainer;

    public ConstraintLayout getRootLayout() {
        return this.rootView;
    }

    public static ContentRegistrationBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public View getRoot() {
        return getRootLayout();
    }

    /**
     * The layout root, not viewGroup, is what reaches bind, because inflation never attaches. The
     * explicit addView runs only for attachToParent true, and bind runs after it either way.
     */
    public static ContentRegistrationBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View root = layoutInflater.inflate(R.layout.content_registration, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    private ContentRegistrationBinding(ConstraintLayout constraintLayout, FrameLayout frameLayout) {
        this.rootView = constraintLayout;
        this.fragmentContainer = frameLayout;
    }

    public static ContentRegistrationBinding bind(View view) {
        int id = R.id.fragmentContainer;
        // Looks up only among the descendants of view, so the same ID in another layout does not
        // satisfy this lookup.
        FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, id);
        if (frameLayout != null) {
            return new ContentRegistrationBinding((ConstraintLayout) view, frameLayout);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
