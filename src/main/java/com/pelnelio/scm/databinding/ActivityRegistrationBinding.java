/*
 * Binds the registration screen layout, exposing its content section under contentRegis as a
 * nested ContentRegistrationBinding and the CoordinatorLayout root via getRoot. Both inflate
 * overloads end in bind, which throws a NullPointerException naming contentRegis when the layout
 * lacks it.
 */
package com.pelnelio.scm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.pelnelio.scm.R;

import androidx.viewbinding.ViewBindings;

public final class ActivityRegistrationBinding {
    public final ContentRegistrationBinding contentRegis;

    private final CoordinatorLayout rootView;

    public static ActivityRegistrationBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent and no attaching, so this path never reaches parent.addView.
        return inflate(inflater, null, false);
    }

    public static ActivityRegistrationBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.activity_registration, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public CoordinatorLayout getRoot() {
        return this.rootView;
    }

    private ActivityRegistrationBinding(CoordinatorLayout rootView, ContentRegistrationBinding contentRegis) {
        this.rootView = rootView;
        this.contentRegis = contentRegis;
    }

    public static ActivityRegistrationBinding bind(View rootView) {
        View contentView = ViewBindings.findChildViewById(rootView, R.id.contentRegis);
        if (contentView != null) {
            // The root is cast only after the child lookup succeeds, so a missing section is
            // reported before any cast failure.
            return new ActivityRegistrationBinding((CoordinatorLayout) rootView, ContentRegistrationBinding.bind(contentView));
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.contentRegis)));
    }
}
