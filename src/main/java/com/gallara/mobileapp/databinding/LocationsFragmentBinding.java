/*
 * Binds the views of the locations_fragment layout to typed fields, so callers reach its two
 * buttons, logo image and two labels without repeated lookups. Both inflate overloads end in bind,
 * which looks up each child by id in a fixed order and builds the binding only when all five
 * exist. Otherwise it throws, naming the first missing id. The root is cast to a ScrollView, so a
 * layout whose top element is anything else fails with ClassCastException.
 */
package com.gallara.mobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.gallara.mobileapp.R;

import androidx.viewbinding.ViewBindings;

public final class LocationsFragmentBinding implements ViewBinding {
    public final Button btnAllowLocation;
    public final Button btnSkip;
    public final ImageView icDominionLogo;
    public final TextView lblDescription;
    public final TextView lblTitle;
    private final ScrollView rootView;

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ScrollView getRoot() {
        return this.rootView;
    }

    @NonNull
    public static LocationsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root is inflated detached and gets no layout parameters from a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LocationsFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is never asked to attach; passing parent still lets it build layout
        // parameters for that container. Attaching is done by hand below, so a true attachToParent
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.locations_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LocationsFragmentBinding bind(@NonNull View rootView) {
        // id always holds the id about to be looked up, so when a lookup fails and the nested
        // checks fall through, it names that view. For example, a missing btnSkip leaves id at
        // R.id.btnSkip.
        int id = R.id.btnAllowLocation;
        Button btnAllowLocation = (Button) ViewBindings.findChildViewById(rootView, R.id.btnAllowLocation);
        if (btnAllowLocation != null) {
            id = R.id.btnSkip;
            Button btnSkip = (Button) ViewBindings.findChildViewById(rootView, R.id.btnSkip);
            if (btnSkip != null) {
                id = R.id.icDominionLogo;
                ImageView icDominionLogo = (ImageView) ViewBindings.findChildViewById(rootView, R.id.icDominionLogo);
                if (icDominionLogo != null) {
                    id = R.id.lblDescription;
                    TextView lblDescription = (TextView) ViewBindings.findChildViewById(rootView, R.id.lblDescription);
                    if (lblDescription != null) {
                        id = R.id.lblTitle;
                        TextView lblTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.lblTitle);
                        if (lblTitle != null) {
                            return new LocationsFragmentBinding((ScrollView) rootView, btnAllowLocation, btnSkip, icDominionLogo, lblDescription, lblTitle);
                        }
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Reached only from bind after every lookup succeeded, so every public field of a built
     * binding is non-null.
     */
    private LocationsFragmentBinding(@NonNull ScrollView rootView, @NonNull Button btnAllowLocation, @NonNull Button btnSkip, @NonNull ImageView icDominionLogo, @NonNull TextView lblDescription, @NonNull TextView lblTitle) {
        this.rootView = rootView;
        this.btnAllowLocation = btnAllowLocation;
        this.btnSkip = btnSkip;
        this.icDominionLogo = icDominionLogo;
        this.lblDescription = lblDescription;
        this.lblTitle = lblTitle;
    }
}
