/*
 * Binds a view tree inflated from R.layout.fragment_auto_pay to typed fields, following the same
 * inflate-then-bind path as FragmentArrangementBinding. The inflate methods delegate to bind, bind
 * looks up each child under the root, and the private constructor stores the results. The child
 * under R.id.enrolledAutoPay is wrapped in a nested AutopayEnrolledBinding instead of being cast.
 * If any lookup returns null, bind throws a NullPointerException naming that ID, and no instance
 * is created.
 */
package com.pelnelio.scm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.pelnelio.scm.R;
import com.pelnelio.scm.application.widget.SCMButton;
import com.pelnelio.scm.application.widget.SCMProgressBar;
import com.pelnelio.scm.application.widget.SCMTextView;

import androidx.viewbinding.ViewBindings;

public final class FragmentAutoPayBinding {

    /**
     * rootView and container hold the same CoordinatorLayout; both are filled from casts of the
     * root in bind.
     */
    private final CoordinatorLayout rootView;

    public final SCMButton btnEnroll;

    public final CoordinatorLayout container;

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
     * No parent: the root gets no layout params from a parent and stays detached until the caller
     * adds getRoot() to a hierarchy.
     */
    public static FragmentAutoPayBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public View getRoot() {
        return getRootView();
    }

    /**
     * A true attachToParent requires a non-null parent, since the root is added with
     * parent.addView after inflation. bind then runs on the attached root, so a missing child
     * throws after the add.
     */
    public static FragmentAutoPayBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                 boolean attachToParent) {
        // Always inflates without attaching; the manual addView below decides attachment, while
        // parent still supplies layout params.
        View root = inflater.inflate(R.layout.fragment_auto_pay, parent, false);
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

    public static FragmentAutoPayBinding bind(View rootView) {
        // Each required view is looked up in turn; the first missing one is reported by its ID.
        int id;
        missingId: {
            id = R.id.btnEnroll;
            SCMButton btnEnroll = (SCMButton) ViewBindings.findChildViewById(rootView, id);
            if (btnEnroll == null) {
                break missingId;
            }
            
            // Reached only after btnEnroll is found; a root of another type then fails here with a
            // ClassCastException rather than the missing-view error.
            CoordinatorLayout container = (CoordinatorLayout) rootView;

            id = R.id.enrolledAutoPay;
            View enrolledAutoPay = ViewBindings.findChildViewById(rootView, id);
            if (enrolledAutoPay == null) {
                break missingId;
            }
            // Exceptions from AutopayEnrolledBinding.bind are not caught, so they leave this
            // method before the remaining lookups run.
            AutopayEnrolledBinding binding = AutopayEnrolledBinding.bind(enrolledAutoPay);

            id = R.id.flEligibilityContainer;
            FrameLayout flEligibilityContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (flEligibilityContainer == null) {
                break missingId;
            }

            id = R.id.llAddress;
            LinearLayout llAddress = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llAddress == null) {
                break missingId;
            }

            id = R.id.llEligibilityContainer;
            LinearLayout llEligibilityContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llEligibilityContainer == null) {
                break missingId;
            }

            id = R.id.llEligible;
            LinearLayout llEligible = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llEligible == null) {
                break missingId;
            }

            id = R.id.llNotEligible;
            LinearLayout llNotEligible = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llNotEligible == null) {
                break missingId;
            }

            // The resource ID is llenable_app while the field is llenableApp, so a search for one
            // name will not find the other.
            id = R.id.llenable_app;
            LinearLayout llenableApp = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llenableApp == null) {
                break missingId;
            }

            id = R.id.progressBar;
            SCMProgressBar progressBar = (SCMProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.tvAccountAddress;
            SCMTextView tvAccountAddress = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvAccountAddress == null) {
                break missingId;
            }

            id = R.id.tvAccountNickName;
            SCMTextView tvAccountNickName = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvAccountNickName == null) {
                break missingId;
            }

            id = R.id.tvAccountNumber;
            SCMTextView tvAccountNumber = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvAccountNumber == null) {
                break missingId;
            }

            // Arguments must follow the constructor's parameter order. Several adjacent
            // LinearLayout and SCMTextView parameters share types, so a swap would still compile
            // but bind the wrong views.
            return new FragmentAutoPayBinding((CoordinatorLayout) rootView, btnEnroll, container,
                    binding, flEligibilityContainer, llAddress, llEligibilityContainer, llEligible,
                    llNotEligible, llenableApp, progressBar, tvAccountAddress, tvAccountNickName,
                    tvAccountNumber);
        }
        // id still holds the ID whose lookup returned null. For example, a missing progressBar
        // produces "Missing required view with ID: " followed by its full name of the form
        // package:id/progressBar.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
