/*
 * Binds the template_radio_button layout, whose root is itself a RadioButton, so the binding holds
 * no child fields and getRoot is the only view it exposes.
 */
package com.gallara.mobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.gallara.mobileapp.R;

public final class TemplateRadioButtonBinding implements ViewBinding {
    private final RadioButton rootView;

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public RadioButton getRoot() {
        return this.rootView;
    }

    @NonNull
    public static TemplateRadioButtonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TemplateRadioButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent, when given, only supplies layout parameters; a true attachToParent adds the
        // button to it afterwards.
        View root = inflater.inflate(R.layout.template_radio_button, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TemplateRadioButtonBinding bind(@NonNull View rootView) {
        // No child lookups are needed and the only check is on the root. The cast throws
        // ClassCastException when the inflated root is not a RadioButton.
        if (rootView != null) {
            return new TemplateRadioButtonBinding((RadioButton) rootView);
        }
        throw new NullPointerException("rootView");
    }

    private TemplateRadioButtonBinding(@NonNull RadioButton rootView) {
        this.rootView = rootView;
    }
}
