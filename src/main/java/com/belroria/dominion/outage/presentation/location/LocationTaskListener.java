package com.belroria.dominion.outage.presentation.location;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import timber.log.Timber;

/**
 * Combines the [OnCompleteListener] and [OnFailureListener] interfaces and logs completion and
 * failure as [UserFusedLocationProvider.CustomerLocationListener] does
 */
public final class LocationTaskListener implements OnCompleteListener, OnFailureListener {
    @Override
    public void onComplete(Task task) {
        // onComplete fires for failed and cancelled tasks as well as successful ones.
        Timber.i("LocationResult Success: " + task.isSuccessful());
    }

    @Override
    public void onFailure(Exception e) {
        // Called only when the task failed.
        Timber.i("LocationResult Failure: " + e.getMessage());
    }

}
