/*
 * Binds the you_may_also_cell_item layout: a CardView root holding rcvOptions, rlTopContentLayout
 * and tvYouMayAlso. inflate builds the view tree and passes it to bind. bind finds the three
 * children in that order and stops at the first absent one with an exception naming its id. Only
 * when all three exist is the root cast to CardView and the binding built.
 */
package com.pelnelio.scm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnelio.scm.R;
import com.pelnelio.scm.application.widget.SCMTextView;

import androidx.viewbinding.ViewBindings;

public final class YouMayAlsoCellItemBinding {
    @NonNull
    public final RecyclerView rcvOptions;
    @NonNull
    public final RelativeLayout rlTopContentLayout;
    @NonNull
    private final CardView rootView;
    @NonNull
    public final SCMTextView tvYouMayAlso;

    private YouMayAlsoCellItemBinding(@NonNull CardView cardView, @NonNull RecyclerView recyclerView, @NonNull RelativeLayout relativeLayout, @NonNull SCMTextView SCMTextView) {
        this.rootView = cardView;
        this.rcvOptions = recyclerView;
        this.rlTopContentLayout = relativeLayout;
        this.tvYouMayAlso = SCMTextView;
    }

    @NonNull
    public static YouMayAlsoCellItemBinding bind(@NonNull View view) {
        // Holds the id of the view currently looked up, so a missing one can be reported.
        int viewId = R.id.rcvOptions;
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, viewId);
        if (recyclerView != null) {
            viewId = R.id.rlTopContentLayout;
            RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(view, viewId);
            if (relativeLayout != null) {
                viewId = R.id.tvYouMayAlso;
                SCMTextView SCMTextView = (SCMTextView) ViewBindings.findChildViewById(view, viewId);
                if (SCMTextView != null) {
                    // The root is cast only after all children are found, so a root of another
                    // type surfaces here as ClassCastException instead of the missing-view
                    // message.
                    return new YouMayAlsoCellItemBinding((CardView) view, recyclerView, relativeLayout, SCMTextView);
                }
            }
        }
        // viewId names the lookup that failed; for example, a missing tvYouMayAlso after the other
        // two succeed reports tvYouMayAlso.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
    }

    @NonNull
    public static YouMayAlsoCellItemBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public CardView getRoot() {
        return this.rootView;
    }

    @NonNull
    public static YouMayAlsoCellItemBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Inflates against the parent for layout parameters but does not attach here; attaching
        // happens only through addView below, which then needs a non-null viewGroup.
        View inflate = layoutInflater.inflate(R.layout.you_may_also_cell_item, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
