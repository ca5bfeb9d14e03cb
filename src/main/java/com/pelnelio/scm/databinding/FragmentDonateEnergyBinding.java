/*
 * Inflates the fragment_donate_energy layout and holds typed references to its views, so callers
 * reach them without repeated lookups. Both inflate overloads end in bind, which casts the root to
 * CoordinatorLayout, finds the frame container and the stepper view, and wraps the stepper in its
 * own CellStepperBinding. A lookup that finds nothing stops construction with an exception naming
 * the missing ID.
 */
package com.pelnelio.scm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.pelnelio.scm.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentDonateEnergyBinding {
    private final CoordinatorLayout rootView;

    /**
     * Same object as rootView, because bind passes the one root CoordinatorLayout for both.
     */
    public final CoordinatorLayout container;

    public final FrameLayout fragmentContainer;

    public final CellStepperBinding stepperContainer;

    public static FragmentDonateEnergyBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public View getRoot() {
        return getRootView();
    }

    public static FragmentDonateEnergyBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout parameters because attaching is done separately below,
        // so attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_donate_energy, parent, false);
        if (attachToParent)
            parent.addView(root);
        return bind(root);
    }

    public CoordinatorLayout getRootView() {
        return this.rootView;
    }

    private FragmentDonateEnergyBinding(CoordinatorLayout rootView, CoordinatorLayout container, FrameLayout fragmentContainer, CellStepperBinding stepperContainer) {
        this.rootView = rootView;
        this.container = container;
        this.fragmentContainer = fragmentContainer;
        this.stepperContainer = stepperContainer;
    }

    public static FragmentDonateEnergyBinding bind(View rootView) {
        CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;
        int i = R.id.fragmentContainer;
        FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, i);
        if (frameLayout != null) {
            i = R.id.stepperContainer;
            View view = ViewBindings.findChildViewById(rootView, i);
            if (view != null) {
                CellStepperBinding cellStepperBinding = CellStepperBinding.bind(view);
                return new FragmentDonateEnergyBinding(coordinatorLayout, coordinatorLayout, frameLayout, cellStepperBinding);
            }
        }
        // i still holds the ID of the lookup that failed, so the message names that view.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView
                .getResources().getResourceName(i)));
    }
}
