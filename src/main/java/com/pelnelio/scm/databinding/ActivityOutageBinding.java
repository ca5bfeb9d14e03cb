/*
 * Binds the outage screen layout, exposing its content section as a nested ContentOutageBinding
 * and the CoordinatorLayout root via getRoot. The inflate overloads create the tree and pass it to
 * bind, which fails with a NullPointerException naming contentOutage if that child cannot be
 * found.
 */
package com.pelnelio.scm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.pelnelio.scm.R;

import androidx.viewbinding.ViewBindings;

public final class ActivityOutageBinding {
    public final ContentOutageBinding contentOutage;

    private final CoordinatorLayout rootView;

    public static ActivityOutageBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityOutageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false returns the layout's own root rather than parent,
        // which bind needs for its cast; attaching is done by hand afterwards.
        View view = inflater.inflate(R.layout.activity_outage, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public CoordinatorLayout getRoot() {
        return this.rootView;
    }

    private ActivityOutageBinding(CoordinatorLayout rootView, ContentOutageBinding contentOutage) {
        this.rootView = rootView;
        this.contentOutage = contentOutage;
    }

    public static ActivityOutageBinding bind(View rootView) {
        View contentView = ViewBindings.findChildViewById(rootView, R.id.contentOutage);
        if (contentView != null) {
            return new ActivityOutageBinding((CoordinatorLayout) rootView, ContentOutageBinding.bind(contentView));
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.contentOutage)));
    }
}
