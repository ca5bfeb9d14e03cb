/*
 * Inflates the fragment_dr_event_list layout and binds its RecyclerView, TabLayout and text view
 * to final fields. Both inflate overloads end in bind, which casts the root to CoordinatorLayout
 * first, then resolves the three children in order and throws if one is absent. rootView and
 * container refer to the same root object.
 */
package com.pelnelio.scm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.pelnelio.scm.R;
import com.pelnelio.scm.application.widget.SCMTextView;

import androidx.viewbinding.ViewBindings;

public final class FragmentDrEventListBinding {
    private final CoordinatorLayout rootView;

    public final CoordinatorLayout container;

    public final RecyclerView rcvDREvents;

    public final TabLayout tlDREvents;

    public final SCMTextView tvShareMessage;

    public static FragmentDrEventListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public View getRoot() {
        return getRootView();
    }

    public static FragmentDrEventListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout is inflated detached and the optional attach happens in the next step, so
        // passing attachToParent true with a null parent fails at addView.
        View root = inflater.inflate(R.layout.fragment_dr_event_list, parent, false);
        if (attachToParent)
            parent.addView(root);
        return bind(root);
    }

    public CoordinatorLayout getRootView() {
        return this.rootView;
    }

    private FragmentDrEventListBinding(CoordinatorLayout rootView, CoordinatorLayout container, RecyclerView rcvDREvents, TabLayout tlDREvents, SCMTextView tvShareMessage) {
        this.rootView = rootView;
        this.container = container;
        this.rcvDREvents = rcvDREvents;
        this.tlDREvents = tlDREvents;
        this.tvShareMessage = tvShareMessage;
    }

    public static FragmentDrEventListBinding bind(View rootView) {
        // Casting before any lookup means a root of the wrong type fails with ClassCastException
        // before any ID is checked.
        CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;
        int i = R.id.rcvDREvents;
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, i);
        if (recyclerView != null) {
            i = R.id.tlDREvents;
            TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(rootView, i);
            if (tabLayout != null) {
                i = R.id.tvShareMessage;
                SCMTextView sCMTextView = (SCMTextView) ViewBindings.findChildViewById(rootView, i);
                if (sCMTextView != null) {
                    return new FragmentDrEventListBinding(coordinatorLayout, coordinatorLayout, recyclerView, tabLayout, sCMTextView);
                }
            }
        }
        // Reached when any of the three lookups returns null; i names the first missing view, e.g.
        // tlDREvents if the RecyclerView was found but the tab layout was not.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView
                .getResources().getResourceName(i)));
    }
}
