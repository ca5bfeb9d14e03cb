/*
 * Binds the default_address_item_view layout, a FrameLayout with two text views. inflate builds
 * the view tree and delegates to bind, which checks both children and either returns the binding
 * or throws, naming the first one missing.
 */
package com.pelnelio.scm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.pelnelio.scm.R;
import com.pelnelio.scm.application.widget.SCMTextView;

import androidx.viewbinding.ViewBindings;

public final class DefaultAddressItemViewBinding {
    private final FrameLayout rootView;

    public final SCMTextView tvDefault;

    public final SCMTextView tvSetAsDefault;

    public static DefaultAddressItemViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public View getRoot() {
        return getRootView();
    }

    public static DefaultAddressItemViewBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The inflater gets the parent for layout params but never attaches; addView does that
        // when asked and needs a non-null parent.
        View root = inflater.inflate(R.layout.default_address_item_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public FrameLayout getRootView() {
        return this.rootView;
    }

    private DefaultAddressItemViewBinding(FrameLayout rootView, SCMTextView tvDefault,
            SCMTextView tvSetAsDefault) {
        this.rootView = rootView;
        this.tvDefault = tvDefault;
        this.tvSetAsDefault = tvSetAsDefault;
    }

    /**
     * tvDefault is checked before tvSetAsDefault, so when both are missing the error names
     * tvDefault.
     */
    public static DefaultAddressItemViewBinding bind(View root) {
        // id holds the view looked up last, reported when it is missing
        int id = R.id.tvDefault;
        SCMTextView tvDefault = (SCMTextView) ViewBindings.findChildViewById(root, id);
        if (tvDefault != null) {
            id = R.id.tvSetAsDefault;
            SCMTextView tvSetAsDefault = (SCMTextView) ViewBindings.findChildViewById(root, id);
            if (tvSetAsDefault != null) {
                // Casting the root to FrameLayout throws ClassCastException if bind is given a
                // view of another class.
                return new DefaultAddressItemViewBinding((FrameLayout) root, tvDefault, tvSetAsDefault);
            }
        }
        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
