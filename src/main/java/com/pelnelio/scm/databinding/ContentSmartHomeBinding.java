/*
 * Wraps the content_smart_home layout: a ConstraintLayout root with one FrameLayout child whose ID
 * is fragmentContainer. Both inflate overloads inflate the layout and send the root to bind. bind
 * keeps both views in final fields, or throws a NullPointerException naming the ID if the child is
 * missing.
 */
package com.pelnelio.scm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.pelnelio.scm.R;

import androidx.viewbinding.ViewBindings;

public final class ContentSmartHomeBinding {
    private final ConstraintLayout rootView;
    public final FrameLayout fragmentContainer;

    public ConstraintLayout getRootLayout() {
        return this.rootView;
    }

    public static ContentSmartHomeBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public View getRoot() {
        return getRootLayout();
    }

    /**
     * viewGroup provides LayoutParams during inflation, and the root is added to it only when
     * attachToParent is true. That case needs a non-null viewGroup.
     */
    public static ContentSmartHomeBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View root = layoutInflater.inflate(R.layout.content_smart_home, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    private ContentSmartHomeBinding(ConstraintLayout constraintLayout, FrameLayout frameLayout) {
        this.rootView = constraintLayout;
        this.fragmentContainer = frameLayout;
    }

    /**
     * A view of another class under fragmentContainer fails at the cast with ClassCastException,
     * before the null check is reached.
     */
    public static ContentSmartHomeBinding bind(View view) {
        int id = R.id.fragmentContainer;
        FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, id);
        if (frameLayout != null) {
            return new ContentSmartHomeBinding((ConstraintLayout) view, frameLayout);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
