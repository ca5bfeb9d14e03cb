/*
 * Binds the add_payment_method_delegate_item_view layout, with an IconTextView and an SCMTextView
 * inside a ConstraintLayout root. bind finds the icon and the title by id and reuses the root as
 * itemContainer, so those two fields always hold the same object. inflate creates the tree and
 * ends in bind, which throws a NullPointerException naming the first id it cannot find.
 */
package com.pelnelio.scm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.pelnelio.scm.R;
import com.pelnelio.scm.application.widget.IconTextView;
import com.pelnelio.scm.application.widget.SCMTextView;

import androidx.viewbinding.ViewBindings;

public final class AddPaymentMethodDelegateItemViewBinding  {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final IconTextView icProfileType;

    @NonNull
    public final ConstraintLayout itemContainer;

    @NonNull
    public final SCMTextView tvTitle;

    @NonNull
    public static AddPaymentMethodDelegateItemViewBinding inflate(@NonNull LayoutInflater inflater) {
        // The one-argument form passes a null parent, so the root is not attached and gets no
        // parent-derived layout params.
        return inflate(inflater, (ViewGroup) null, false);
    }

    @NonNull
    public View getRoot() {
        return getRootView();
    }

    @NonNull
    public static AddPaymentMethodDelegateItemViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with false lets the inflater build layout params without attaching. A
        // true attachToParent relies on parent being non-null for addView.
        View view = inflater.inflate(R.layout.add_payment_method_delegate_item_view, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public ConstraintLayout getRootView() {
        return rootView;
    }

    private AddPaymentMethodDelegateItemViewBinding(@NonNull ConstraintLayout rootView,
            @NonNull IconTextView icProfileType, @NonNull ConstraintLayout itemContainer,
            @NonNull SCMTextView tvTitle) {
        this.rootView = rootView;
        this.icProfileType = icProfileType;
        this.itemContainer = itemContainer;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static AddPaymentMethodDelegateItemViewBinding bind(@NonNull View rootView) {
        // A missing required view breaks out with its id, which is reported below.
        View view;
        int id;
        missingId: {
            id = R.id.icProfileType;
            view = ViewBindings.findChildViewById(rootView, id);
            if (view == null) {
                break missingId;
            }

            IconTextView icProfileType = (IconTextView) view;

            // itemContainer comes from the root without a lookup, so it cannot cause the break. A
            // root of another type fails this cast.
            ConstraintLayout itemContainer = (ConstraintLayout) rootView;

            id = R.id.tvTitle;
            view = ViewBindings.findChildViewById(rootView, id);
            if (view == null) {
                break missingId;
            }

            SCMTextView tvTitle = (SCMTextView) view;

            return new AddPaymentMethodDelegateItemViewBinding((ConstraintLayout) rootView,
                    icProfileType, itemContainer, tvTitle);
        }
        // id holds the last value set before the break, either icProfileType or tvTitle, and
        // getResourceName turns it into a readable name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
