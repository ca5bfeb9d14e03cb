/*
 * Binds the simple_suggestion_item layout: a LinearLayout root holding one SCMTextView. inflate
 * builds the tree and bind looks the text view up by ID, then passes both views to the private
 * constructor.
 */
package com.pelnelio.scm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelnelio.scm.R;
import com.pelnelio.scm.application.widget.SCMTextView;

import androidx.viewbinding.ViewBindings;

public final class SimpleSuggestionItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final SCMTextView text1;

    private SimpleSuggestionItemBinding(@NonNull final LinearLayout rootView,
            @NonNull final SCMTextView text1) {
        this.rootView = rootView;
        this.text1 = text1;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SimpleSuggestionItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Attachment is done by addView after inflation; attachToParent true requires a non-null
     * parent.
     */
    @NonNull
    public static SimpleSuggestionItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        final View root = inflater.inflate(R.layout.simple_suggestion_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SimpleSuggestionItemBinding bind(@NonNull View rootView) {
        // This is the platform ID android.R.id.text1, not an app ID, so the layout must declare
        // the text view with that ID, and a missing view is reported as android:id/text1.
        final int idText1 = android.R.id.text1;
        SCMTextView text1 = (SCMTextView) ViewBindings.findChildViewById(rootView, idText1);
        if (text1 == null) {
            final String missingId = rootView.getResources().getResourceName(idText1);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The root is cast to LinearLayout only after the text view is found.
        return new SimpleSuggestionItemBinding((LinearLayout) rootView, text1);
    }
}
