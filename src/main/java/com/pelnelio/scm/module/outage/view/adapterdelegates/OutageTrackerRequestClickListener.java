/*
 * Binds a click in the request tracker list to one OutageTrackRequest and the adapter, and
 * forwards both to a static handler on the row holder.
 */
package com.pelnelio.scm.module.outage.view.adapterdelegates;

import android.view.View;

import com.pelnelio.scm.module.outage.model.OutageTrackRequest;

public final class OutageTrackerRequestClickListener implements View.OnClickListener {
    public final int mode;
    public final OutageTrackRequest request;
    public final OutageTrackerAdapter adapter;

    /**
     * The order of the constructor arguments sets the mode. Passing the request first gives mode
     * 0, the guarded click handler; passing the adapter first, in the constructor below, gives
     * mode 1, the cell click handler.
     */
    public OutageTrackerRequestClickListener(OutageTrackRequest request, OutageTrackerAdapter adapter) {
        this.mode = 0;
        this.request = request;
        this.adapter = adapter;
    }

    public OutageTrackerRequestClickListener(OutageTrackerAdapter adapter, OutageTrackRequest request) {
        this.mode = 1;
        this.adapter = adapter;
        this.request = request;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                OutageTrackerAdapter.RequestTrackerViewHolder.handleGuardedClick(this.request, this.adapter, view);
                return;
            default:
                OutageTrackerAdapter.RequestTrackerViewHolder.handleCellClick(this.request, this.adapter, view);
                return;
        }
    }
}
