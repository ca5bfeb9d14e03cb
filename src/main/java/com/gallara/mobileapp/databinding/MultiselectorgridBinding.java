/*
 * Wraps the multiselectorgrid layout, a LinearLayout root holding one GridView with id gridview,
 * and exposes the grid as a public field. inflate creates the views and hands them to bind, which
 * fails with a NullPointerException naming R.id.gridview when the grid is missing.
 */
package com.gallara.mobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.gallara.mobileapp.R;

import androidx.viewbinding.ViewBindings;

public final class MultiselectorgridBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final GridView gridview;

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static MultiselectorgridBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MultiselectorgridBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching, so layout parameters come from parent while attachment stays
        // under the flag below; a true flag with a null parent fails at addView.
        View root = inflater.inflate(R.layout.multiselectorgrid, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MultiselectorgridBinding bind(@NonNull View rootView) {
        GridView rootView2 = (GridView) ViewBindings.findChildViewById(rootView, R.id.gridview);
        if (rootView2 != null) {
            return new MultiselectorgridBinding((LinearLayout) rootView, rootView2);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.gridview)));
    }

    /**
     * Private and called only after the lookup succeeds, so gridview is never null in a built
     * binding.
     */
    private MultiselectorgridBinding(@NonNull LinearLayout rootView, @NonNull GridView gridview) {
        this.rootView = rootView;
        this.gridview = gridview;
    }
}
