/*
 * Handles clicks inside a request-tracker list row by passing the adapter and the row's
 * RequestTrackerData to one of two static view holder lambdas, picked by the index.
 */
package com.pelnelio.scm.module.service.view;

import android.view.View;

import com.pelnelio.scm.module.service.model.RequestTrackerData;

public final class RequestTrackerClickListener implements View.OnClickListener {
    // Selects which view holder callback this listener dispatches to.
    public final int switchIndex;
    public final RequestTrackerAdapter adapter;
    /**
     * Fixed at construction, so the listener reports the item it was built with, even if the row
     * is later bound to other data without a new listener.
     */
    public final RequestTrackerData data;

    public RequestTrackerClickListener(RequestTrackerAdapter adapter, RequestTrackerData data, int switchIndex) {
        this.switchIndex = switchIndex;
        this.adapter = adapter;
        this.data = data;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.switchIndex) {
            case 0:
                RequestTrackerAdapter.RequestTrackerViewHolder.editLayoutBinding$lambda$3$lambda$2(this.adapter, this.data, view);
                return;
            // Any index but 0 goes to the bindingData lambda.
            default:
                RequestTrackerAdapter.RequestTrackerViewHolder.bindingData$lambda$1$lambda$0(this.adapter, this.data, view);
                return;
        }
    }
}
