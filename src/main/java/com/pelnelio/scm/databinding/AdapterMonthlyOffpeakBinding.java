/*
 * Binds the adapter_monthly_offpeak layout, a LinearLayout root holding five SCMTextView children
 * exposed as final fields. inflate builds the views and routes through bind. bind looks up the
 * five ids in a fixed order, casting each result and stopping at the first missing one. Once all
 * are found, the private constructor stores them, so each field is non-null for the life of the
 * instance.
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

public final class AdapterMonthlyOffpeakBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final SCMTextView txtVBillCycle;

    @NonNull
    public final SCMTextView txtVMeterRead;

    @NonNull
    public final SCMTextView txtVOffPeakPlan;

    @NonNull
    public final SCMTextView txtVPreviousRateId;

    @NonNull
    public final SCMTextView txtVTotalUsageId;

    @NonNull
    public static AdapterMonthlyOffpeakBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflated root gets default layout params and stays unattached.
        // Callers needing parent-based layout params pass a parent to the three-argument form.
        return inflate(inflater, (ViewGroup) null, false);
    }

    @NonNull
    public View getRoot() {
        return getRootView();
    }

    @NonNull
    public static AdapterMonthlyOffpeakBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent true requires a non-null parent, because addView is called on it
        // directly.
        View view = inflater.inflate(R.layout.adapter_monthly_offpeak, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public LinearLayout getRootView() {
        return rootView;
    }

    private AdapterMonthlyOffpeakBinding(@NonNull LinearLayout rootView,
            @NonNull SCMTextView txtVBillCycle, @NonNull SCMTextView txtVMeterRead,
            @NonNull SCMTextView txtVOffPeakPlan, @NonNull SCMTextView txtVPreviousRateId,
            @NonNull SCMTextView txtVTotalUsageId) {
        this.rootView = rootView;
        this.txtVBillCycle = txtVBillCycle;
        this.txtVMeterRead = txtVMeterRead;
        this.txtVOffPeakPlan = txtVOffPeakPlan;
        this.txtVPreviousRateId = txtVPreviousRateId;
        this.txtVTotalUsageId = txtVTotalUsageId;
    }

    @NonNull
    public static AdapterMonthlyOffpeakBinding bind(@NonNull View rootView) {
        // A missing required view breaks out with its id, which is reported below.
        View view;
        int id;
        // Each step sets id before searching, so the id left at a break is the one that failed.
        // For example, if only txtVTotalUsageId is absent, four lookups succeed and the exception
        // names txtVTotalUsageId.
        missingId: {
            id = R.id.txtVBillCycle;
            view = ViewBindings.findChildViewById(rootView, id);
            if (view == null) {
                break missingId;
            }

            SCMTextView txtVBillCycle = (SCMTextView) view;

            id = R.id.txtVMeterRead;
            view = ViewBindings.findChildViewById(rootView, id);
            if (view == null) {
                break missingId;
            }

            SCMTextView txtVMeterRead = (SCMTextView) view;

            id = R.id.txtVOffPeakPlan;
            view = ViewBindings.findChildViewById(rootView, id);
            if (view == null) {
                break missingId;
            }

            SCMTextView txtVOffPeakPlan = (SCMTextView) view;

            id = R.id.txtVPreviousRateId;
            view = ViewBindings.findChildViewById(rootView, id);
            if (view == null) {
                break missingId;
            }

            SCMTextView txtVPreviousRateId = (SCMTextView) view;

            id = R.id.txtVTotalUsageId;
            view = ViewBindings.findChildViewById(rootView, id);
            if (view == null) {
                break missingId;
            }

            // Casts fail with ClassCastException if a found view is not an SCMTextView, which is a
            // separate failure from a missing id.
            SCMTextView txtVTotalUsageId = (SCMTextView) view;

            // Argument order must match the constructor's parameters, since all five children
            // share one type and a swap would still compile.
            return new AdapterMonthlyOffpeakBinding((LinearLayout) rootView, txtVBillCycle,
                    txtVMeterRead, txtVOffPeakPlan, txtVPreviousRateId, txtVTotalUsageId);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
