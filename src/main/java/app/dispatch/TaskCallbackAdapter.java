package app.dispatch;

import com.google.android.datatransport.TransportScheduleCallback;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.crashlytics.internal.common.CrashlyticsReportWithSessionId;
import com.google.firebase.crashlytics.internal.send.DataTransportCrashlyticsReportSender;
import com.google.firebase.remoteconfig.ConfigUpdate;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;
import com.google.firebase.remoteconfig.internal.ConfigRealtimeHttpClient;
import com.pelnelio.scm.application.baseview.BaseMapFragment;
import com.pelnelio.scm.application.remote_config.RemoteConfigImpl$observeConfigUpdates$1;
import com.pelnelio.scm.application.utils.gps.GPSTracker;
import com.belroria.dominion.outage.data.cache.AddressCacheImpl;
import com.belroria.dominion.outage.data.entity.local.OutageStatusLocalEntity;
import com.belroria.dominion.outage.domain.interactor.AddSearchHistory;
import com.belroria.dominion.outage.presentation.remoteconfig.RemoteConfigImpl;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.realm.Realm;

import java.util.Date;
import java.util.HashMap;

import functions.Function1;

// Forwards each callback to a static handler chosen by kind, passing the two stored values.
public final class TaskCallbackAdapter implements TransportScheduleCallback, OnCompleteListener, Realm.Transaction, ObservableOnSubscribe, SynchronizationGuard.CriticalSection, Continuation, GoogleMap.OnMapLoadedCallback {
    /**
     * Only methods with a switch read kind; execute(Realm), onMapLoaded and onSchedule run the
     * same handler whatever kind is. A kind that no case lists goes to that switch's default
     * branch.
     */
    public final int kind;
    /**
     * first and second must have the types the selected handler casts them to. A mismatch throws
     * ClassCastException only when the callback fires, not at construction.
     */
    public final Object first;
    public final Object second;

    @Override
    public final Object execute() {
        switch (this.kind) {
            case 5:
                return Uploader.e((Uploader) this.first, (Iterable) this.second);
            default:
                return Uploader.h((Uploader) this.first, (HashMap) this.second);
        }
    }

    @Override
    public final void execute(Realm realm) {
        AddressCacheImpl.setReturnCodeForPremise((OutageStatusLocalEntity) this.first, (String) this.second, realm);
    }

    /**
     * Argument order is kind, first, second. Swapping the two objects breaks the casts in every
     * handler.
     */
    public TaskCallbackAdapter(int i, Object obj, Object obj2) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final void onComplete(Task task) {
        switch (this.kind) {
            case 1:
                GPSTracker.onLocationSettingsComplete((GPSTracker.DeviceLocationStatus) this.first, (GPSTracker) this.second, task);
                return;
            case 4:
                RemoteConfigImpl.invokeFetchCallback((RemoteConfigImpl) this.first, (Function1) this.second, task);
                return;
            case 11:
                // Case 4 and case 11 call two different RemoteConfigImpl classes that share a
                // simple name. Check the package before reassigning either kind.
                com.pelnelio.scm.application.remote_config.RemoteConfigImpl.onFetchCompleted((com.pelnelio.scm.application.remote_config.RemoteConfigImpl) this.first, (Function1) this.second, task);
                return;
            default:
                // The default branch casts first to the same RemoteConfigImpl as case 11, not the
                // one used by case 4.
                RemoteConfigImpl$observeConfigUpdates$1.onUpdateActivated((com.pelnelio.scm.application.remote_config.RemoteConfigImpl) this.first, (ConfigUpdate) this.second, task);
                return;
        }
    }

    @Override
    public final void onMapLoaded() {
        BaseMapFragment.handleMapLoaded((BaseMapFragment) this.first, (GoogleMap) this.second);
    }

    @Override
    public final void onSchedule(Exception exc) {
        DataTransportCrashlyticsReportSender.a((TaskCompletionSource) this.first, (CrashlyticsReportWithSessionId) this.second, exc);
    }

    @Override
    public final void subscribe(ObservableEmitter observableEmitter) {
        switch (this.kind) {
            case 3:
                AddressCacheImpl.emitOutageStatus((AddressCacheImpl) this.first, (String) this.second, observableEmitter);
                return;
            default:
                AddSearchHistory.emitSearchHistory((AddSearchHistory) this.first, (AddSearchHistory.Params) this.second, observableEmitter);
                return;
        }
    }

    @Override
    public final Object then(Task task) {
        switch (this.kind) {
            case 7:
                return ConfigFetchHandler.c((ConfigFetchHandler) this.first, (Date) this.second, task);
            case 8:
                return ConfigFetchHandler.d((ConfigFetchHandler) this.first, (HashMap) this.second, task);
            default:
                // The stored Task is passed along with the incoming task; the handler receives
                // both.
                return ConfigRealtimeHttpClient.a((ConfigRealtimeHttpClient) this.first, (Task) this.second, task);
        }
    }
}
