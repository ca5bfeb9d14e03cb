/*
 * Binds the fragment_energy_share_pre_login layout to typed fields. inflate builds the view tree
 * and hands its root to bind, which finds six child views by id in a fixed order and throws on the
 * first one absent. Only the private constructor creates instances, and bind calls it once every
 * lookup has returned non-null. The CoordinatorLayout root appears both as rootView and as
 * container.
 */
package com.pelnelio.scm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.pelnelio.scm.R;
import com.pelnelio.scm.application.widget.SCMButton;
import com.pelnelio.scm.application.widget.SCMTextView;

import androidx.viewbinding.ViewBindings;

public final class FragmentEnergySharePreLoginBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final SCMButton btnEditDonation;

    @NonNull
    public final SCMButton btnMakeDonation;

    /**
     * Filled by casting the root in bind, not by an id lookup, so it cannot be reported missing.
     */
    @NonNull
    public final CoordinatorLayout container;

    @NonNull
    public final LinearLayout layESNotEnrolled;

    @NonNull
    public final LinearLayout llAddress;

    /**
     * Found under R.id.tv_energy_share_status rather than an id matching this field name.
     */
    @NonNull
    public final SCMTextView tvEnergyShareStatus;

    @NonNull
    public final SCMTextView tvStatus;

    /**
     * Inflates with no parent and no attaching, so the returned root has no container layout
     * params.
     */
    public static FragmentEnergySharePreLoginBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public View getRoot() {
        return getRootView();
    }

    public static FragmentEnergySharePreLoginBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here; attaching happens in the next step, so
        // attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_energy_share_pre_login, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public CoordinatorLayout getRootView() {
        return rootView;
    }

    private FragmentEnergySharePreLoginBinding(@NonNull CoordinatorLayout rootView,
            @NonNull SCMButton btnEditDonation, @NonNull SCMButton btnMakeDonation,
            @NonNull CoordinatorLayout container, @NonNull LinearLayout layESNotEnrolled,
            @NonNull LinearLayout llAddress, @NonNull SCMTextView tvEnergyShareStatus,
            @NonNull SCMTextView tvStatus) {
        this.rootView = rootView;
        this.btnEditDonation = btnEditDonation;
        this.btnMakeDonation = btnMakeDonation;
        this.container = container;
        this.layESNotEnrolled = layESNotEnrolled;
        this.llAddress = llAddress;
        this.tvEnergyShareStatus = tvEnergyShareStatus;
        this.tvStatus = tvStatus;
    }

    /**
     * Sets id before each lookup so a break leaves the id of the first absent view. For example,
     * if llAddress is absent, the lookups for btnEditDonation, btnMakeDonation and
     * layESNotEnrolled have already succeeded. id is then R.id.llAddress, and the exception names
     * that id.
     */
    public static FragmentEnergySharePreLoginBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that was not found.
        int id;
        missingId: {
            id = R.id.btnEditDonation;
            SCMButton btnEditDonation = (SCMButton) ViewBindings.findChildViewById(rootView, id);
            if (btnEditDonation == null) {
                break missingId;
            }

            id = R.id.btnMakeDonation;
            SCMButton btnMakeDonation = (SCMButton) ViewBindings.findChildViewById(rootView, id);
            if (btnMakeDonation == null) {
                break missingId;
            }

            // A root that is not a CoordinatorLayout fails here with ClassCastException, after the
            // two button lookups.
            CoordinatorLayout container = (CoordinatorLayout) rootView;

            id = R.id.layESNotEnrolled;
            LinearLayout layESNotEnrolled = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (layESNotEnrolled == null) {
                break missingId;
            }

            id = R.id.llAddress;
            LinearLayout llAddress = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llAddress == null) {
                break missingId;
            }

            id = R.id.tv_energy_share_status;
            SCMTextView tvEnergyShareStatus = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvEnergyShareStatus == null) {
                break missingId;
            }

            id = R.id.tvStatus;
            SCMTextView tvStatus = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvStatus == null) {
                break missingId;
            }

            // The root is passed twice, once as rootView and once as container, so both fields
            // refer to one view.
            return new FragmentEnergySharePreLoginBinding((CoordinatorLayout) rootView, btnEditDonation,
                    btnMakeDonation, container, layESNotEnrolled, llAddress, tvEnergyShareStatus, tvStatus);
        }
        // getResourceName turns the numeric id into its full name, such as <package>:id/llAddress,
        // for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
