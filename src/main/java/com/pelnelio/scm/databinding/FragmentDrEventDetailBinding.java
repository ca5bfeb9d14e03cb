/*
 * Inflates the fragment_dr_event_detail layout and keeps final references to the views callers
 * need from it. Both inflate overloads route through bind, which looks the children up one by one
 * and builds the binding only when every lookup succeeds. The root is cast to CoordinatorLayout
 * and stored both as rootView and as container. Callers reach the views through the public fields
 * and the root through getRoot or getRootView.
 */
package com.pelnelio.scm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.github.mikephil.charting.charts.CombinedChart;
import com.google.android.material.tabs.TabLayout;
import com.pelnelio.scm.R;
import com.pelnelio.scm.application.widget.IconTextView;
import com.pelnelio.scm.application.widget.SCMTextView;

import androidx.viewbinding.ViewBindings;

public final class FragmentDrEventDetailBinding {
    private final CoordinatorLayout rootView;

    public final IconTextView btnFilterOption;

    public final CombinedChart chartDR;

    public final CoordinatorLayout container;

    public final CardView cvEventGraph;

    public final RelativeLayout rlTopContentLayout;

    public final TabLayout tlDREventDataFilter;

    public final SCMTextView tvLabel;

    /**
     * Inflates without a parent, so the root gets no layout parameters from a container and is not
     * attached.
     */
    public static FragmentDrEventDetailBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public View getRoot() {
        return getRootView();
    }

    public static FragmentDrEventDetailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches here; the parent only supplies layout parameters, and the root
        // is added afterwards when attachToParent is true, which requires parent to be non-null.
        View root = inflater.inflate(R.layout.fragment_dr_event_detail, parent, false);
        if (attachToParent)
            parent.addView(root);
        return bind(root);
    }

    public CoordinatorLayout getRootView() {
        return this.rootView;
    }

    private FragmentDrEventDetailBinding(CoordinatorLayout rootView, IconTextView btnFilterOption, CombinedChart chartDR, CoordinatorLayout container, CardView cvEventGraph, RelativeLayout rlTopContentLayout, TabLayout tlDREventDataFilter, SCMTextView tvLabel) {
        this.rootView = rootView;
        this.btnFilterOption = btnFilterOption;
        this.chartDR = chartDR;
        this.container = container;
        this.cvEventGraph = cvEventGraph;
        this.rlTopContentLayout = rlTopContentLayout;
        this.tlDREventDataFilter = tlDREventDataFilter;
        this.tvLabel = tvLabel;
    }

    /**
     * Checks the child IDs in a fixed order; i is reassigned before each lookup so that, on
     * failure, it points at the first view not found.
     */
    public static FragmentDrEventDetailBinding bind(View rootView) {
        int i = R.id.btnFilterOption;
        IconTextView iconTextView = (IconTextView) ViewBindings.findChildViewById(rootView, i);
        if (iconTextView != null) {
            i = R.id.chartDR;
            CombinedChart combinedChart = (CombinedChart) ViewBindings.findChildViewById(rootView, i);
            if (combinedChart != null) {
                // The cast sits after the first two lookups, so a root that is not a
                // CoordinatorLayout fails with ClassCastException only once those two views are
                // found.
                CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;
                i = R.id.cvEventGraph;
                CardView cardView = (CardView) ViewBindings.findChildViewById(rootView, i);
                if (cardView != null) {
                    i = R.id.rlTopContentLayout;
                    RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, i);
                    if (relativeLayout != null) {
                        i = R.id.tlDREventDataFilter;
                        TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(rootView, i);
                        if (tabLayout != null) {
                            i = R.id.tvLabel;
                            SCMTextView sCMTextView = (SCMTextView) ViewBindings.findChildViewById(rootView, i);
                            if (sCMTextView != null)
                                return new FragmentDrEventDetailBinding(coordinatorLayout, iconTextView, combinedChart, coordinatorLayout, cardView, relativeLayout, tabLayout, sCMTextView);
                        }
                    }
                }
            }
        }
        // For example, if the button, chart and card exist but rlTopContentLayout does not, i
        // equals R.id.rlTopContentLayout and the message carries its resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView
                .getResources().getResourceName(i)));
    }
}
