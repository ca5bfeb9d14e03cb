/*
 * Holds typed references to the views of the account overview list item layout. inflate builds the
 * layout and passes it to bind, which looks up each required child by ID in a fixed order and
 * fails on the first one that is missing; the root LinearLayout fills both the rootView and the
 * container fields.
 */
package com.pelnelio.scm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.pelnelio.scm.R;
import com.pelnelio.scm.application.widget.IconTextView;
import com.pelnelio.scm.application.widget.SCMTextView;

import androidx.viewbinding.ViewBindings;

public final class AccountOverviewListItemBinding {
    private final LinearLayout rootView;
    public final LinearLayout container;
    public final IconTextView icPreviousBill;
    public final SCMTextView tvBillAmount;
    public final SCMTextView tvBillDate;

    public static AccountOverviewListItemBinding inflate(LayoutInflater layoutInflater) {
        // Inflates with no parent and does not attach, so no layout params from a parent are
        // applied.
        return inflate(layoutInflater, (ViewGroup) null, false);
    }

    public View getRoot() {
        return getRootView();
    }

    public static AccountOverviewListItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // The view is always inflated detached; when attachToParent is true it is added to
        // viewGroup by hand afterwards, so viewGroup must then be non-null.
        View view = layoutInflater.inflate(R.layout.account_overview_list_item, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    public LinearLayout getRootView() {
        return this.rootView;
    }

    private AccountOverviewListItemBinding(LinearLayout linearLayout, LinearLayout container, IconTextView iconTextView, SCMTextView tvBillAmount, SCMTextView tvBillDate) {
        this.rootView = linearLayout;
        this.container = container;
        this.icPreviousBill = iconTextView;
        this.tvBillAmount = tvBillAmount;
        this.tvBillDate = tvBillDate;
    }

    public static AccountOverviewListItemBinding bind(View view) {
        String message;
        LinearLayout linearLayout = (LinearLayout) view;
        // id tracks the lookup in progress, so the exception below names the child that was not
        // found.
        int id = R.id.icPreviousBill;
        IconTextView iconTextView = (IconTextView) ViewBindings.findChildViewById(view, id);
        if (iconTextView != null) {
            id = R.id.tvBillAmount;
            SCMTextView tvBillAmount = (SCMTextView) ViewBindings.findChildViewById(view, id);
            if (tvBillAmount != null) {
                id = R.id.tvBillDate;
                SCMTextView tvBillDate = (SCMTextView) ViewBindings.findChildViewById(view, id);
                if (tvBillDate != null) {
                    // The root is passed twice because container and rootView refer to the same
                    // LinearLayout.
                    return new AccountOverviewListItemBinding(linearLayout, linearLayout, iconTextView, tvBillAmount, tvBillDate);
                }
            }
        }
        message = "Missing required view with ID: ";
        throw new NullPointerException(message.concat(view.getResources().getResourceName(id)));
    }
}
