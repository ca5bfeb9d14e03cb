/*
 * Wraps the inflated unenroll bottom sheet layout and holds typed references to its views, so
 * callers reach them without repeated lookups. Either inflate overload builds the view tree from
 * the layout resource and hands it to bind. bind looks up each required child by id in a fixed
 * order and builds the binding only when all of them exist. The root must be a MaterialCardView,
 * and that same card is also exposed as cvContactUs. A missing child ends binding with an
 * exception naming its id.
 */
package com.pelnelio.scm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.card.MaterialCardView;
import com.pelnelio.scm.R;
import com.pelnelio.scm.application.widget.IconTextView;
import com.pelnelio.scm.application.widget.SCMButton;
import com.pelnelio.scm.application.widget.SCMTextView;
import com.pelnelio.scm.application.widget.text_input_layout.ExSCMTextView;

import androidx.viewbinding.ViewBindings;

public final class WtsUnenrollBottomSheetBinding {
    @NonNull
    public final SCMButton btnSubmit;
    @NonNull
    public final MaterialCardView cvContactUs;
    @NonNull
    public final ExSCMTextView eltReason;
    @NonNull
    public final IconTextView icClose;
    @NonNull
    public final SCMTextView lblTitle;
    @NonNull
    private final MaterialCardView rootView;
    @NonNull
    public final SCMTextView tvUnEnrollingTitle;

    private WtsUnenrollBottomSheetBinding(@NonNull MaterialCardView materialCardView, @NonNull SCMButton SCMButton, @NonNull MaterialCardView materialCardView2, @NonNull ExSCMTextView exSCMTextView, @NonNull IconTextView iconTextView, @NonNull SCMTextView SCMTextView, @NonNull SCMTextView SCMTextView2) {
        this.rootView = materialCardView;
        this.btnSubmit = SCMButton;
        this.cvContactUs = materialCardView2;
        this.eltReason = exSCMTextView;
        this.icClose = iconTextView;
        this.lblTitle = SCMTextView;
        this.tvUnEnrollingTitle = SCMTextView2;
    }

    @NonNull
    public static WtsUnenrollBottomSheetBinding bind(@NonNull View view) {
        // Holds the id of the view currently looked up, so a missing one can be reported.
        int viewId = R.id.btnSubmit;
        SCMButton SCMButton = (SCMButton) ViewBindings.findChildViewById(view, viewId);
        if (SCMButton != null) {
            // Cast of the root; if the layout's root is another view type this throws
            // ClassCastException rather than the missing-view exception.
            MaterialCardView materialCardView = (MaterialCardView) view;
            viewId = R.id.eltReason;
            ExSCMTextView exSCMTextView = (ExSCMTextView) ViewBindings.findChildViewById(view, viewId);
            if (exSCMTextView != null) {
                viewId = R.id.icClose;
                IconTextView iconTextView = (IconTextView) ViewBindings.findChildViewById(view, viewId);
                if (iconTextView != null) {
                    viewId = R.id.lblTitle;
                    SCMTextView SCMTextView = (SCMTextView) ViewBindings.findChildViewById(view, viewId);
                    if (SCMTextView != null) {
                        viewId = R.id.tvUnEnrollingTitle;
                        SCMTextView SCMTextView2 = (SCMTextView) ViewBindings.findChildViewById(view, viewId);
                        if (SCMTextView2 != null) {
                            return new WtsUnenrollBottomSheetBinding(materialCardView, SCMButton, materialCardView, exSCMTextView, iconTextView, SCMTextView, SCMTextView2);
                        }
                    }
                }
            }
        }
        // Reached when any lookup returns null, and viewId still holds the id of that failed
        // lookup. For example, if btnSubmit is found but eltReason is not, the message names
        // eltReason and the later ids are never checked.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
    }

    @NonNull
    public static WtsUnenrollBottomSheetBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public MaterialCardView getRoot() {
        return this.rootView;
    }

    @NonNull
    public static WtsUnenrollBottomSheetBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Passing the parent while keeping attachToRoot false lets the parent supply layout
        // parameters without adding the view yet.
        View inflate = layoutInflater.inflate(R.layout.wts_unenroll_bottom_sheet, viewGroup, false);
        if (attachToParent) {
            // attachToParent true needs a non-null viewGroup; the one-argument overload always
            // passes false, so a null parent is fine there.
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
