/*
 * Provides a typed handle on the view_photo_attribution layout, a LinearLayout root with one
 * TextView, tvPhotoAttribution. Calls flow from either inflate overload into bind. bind returns a
 * binding only when that TextView is found; otherwise it throws a NullPointerException built from
 * its resource name.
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

public final class ViewPhotoAttributionBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView tvPhotoAttribution;

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ViewPhotoAttributionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewPhotoAttributionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches here; attaching happens below, so the inflater returns the
        // layout root rather than the parent and bind always receives that root.
        View root = inflater.inflate(R.layout.view_photo_attribution, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewPhotoAttributionBinding bind(@NonNull View rootView) {
        // rootView2 holds the attribution TextView despite its name.
        TextView rootView2 = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvPhotoAttribution);
        if (rootView2 != null) {
            return new ViewPhotoAttributionBinding((LinearLayout) rootView, rootView2);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.tvPhotoAttribution)));
    }

    /**
     * Only bind calls this, after the null check, so tvPhotoAttribution is non-null.
     */
    private ViewPhotoAttributionBinding(@NonNull LinearLayout rootView, @NonNull TextView tvPhotoAttribution) {
        this.rootView = rootView;
        this.tvPhotoAttribution = tvPhotoAttribution;
    }
}
