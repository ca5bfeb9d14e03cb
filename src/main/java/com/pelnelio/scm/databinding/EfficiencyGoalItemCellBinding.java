/*
 * Binds a card cell for a savings goal: a detail button, an embedded progress-bar layout, two
 * containers and four text views. Construction runs only through bind, which checks each child in
 * turn. The embedded progress layout is itself bound by CellHorizontalProgressBarBinding.bind, so
 * this binding holds a nested binding rather than a raw view. Inflating with a parent and
 * attachToRoot true adds the card to that parent before binding.
 */
package com.pelnelio.scm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;

import com.pelnelio.scm.R;
import com.pelnelio.scm.application.widget.SCMButton;
import com.pelnelio.scm.application.widget.SCMTextView;

import androidx.viewbinding.ViewBindings;

public final class EfficiencyGoalItemCellBinding {
    /**
     * The card root; getRoot returns it as a plain View and getRootView returns it as a CardView.
     */
    private final CardView rootView;

    public final SCMButton btnViewDetail;
    /**
     * A nested binding object built from the child found under layProgress, not the view itself.
     */
    public final CellHorizontalProgressBarBinding layProgress;
    public final LinearLayout llSavingsContainer;
    public final LinearLayout llSavingsGoalContainer;
    public final SCMTextView tvSavingsTillNow;
    public final SCMTextView tvSubTitle;
    public final SCMTextView tvTitle;
    public final SCMTextView tvTotalSavingsGoal;

    public static EfficiencyGoalItemCellBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public View getRoot() {
        return getRootView();
    }

    /**
     * Requires a non-null viewGroup when attachToRoot is true. The inflater is asked not to
     * attach, so it hands back the card itself for bind.
     */
    public static EfficiencyGoalItemCellBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToRoot) {
        View view = layoutInflater.inflate(R.layout.efficiency_goal_item_cell, viewGroup, false);
        if (attachToRoot) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    public CardView getRootView() {
        return this.rootView;
    }

    private EfficiencyGoalItemCellBinding(CardView rootView, SCMButton btnViewDetail, CellHorizontalProgressBarBinding layProgress, LinearLayout llSavingsContainer, LinearLayout llSavingsGoalContainer, SCMTextView tvSavingsTillNow, SCMTextView tvSubTitle, SCMTextView tvTitle, SCMTextView tvTotalSavingsGoal) {
        this.rootView = rootView;
        this.btnViewDetail = btnViewDetail;
        this.layProgress = layProgress;
        this.llSavingsContainer = llSavingsContainer;
        this.llSavingsGoalContainer = llSavingsGoalContainer;
        this.tvSavingsTillNow = tvSavingsTillNow;
        this.tvSubTitle = tvSubTitle;
        this.tvTitle = tvTitle;
        this.tvTotalSavingsGoal = tvTotalSavingsGoal;
    }

    public static EfficiencyGoalItemCellBinding bind(View view) {
        int i = R.id.btnViewDetail;
        SCMButton btnViewDetail = (SCMButton) ViewBindings.findChildViewById(view, i);
        if (btnViewDetail != null) {
            i = R.id.layProgress;
            // The include is found as a plain View first, so a missing one is caught by the same
            // null check and message as the other children before the nested bind runs.
            View layProgressView = ViewBindings.findChildViewById(view, i);
            if (layProgressView != null) {
                // The nested bind runs before the remaining lookups, so it is applied to the
                // included view even when a later child turns out to be missing and the outer bind
                // throws.
                CellHorizontalProgressBarBinding layProgress = CellHorizontalProgressBarBinding.bind(layProgressView);
                i = R.id.llSavingsContainer;
                LinearLayout llSavingsContainer = (LinearLayout) ViewBindings.findChildViewById(view, i);
                if (llSavingsContainer != null) {
                    i = R.id.llSavingsGoalContainer;
                    LinearLayout llSavingsGoalContainer = (LinearLayout) ViewBindings.findChildViewById(view, i);
                    if (llSavingsGoalContainer != null) {
                        i = R.id.tvSavingsTillNow;
                        SCMTextView tvSavingsTillNow = (SCMTextView) ViewBindings.findChildViewById(view, i);
                        if (tvSavingsTillNow != null) {
                            i = R.id.tvSubTitle;
                            SCMTextView tvSubTitle = (SCMTextView) ViewBindings.findChildViewById(view, i);
                            if (tvSubTitle != null) {
                                i = R.id.tvTitle;
                                SCMTextView tvTitle = (SCMTextView) ViewBindings.findChildViewById(view, i);
                                if (tvTitle != null) {
                                    // If every earlier child is present but tvTotalSavingsGoal is
                                    // not, i ends as R.id.tvTotalSavingsGoal and the thrown
                                    // message names it.
                                    i = R.id.tvTotalSavingsGoal;
                                    SCMTextView tvTotalSavingsGoal = (SCMTextView) ViewBindings.findChildViewById(view, i);
                                    if (tvTotalSavingsGoal != null) {
                                        // The root must be a CardView, or this cast throws
                                        // ClassCastException even after all lookups succeed.
                                        return new EfficiencyGoalItemCellBinding((CardView) view, btnViewDetail, layProgress, llSavingsContainer, llSavingsGoalContainer, tvSavingsTillNow, tvSubTitle, tvTitle, tvTotalSavingsGoal);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
