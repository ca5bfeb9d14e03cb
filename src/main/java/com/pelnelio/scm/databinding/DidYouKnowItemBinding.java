/*
 * Binds the views of the did_you_know_item layout: a card, an image, and title, description and
 * get-started text views. inflate creates the tree and forwards its root to bind. bind resolves
 * the five child views by id and throws a NullPointerException naming the first one absent. The
 * root LinearLayout is stored both as rootView and as llEnrolled.
 */
package com.pelnelio.scm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;

import com.pelnelio.scm.R;
import com.pelnelio.scm.application.widget.SCMTextView;
import com.pelnelio.scmimageloadinglib.view.SCMImageView;

import androidx.viewbinding.ViewBindings;

public final class DidYouKnowItemBinding {
    private final LinearLayout rootView;
    public final CardView cvEnrollmentDetail;
    public final SCMImageView imgDashboardImage;
    public final LinearLayout llEnrolled;
    public final SCMTextView txtDescription;
    public final SCMTextView txtGetStarted;
    public final SCMTextView txtTitle;

    /**
     * Inflates with no parent, so the item's root gets default layout params and is not attached.
     */
    public static DidYouKnowItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public View getRoot() {
        return getRootView();
    }

    /**
     * Inflates without attaching so that bind receives the item root. parent must be non-null if
     * attachToParent is true.
     */
    public static DidYouKnowItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.did_you_know_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public LinearLayout getRootView() {
        return this.rootView;
    }

    private DidYouKnowItemBinding(LinearLayout rootView, CardView cvEnrollmentDetail, SCMImageView imgDashboardImage, LinearLayout llEnrolled, SCMTextView txtDescription, SCMTextView txtGetStarted, SCMTextView txtTitle) {
        this.rootView = rootView;
        this.cvEnrollmentDetail = cvEnrollmentDetail;
        this.imgDashboardImage = imgDashboardImage;
        this.llEnrolled = llEnrolled;
        this.txtDescription = txtDescription;
        this.txtGetStarted = txtGetStarted;
        this.txtTitle = txtTitle;
    }

    /**
     * The search order is cvEnrollmentDetail, imgDashboardImage, txtDescription, txtGetStarted,
     * txtTitle. Because id changes right before each lookup, the exception message reports
     * whichever of these comes first in that order and is missing. llEnrolled needs no lookup and
     * so can never be reported.
     */
    public static DidYouKnowItemBinding bind(View rootView) {
        int id = R.id.cvEnrollmentDetail;
        CardView cardView = (CardView) ViewBindings.findChildViewById(rootView, id);
        if (cardView != null) {
            id = R.id.imgDashboardImage;
            SCMImageView imageView = (SCMImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageView != null) {
                // The root view is also llEnrolled
                LinearLayout linearLayout = (LinearLayout) rootView;
                id = R.id.txtDescription;
                SCMTextView txtDescription = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
                if (txtDescription != null) {
                    id = R.id.txtGetStarted;
                    SCMTextView txtGetStarted = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
                    if (txtGetStarted != null) {
                        id = R.id.txtTitle;
                        SCMTextView txtTitle = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
                        if (txtTitle != null) {
                            // linearLayout appears twice: as rootView and as llEnrolled.
                            return new DidYouKnowItemBinding(linearLayout, cardView, imageView, linearLayout, txtDescription, txtGetStarted, txtTitle);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
