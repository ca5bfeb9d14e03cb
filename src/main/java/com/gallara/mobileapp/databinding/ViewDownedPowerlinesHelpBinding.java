/*
 * Binds the view_downed_powerlines_help layout: a LinearLayout root containing a HelpView and a
 * TextView found by id. bind checks the HelpView first, then the TextView, and throws naming
 * whichever id it was on when a lookup came back null. The same LinearLayout instance fills both
 * rootView and viewDownedPowerlinesHelp, so the two fields always refer to one view.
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
import com.belroria.dominion.outage.presentation.ui.HelpView;

import androidx.viewbinding.ViewBindings;

public final class ViewDownedPowerlinesHelpBinding implements ViewBinding {
    public final HelpView downedHelpView;
    private final LinearLayout rootView;
    public final TextView tvDownedPowerlines;
    public final LinearLayout viewDownedPowerlinesHelp;

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ViewDownedPowerlinesHelpBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewDownedPowerlinesHelpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached; the flag below decides whether the view is added to parent, which
        // must then be non-null.
        View view = inflater.inflate(R.layout.view_downed_powerlines_help, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ViewDownedPowerlinesHelpBinding bind(@NonNull View rootView) {
        // id is moved forward before each lookup, so a missing tvDownedPowerlines leaves id at
        // R.id.tvDownedPowerlines for the error message.
        int id = R.id.downed_help_view;
        HelpView helpView = (HelpView) ViewBindings.findChildViewById(rootView, R.id.downed_help_view);
        if (helpView != null) {
            id = R.id.tvDownedPowerlines;
            TextView textView = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvDownedPowerlines);
            if (textView != null) {
                // The root layout is also the viewDownedPowerlinesHelp view
                LinearLayout layout = (LinearLayout) rootView;
                return new ViewDownedPowerlinesHelpBinding(layout, helpView, textView, layout);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * bind passes the root twice, as rootView and as viewDownedPowerlinesHelp. Being private, the
     * constructor receives only views that passed both null checks.
     */
    private ViewDownedPowerlinesHelpBinding(@NonNull LinearLayout rootView, @NonNull HelpView downedHelpView, @NonNull TextView tvDownedPowerlines, @NonNull LinearLayout viewDownedPowerlinesHelp) {
        this.rootView = rootView;
        this.downedHelpView = downedHelpView;
        this.tvDownedPowerlines = tvDownedPowerlines;
        this.viewDownedPowerlinesHelp = viewDownedPowerlinesHelp;
    }
}
