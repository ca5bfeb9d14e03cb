package com.pelnelio.scm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.pelnelio.scm.ResourceIds;
import com.pelnelio.scm.application.widget.SCMButton;
import com.pelnelio.scm.application.widget.SCMProgressBar;
import com.pelnelio.scm.application.widget.SCMTextView;

import viewlookup.ViewFinder;

/**
 * Typed holder for the fragment_auto_pay layout. It is built only through bind, so every public
 * field is non-null.
 */
public final class FragmentAutoPayBinding {

    private final CoordinatorLayout rootView;

    public final SCMButton btnEnroll;

    /**
     * bind sets this to the root view itself rather than finding it by ID, so it is the same
     * object as getRootView().
     */
    public final CoordinatorLayout container;

    /**
     * This holds the nested binding for the included enrolled card, not the included View.
     */
    public final AutopayEnrolledBinding enrolledAutoPay;

    public final FrameLayout flEligibilityContainer;

    public final LinearLayout llAddress;

    public final LinearLayout llEligibilityContainer;

    public final LinearLayout llEligible;

    public final LinearLayout llNotEligible;

    public final LinearLayout llenableApp;

    public final SCMProgressBar progressBar;

    public final SCMTextView tvAccountAddress;

    public final SCMTextView tvAccountNickName;

    public final SCMTextView tvAccountNumber;

    /**
     * Inflates without a parent, so the root gets no parent-generated LayoutParams and is not
     * attached.
     */
    public static FragmentAutoPayBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public View getRoot() {
        return getRootView();
    }

    public static FragmentAutoPayBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                 boolean attachToParent) {
        // Inflates unattached so the layout root is returned. parent, when given, only supplies
        // LayoutParams here.
        View root = inflater.inflate(ResourceIds.layout.fragment_auto_pay, parent, false);
        // parent must be non-null on this path. Adding happens before bind, so a missing child
        // throws after the view is already in parent.
        if(attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }


    public CoordinatorLayout getRootView() {
        return rootView;
    }

    private FragmentAutoPayBinding(CoordinatorLayout rootView, SCMButton btnEnroll,
                                   CoordinatorLayout container, AutopayEnrolledBinding enrolledAutoPay,
                                   FrameLayout flEligibilityContainer, LinearLayout llAddress,
                                   LinearLayout llEligibilityContainer, LinearLayout llEligible,
                                   LinearLayout llNotEligible, LinearLayout llenableApp,
                                   SCMProgressBar progressBar, SCMTextView tvAccountAddress,
                                   SCMTextView tvAccountNickName, SCMTextView tvAccountNumber) {
        this.rootView = rootView;
        this.btnEnroll = btnEnroll;
        this.container = container;
        this.enrolledAutoPay = enrolledAutoPay;
        this.flEligibilityContainer = flEligibilityContainer;
        this.llAddress = llAddress;
        this.llEligibilityContainer = llEligibilityContainer;
        this.llEligible = llEligible;
        this.llNotEligible = llNotEligible;
        this.llenableApp = llenableApp;
        this.progressBar = progressBar;
        this.tvAccountAddress = tvAccountAddress;
        this.tvAccountNickName = tvAccountNickName;
        this.tvAccountNumber = tvAccountNumber;
    }

    /**
     * rootView must be a CoordinatorLayout, or the casts throw ClassCastException. A missing
     * required child throws NullPointerException naming it.
     */
    public static FragmentAutoPayBinding bind(View rootView) {
        // Each required view is looked up in turn; the first missing one is reported by its ID.
        int id;
        missingId: {
            id = ResourceIds.id.btnEnroll;
            SCMButton btnEnroll = (SCMButton) ViewFinder.findChildViewById(id, rootView);
            if (btnEnroll == null) {
                break missingId;
            }
            
            // There is no lookup for the container, so it can never be the reported missing ID.
            CoordinatorLayout container = (CoordinatorLayout) rootView;

            id = ResourceIds.id.enrolledAutoPay;
            View enrolledAutoPay = ViewFinder.findChildViewById(id, rootView);
            if (enrolledAutoPay == null) {
                break missingId;
            }
            // Only the included root's presence is checked here; the nested binding is built from
            // it.
            AutopayEnrolledBinding binding = AutopayEnrolledBinding.bind(enrolledAutoPay);

            id = ResourceIds.id.flEligibilityContainer;
            FrameLayout flEligibilityContainer = (FrameLayout) ViewFinder.findChildViewById(id, rootView);
            if (flEligibilityContainer == null) {
                break missingId;
            }

            id = ResourceIds.id.llAddress;
            LinearLayout llAddress = (LinearLayout) ViewFinder.findChildViewById(id, rootView);
            if (llAddress == null) {
                break missingId;
            }

            id = ResourceIds.id.llEligibilityContainer;
            LinearLayout llEligibilityContainer = (LinearLayout) ViewFinder.findChildViewById(id, rootView);
            if (llEligibilityContainer == null) {
                break missingId;
            }

            id = ResourceIds.id.llEligible;
            LinearLayout llEligible = (LinearLayout) ViewFinder.findChildViewById(id, rootView);
            if (llEligible == null) {
                break missingId;
            }

            id = ResourceIds.id.llNotEligible;
            LinearLayout llNotEligible = (LinearLayout) ViewFinder.findChildViewById(id, rootView);
            if (llNotEligible == null) {
                break missingId;
            }

            // The resource ID is llenable_app while the field is llenableApp, so a search for one
            // name will not find the other.
            id = ResourceIds.id.llenable_app;
            LinearLayout llenableApp = (LinearLayout) ViewFinder.findChildViewById(id, rootView);
            if (llenableApp == null) {
                break missingId;
            }

            id = ResourceIds.id.progressBar;
            SCMProgressBar progressBar = (SCMProgressBar) ViewFinder.findChildViewById(id, rootView);
            if (progressBar == null) {
                break missingId;
            }

            id = ResourceIds.id.tvAccountAddress;
            SCMTextView tvAccountAddress = (SCMTextView) ViewFinder.findChildViewById(id, rootView);
            if (tvAccountAddress == null) {
                break missingId;
            }

            id = ResourceIds.id.tvAccountNickName;
            SCMTextView tvAccountNickName = (SCMTextView) ViewFinder.findChildViewById(id, rootView);
            if (tvAccountNickName == null) {
                break missingId;
            }

            id = ResourceIds.id.tvAccountNumber;
            SCMTextView tvAccountNumber = (SCMTextView) ViewFinder.findChildViewById(id, rootView);
            if (tvAccountNumber == null) {
                break missingId;
            }

            // Reached only after all 12 lookups succeed. Several arguments share a type, so a
            // reordering would compile and bind the wrong view.
            return new FragmentAutoPayBinding((CoordinatorLayout) rootView, btnEnroll, container,
                    binding, flEligibilityContainer, llAddress, llEligibilityContainer, llEligible,
                    llNotEligible, llenableApp, progressBar, tvAccountAddress, tvAccountNickName,
                    tvAccountNumber);
        }
        // id still holds the last ID tried, which is the missing one. This gives a message such as
        // "Missing required view with ID: package:id/btnEnroll".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
