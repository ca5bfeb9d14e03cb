/*
 * Binds the fragment_miscellaneous_information layout into final fields. Its CoordinatorLayout
 * root holds six LinearLayouts, six text views, a progress bar and a switch. inflate builds the
 * tree and passes it to bind. bind casts the root, then looks up fourteen children by ID and
 * throws on the first one that is absent. rootView and container end up as the same object, so
 * either one reaches the root.
 */
package com.pelnelio.scm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.pelnelio.scm.R;
import com.pelnelio.scm.application.widget.SCMProgressBar;
import com.pelnelio.scm.application.widget.SCMSwitchButton;
import com.pelnelio.scm.application.widget.SCMTextView;

import androidx.viewbinding.ViewBindings;

public final class FragmentMiscellaneousInformationBinding implements ViewBinding {
    /**
     * Private, and returned through getRoot as a CoordinatorLayout.
     */
    @NonNull
    private final CoordinatorLayout rootView;

    /**
     * Not looked up as a child: bind casts the root into this field, so it is the same view as
     * rootView.
     */
    @NonNull
    public final CoordinatorLayout container;

    @NonNull
    public final LinearLayout llCertificateExpires;

    @NonNull
    public final LinearLayout llDepositHeld;

    @NonNull
    public final LinearLayout llDepositRequested;

    @NonNull
    public final LinearLayout llHomeGenerator;

    @NonNull
    public final LinearLayout llSeriousMedicalCertHeld;

    @NonNull
    public final LinearLayout llWatchLights;

    @NonNull
    public final SCMProgressBar progressBar;

    @NonNull
    public final SCMSwitchButton switchHomeGenerator;

    @NonNull
    public final SCMTextView tvCertificateExpires;

    @NonNull
    public final SCMTextView tvDepositHeld;

    @NonNull
    public final SCMTextView tvDepositRequested;

    @NonNull
    public final SCMTextView tvHomeGenerator;

    @NonNull
    public final SCMTextView tvSeriousMedicalCertHeld;

    @NonNull
    public final SCMTextView tvWatchLights;

    /**
     * Takes rootView and container as separate parameters, even though bind passes the same object
     * for both. The other parameters follow the field order.
     */
    private FragmentMiscellaneousInformationBinding(@NonNull CoordinatorLayout rootView,
            @NonNull CoordinatorLayout container, @NonNull LinearLayout llCertificateExpires,
            @NonNull LinearLayout llDepositHeld, @NonNull LinearLayout llDepositRequested,
            @NonNull LinearLayout llHomeGenerator, @NonNull LinearLayout llSeriousMedicalCertHeld,
            @NonNull LinearLayout llWatchLights, @NonNull SCMProgressBar progressBar,
            @NonNull SCMSwitchButton switchHomeGenerator, @NonNull SCMTextView tvCertificateExpires,
            @NonNull SCMTextView tvDepositHeld, @NonNull SCMTextView tvDepositRequested,
            @NonNull SCMTextView tvHomeGenerator, @NonNull SCMTextView tvSeriousMedicalCertHeld,
            @NonNull SCMTextView tvWatchLights) {
        this.rootView = rootView;
        this.container = container;
        this.llCertificateExpires = llCertificateExpires;
        this.llDepositHeld = llDepositHeld;
        this.llDepositRequested = llDepositRequested;
        this.llHomeGenerator = llHomeGenerator;
        this.llSeriousMedicalCertHeld = llSeriousMedicalCertHeld;
        this.llWatchLights = llWatchLights;
        this.progressBar = progressBar;
        this.switchHomeGenerator = switchHomeGenerator;
        this.tvCertificateExpires = tvCertificateExpires;
        this.tvDepositHeld = tvDepositHeld;
        this.tvDepositRequested = tvDepositRequested;
        this.tvHomeGenerator = tvHomeGenerator;
        this.tvSeriousMedicalCertHeld = tvSeriousMedicalCertHeld;
        this.tvWatchLights = tvWatchLights;
    }

