/*
 * Binds the welcome_header_fragment layout: a ConstraintLayout root with a skip Button and two
 * ImageViews, ic_logo and ic_logo_white. bind looks them up in that order and stops at the first
 * one missing, throwing with its resource name; it builds the binding only when all three are
 * present. Field names use camel case while the lookups use the underscored ids, so icLogo comes
 * from R.id.ic_logo and icLogoWhite from R.id.ic_logo_white.
 */
package com.gallara.mobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.gallara.mobileapp.R;

import androidx.viewbinding.ViewBindings;

public final class WelcomeHeaderFragmentBinding implements ViewBinding {
    public final Button btnSkip;
    public final ImageView icLogo;
    public final ImageView icLogoWhite;
    private final ConstraintLayout rootView;

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static WelcomeHeaderFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WelcomeHeaderFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent supplies layout parameters only. With attachToParent true the root is added to
        // parent next, so parent must not be null then.
        View root = inflater.inflate(R.layout.welcome_header_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WelcomeHeaderFragmentBinding bind(@NonNull View rootView) {
        // With btnSkip and ic_logo found but ic_logo_white missing, id ends at R.id.ic_logo_white
        // and the exception names that view.
        int id = R.id.btnSkip;
        Button btnSkip = (Button) ViewBindings.findChildViewById(rootView, R.id.btnSkip);
        if (btnSkip != null) {
            id = R.id.ic_logo;
            ImageView icLogo = (ImageView) ViewBindings.findChildViewById(rootView, R.id.ic_logo);
            if (icLogo != null) {
                id = R.id.ic_logo_white;
                ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, R.id.ic_logo_white);
                if (imageView != null) {
                    // Casting the root throws ClassCastException if the layout's top element is
                    // not a ConstraintLayout.
                    return new WelcomeHeaderFragmentBinding((ConstraintLayout) rootView, btnSkip, icLogo, imageView);
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    private WelcomeHeaderFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnSkip, @NonNull ImageView icLogo, @NonNull ImageView icLogoWhite) {
        this.rootView = rootView;
        this.btnSkip = btnSkip;
        this.icLogo = icLogo;
        this.icLogoWhite = icLogoWhite;
    }
}
