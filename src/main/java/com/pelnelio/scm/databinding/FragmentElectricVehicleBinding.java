/*
 * Inflates the fragment_electric_vehicle layout and holds final references to its button,
 * constraint layout, RecyclerView and an included layout bound through UnenrolledBinding. bind
 * resolves each child in a fixed order, hands the included view to UnenrolledBinding.bind, and
 * constructs the binding only after all four lookups succeed; a missing view raises an exception
 * naming it. The root CoordinatorLayout fills both rootView and container.
 */
package com.pelnelio.scm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnelio.scm.R;
import com.pelnelio.scm.application.widget.SCMButton;

import androidx.viewbinding.ViewBindings;

public final class FragmentElectricVehicleBinding {
    private final CoordinatorLayout rootView;

    public final SCMButton btnViewChargingStations;

    public final ConstraintLayout clElectricVehicles;

    /**
     * Nested binding for an included layout; its own views are reached through this object rather
     * than through fields here.
     */
    public final UnenrolledBinding clNoElectricVehicles;

    public final CoordinatorLayout container;

    public final RecyclerView rcvElectricVehicle;

    public static FragmentElectricVehicleBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public View getRoot() {
        return getRootView();
    }

    public static FragmentElectricVehicleBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated detached so the parent only shapes layout parameters; attaching, when
        // requested, happens afterwards and needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_electric_vehicle, parent, false);
        if (attachToParent)
            parent.addView(root);
        return bind(root);
    }

    public CoordinatorLayout getRootView() {
        return this.rootView;
    }

    private FragmentElectricVehicleBinding(CoordinatorLayout rootView, SCMButton btnViewChargingStations, ConstraintLayout clElectricVehicles, UnenrolledBinding clNoElectricVehicles, CoordinatorLayout container, RecyclerView rcvElectricVehicle) {
        this.rootView = rootView;
        this.btnViewChargingStations = btnViewChargingStations;
        this.clElectricVehicles = clElectricVehicles;
        this.clNoElectricVehicles = clNoElectricVehicles;
        this.container = container;
        this.rcvElectricVehicle = rcvElectricVehicle;
    }

    public static FragmentElectricVehicleBinding bind(View rootView) {
        int i = R.id.btnViewChargingStations;
        SCMButton sCMButton = (SCMButton) ViewBindings.findChildViewById(rootView, i);
        if (sCMButton != null) {
            i = R.id.clElectricVehicles;
            ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, i);
            if (constraintLayout != null) {
                i = R.id.clNoElectricVehicles;
                View view = ViewBindings.findChildViewById(rootView, i);
                if (view != null) {
                    // UnenrolledBinding.bind runs before rcvElectricVehicle is looked up, so any
                    // exception it raises comes before that lookup.
                    UnenrolledBinding unenrolledBinding = UnenrolledBinding.bind(view);
                    // The root cast comes after three lookups; a root that is not a
                    // CoordinatorLayout fails with ClassCastException only once those views are
                    // found.
                    CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;
                    i = R.id.rcvElectricVehicle;
                    RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, i);
                    if (recyclerView != null)
                        return new FragmentElectricVehicleBinding(coordinatorLayout, sCMButton, constraintLayout, unenrolledBinding, coordinatorLayout, recyclerView);
                }
            }
        }
        // Example: with the button found but clElectricVehicles absent, i equals
        // R.id.clElectricVehicles and its resource name ends the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView
                .getResources().getResourceName(i)));
    }
}
