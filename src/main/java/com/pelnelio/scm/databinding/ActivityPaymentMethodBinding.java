/*
 * Binds the payment method screen, whose one required child is a FrameLayout, fragmentContainer,
 * exposed directly rather than through a nested binding, alongside the CoordinatorLayout root from
 * getRoot. Inflate creates the tree and calls bind, which looks up the container once and throws
 * if it is absent.
 */
package com.pelnelio.scm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.pelnelio.scm.R;

import androidx.viewbinding.ViewBindings;

public final class ActivityPaymentMethodBinding {
    /**
     * Held as a raw FrameLayout, so any content placed in it is managed by the caller, not by this
     * binding.
     */
    public final FrameLayout fragmentContainer;

    private final CoordinatorLayout rootView;

    public static ActivityPaymentMethodBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityPaymentMethodBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.activity_payment_method, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public CoordinatorLayout getRoot() {
        return this.rootView;
    }

    private ActivityPaymentMethodBinding(CoordinatorLayout rootView, FrameLayout fragmentContainer) {
        this.rootView = rootView;
        this.fragmentContainer = fragmentContainer;
    }

    public static ActivityPaymentMethodBinding bind(View rootView) {
        // The cast assumes the view under this ID is a FrameLayout; a null result skips to the
        // missing-view error below.
        FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.fragmentContainer);
        if (frameLayout != null) {
            return new ActivityPaymentMethodBinding((CoordinatorLayout) rootView, frameLayout);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.fragmentContainer)));
    }
}
