/*
 * Binds the activity_terms_and_condition layout, exposing a continue button, a switch, its
 * RelativeLayout, two text views and a WebView as final fields. inflate builds the tree and always
 * routes through bind. bind looks up the six children one after another and stops at the first one
 * not found. The id variable is updated before each lookup, so after a break it still holds the id
 * that failed, and the thrown message names exactly that view.
 */
package com.pelnelio.scm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelnelio.scm.R;
import com.pelnelio.scm.application.widget.SCMButton;
import com.pelnelio.scm.application.widget.SCMSwitchButton;
import com.pelnelio.scm.application.widget.SCMTextView;

import androidx.viewbinding.ViewBindings;

public final class ActivityTermsAndConditionBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final SCMButton btnContinue;

    @NonNull
    public final SCMSwitchButton btnSwitch;

    @NonNull
    public final RelativeLayout rlSwitchLayout;

    @NonNull
    public final SCMTextView termsTitle;

    @NonNull
    public final SCMTextView txtReviewAndAcceptTitle;

    @NonNull
    public final WebView webView;

    @NonNull
    public static ActivityTermsAndConditionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup) null, false);
    }

    @NonNull
    public View getRoot() {
        return getRootView();
    }

    @NonNull
    public static ActivityTermsAndConditionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToParent false only lets the inflater derive layout params.
        // attachToParent true requires a non-null parent, since addView is called on it.
        View view = inflater.inflate(R.layout.activity_terms_and_condition, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public RelativeLayout getRootView() {
        return rootView;
    }

    private ActivityTermsAndConditionBinding(@NonNull RelativeLayout rootView,
            @NonNull SCMButton btnContinue, @NonNull SCMSwitchButton btnSwitch,
            @NonNull RelativeLayout rlSwitchLayout, @NonNull SCMTextView termsTitle,
            @NonNull SCMTextView txtReviewAndAcceptTitle, @NonNull WebView webView) {
        this.rootView = rootView;
        this.btnContinue = btnContinue;
        this.btnSwitch = btnSwitch;
        this.rlSwitchLayout = rlSwitchLayout;
        this.termsTitle = termsTitle;
        this.txtReviewAndAcceptTitle = txtReviewAndAcceptTitle;
        this.webView = webView;
    }

    @NonNull
    public static ActivityTermsAndConditionBinding bind(@NonNull View rootView) {
        // A missing required view breaks out with its id, which is reported below.
        View view;
        int id;
        // Lookups run in field order. For example, if rlSwitchLayout is absent, btnContinue and
        // btnSwitch are found, id is R.id.rlSwitchLayout at the break, and the exception reports
        // that name; later views are never searched.
        missingId: {
            id = R.id.btnContinue;
            view = ViewBindings.findChildViewById(rootView, id);
            if (view == null) {
                break missingId;
            }

            SCMButton btnContinue = (SCMButton) view;

            id = R.id.btnSwitch;
            view = ViewBindings.findChildViewById(rootView, id);
            if (view == null) {
                break missingId;
            }

            SCMSwitchButton btnSwitch = (SCMSwitchButton) view;

            id = R.id.rlSwitchLayout;
            view = ViewBindings.findChildViewById(rootView, id);
            if (view == null) {
                break missingId;
            }

            RelativeLayout rlSwitchLayout = (RelativeLayout) view;

            // The layout id is terms_title, while the field and constructor parameter are named
            // termsTitle.
            id = R.id.terms_title;
            view = ViewBindings.findChildViewById(rootView, id);
            if (view == null) {
                break missingId;
            }

            SCMTextView termsTitle = (SCMTextView) view;

            id = R.id.txtReviewAndAcceptTitle;
            view = ViewBindings.findChildViewById(rootView, id);
            if (view == null) {
                break missingId;
            }

            SCMTextView txtReviewAndAcceptTitle = (SCMTextView) view;

            id = R.id.webView;
            view = ViewBindings.findChildViewById(rootView, id);
            if (view == null) {
                break missingId;
            }

            // Each cast assumes the layout declares that exact type; a mismatch throws
            // ClassCastException rather than the missing-view exception.
            WebView webView = (WebView) view;

            // rootView must be a RelativeLayout, and this cast fails otherwise, after all six
            // child lookups have already succeeded.
            return new ActivityTermsAndConditionBinding((RelativeLayout) rootView, btnContinue,
                    btnSwitch, rlSwitchLayout, termsTitle, txtReviewAndAcceptTitle, webView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
