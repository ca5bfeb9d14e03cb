/*
 * Binds a card cell for an efficiency tip: two buttons, an SCMImageView, paired label and value
 * text views, two containers and a label. bind looks up ten children in a fixed order and stops at
 * the first missing one, throwing with its resource name. Otherwise it builds the binding with the
 * card as root. Both inflate overloads end in bind, so every field of a returned binding is
 * non-null.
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
import com.pelnelio.scmimageloadinglib.view.SCMImageView;

import androidx.viewbinding.ViewBindings;

public final class EfficiencyTipItemCellBinding {
    /**
     * The card root, shared by getRoot as a View and by getRootView as a CardView.
     */
    private final CardView rootView;

    public final SCMButton btnAddToGoal;
    public final SCMButton btnViewDetail;
    /**
     * Bound like any other child; nothing here loads an image into it.
     */
    public final SCMImageView ivTipImage;
    /**
     * Each of these two label fields is a single text view found under one id, despite the Or in
     * the names.
     */
    public final SCMTextView lblMaxSavingsOrLikesCount;
    public final SCMTextView lblUsersEnrolledOrViewsCount;
    public final LinearLayout llSavingsContainer;
    public final LinearLayout llUsersEnrolledContainer;
    public final SCMTextView tvLabel;
    public final SCMTextView tvMaxSavings;
    public final SCMTextView tvUsersCount;

    public static EfficiencyTipItemCellBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public View getRoot() {
        return getRootView();
    }

    /**
     * Requires a non-null viewGroup when attachToRoot is true. The inflater is told not to attach,
     * so it returns the card, which bind needs rather than the parent.
     */
    public static EfficiencyTipItemCellBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToRoot) {
        View view = layoutInflater.inflate(R.layout.efficiency_tip_item_cell, viewGroup, false);
        if (attachToRoot) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    public CardView getRootView() {
        return this.rootView;
    }

    private EfficiencyTipItemCellBinding(CardView rootView, SCMButton btnAddToGoal, SCMButton btnViewDetail, SCMImageView ivTipImage, SCMTextView lblMaxSavingsOrLikesCount, SCMTextView lblUsersEnrolledOrViewsCount, LinearLayout llSavingsContainer, LinearLayout llUsersEnrolledContainer, SCMTextView tvLabel, SCMTextView tvMaxSavings, SCMTextView tvUsersCount) {
        this.rootView = rootView;
        this.btnAddToGoal = btnAddToGoal;
        this.btnViewDetail = btnViewDetail;
        this.ivTipImage = ivTipImage;
        this.lblMaxSavingsOrLikesCount = lblMaxSavingsOrLikesCount;
        this.lblUsersEnrolledOrViewsCount = lblUsersEnrolledOrViewsCount;
        this.llSavingsContainer = llSavingsContainer;
        this.llUsersEnrolledContainer = llUsersEnrolledContainer;
        this.tvLabel = tvLabel;
        this.tvMaxSavings = tvMaxSavings;
        this.tvUsersCount = tvUsersCount;
    }

    public static EfficiencyTipItemCellBinding bind(View view) {
        // Each lookup reassigns i first. For example, if the two buttons and the image are found
        // but lblMaxSavingsOrLikesCount is missing, the throw reports
        // R.id.lblMaxSavingsOrLikesCount and the other six lookups are skipped.
        int i = R.id.btnAddToGoal;
        SCMButton btnAddToGoal = (SCMButton) ViewBindings.findChildViewById(view, i);
        if (btnAddToGoal != null) {
            i = R.id.btnViewDetail;
            SCMButton btnViewDetail = (SCMButton) ViewBindings.findChildViewById(view, i);
            if (btnViewDetail != null) {
                i = R.id.ivTipImage;
                SCMImageView ivTipImage = (SCMImageView) ViewBindings.findChildViewById(view, i);
                if (ivTipImage != null) {
                    i = R.id.lblMaxSavingsOrLikesCount;
                    SCMTextView lblMaxSavingsOrLikesCount = (SCMTextView) ViewBindings.findChildViewById(view, i);
                    if (lblMaxSavingsOrLikesCount != null) {
                        i = R.id.lblUsersEnrolledOrViewsCount;
                        SCMTextView lblUsersEnrolledOrViewsCount = (SCMTextView) ViewBindings.findChildViewById(view, i);
                        if (lblUsersEnrolledOrViewsCount != null) {
                            i = R.id.llSavingsContainer;
                            LinearLayout llSavingsContainer = (LinearLayout) ViewBindings.findChildViewById(view, i);
                            if (llSavingsContainer != null) {
                                i = R.id.llUsersEnrolledContainer;
                                LinearLayout llUsersEnrolledContainer = (LinearLayout) ViewBindings.findChildViewById(view, i);
                                if (llUsersEnrolledContainer != null) {
                                    i = R.id.tvLabel;
                                    SCMTextView tvLabel = (SCMTextView) ViewBindings.findChildViewById(view, i);
                                    if (tvLabel != null) {
                                        i = R.id.tvMaxSavings;
                                        SCMTextView tvMaxSavings = (SCMTextView) ViewBindings.findChildViewById(view, i);
                                        if (tvMaxSavings != null) {
                                            i = R.id.tvUsersCount;
                                            SCMTextView tvUsersCount = (SCMTextView) ViewBindings.findChildViewById(view, i);
                                            if (tvUsersCount != null) {
                                                // Reached only after all ten lookups returned
                                                // non-null, and the root must then be a CardView or
                                                // the cast throws.
                                                return new EfficiencyTipItemCellBinding((CardView) view, btnAddToGoal, btnViewDetail, ivTipImage, lblMaxSavingsOrLikesCount, lblUsersEnrolledOrViewsCount, llSavingsContainer, llUsersEnrolledContainer, tvLabel, tvMaxSavings, tvUsersCount);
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
        // Reached from any failed check; i still holds the id that failed, and getResourceName
        // converts it to its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
