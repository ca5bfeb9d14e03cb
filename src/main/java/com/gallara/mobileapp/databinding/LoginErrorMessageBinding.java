/*
 * Gives typed access to the login_error_message layout: a LinearLayout root and the
 * lblLoginErrorDescription TextView inside it. Both inflate overloads funnel into bind, which
 * requires that one child and throws a NullPointerException naming its resource id when it is
 * absent.
 */
package com.gallara.mobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.gallara.mobileapp.R;

import androidx.viewbinding.ViewBindings;

public final class LoginErrorMessageBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView lblLoginErrorDescription;

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static LoginErrorMessageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LoginErrorMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is never passed to the inflater; parent only supplies layout parameters.
        // Adding to it happens on the next lines, which need a non-null parent when attachToParent
        // is true.
        View root = inflater.inflate(R.layout.login_error_message, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LoginErrorMessageBinding bind(@NonNull View rootView) {
        // rootView2 is the child label, not a root; with only one lookup there is only one id that
        // can be missing, so no id tracking is needed.
        TextView rootView2 = (TextView) ViewBindings.findChildViewById(rootView, R.id.lblLoginErrorDescription);
        if (rootView2 != null) {
            // The cast throws ClassCastException if the layout's top element is not a
            // LinearLayout.
            return new LoginErrorMessageBinding((LinearLayout) rootView, rootView2);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.lblLoginErrorDescription)));
    }

    private LoginErrorMessageBinding(@NonNull LinearLayout rootView, @NonNull TextView lblLoginErrorDescription) {
        this.rootView = rootView;
        this.lblLoginErrorDescription = lblLoginErrorDescription;
    }
}