    @NonNull
    public static FragmentMiscellaneousInformationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with the parent only for LayoutParams, then adds the root to parent by hand when
     * attachToParent is true. That path needs a non-null parent.
     */
    @NonNull
    public static FragmentMiscellaneousInformationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup
            parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_miscellaneous_information, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    /**
     * Accepts any view. The root must be a CoordinatorLayout, and all fourteen IDs must exist
     * somewhere below it.
     */
    @NonNull
    public static FragmentMiscellaneousInformationBinding bind(@NonNull View rootView) {
        // Leaves the block at the first missing view; its ID goes into the exception.
        int id;
        missingId: {
            // The root cast comes before any lookup and does not touch id. A root that is not a
            // CoordinatorLayout throws ClassCastException at once, not the missing-view exception.
            CoordinatorLayout container = (CoordinatorLayout) rootView;

            // From here on, id holds the ID being searched for. If several views are missing, only
            // the first in this order, starting with llCertificateExpires, is named.
            id = R.id.llCertificateExpires;
            LinearLayout llCertificateExpires = ViewBindings.findChildViewById(rootView, id);
            if (llCertificateExpires == null) {
                break missingId;
            }

            id = R.id.llDepositHeld;
            LinearLayout llDepositHeld = ViewBindings.findChildViewById(rootView, id);
            if (llDepositHeld == null) {
                break missingId;
            }

            id = R.id.llDepositRequested;
            LinearLayout llDepositRequested = ViewBindings.findChildViewById(rootView, id);
            if (llDepositRequested == null) {
                break missingId;
            }

            id = R.id.llHomeGenerator;
            LinearLayout llHomeGenerator = ViewBindings.findChildViewById(rootView, id);
            if (llHomeGenerator == null) {
                break missingId;
            }

            id = R.id.llSeriousMedicalCertHeld;
            LinearLayout llSeriousMedicalCertHeld = ViewBindings.findChildViewById(rootView, id);
            if (llSeriousMedicalCertHeld == null) {
                break missingId;
            }

            id = R.id.llWatchLights;
            LinearLayout llWatchLights = ViewBindings.findChildViewById(rootView, id);
            if (llWatchLights == null) {
                break missingId;
            }

            id = R.id.progressBar;
            SCMProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.switchHomeGenerator;
            SCMSwitchButton switchHomeGenerator = ViewBindings.findChildViewById(rootView, id);
            if (switchHomeGenerator == null) {
                break missingId;
            }

            id = R.id.tvCertificateExpires;
            SCMTextView tvCertificateExpires = ViewBindings.findChildViewById(rootView, id);
            if (tvCertificateExpires == null) {
                break missingId;
            }

            id = R.id.tvDepositHeld;
            SCMTextView tvDepositHeld = ViewBindings.findChildViewById(rootView, id);
            if (tvDepositHeld == null) {
                break missingId;
            }

            id = R.id.tvDepositRequested;
            SCMTextView tvDepositRequested = ViewBindings.findChildViewById(rootView, id);
            if (tvDepositRequested == null) {
                break missingId;
            }

            id = R.id.tvHomeGenerator;
            SCMTextView tvHomeGenerator = ViewBindings.findChildViewById(rootView, id);
            if (tvHomeGenerator == null) {
                break missingId;
            }

            id = R.id.tvSeriousMedicalCertHeld;
            SCMTextView tvSeriousMedicalCertHeld = ViewBindings.findChildViewById(rootView, id);
            if (tvSeriousMedicalCertHeld == null) {
                break missingId;
            }

            // Last lookup. Once it passes, every field of the binding is known to be non-null.
            id = R.id.tvWatchLights;
            SCMTextView tvWatchLights = ViewBindings.findChildViewById(rootView, id);
            if (tvWatchLights == null) {
                break missingId;
            }

            // container is passed first and the cast root second. Both are the same object, so the
            // rootView and container fields get identical values.
            return new FragmentMiscellaneousInformationBinding(container, (CoordinatorLayout) rootView,
                    llCertificateExpires, llDepositHeld, llDepositRequested, llHomeGenerator,
                    llSeriousMedicalCertHeld, llWatchLights, progressBar, switchHomeGenerator,
                    tvCertificateExpires, tvDepositHeld, tvDepositRequested, tvHomeGenerator,
                    tvSeriousMedicalCertHeld, tvWatchLights);
        }
        // Reached only through a break. The int in id becomes a package:id/entry name in the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
