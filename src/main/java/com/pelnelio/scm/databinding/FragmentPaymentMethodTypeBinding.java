/*
 * Binds the payment method type layout, a RelativeLayout root holding an SCMButton and a
 * RecyclerView. inflate inflates the layout and passes the root to bind, which finds both children
 * by ID and throws naming the first one missing.
 */
package com.pelnelio.scm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.pelnelio.scm.R;
import com.pelnelio.scm.application.widget.SCMButton;

import androidx.viewbinding.ViewBindings;

public final class FragmentPaymentMethodTypeBinding {
    private final RelativeLayout rootView;

    public final SCMButton btnNext;

    public final RecyclerView rcvPaymentOptionType;

    public static FragmentPaymentMethodTypeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentPaymentMethodTypeBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the returned view is always the layout root, then added to parent
        // by hand only when asked; attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_payment_method_type, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    private FragmentPaymentMethodTypeBinding(RelativeLayout rootView, SCMButton btnNext,
            RecyclerView rcvPaymentOptionType) {
        this.rootView = rootView;
        this.btnNext = btnNext;
        this.rcvPaymentOptionType = rcvPaymentOptionType;
    }

    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * id is reassigned before each lookup, so the exception names btnNext if the button is missing
     * and rcvPaymentOptionType only if the button was found but the list was not.
     */
    public static FragmentPaymentMethodTypeBinding bind(View rootView) {
        int id = R.id.btnNext;
        SCMButton btnNext = (SCMButton) ViewBindings.findChildViewById(rootView, id);
        if (btnNext != null) {
            id = R.id.rcvPaymentOptionType;
            RecyclerView rcvPaymentOptionType = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (rcvPaymentOptionType != null)
                return new FragmentPaymentMethodTypeBinding((RelativeLayout) rootView, btnNext, rcvPaymentOptionType);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
