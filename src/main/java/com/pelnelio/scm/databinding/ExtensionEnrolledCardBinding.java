/*
 * Wraps an inflated card layout and exposes its root LinearLayout, one icon view and five text
 * views as final fields. Callers either inflate the layout through one of the two inflate methods
 * or hand an existing view tree to bind. Both paths end in bind, which looks up each child by id
 * and then calls the private constructor. Once built, the binding holds only these view references
 * and no other state.
 */
package com.pelnelio.scm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelnelio.scm.R;
import com.pelnelio.scm.application.widget.IconTextView;
import com.pelnelio.scm.application.widget.SCMTextView;

import androidx.viewbinding.ViewBindings;

public final class ExtensionEnrolledCardBinding {
    /**
     * Kept private and exposed through getRootLayout, which returns the typed LinearLayout, while
     * getRoot returns the same object as a plain View.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final IconTextView ivPaymentAmount;

    @NonNull
    public final SCMTextView lblAmount;

    @NonNull
    public final SCMTextView lblExtensionDate;

    @NonNull
    public final SCMTextView tvAmount;

    @NonNull
    public final SCMTextView tvDueDate;

    @NonNull
    public final SCMTextView tvExtensionDate;

    @NonNull
    public static ExtensionEnrolledCardBinding inflate(@NonNull LayoutInflater inflater) {
        // Passing no parent means the root gets no layout params from a container and stays
        // detached until the caller adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public View getRoot() {
        return getRootLayout();
    }

    @NonNull
    public static ExtensionEnrolledCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed so the inflater can build layout params for the root, but attaching
        // is left false here and done separately below.
        View root = inflater.inflate(R.layout.extension_enrolled_card, parent, false);

        // When attachToParent is true, parent must be non-null; otherwise addView is called on
        // null and throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    @NonNull
    public LinearLayout getRootLayout() {
        return rootView;
    }

    private ExtensionEnrolledCardBinding(@NonNull LinearLayout rootView,
            @NonNull IconTextView ivPaymentAmount, @NonNull SCMTextView lblAmount,
            @NonNull SCMTextView lblExtensionDate, @NonNull SCMTextView tvAmount,
            @NonNull SCMTextView tvDueDate, @NonNull SCMTextView tvExtensionDate) {
        this.rootView = rootView;
        this.ivPaymentAmount = ivPaymentAmount;
        this.lblAmount = lblAmount;
        this.lblExtensionDate = lblExtensionDate;
        this.tvAmount = tvAmount;
        this.tvDueDate = tvDueDate;
        this.tvExtensionDate = tvExtensionDate;
    }

    @NonNull
    public static ExtensionEnrolledCardBinding bind(@NonNull View rootView) {
        // Holds the id of the view being looked up, so a failure can report it
        int idCapture = R.id.ivPaymentAmount;
        // Lookups run in a fixed order and stop at the first missing view; a view of a different
        // class at one of these ids fails the cast with ClassCastException instead.
        IconTextView ivPaymentAmount = (IconTextView) ViewBindings.findChildViewById(rootView, idCapture);
        if (ivPaymentAmount != null) {
            idCapture = R.id.lblAmount;
            SCMTextView lblAmount = (SCMTextView) ViewBindings.findChildViewById(rootView, idCapture);
            if (lblAmount != null) {
                idCapture = R.id.lblExtensionDate;
                SCMTextView lblExtensionDate = (SCMTextView) ViewBindings.findChildViewById(rootView, idCapture);
                if (lblExtensionDate != null) {
                    idCapture = R.id.tvAmount;
                    SCMTextView tvAmount = (SCMTextView) ViewBindings.findChildViewById(rootView, idCapture);
                    if (tvAmount != null) {
                        idCapture = R.id.tvDueDate;
                        SCMTextView tvDueDate = (SCMTextView) ViewBindings.findChildViewById(rootView, idCapture);
                        if (tvDueDate != null) {
                            idCapture = R.id.tvExtensionDate;
                            SCMTextView tvExtensionDate = (SCMTextView) ViewBindings.findChildViewById(rootView, idCapture);
                            if (tvExtensionDate != null) {
                                return new ExtensionEnrolledCardBinding((LinearLayout) rootView, ivPaymentAmount, lblAmount, lblExtensionDate, tvAmount, tvDueDate, tvExtensionDate);
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null; for example, if tvAmount is missing,
        // idCapture still holds R.id.tvAmount and the message names that resource.
        String name = rootView.getResources().getResourceName(idCapture);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
