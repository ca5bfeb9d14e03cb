/*
 * Binds the add-vehicle form layout: a CoordinatorLayout root holding a nested bottom button bar,
 * two editable fields and two text fields. bind first finds the bottom bar view and delegates to
 * BottomLayoutWithCancelContinueButtonBinding.bind, so that nested binding exists before any field
 * lookup. It then casts the root and resolves the four fields in order before calling the private
 * constructor. The root is stored both privately and as the public container field.
 */
package com.pelnelio.scm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.pelnelio.scm.R;
import com.pelnelio.scm.application.widget.text_input_layout.ExSCMEditText;
import com.pelnelio.scm.application.widget.text_input_layout.ExSCMTextView;

import androidx.viewbinding.ViewBindings;

public final class FragmentAddElectricVehicleBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    /**
     * Holds a separate binding object for the bottom bar rather than a raw view, so the bar's own
     * children are reached through that object's fields.
     */
    @NonNull
    public final BottomLayoutWithCancelContinueButtonBinding bottomCTA;

    @NonNull
    public final CoordinatorLayout container;

    @NonNull
    public final ExSCMEditText eltLicensePlate;

    @NonNull
    public final ExSCMEditText eltMakeYear;

    @NonNull
    public final ExSCMTextView eltManufacture;

    @NonNull
    public final ExSCMTextView eltModel;

    @NonNull
    public static FragmentAddElectricVehicleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public View getRoot() {
        return getRootLayout();
    }

    @NonNull
    public static FragmentAddElectricVehicleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the inflater only uses parent for layout params; adding to
        // parent is done by the check below, which needs parent to be non-null.
        View root = inflater.inflate(R.layout.fragment_add_electric_vehicle, parent, false);

        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    @NonNull
    public CoordinatorLayout getRootLayout() {
        return rootView;
    }

    private FragmentAddElectricVehicleBinding(@NonNull CoordinatorLayout rootView,
            @NonNull BottomLayoutWithCancelContinueButtonBinding bottomCTA,
            @NonNull CoordinatorLayout container, @NonNull ExSCMEditText eltLicensePlate,
            @NonNull ExSCMEditText eltMakeYear, @NonNull ExSCMTextView eltManufacture,
            @NonNull ExSCMTextView eltModel) {
        this.rootView = rootView;
        this.bottomCTA = bottomCTA;
        this.container = container;
        this.eltLicensePlate = eltLicensePlate;
        this.eltMakeYear = eltMakeYear;
        this.eltManufacture = eltManufacture;
        this.eltModel = eltModel;
    }

    @NonNull
    public static FragmentAddElectricVehicleBinding bind(@NonNull View rootView) {
        // Holds the id of the view being looked up, so a failure can report it
        int idCapture = R.id.bottomCTA;
        View bottomCTAView = ViewBindings.findChildViewById(rootView, idCapture);
        if (bottomCTAView != null) {
            // The nested binding is built as soon as its view is found, ahead of the root cast and
            // the field lookups.
            BottomLayoutWithCancelContinueButtonBinding bottomCTA = BottomLayoutWithCancelContinueButtonBinding.bind(bottomCTAView);
            // Cast only after the bottom bar is found; a root of another type throws
            // ClassCastException at this point.
            CoordinatorLayout container = (CoordinatorLayout) rootView;
            idCapture = R.id.eltLicensePlate;
            ExSCMEditText eltLicensePlate = (ExSCMEditText) ViewBindings.findChildViewById(rootView, idCapture);
            if (eltLicensePlate != null) {
                idCapture = R.id.eltMakeYear;
                ExSCMEditText eltMakeYear = (ExSCMEditText) ViewBindings.findChildViewById(rootView, idCapture);
                if (eltMakeYear != null) {
                    idCapture = R.id.eltManufacture;
                    ExSCMTextView eltManufacture = (ExSCMTextView) ViewBindings.findChildViewById(rootView, idCapture);
                    if (eltManufacture != null) {
                        idCapture = R.id.eltModel;
                        ExSCMTextView eltModel = (ExSCMTextView) ViewBindings.findChildViewById(rootView, idCapture);
                        if (eltModel != null) {
                            // container appears twice: once as the private root and once as the
                            // public container field.
                            return new FragmentAddElectricVehicleBinding(container, bottomCTA, container, eltLicensePlate, eltMakeYear, eltManufacture, eltModel);
                        }
                    }
                }
            }
        }
        // idCapture holds the last id tried; for example, if eltMakeYear is absent the message
        // names that resource, while a missing bottomCTA reports bottomCTA because no other id was
        // tried.
        String name = rootView.getResources().getResourceName(idCapture);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
