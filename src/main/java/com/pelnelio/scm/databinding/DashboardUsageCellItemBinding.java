/*
 * Holds typed references to the views of the dashboard_usage_cell_item layout, a CardView whose
 * children include tab, pager, info, cancel and view-usage sections. Callers either inflate the
 * layout through one of the two inflate methods or pass an already inflated view to bind. Both
 * inflate paths end in bind, which resolves every required child by id and hands them all to the
 * private constructor. Once built, the object holds only final references to those views.
 */
package com.pelnelio.scm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.pelnelio.scm.R;
import com.pelnelio.scm.application.widget.IconTextView;
import com.pelnelio.scm.application.widget.SCMTextView;

import androidx.viewbinding.ViewBindings;

public final class DashboardUsageCellItemBinding {
    /**
     * Root of the inflated layout; bind casts the passed view to CardView, so this is the same
     * object the caller supplied.
     */
    private final CardView rootView;

    public final LinearLayout llCancelLayout;

    public final LinearLayout llInfoWindow;

    public final LinearLayout llPagerWindow;

    public final LinearLayout llViewUsageLayout;

    public final TabLayout tabLayout;

    public final IconTextView tvCrossIcon;

    public final SCMTextView txtClose;

    public final SCMTextView txtCompareToLastMonth;

    public final SCMTextView txtLearnMore;

    public final SCMTextView txtViewUsage;

    public final SCMTextView txtWhatDoesThisMean;

    public final ViewPager viewPager;

    /**
     * Inflates without a parent, so the root gets no layout params from a container and nothing is
     * attached.
     */
    public static DashboardUsageCellItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Returns the same object as getRootView, typed as plain View for callers that only need the
     * generic root.
     */
    public View getRoot() {
        return getRootView();
    }

    public static DashboardUsageCellItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The parent is passed so its LayoutParams apply to the root, but the inflater never
        // attaches; attaching here instead ensures bind always receives the layout root rather
        // than the parent. When attachToParent is true, parent must be non-null or addView throws
        // NullPointerException.
        View root = inflater.inflate(R.layout.dashboard_usage_cell_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Returns the root with its concrete CardView type, the same object getRoot returns.
     */
    public CardView getRootView() {
        return this.rootView;
    }

    /**
     * Only bind calls this, and only after every lookup has succeeded, so none of the fields is
     * ever null.
     */
    private DashboardUsageCellItemBinding(CardView rootView, LinearLayout llCancelLayout,
            LinearLayout llInfoWindow, LinearLayout llPagerWindow, LinearLayout llViewUsageLayout, TabLayout tabLayout,
            IconTextView tvCrossIcon, SCMTextView txtClose, SCMTextView txtCompareToLastMonth, SCMTextView txtLearnMore,
            SCMTextView txtViewUsage, SCMTextView txtWhatDoesThisMean, ViewPager viewPager) {
        this.rootView = rootView;
        this.llCancelLayout = llCancelLayout;
        this.llInfoWindow = llInfoWindow;
        this.llPagerWindow = llPagerWindow;
        this.llViewUsageLayout = llViewUsageLayout;
        this.tabLayout = tabLayout;
        this.tvCrossIcon = tvCrossIcon;
        this.txtClose = txtClose;
        this.txtCompareToLastMonth = txtCompareToLastMonth;
        this.txtLearnMore = txtLearnMore;
        this.txtViewUsage = txtViewUsage;
        this.txtWhatDoesThisMean = txtWhatDoesThisMean;
        this.viewPager = viewPager;
    }

    /**
     * Looks up each required child in a fixed order, nesting one check per view; the first lookup
     * that returns null skips all later ones and falls through to the exception, while reaching
     * the innermost check builds the binding. A view with the right id but an unexpected class
     * fails its cast with ClassCastException instead.
     */
    public static DashboardUsageCellItemBinding bind(View root) {
        // id holds the view looked up last, reported when it is missing
        int id = R.id.llCancelLayout;
        // findChildViewById searches only the root's descendants, never the root view itself.
        LinearLayout llCancelLayout = (LinearLayout) ViewBindings.findChildViewById(root, id);
        if (llCancelLayout != null) {
            id = R.id.llInfoWindow;
            LinearLayout llInfoWindow = (LinearLayout) ViewBindings.findChildViewById(root, id);
            if (llInfoWindow != null) {
                id = R.id.llPagerWindow;
                LinearLayout llPagerWindow = (LinearLayout) ViewBindings.findChildViewById(root, id);
                if (llPagerWindow != null) {
                    id = R.id.llViewUsageLayout;
                    LinearLayout llViewUsageLayout = (LinearLayout) ViewBindings.findChildViewById(root, id);
                    if (llViewUsageLayout != null) {
                        id = R.id.tabLayout;
                        TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(root, id);
                        if (tabLayout != null) {
                            id = R.id.tvCrossIcon;
                            IconTextView tvCrossIcon = (IconTextView) ViewBindings.findChildViewById(root, id);
                            if (tvCrossIcon != null) {
                                id = R.id.txtClose;
                                SCMTextView txtClose = (SCMTextView) ViewBindings.findChildViewById(root, id);
                                if (txtClose != null) {
                                    id = R.id.txtCompareToLastMonth;
                                    SCMTextView txtCompareToLastMonth = (SCMTextView) ViewBindings.findChildViewById(root, id);
                                    if (txtCompareToLastMonth != null) {
                                        id = R.id.txtLearnMore;
                                        SCMTextView txtLearnMore = (SCMTextView) ViewBindings.findChildViewById(root, id);
                                        if (txtLearnMore != null) {
                                            id = R.id.txtViewUsage;
                                            SCMTextView txtViewUsage = (SCMTextView) ViewBindings.findChildViewById(root, id);
                                            if (txtViewUsage != null) {
                                                id = R.id.txtWhatDoesThisMean;
                                                SCMTextView txtWhatDoesThisMean = (SCMTextView) ViewBindings.findChildViewById(root, id);
                                                if (txtWhatDoesThisMean != null) {
                                                    id = R.id.viewPager;
                                                    ViewPager viewPager = (ViewPager) ViewBindings.findChildViewById(root, id);
                                                    if (viewPager != null) {
                                                        // The root is cast to CardView only here, so a root
                                                        // of another class throws ClassCastException even
                                                        // when every child was found.
                                                        return new DashboardUsageCellItemBinding((CardView) root, llCancelLayout,
                                                            llInfoWindow, llPagerWindow, llViewUsageLayout, tabLayout, tvCrossIcon,
                                                            txtClose, txtCompareToLastMonth, txtLearnMore, txtViewUsage,
                                                            txtWhatDoesThisMean, viewPager);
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
        }
        // Example: if llCancelLayout and llInfoWindow are found but llPagerWindow is not, id still
        // equals R.id.llPagerWindow here and the message ends with its full resource name in the
        // package:id/llPagerWindow form.
        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
