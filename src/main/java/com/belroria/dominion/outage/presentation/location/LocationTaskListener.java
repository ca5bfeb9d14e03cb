package com.belroria.dominion.outage.presentation.location;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;

/**
 * Combines the [OnCompleteListener] and [OnFailureListener] interfaces and forwards
 * completion and failure callbacks to [UserFusedLocationProvider.CustomerLocationListener]
 */
public final class LocationTaskListener implements OnCompleteListener, OnFailureListener {
    @Override
    public void onComplete(Task task) {
        // onComplete fires for failed and cancelled tasks as well as successful ones. The task is
        // passed on unchanged.
        UserFusedLocationProvider.CustomerLocationListener.logLocationSuccess(task);
    }

    @Override
    public void onFailure(Exception e) {
        // Called only when the task failed.
        UserFusedLocationProvider.CustomerLocationListener.logLocationFailure(e);
    }

}
