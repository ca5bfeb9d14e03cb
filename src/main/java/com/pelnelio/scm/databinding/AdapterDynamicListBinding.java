/*
 * Binds adapter_dynamic_list, whose root view is itself the title text view, so the root and
 * textViewTitle fields refer to the same SCMTextView. No child lookup is made: bind only checks
 * for null and casts, and inflate always ends in bind.
 */
package com.pelnelio.scm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelnelio.scm.R;
import com.pelnelio.scm.application.widget.SCMTextView;

public final class AdapterDynamicListBinding  {
    @NonNull
    private final SCMTextView rootView;

    @NonNull
    public final SCMTextView textViewTitle;

    @NonNull
    public static AdapterDynamicListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup) null, false);
    }

    @NonNull
    public View getRoot() {
        return getRootView();
    }

    @NonNull
    public static AdapterDynamicListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.adapter_dynamic_list, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public SCMTextView getRootView() {
        return rootView;
    }

    private AdapterDynamicListBinding(@NonNull SCMTextView rootView, @NonNull SCMTextView textViewTitle) {
        this.rootView = rootView;
        this.textViewTitle = textViewTitle;
    }

    @NonNull
    public static AdapterDynamicListBinding bind(@NonNull View rootView) {
        // Null is reported with the message rootView. A root that is not an SCMTextView fails the
        // cast below with ClassCastException instead.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        SCMTextView textViewTitle = (SCMTextView) rootView;
        // Passing the same object twice means changes made through textViewTitle are also seen
        // through getRoot.
        return new AdapterDynamicListBinding((SCMTextView) rootView, textViewTitle);
    }
}
