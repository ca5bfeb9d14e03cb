/*
 * Inflates the fragment_efficiency_tips layout and exposes its RecyclerView and TabLayout through
 * final fields. Both inflate overloads delegate to bind, which casts the root to
 * CoordinatorLayout, looks up both children in order and returns a binding only if both exist;
 * otherwise it throws. The root serves as both rootView and container.
 */
package com.pelnelio.scm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.pelnelio.scm.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentEfficiencyTipsBinding {
    private final CoordinatorLayout rootView;

    /**
     * Holds the same CoordinatorLayout instance as rootView.
     */
    public final CoordinatorLayout container;

    public final RecyclerView rcvEfficiencyTips;

    public final TabLayout tlEfficiencyTips;

    public static FragmentEfficiencyTipsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public View getRoot() {
        return getRootView();
    }

    public static FragmentEfficiencyTipsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent while not attaching lets the root take layout parameters from the parent;
        // the attach, if asked for, follows and needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_efficiency_tips, parent, false);
        if (attachToParent)
            parent.addView(root);
        return bind(root);
    }

    public CoordinatorLayout getRootView() {
        return this.rootView;
    }

    private FragmentEfficiencyTipsBinding(CoordinatorLayout rootView, CoordinatorLayout container, RecyclerView rcvEfficiencyTips, TabLayout tlEfficiencyTips) {
        this.rootView = rootView;
        this.container = container;
        this.rcvEfficiencyTips = rcvEfficiencyTips;
        this.tlEfficiencyTips = tlEfficiencyTips;
    }

    public static FragmentEfficiencyTipsBinding bind(View rootView) {
        CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;
        int i = R.id.rcvEfficiencyTips;
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, i);
        if (recyclerView != null) {
            i = R.id.tlEfficiencyTips;
            TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(rootView, i);
            if (tabLayout != null) {
                return new FragmentEfficiencyTipsBinding(coordinatorLayout, coordinatorLayout, recyclerView, tabLayout);
            }
        }
        // i holds whichever ID was looked up last, so the exception names rcvEfficiencyTips or
        // tlEfficiencyTips, whichever was missing first.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView
                .getResources().getResourceName(i)));
    }
}
