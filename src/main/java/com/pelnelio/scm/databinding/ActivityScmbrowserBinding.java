/*
 * Binds the in-app browser screen, exposing the WebView that shows pages and an SCMProgressBar
 * next to the CoordinatorLayout root from getRoot. Inflate builds the tree and calls bind, which
 * requires both children, checking the progress bar first and the web view second.
 */
package com.pelnelio.scm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.pelnelio.scm.R;
import com.pelnelio.scm.application.widget.SCMProgressBar;

import androidx.viewbinding.ViewBindings;

public final class ActivityScmbrowserBinding {
    public final SCMProgressBar progressBar;

    private final CoordinatorLayout rootView;

    /**
     * Framework WebView reached directly; this binding applies none of its settings.
     */
    public final WebView webView;

    public static ActivityScmbrowserBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityScmbrowserBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent lets the inflater build matching layout params for the root; attaching
        // stays under the control of attachToParent.
        View view = inflater.inflate(R.layout.activity_scmbrowser, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public CoordinatorLayout getRoot() {
        return this.rootView;
    }

    private ActivityScmbrowserBinding(CoordinatorLayout rootView, SCMProgressBar progressBar, WebView webView) {
        this.rootView = rootView;
        this.progressBar = progressBar;
        this.webView = webView;
    }

    public static ActivityScmbrowserBinding bind(View rootView) {
        // Tracks the ID being looked up so the error names the missing view
        int id = R.id.progressBar;
        SCMProgressBar progressBar = (SCMProgressBar) ViewBindings.findChildViewById(rootView, id);
        if (progressBar != null) {
            id = R.id.webView;
            // Looked up only after the progress bar is found, so a layout missing both views
            // reports progressBar.
            WebView webView = (WebView) ViewBindings.findChildViewById(rootView, id);
            if (webView != null) {
                return new ActivityScmbrowserBinding((CoordinatorLayout) rootView, progressBar, webView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
