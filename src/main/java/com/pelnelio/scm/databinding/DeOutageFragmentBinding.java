/*
 * Binds the de_outage_fragment layout, whose CoordinatorLayout root holds a web view, a progress
 * bar, an overlay view, a bottom row with two buttons and an embedded outage menu sheet. inflate
 * creates the view tree and forwards it to bind, which finds each child by id, wraps the menu
 * sheet in its own OutageMenuBottomSheetBinding and passes everything to the private constructor.
 * The root is exposed twice, as rootView and as container.
 */
package com.pelnelio.scm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.pelnelio.scm.R;
import com.pelnelio.scm.application.widget.IconTextView;
import com.pelnelio.scm.application.widget.SCMButton;
import com.pelnelio.scm.application.widget.SCMProgressBar;

import androidx.viewbinding.ViewBindings;

public final class DeOutageFragmentBinding {
    private final CoordinatorLayout rootView;

    /**
     * Nested binding for the bottom sheet; the sheet's own child views are reached through this
     * object rather than through fields of this class.
     */
    public final OutageMenuBottomSheetBinding OutageMenuBottom;

    public final SCMButton btnReportOutage;

    public final SCMButton btnStatus;

    /**
     * Same object as rootView; bind assigns the cast root to both.
     */
    public final CoordinatorLayout container;

    public final IconTextView iconMore;

    public final LinearLayout llBottom;

    public final View overlayView;

    public final SCMProgressBar progressBar;

    public final WebView wvOutage;

    public static DeOutageFragmentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public View getRoot() {
        return getRootView();
    }

    public static DeOutageFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The parent supplies layout params only; attaching happens through addView so bind gets
        // the layout root. A true attachToParent with a null parent throws NullPointerException.
        View root = inflater.inflate(R.layout.de_outage_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public CoordinatorLayout getRootView() {
        return this.rootView;
    }

    private DeOutageFragmentBinding(CoordinatorLayout rootView,
            OutageMenuBottomSheetBinding outageMenuBottom, SCMButton btnReportOutage, SCMButton btnStatus,
            CoordinatorLayout container, IconTextView iconMore, LinearLayout llBottom, View overlayView,
            SCMProgressBar progressBar, WebView wvOutage) {
        this.rootView = rootView;
        this.OutageMenuBottom = outageMenuBottom;
        this.btnReportOutage = btnReportOutage;
        this.btnStatus = btnStatus;
        this.container = container;
        this.iconMore = iconMore;
        this.llBottom = llBottom;
        this.overlayView = overlayView;
        this.progressBar = progressBar;
        this.wvOutage = wvOutage;
    }

    public static DeOutageFragmentBinding bind(View root) {
        // id holds the view looked up last, reported when it is missing
        int id = R.id.OutageMenuBottom;
        // Only the sheet's outer view is found here; OutageMenuBottomSheetBinding.bind then
        // resolves the sheet's children before any of the lookups below run, so if it throws, none
        // of them happen.
        View outageMenuBottomView = ViewBindings.findChildViewById(root, id);
        if (outageMenuBottomView != null) {
            OutageMenuBottomSheetBinding outageMenuBottom = OutageMenuBottomSheetBinding.bind(outageMenuBottomView);
            id = R.id.btnReportOutage;
            SCMButton btnReportOutage = (SCMButton) ViewBindings.findChildViewById(root, id);
            if (btnReportOutage != null) {
                id = R.id.btnStatus;
                SCMButton btnStatus = (SCMButton) ViewBindings.findChildViewById(root, id);
                if (btnStatus != null) {
                    // The container is the root itself rather than a lookup, because
                    // findChildViewById searches only descendants and could not return the root.
                    // id is not updated for it, so a later failure never reports the container.
                    CoordinatorLayout container = (CoordinatorLayout) root;
                    id = R.id.iconMore;
                    IconTextView iconMore = (IconTextView) ViewBindings.findChildViewById(root, id);
                    if (iconMore != null) {
                        id = R.id.llBottom;
                        LinearLayout llBottom = (LinearLayout) ViewBindings.findChildViewById(root, id);
                        if (llBottom != null) {
                            id = R.id.overlayView;
                            View overlayView = ViewBindings.findChildViewById(root, id);
                            if (overlayView != null) {
                                id = R.id.progressBar;
                                SCMProgressBar progressBar = (SCMProgressBar) ViewBindings.findChildViewById(root, id);
                                if (progressBar != null) {
                                    id = R.id.wvOutage;
                                    WebView wvOutage = (WebView) ViewBindings.findChildViewById(root, id);
                                    if (wvOutage != null) {
                                        // container is passed both as the root and as the
                                        // container field.
                                        return new DeOutageFragmentBinding(container, outageMenuBottom, btnReportOutage,
                                            btnStatus, container, iconMore, llBottom, overlayView, progressBar, wvOutage);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: with every view found except progressBar, id is R.id.progressBar here and the
        // message names that id's resource.
        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
