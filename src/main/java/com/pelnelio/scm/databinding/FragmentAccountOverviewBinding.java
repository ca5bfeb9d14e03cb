/*
 * Binds the account overview layout, whose root is a CoordinatorLayout containing a RecyclerView.
 * Inflation and direct binding both go through bind, which casts the root, finds the RecyclerView
 * and builds the binding. The root object is stored twice, as the private root and as the public
 * container field.
 */
package com.pelnelio.scm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnelio.scm.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentAccountOverviewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final CoordinatorLayout container;

    @NonNull
    public final RecyclerView rcvAccountOverview;

    @NonNull
    public static FragmentAccountOverviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public View getRoot() {
        return getRootLayout();
    }

    @NonNull
    public static FragmentAccountOverviewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only for layout params; attachment happens below when asked, and then
        // parent must not be null.
        View root = inflater.inflate(R.layout.fragment_account_overview, parent, false);

        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    @NonNull
    public CoordinatorLayout getRootLayout() {
        return rootView;
    }

    private FragmentAccountOverviewBinding(@NonNull CoordinatorLayout rootView,
            @NonNull CoordinatorLayout container, @NonNull RecyclerView rcvAccountOverview) {
        this.rootView = rootView;
        this.container = container;
        this.rcvAccountOverview = rcvAccountOverview;
    }

    @NonNull
    public static FragmentAccountOverviewBinding bind(@NonNull View rootView) {
        // The root layout doubles as the container
        CoordinatorLayout container = (CoordinatorLayout) rootView;
        // The root cast above runs before this lookup, so a root that is not a CoordinatorLayout
        // throws ClassCastException first; with only one child to find, any missing-view failure
        // names rcvAccountOverview.
        int idCapture = R.id.rcvAccountOverview;
        RecyclerView rcvAccountOverview = (RecyclerView) ViewBindings.findChildViewById(rootView, idCapture);
        if (rcvAccountOverview == null) {
            String name = rootView.getResources().getResourceName(idCapture);
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }
        // Argument order is root first, then container; both slots receive the same cast root
        // view.
        return new FragmentAccountOverviewBinding(container, container, rcvAccountOverview);
    }
}
