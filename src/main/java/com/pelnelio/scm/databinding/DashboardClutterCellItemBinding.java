/*
 * Binds the views of R.layout.dashboard_clutter_cell_item, a CardView root holding an
 * SCMSwitchButton and two SCMTextViews, to final fields. Both inflate overloads end in bind, which
 * finds each child by ID and builds the binding only when all three are found; otherwise it throws
 * a NullPointerException naming the first missing ID.
 */
package com.pelnelio.scm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;

import com.pelnelio.scm.R;
import com.pelnelio.scm.application.widget.SCMSwitchButton;
import com.pelnelio.scm.application.widget.SCMTextView;

import androidx.viewbinding.ViewBindings;

public final class DashboardClutterCellItemBinding {
    private final CardView rootView;

    public final SCMSwitchButton btnSwitchClutter;

    public final SCMTextView txtClearClutter;

    public final SCMTextView txtPaperLessBillStatus;

    private DashboardClutterCellItemBinding(CardView rootView, SCMSwitchButton btnSwitchClutter,
            SCMTextView txtClearClutter, SCMTextView txtPaperLessBillStatus) {
        this.rootView = rootView;
        this.btnSwitchClutter = btnSwitchClutter;
        this.txtClearClutter = txtClearClutter;
        this.txtPaperLessBillStatus = txtPaperLessBillStatus;
    }

    public CardView getRoot() {
        return rootView;
    }

    public static DashboardClutterCellItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Because attachToRoot is false, the inflater uses parent only to produce the root's layout
     * parameters; when attachToParent is true, parent must be non-null or addView throws
     * NullPointerException.
     */
    public static DashboardClutterCellItemBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dashboard_clutter_cell_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DashboardClutterCellItemBinding bind(View rootView) {
        int id;
        // Looks up each child view; the first missing one leaves the block and is reported by ID.
        missingId: {
            id = R.id.btnSwitchClutter;
            SCMSwitchButton btnSwitchClutter = (SCMSwitchButton) ViewBindings.findChildViewById(rootView, id);
            if (btnSwitchClutter == null) {
                break missingId;
            }
            id = R.id.txtClearClutter;
            SCMTextView txtClearClutter = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
            if (txtClearClutter == null) {
                break missingId;
            }
            id = R.id.txtPaperLessBillStatus;
            SCMTextView txtPaperLessBillStatus = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
            if (txtPaperLessBillStatus == null) {
                break missingId;
            }
            // The cast requires rootView to be a CardView; any other root type throws
            // ClassCastException here even though all three children were found.
            return new DashboardClutterCellItemBinding((CardView) rootView, btnSwitchClutter, txtClearClutter, txtPaperLessBillStatus);
        }
        // id still holds the ID of the failed lookup, for example R.id.txtClearClutter when only
        // that child is missing, because it is set just before each lookup.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
