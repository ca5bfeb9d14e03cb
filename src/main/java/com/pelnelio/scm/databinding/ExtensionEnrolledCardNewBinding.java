/*
 * Binds a card layout whose root is a LinearLayout holding three text views. The inflate methods
 * create the view tree and pass it to bind, which resolves each text view by id in turn and hands
 * them, with the root, to the private constructor. bind can also be called directly on an existing
 * tree.
 */
package com.pelnelio.scm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelnelio.scm.R;
import com.pelnelio.scm.application.widget.SCMTextView;

import androidx.viewbinding.ViewBindings;

public final class ExtensionEnrolledCardNewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final SCMTextView tvAmount;

    @NonNull
    public final SCMTextView tvAvailableDueDate;

    @NonNull
    public final SCMTextView tvCurrentDueDate;

    @NonNull
    public static ExtensionEnrolledCardNewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public View getRoot() {
        return getRootLayout();
    }

    @NonNull
    public static ExtensionEnrolledCardNewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation does not attach here; parent only supplies layout params, and the root is
        // added afterwards only if attachToParent is set, which then needs a non-null parent.
        View root = inflater.inflate(R.layout.extension_enrolled_card_new, parent, false);

        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    @NonNull
    public LinearLayout getRootLayout() {
        return rootView;
    }

    private ExtensionEnrolledCardNewBinding(@NonNull LinearLayout rootView,
            @NonNull SCMTextView tvAmount, @NonNull SCMTextView tvAvailableDueDate,
            @NonNull SCMTextView tvCurrentDueDate) {
        this.rootView = rootView;
        this.tvAmount = tvAmount;
        this.tvAvailableDueDate = tvAvailableDueDate;
        this.tvCurrentDueDate = tvCurrentDueDate;
    }

    @NonNull
    public static ExtensionEnrolledCardNewBinding bind(@NonNull View rootView) {
        // Holds the id of the view being looked up, so a failure can report it
        int idCapture = R.id.tvAmount;
        // Each lookup runs only if the previous one succeeded, so the first missing id among
        // tvAmount, tvAvailableDueDate and tvCurrentDueDate is the one reported.
        SCMTextView tvAmount = (SCMTextView) ViewBindings.findChildViewById(rootView, idCapture);
        if (tvAmount != null) {
            idCapture = R.id.tvAvailableDueDate;
            SCMTextView tvAvailableDueDate = (SCMTextView) ViewBindings.findChildViewById(rootView, idCapture);
            if (tvAvailableDueDate != null) {
                idCapture = R.id.tvCurrentDueDate;
                SCMTextView tvCurrentDueDate = (SCMTextView) ViewBindings.findChildViewById(rootView, idCapture);
                if (tvCurrentDueDate != null) {
                    // The root is cast to LinearLayout; binding a tree whose root is another type
                    // throws ClassCastException.
                    return new ExtensionEnrolledCardNewBinding((LinearLayout) rootView, tvAmount, tvAvailableDueDate, tvCurrentDueDate);
                }
            }
        }
        // Turns the numeric id into its resource name so the exception message is readable.
        String name = rootView.getResources().getResourceName(idCapture);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
