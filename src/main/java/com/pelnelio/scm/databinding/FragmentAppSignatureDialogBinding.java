/*
 * Binds a dialog layout with a LinearLayout root holding cancel and continue buttons, an agreement
 * checkbox and two text views. bind looks up the buttons and the checkbox, then casts the root,
 * then looks up the two text views. It passes the root twice to the private constructor, once as
 * the root and once as container.
 */
package com.pelnelio.scm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelnelio.scm.R;
import com.pelnelio.scm.application.widget.SCMButton;
import com.pelnelio.scm.application.widget.SCMCheckBox;
import com.pelnelio.scm.application.widget.SCMTextView;

import androidx.viewbinding.ViewBindings;

public final class FragmentAppSignatureDialogBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final SCMButton btnCancel;

    @NonNull
    public final SCMButton btnContinue;

    @NonNull
    public final SCMCheckBox cbAgreement;

    /**
     * Same object as rootView; it is the cast root, not a child found by id.
     */
    @NonNull
    public final LinearLayout container;

    @NonNull
    public final SCMTextView tvTnC;

    @NonNull
    public final SCMTextView tvTnCError;

    @NonNull
    public static FragmentAppSignatureDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public View getRoot() {
        return getRootLayout();
    }

    @NonNull
    public static FragmentAppSignatureDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent only supplies layout params here; the root joins parent below when attachToParent
        // is true, which requires a non-null parent.
        View root = inflater.inflate(R.layout.fragment_app_signature_dialog, parent, false);

        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    @NonNull
    public LinearLayout getRootLayout() {
        return rootView;
    }

    private FragmentAppSignatureDialogBinding(@NonNull LinearLayout rootView,
            @NonNull SCMButton btnCancel, @NonNull SCMButton btnContinue,
            @NonNull SCMCheckBox cbAgreement, @NonNull LinearLayout container,
            @NonNull SCMTextView tvTnC, @NonNull SCMTextView tvTnCError) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.btnContinue = btnContinue;
        this.cbAgreement = cbAgreement;
        this.container = container;
        this.tvTnC = tvTnC;
        this.tvTnCError = tvTnCError;
    }

    @NonNull
    public static FragmentAppSignatureDialogBinding bind(@NonNull View rootView) {
        // Holds the id of the view being looked up, so a failure can report it
        int idCapture = R.id.btnCancel;
        // Each lookup is nested in the success of the previous one, so the order here decides
        // which missing view is reported.
        SCMButton btnCancel = (SCMButton) ViewBindings.findChildViewById(rootView, idCapture);
        if (btnCancel != null) {
            idCapture = R.id.btnContinue;
            SCMButton btnContinue = (SCMButton) ViewBindings.findChildViewById(rootView, idCapture);
            if (btnContinue != null) {
                idCapture = R.id.cbAgreement;
                SCMCheckBox cbAgreement = (SCMCheckBox) ViewBindings.findChildViewById(rootView, idCapture);
                if (cbAgreement != null) {
                    // The root cast sits between lookups: a root of another type throws
                    // ClassCastException only after both buttons and the checkbox are found, and
                    // before tvTnC is checked.
                    LinearLayout container = (LinearLayout) rootView;
                    idCapture = R.id.tvTnC;
                    SCMTextView tvTnC = (SCMTextView) ViewBindings.findChildViewById(rootView, idCapture);
                    if (tvTnC != null) {
                        idCapture = R.id.tvTnCError;
                        SCMTextView tvTnCError = (SCMTextView) ViewBindings.findChildViewById(rootView, idCapture);
                        if (tvTnCError != null) {
                            return new FragmentAppSignatureDialogBinding(container, btnCancel, btnContinue, cbAgreement, container, tvTnC, tvTnCError);
                        }
                    }
                }
            }
        }
        // For example, with btnCancel and btnContinue present but cbAgreement absent, idCapture
        // holds R.id.cbAgreement and the message names that resource.
        String name = rootView.getResources().getResourceName(idCapture);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
