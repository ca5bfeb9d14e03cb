/*
 * Binds the views of the dr_filter_bottom_sheet layout: apply and cancel buttons, a CalendarView,
 * a selected-campaign row with a right arrow, a selected-meter row and a disclaimer block. inflate
 * builds the tree and passes the root to bind. bind resolves nine child ids in sequence and throws
 * a NullPointerException at the first one missing. The root LinearLayout doubles as
 * filterContainer, so that field and rootView refer to one object, and every field of a returned
 * binding is non-null.
 */
package com.pelnelio.scm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CalendarView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.pelnelio.scm.R;
import com.pelnelio.scm.application.widget.IconTextView;
import com.pelnelio.scm.application.widget.SCMButton;
import com.pelnelio.scm.application.widget.SCMTextView;

import androidx.viewbinding.ViewBindings;

public final class DrFilterBottomSheetBinding {
    /**
     * Shared with filterContainer and returned by both getRoot and getRootView.
     */
    private final LinearLayout rootView;
    public final SCMButton btnApplyFilters;
    public final SCMButton btnCancelFilters;
    public final CalendarView calendarView;
    public final LinearLayout filterContainer;
    public final IconTextView icRightArrow;
    public final LinearLayout llDisclaimerContainer;
    public final LinearLayout llSelectedCampaign;
    public final RelativeLayout rlSelectedMeter;
    public final SCMTextView txtDisclaimerTitle;
    public final SCMTextView txtSelectedCampaign;

    /**
     * No parent is given, so no parent layout params apply and nothing is attached.
     */
    public static DrFilterBottomSheetBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public View getRoot() {
        return getRootView();
    }

    /**
     * The tree is always inflated unattached, so the object passed to bind is the sheet's root
     * LinearLayout and not the parent. A true attachToParent with a null parent fails at addView.
     */
    public static DrFilterBottomSheetBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dr_filter_bottom_sheet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public LinearLayout getRootView() {
        return this.rootView;
    }

    private DrFilterBottomSheetBinding(LinearLayout rootView, SCMButton btnApplyFilters, SCMButton btnCancelFilters, CalendarView calendarView, LinearLayout filterContainer, IconTextView icRightArrow, LinearLayout llDisclaimerContainer, LinearLayout llSelectedCampaign, RelativeLayout rlSelectedMeter, SCMTextView txtDisclaimerTitle, SCMTextView txtSelectedCampaign) {
        this.rootView = rootView;
        this.btnApplyFilters = btnApplyFilters;
        this.btnCancelFilters = btnCancelFilters;
        this.calendarView = calendarView;
        this.filterContainer = filterContainer;
        this.icRightArrow = icRightArrow;
        this.llDisclaimerContainer = llDisclaimerContainer;
        this.llSelectedCampaign = llSelectedCampaign;
        this.rlSelectedMeter = rlSelectedMeter;
        this.txtDisclaimerTitle = txtDisclaimerTitle;
        this.txtSelectedCampaign = txtSelectedCampaign;
    }

    /**
     * Lookups run in this order: btnApplyFilters, btnCancelFilters, calendarView, icRightArrow,
     * llDisclaimerContainer, llSelectedCampaign, rlSelectedMeter, txtDisclaimerTitle,
     * txtSelectedCampaign. id is set right before each lookup, so only the first absent view is
     * named. For example, if rlSelectedMeter and txtSelectedCampaign are both missing, the message
     * names rlSelectedMeter, since the nested checks stop there.
     */
    public static DrFilterBottomSheetBinding bind(View rootView) {
        int id = R.id.btnApplyFilters;
        SCMButton btnApplyFilters = (SCMButton) ViewBindings.findChildViewById(rootView, id);
        if (btnApplyFilters != null) {
            id = R.id.btnCancelFilters;
            SCMButton btnCancelFilters = (SCMButton) ViewBindings.findChildViewById(rootView, id);
            if (btnCancelFilters != null) {
                id = R.id.calendarView;
                CalendarView calendarView = (CalendarView) ViewBindings.findChildViewById(rootView, id);
                if (calendarView != null) {
                    // The root view is also the filter container
                    LinearLayout linearLayout = (LinearLayout) rootView;
                    id = R.id.icRightArrow;
                    // filterContainer is the root cast, not a lookup, because findChildViewById
                    // only searches below the root. A root of any type other than LinearLayout
                    // causes a ClassCastException on that cast.
                    IconTextView icRightArrow = (IconTextView) ViewBindings.findChildViewById(rootView, id);
                    if (icRightArrow != null) {
                        id = R.id.llDisclaimerContainer;
                        LinearLayout llDisclaimerContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                        if (llDisclaimerContainer != null) {
                            id = R.id.llSelectedCampaign;
                            LinearLayout llSelectedCampaign = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                            if (llSelectedCampaign != null) {
                                id = R.id.rlSelectedMeter;
                                RelativeLayout rlSelectedMeter = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
                                if (rlSelectedMeter != null) {
                                    id = R.id.txtDisclaimerTitle;
                                    SCMTextView txtDisclaimerTitle = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
                                    if (txtDisclaimerTitle != null) {
                                        id = R.id.txtSelectedCampaign;
                                        SCMTextView txtSelectedCampaign = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
                                        if (txtSelectedCampaign != null) {
                                            // linearLayout is passed as both rootView and
                                            // filterContainer.
                                            return new DrFilterBottomSheetBinding(linearLayout, btnApplyFilters, btnCancelFilters, calendarView, linearLayout, icRightArrow, llDisclaimerContainer, llSelectedCampaign, rlSelectedMeter, txtDisclaimerTitle, txtSelectedCampaign);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
