/*
 * Binds a card cell about an efficiency rank. It holds a combined chart from the MPAndroidChart
 * library, a legend container, a top content area, above and below amount and user text views, a
 * description, the rank value and its label, and a header icon. Creation goes only through bind,
 * which looks up all eleven children in the order of the constructor's parameters and throws on
 * the first one missing. Both inflate overloads end in bind, so a returned binding never holds a
 * null field.
 */
package com.pelnelio.scm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;

import com.github.mikephil.charting.charts.CombinedChart;
import com.pelnelio.scm.R;
import com.pelnelio.scm.application.widget.IconTextView;
import com.pelnelio.scm.application.widget.SCMTextView;

import androidx.viewbinding.ViewBindings;

public final class EfficiencyRankCellBinding {
    /**
     * The card root, returned by getRootView as a CardView and by getRoot as a View.
     */
    private final CardView rootView;

    /**
     * A CombinedChart can draw more than one kind of chart in the same area. It is only located
     * here, not configured.
     */
    public final CombinedChart chartCompare;
    public final LinearLayout layLegends;
    public final RelativeLayout rlTopContentLayout;
    public final SCMTextView tvAboveAmount;
    public final SCMTextView tvAboveUsers;
    public final SCMTextView tvBelowAmount;
    public final SCMTextView tvBelowUsers;
    public final SCMTextView tvDescription;
    public final SCMTextView tvEfficiencyRank;
    public final SCMTextView tvEfficiencyRankLabel;
    public final IconTextView tvHeaderRightIcon;

    public static EfficiencyRankCellBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public View getRoot() {
        return getRootView();
    }

    /**
     * When attachToRoot is true, viewGroup must not be null, because addView is called on it. The
     * inflater is given false so that it returns the card itself instead of the parent.
     */
    public static EfficiencyRankCellBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToRoot) {
        View view = layoutInflater.inflate(R.layout.efficiency_rank_cell, viewGroup, false);
        if (attachToRoot) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    public CardView getRootView() {
        return this.rootView;
    }

    private EfficiencyRankCellBinding(CardView rootView, CombinedChart chartCompare, LinearLayout layLegends, RelativeLayout rlTopContentLayout, SCMTextView tvAboveAmount, SCMTextView tvAboveUsers, SCMTextView tvBelowAmount, SCMTextView tvBelowUsers, SCMTextView tvDescription, SCMTextView tvEfficiencyRank, SCMTextView tvEfficiencyRankLabel, IconTextView tvHeaderRightIcon) {
        this.rootView = rootView;
        this.chartCompare = chartCompare;
        this.layLegends = layLegends;
        this.rlTopContentLayout = rlTopContentLayout;
        this.tvAboveAmount = tvAboveAmount;
        this.tvAboveUsers = tvAboveUsers;
        this.tvBelowAmount = tvBelowAmount;
        this.tvBelowUsers = tvBelowUsers;
        this.tvDescription = tvDescription;
        this.tvEfficiencyRank = tvEfficiencyRank;
        this.tvEfficiencyRankLabel = tvEfficiencyRankLabel;
        this.tvHeaderRightIcon = tvHeaderRightIcon;
    }

    public static EfficiencyRankCellBinding bind(View view) {
        // i is reassigned before each lookup and read only by the final throw, so the message
        // names the first missing child. For example, if the chart and legends exist but
        // rlTopContentLayout does not, the message is built from R.id.rlTopContentLayout and no
        // later id is checked.
        int i = R.id.chartCompare;
        CombinedChart chartCompare = (CombinedChart) ViewBindings.findChildViewById(view, i);
        if (chartCompare != null) {
            i = R.id.layLegends;
            LinearLayout layLegends = (LinearLayout) ViewBindings.findChildViewById(view, i);
            if (layLegends != null) {
                i = R.id.rlTopContentLayout;
                RelativeLayout rlTopContentLayout = (RelativeLayout) ViewBindings.findChildViewById(view, i);
                if (rlTopContentLayout != null) {
                    i = R.id.tvAboveAmount;
                    SCMTextView tvAboveAmount = (SCMTextView) ViewBindings.findChildViewById(view, i);
                    if (tvAboveAmount != null) {
                        i = R.id.tvAboveUsers;
                        SCMTextView tvAboveUsers = (SCMTextView) ViewBindings.findChildViewById(view, i);
                        if (tvAboveUsers != null) {
                            i = R.id.tvBelowAmount;
                            SCMTextView tvBelowAmount = (SCMTextView) ViewBindings.findChildViewById(view, i);
                            if (tvBelowAmount != null) {
                                i = R.id.tvBelowUsers;
                                SCMTextView tvBelowUsers = (SCMTextView) ViewBindings.findChildViewById(view, i);
                                if (tvBelowUsers != null) {
                                    i = R.id.tvDescription;
                                    SCMTextView tvDescription = (SCMTextView) ViewBindings.findChildViewById(view, i);
                                    if (tvDescription != null) {
                                        i = R.id.tvEfficiencyRank;
                                        SCMTextView tvEfficiencyRank = (SCMTextView) ViewBindings.findChildViewById(view, i);
                                        if (tvEfficiencyRank != null) {
                                            i = R.id.tvEfficiencyRankLabel;
                                            SCMTextView tvEfficiencyRankLabel = (SCMTextView) ViewBindings.findChildViewById(view, i);
                                            if (tvEfficiencyRankLabel != null) {
                                                i = R.id.tvHeaderRightIcon;
                                                // This is the last check; reaching the constructor
                                                // means all eleven lookups returned non-null.
                                                IconTextView tvHeaderRightIcon = (IconTextView) ViewBindings.findChildViewById(view, i);
                                                if (tvHeaderRightIcon != null) {
                                                    // The cast needs a CardView root and throws
                                                    // ClassCastException otherwise, even though every
                                                    // child was found.
                                                    return new EfficiencyRankCellBinding((CardView) view, chartCompare, layLegends, rlTopContentLayout, tvAboveAmount, tvAboveUsers, tvBelowAmount, tvBelowUsers, tvDescription, tvEfficiencyRank, tvEfficiencyRankLabel, tvHeaderRightIcon);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric id back into its resource name, and it throws
        // Resources.NotFoundException if the view's resources do not know that id.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
