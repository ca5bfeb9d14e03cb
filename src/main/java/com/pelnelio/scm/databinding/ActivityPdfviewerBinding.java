/*
 * Binds the PDF viewer screen, exposing a container FrameLayout, the PdfRendererView that displays
 * the document and an SCMProgressBar, along with the CoordinatorLayout root from getRoot.
 * Inflating builds the tree and calls bind, which looks up the three children in order and stops
 * at the first missing one. All fields are final, so a binding always refers to the views found
 * when it was built.
 */
package com.pelnelio.scm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.rajat.pdfviewer.PdfRendererView;
import com.pelnelio.scm.R;
import com.pelnelio.scm.application.widget.SCMProgressBar;

import androidx.viewbinding.ViewBindings;

public final class ActivityPdfviewerBinding {
    public final FrameLayout flContainer;

    /**
     * Typed as the pdfviewer library's own view, so callers reach its rendering API directly
     * without casting.
     */
    public final PdfRendererView pdfRendererView;

    public final SCMProgressBar progressBar;

    private final CoordinatorLayout rootView;

    public static ActivityPdfviewerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityPdfviewerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Detached inflation keeps the return value as the layout root rather than parent;
        // attaching afterwards needs a non-null parent.
        View view = inflater.inflate(R.layout.activity_pdfviewer, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public CoordinatorLayout getRoot() {
        return this.rootView;
    }

    private ActivityPdfviewerBinding(CoordinatorLayout rootView, FrameLayout flContainer, PdfRendererView pdfRendererView, SCMProgressBar progressBar) {
        this.rootView = rootView;
        this.flContainer = flContainer;
        this.pdfRendererView = pdfRendererView;
        this.progressBar = progressBar;
    }

    public static ActivityPdfviewerBinding bind(View rootView) {
        // Tracks the ID being looked up so the error names the missing view
        int id = R.id.flContainer;
        FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
        if (frameLayout != null) {
            id = R.id.pdfRendererView;
            PdfRendererView pdfRendererView = (PdfRendererView) ViewBindings.findChildViewById(rootView, id);
            if (pdfRendererView != null) {
                id = R.id.progressBar;
                SCMProgressBar progressBar = (SCMProgressBar) ViewBindings.findChildViewById(rootView, id);
                if (progressBar != null) {
                    return new ActivityPdfviewerBinding((CoordinatorLayout) rootView, frameLayout, pdfRendererView, progressBar);
                }
            }
        }
        // If flContainer is found but pdfRendererView is not, id still holds R.id.pdfRendererView,
        // so the message names that view.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
