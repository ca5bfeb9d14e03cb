/*
 * Adapts a task success listener so it calls one of six static callback invokers, chosen by an int
 * id fixed at construction. Each invoker gets the stored callback together with the success
 * result. Ids 0 and 1 go to place selection and search, ids 2 to 4 go to in-app update handling,
 * and any other id goes to the autocomplete adapter.
 */
package com.pelnelio.scm.application.chooser;

import com.google.android.gms.tasks.OnSuccessListener;
import com.pelnelio.scm.application.update.InAppUpdate;
import com.pelnelio.scm.module.common.view.PlaceAutocompleteAdapterNew;

/**
 * Forwards task success results to the matching callback, chosen by action id.
 */
public final class SuccessDispatchListener implements OnSuccessListener {
    public final int id;
    /**
     * This callback is passed unchanged to whichever invoker the id selects, and its type is not
     * checked here.
     */
    public final o2.c_2 callback;

    public SuccessDispatchListener(o2.c_2 function1, int i) {
        this.id = i;
        this.callback = function1;
    }

    @Override
    public final void onSuccess(Object obj) {
        // Only ids 0 through 4 are matched; for example, 5 and 9 both reach the autocomplete
        // adapter invoker.
        switch (this.id) {
            case 0:
                GooglePlacesItemSelectionDialogFragment.invokePlaceDetailsCallback(this.callback, obj);
                return;
            case 1:
                GooglePlacesSearchAdapter.invokeCallback(this.callback, obj);
                return;
            case 2:
                InAppUpdate.invokeAppUpdateCallback(this.callback, obj);
                return;
            case 3:
                InAppUpdate.invokeAppUpdateCallbackSecond(this.callback, obj);
                return;
            case 4:
                InAppUpdate.invokeNewVersionStateCallback(this.callback, obj);
                return;
            default:
                PlaceAutocompleteAdapterNew.invokeCallback(this.callback, obj);
                return;
        }
    }
}
