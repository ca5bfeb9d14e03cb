/*
 * Binds R.layout.dashboard_header_view_cell_item, whose root is a LinearLayout, to two SCMTextView
 * fields. inflate creates the tree and optionally adds it to a parent, then hands it to bind,
 * which finds both text views by ID and either returns a complete binding or throws a
 * NullPointerException naming the missing ID.
 */
package com.pelnelio.scm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.pelnelio.scm.R;
import com.pelnelio.scm.application.widget.SCMTextView;

import androidx.viewbinding.ViewBindings;

public final class DashboardHeaderViewCellItemBinding {
    /**
     * The root here is a LinearLayout rather than a CardView, so getRoot returns that type and
     * bind casts to it.
     */
    private final LinearLayout rootView;

    public final SCMTextView txtSalutationWithName;

    public final SCMTextView txtUsageDetail;

    private DashboardHeaderViewCellItemBinding(LinearLayout rootView,
            SCMTextView txtSalutationWithName, SCMTextView txtUsageDetail) {
        this.rootView = rootView;
        this.txtSalutationWithName = txtSalutationWithName;
        this.txtUsageDetail = txtUsageDetail;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Leaves the root without a parent; the caller must attach getRoot() itself.
     */
    public static DashboardHeaderViewCellItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DashboardHeaderViewCellItemBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dashboard_header_view_cell_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DashboardHeaderViewCellItemBinding bind(View rootView) {
        int id;
        // Looks up each child view; the first missing one leaves the block and is reported by ID.
        missingId: {
            // txtSalutationWithName is checked first, so if both text views are missing the error
            // names txtSalutationWithName and txtUsageDetail is never looked up.
            id = R.id.txtSalutationWithName;
            SCMTextView txtSalutationWithName = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
            if (txtSalutationWithName == null) {
                break missingId;
            }
            id = R.id.txtUsageDetail;
            SCMTextView txtUsageDetail = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
            if (txtUsageDetail == null) {
                break missingId;
            }
            return new DashboardHeaderViewCellItemBinding((LinearLayout) rootView, txtSalutationWithName, txtUsageDetail);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
