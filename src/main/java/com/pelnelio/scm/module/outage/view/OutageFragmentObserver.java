/*
 * Adapts one Observer type to eight OutageFragment callbacks, so the fragment can subscribe to
 * many LiveData streams without a separate class for each. The mode passed at construction selects
 * which static handler runs and which type the incoming value is cast to. Pairing each mode with
 * the right LiveData is up to the caller, since a mismatch throws ClassCastException on the first
 * emission.
 */
package com.pelnelio.scm.module.outage.view;

import androidx.lifecycle.Observer;

import com.pelnelio.scm.application.base_network.baseParser.ErrorObserver;
import com.pelnelio.scm.module.outage.model.InsideOutageData;
import com.pelnelio.scm.module.outage.model.OutageData;
import com.pelnelio.scm.module.outage.model.OutageDataResponse;
import com.pelnelio.scm.module.outage.model.OutageExist;
import com.pelnelio.scm.module.outage.model.PlaceDetail;

import java.util.ArrayList;

public final class OutageFragmentObserver implements Observer<Object> {
    public final int mode;
    public final OutageFragment fragment;

    public OutageFragmentObserver(OutageFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.mode) {
            case 0:
                OutageFragment.onOutageResponseLoaded(this.fragment, (OutageDataResponse) obj);
                return;
            case 1:
                OutageFragment.onInsideOutageLoaded(this.fragment, (InsideOutageData) obj);
                return;
            case 2:
                // Mode 2 passes a raw list of place suggestions, and no element type is enforced
                // at this point.
                OutageFragment.updatePlaceSuggestions(this.fragment, (ArrayList) obj);
                return;
            case 3:
                OutageFragment.onPlaceDetailLoaded(this.fragment, (PlaceDetail) obj);
                return;
            case 4:
                OutageFragment.onTerritoryChecked(this.fragment, (Boolean) obj);
                return;
            case 5:
                OutageFragment.onOutageExistLoaded(this.fragment, (OutageExist) obj);
                return;
            case 6:
                OutageFragment.onOutageDataLoaded(this.fragment, (OutageData) obj);
                return;
            // Mode 7 and any larger value reach the error handler.
            default:
                OutageFragment.handleRequestError(this.fragment, (ErrorObserver) obj);
                return;
        }
    }
}
