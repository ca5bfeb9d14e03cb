/*
 * Binds the smart_home_fragment layout, whose root is a CoordinatorLayout. inflate builds the tree
 * and bind finds the view with ID clNoThermostatItem and wraps it in an UnenrolledBinding. The
 * resulting binding therefore holds a nested binding, not a plain view, and exposes the root both
 * as container and through getRoot.
 */
package com.pelnelio.scm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.pelnelio.scm.R;

import androidx.viewbinding.ViewBindings;

public final class SmartHomeFragmentBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    /**
     * A nested binding whose root is the view found under clNoThermostatItem; its own views are
     * reached through its fields.
     */
    @NonNull
    public final UnenrolledBinding clNoThermostatItem;

    @NonNull
    public final CoordinatorLayout container;

    private SmartHomeFragmentBinding(@NonNull final CoordinatorLayout rootView,
            @NonNull final UnenrolledBinding clNoThermostatItem,
            @NonNull final CoordinatorLayout container) {
        this.rootView = rootView;
        this.clNoThermostatItem = clNoThermostatItem;
        this.container = container;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SmartHomeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater returns the layout root because attach is always false here; attaching
     * afterwards needs a non-null parent.
     */
    @NonNull
    public static SmartHomeFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        final View root = inflater.inflate(R.layout.smart_home_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SmartHomeFragmentBinding bind(@NonNull View rootView) {
        final int idClNoThermostatItem = R.id.clNoThermostatItem;
        UnenrolledBinding clNoThermostatItem;
        // The included view is checked before the nested bind runs, so its absence is reported
        // under this class's clNoThermostatItem ID.
        final View clNoThermostatItemView = ViewBindings.findChildViewById(rootView, idClNoThermostatItem);
        if (clNoThermostatItemView == null) {
            final String missingId = rootView.getResources().getResourceName(idClNoThermostatItem);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // If UnenrolledBinding.bind throws, the exception propagates and no
        // SmartHomeFragmentBinding is created.
        clNoThermostatItem = UnenrolledBinding.bind(clNoThermostatItemView);
        // container is the root itself, taken by cast rather than by lookup, so it is the same
        // object getRoot returns.
        CoordinatorLayout container = (CoordinatorLayout) rootView;
        return new SmartHomeFragmentBinding((CoordinatorLayout) rootView, clNoThermostatItem,
                container);
    }
}
