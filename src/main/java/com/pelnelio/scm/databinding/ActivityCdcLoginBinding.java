/*
 * Binds the cdc login layout, a CoordinatorLayout holding a progress bar and a WebView. bind
 * checks the progress bar and then the WebView, so a returned binding always holds both, and
 * inflate routes newly built layouts through bind.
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

public final class ActivityCdcLoginBinding {
    private final CoordinatorLayout rootView;
    public final SCMProgressBar progressBar;
    public final WebView webView;

    public static ActivityCdcLoginBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, (ViewGroup) null, false);
    }

    public View getRoot() {
        return getRootView();
    }

    public static ActivityCdcLoginBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // LayoutInflater is never allowed to attach, so the value passed to bind is always the
        // layout's own root.
        View view = layoutInflater.inflate(R.layout.activity_cdc_login, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    public CoordinatorLayout getRootView() {
        return this.rootView;
    }

    /**
     * Private, so only bind can create an instance, and only after its null checks.
     */
    private ActivityCdcLoginBinding(CoordinatorLayout coordinatorLayout, SCMProgressBar progressBar, WebView webView) {
        this.rootView = coordinatorLayout;
        this.progressBar = progressBar;
        this.webView = webView;
    }

    public static ActivityCdcLoginBinding bind(View view) {
        // id is updated before each lookup, so the error names whichever of progressBar or webView
        // was missing; they are checked in that order.
        int id = R.id.progressBar;
        SCMProgressBar progressBar = (SCMProgressBar) ViewBindings.findChildViewById(view, id);
        if (progressBar != null) {
            id = R.id.webView;
            WebView webView = (WebView) ViewBindings.findChildViewById(view, id);
            if (webView != null) {
                return new ActivityCdcLoginBinding((CoordinatorLayout) view, progressBar, webView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
