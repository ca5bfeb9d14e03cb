/*
 * Gives typed access to the attachment viewer layout: a close icon, a label and a top bar, plus an
 * image view, a video player and a WebView inside one container. bind resolves all seven children
 * in a fixed order and stops at the first missing one, so every field of a returned binding is
 * non-null; inflate feeds freshly built layouts into bind.
 */
package com.pelnelio.scm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.halilibo.bvpkotlin.BetterVideoPlayer;
import com.pelnelio.scm.R;
import com.pelnelio.scm.application.widget.IconTextView;
import com.pelnelio.scm.application.widget.SCMTextView;
import com.pelnelio.scmimageloadinglib.view.ZoomageView;

import androidx.viewbinding.ViewBindings;

public final class ActivityAttachmentViewerBinding {
    private final CoordinatorLayout rootView;
    public final ConstraintLayout flAttachmentContainer;
    public final IconTextView icClose;
    public final ZoomageView ivAttachment;
    public final LinearLayout topBar;
    public final SCMTextView tvAttachmentLabel;
    public final BetterVideoPlayer videoPlayer;
    public final WebView webView;

    public static ActivityAttachmentViewerBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, (ViewGroup) null, false);
    }

    public View getRoot() {
        return getRootView();
    }

    public static ActivityAttachmentViewerBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Inflation never attaches directly. Adding to viewGroup afterwards lets bind run on the
        // layout's own root, not on the parent that LayoutInflater returns when it attaches.
        View view = layoutInflater.inflate(R.layout.activity_attachment_viewer, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    public CoordinatorLayout getRootView() {
        return this.rootView;
    }

    /**
     * Private, so instances come only from bind, which passes in every view after checking it for
     * null.
     */
    private ActivityAttachmentViewerBinding(CoordinatorLayout coordinatorLayout, ConstraintLayout constraintLayout, IconTextView iconTextView, ZoomageView zoomageView, LinearLayout linearLayout, SCMTextView tvAttachmentLabel, BetterVideoPlayer betterVideoPlayer, WebView webView) {
        this.rootView = coordinatorLayout;
        this.flAttachmentContainer = constraintLayout;
        this.icClose = iconTextView;
        this.ivAttachment = zoomageView;
        this.topBar = linearLayout;
        this.tvAttachmentLabel = tvAttachmentLabel;
        this.videoPlayer = betterVideoPlayer;
        this.webView = webView;
    }

    public static ActivityAttachmentViewerBinding bind(View view) {
        String message;
        // Lookups run in this order and each one reassigns id, so when one returns null the
        // exception message names that view's resource.
        int id = R.id.flAttachmentContainer;
        ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
        if (constraintLayout != null) {
            id = R.id.icClose;
            IconTextView iconTextView = (IconTextView) ViewBindings.findChildViewById(view, id);
            if (iconTextView != null) {
                id = R.id.ivAttachment;
                ZoomageView zoomageView = (ZoomageView) ViewBindings.findChildViewById(view, id);
                if (zoomageView != null) {
                    // The layout ID is top_bar; it maps to the topBar field.
                    id = R.id.top_bar;
                    LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
                    if (linearLayout != null) {
                        id = R.id.tvAttachmentLabel;
                        SCMTextView tvAttachmentLabel = (SCMTextView) ViewBindings.findChildViewById(view, id);
                        if (tvAttachmentLabel != null) {
                            id = R.id.videoPlayer;
                            BetterVideoPlayer betterVideoPlayer = (BetterVideoPlayer) ViewBindings.findChildViewById(view, id);
                            if (betterVideoPlayer != null) {
                                id = R.id.webView;
                                WebView webView = (WebView) ViewBindings.findChildViewById(view, id);
                                if (webView != null) {
                                    // view is cast to CoordinatorLayout only here, after every
                                    // child has been found; a root of another type fails with
                                    // ClassCastException.
                                    return new ActivityAttachmentViewerBinding((CoordinatorLayout) view, constraintLayout, iconTextView, zoomageView, linearLayout, tvAttachmentLabel, betterVideoPlayer, webView);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached from any failed lookup; getResourceName turns the numeric id into its full
        // resource name for the message.
        message = "Missing required view with ID: ";
        throw new NullPointerException(message.concat(view.getResources().getResourceName(id)));
    }
}
