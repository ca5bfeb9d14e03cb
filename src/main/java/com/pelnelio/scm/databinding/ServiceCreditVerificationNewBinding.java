/*
 * Binds the service_credit_verification_new layout, whose root is a RelativeLayout. inflate builds
 * the tree and passes its root to bind. bind resolves the download button, a divider, the header,
 * two text views and a RecyclerView by ID, and wraps the subtree under ctaContainer in its own
 * BottomLayoutWithCancelContinueButtonBinding. The root is used twice, as the value of getRoot and
 * as the public container field.
 */
package com.pelnelio.scm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pelnelio.scm.R;
import com.pelnelio.scm.application.widget.SCMButton;
import com.pelnelio.scm.application.widget.SCMTextView;

import androidx.viewbinding.ViewBindings;

public final class ServiceCreditVerificationNewBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final SCMButton btnDownload;

    @NonNull
    public final RelativeLayout container;

    /**
     * A nested binding rather than a view: its root is the view found under the ctaContainer ID,
     * and its own fields come from that class's bind.
     */
    @NonNull
    public final BottomLayoutWithCancelContinueButtonBinding ctaContainer;

    /**
     * Declared as a plain View, so bind assigns it without any cast and it cannot fail with
     * ClassCastException.
     */
    @NonNull
    public final View divRec;

    @NonNull
    public final LinearLayout headder;

    @NonNull
    public final SCMTextView moduledesc;

    @NonNull
    public final SCMTextView modulesubdesc;

    @NonNull
    public final RecyclerView rcvHomeModuleList;

    /**
     * Private, so instances come only from bind, after every lookup and cast has succeeded.
     */
    private ServiceCreditVerificationNewBinding(@NonNull final RelativeLayout rootView,
            @NonNull final SCMButton btnDownload, @NonNull final RelativeLayout container,
            @NonNull final BottomLayoutWithCancelContinueButtonBinding ctaContainer,
            @NonNull final View divRec, @NonNull final LinearLayout headder,
            @NonNull final SCMTextView moduledesc, @NonNull final SCMTextView modulesubdesc,
            @NonNull final RecyclerView rcvHomeModuleList) {
        this.rootView = rootView;
        this.btnDownload = btnDownload;
        this.container = container;
        this.ctaContainer = ctaContainer;
        this.divRec = divRec;
        this.headder = headder;
        this.moduledesc = moduledesc;
        this.modulesubdesc = modulesubdesc;
        this.rcvHomeModuleList = rcvHomeModuleList;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ServiceCreditVerificationNewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater is always told not to attach, so it returns the layout root that bind expects;
     * attachToParent true then adds it by addView and needs a non-null parent.
     */
    @NonNull
    public static ServiceCreditVerificationNewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        final View root = inflater.inflate(R.layout.service_credit_verification_new, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks run in field order, starting with btnDownload. The first missing ID throws a
     * NullPointerException naming that ID, and nothing after it is examined.
     */
    @NonNull
    public static ServiceCreditVerificationNewBinding bind(@NonNull View rootView) {
        final int idBtnDownload = R.id.btnDownload;
        SCMButton btnDownload = (SCMButton) ViewBindings.findChildViewById(rootView, idBtnDownload);
        if (btnDownload == null) {
            final String missingId = rootView.getResources().getResourceName(idBtnDownload);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // container is the root itself, taken by cast rather than by lookup, so it is the same
        // object that getRoot returns and no ID check guards it.
        RelativeLayout container = (RelativeLayout) rootView;
        final int idCtaContainer = R.id.ctaContainer;
        BottomLayoutWithCancelContinueButtonBinding ctaContainer;
        // The included view is checked here first, so a missing include is reported under this
        // class's ctaContainer ID before the nested bind runs its own checks.
        final View ctaContainerView = ViewBindings.findChildViewById(rootView, idCtaContainer);
        if (ctaContainerView == null) {
            final String missingId = rootView.getResources().getResourceName(idCtaContainer);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // If the nested bind throws, the exception propagates and no binding of this class is
        // created.
        ctaContainer = BottomLayoutWithCancelContinueButtonBinding.bind(ctaContainerView);
        final int idDivRec = R.id.div_rec;
        View divRec = ViewBindings.findChildViewById(rootView, idDivRec);
        if (divRec == null) {
            final String missingId = rootView.getResources().getResourceName(idDivRec);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        final int idHeadder = R.id.headder;
        LinearLayout headder = (LinearLayout) ViewBindings.findChildViewById(rootView, idHeadder);
        if (headder == null) {
            final String missingId = rootView.getResources().getResourceName(idHeadder);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        final int idModuledesc = R.id.moduledesc;
        SCMTextView moduledesc = (SCMTextView) ViewBindings.findChildViewById(rootView, idModuledesc);
        if (moduledesc == null) {
            final String missingId = rootView.getResources().getResourceName(idModuledesc);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        final int idModulesubdesc = R.id.modulesubdesc;
        SCMTextView modulesubdesc = (SCMTextView) ViewBindings.findChildViewById(rootView, idModulesubdesc);
        if (modulesubdesc == null) {
            final String missingId = rootView.getResources().getResourceName(idModulesubdesc);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        final int idRcvHomeModuleList = R.id.rcvHomeModuleList;
        RecyclerView rcvHomeModuleList = (RecyclerView) ViewBindings.findChildViewById(rootView, idRcvHomeModuleList);
        if (rcvHomeModuleList == null) {
            final String missingId = rootView.getResources().getResourceName(idRcvHomeModuleList);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The root is cast a second time for the rootView field; both casts yield the same object.
        return new ServiceCreditVerificationNewBinding((RelativeLayout) rootView, btnDownload,
                container, ctaContainer, divRec, headder, moduledesc, modulesubdesc,
                rcvHomeModuleList);
    }
}
