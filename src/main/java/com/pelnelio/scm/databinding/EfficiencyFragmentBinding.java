/*
 * Binds the efficiency screen layout, whose only required child is the rcvEfficiency list, and
 * exposes it together with the RelativeLayout root. Inflating always ends in bind, so every
 * instance holds a found list.
 */
package com.pelnelio.scm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.pelnelio.scm.R;

import androidx.viewbinding.ViewBindings;

public final class EfficiencyFragmentBinding {
    private final RelativeLayout rootView;

    public final RecyclerView rcvEfficiency;

    public static EfficiencyFragmentBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public View getRoot() {
        return getRootView();
    }

    /**
     * viewGroup may be null only when attachToRoot is false, because otherwise addView is called
     * on it.
     */
    public static EfficiencyFragmentBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToRoot) {
        View view = layoutInflater.inflate(R.layout.efficiency_fragment, viewGroup, false);
        if (attachToRoot) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    public RelativeLayout getRootView() {
        return this.rootView;
    }

    private EfficiencyFragmentBinding(RelativeLayout rootView, RecyclerView rcvEfficiency) {
        this.rootView = rootView;
        this.rcvEfficiency = rcvEfficiency;
    }

    public static EfficiencyFragmentBinding bind(View view) {
        // With a single lookup, the exception can only name rcvEfficiency. A root that is not a
        // RelativeLayout fails at the cast instead.
        int i = R.id.rcvEfficiency;
        RecyclerView rcvEfficiency = (RecyclerView) ViewBindings.findChildViewById(view, i);
        if (rcvEfficiency != null) {
            return new EfficiencyFragmentBinding((RelativeLayout) view, rcvEfficiency);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
