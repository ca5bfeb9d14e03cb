package app.dispatch;

import feature.Toggle;

import color.TransferFunction;

import android.content.Context;
import android.text.Editable;

import com.gallara.mobileapp.ODAApplication;
import com.gallara.mobileapp.view.HomeActivity;
import com.google.android.datatransport.Transformer;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.material.carousel.MaskableFrameLayout;
import com.google.android.material.shape.CornerSize;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.FirebaseCommonRegistrar;
import com.google.firebase.crashlytics.internal.model.CrashlyticsReport;
import com.google.firebase.crashlytics.internal.send.DataTransportCrashlyticsReportSender;
import com.google.firebase.messaging.FcmBroadcastProcessor;
import com.google.firebase.messaging.reporting.MessagingClientEventExtension;
import com.google.firebase.perf.v1.PerfMetric;
import com.google.firebase.platforminfo.LibraryVersionComponent;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;
import com.pelnelio.scm.module.app_rating.AppRatingUtils;
import com.pelnelio.scm.module.outage.view.OutageMapFragment;
import com.pelnelio.scm.module.splash.view.SplashActivity;
import com.belroria.dominion.outage.data.cache.AddressCacheImpl;
import com.belroria.dominion.outage.data.repository.ReportOutageDataRepository;
import com.belroria.dominion.outage.domain.OutageStatus;
import com.belroria.dominion.outage.presentation.ui.BindingExtensionKt;

import io.reactivex.functions.BiFunction;
import io.realm.Realm;
import io.realm.log.RealmLogger;

// Forwards each callback to a static handler chosen by kind.
public final class GenericFunctionAdapter implements Transformer, Toggle, OnCompleteListener, Realm.Transaction, TransferFunction, RealmLogger, TabLayoutMediator.TabConfigurationStrategy, ShapeAppearanceModel.CornerSizeUnaryOperator, TextInputLayout.LengthCounter, LibraryVersionComponent.VersionExtractor, Continuation, SuccessContinuation, GoogleMap.OnInfoWindowClickListener, BiFunction, OnFailureListener {
    /**
     * Only methods with a switch read kind; all other methods run the same code for every kind. A
     * kind that no case lists falls to that switch's default branch.
     */
    public final int kind;

    @Override
    public final CornerSize apply(CornerSize cornerSize) {
        // Same handler for every kind.
        return MaskableFrameLayout.a(cornerSize);
    }

    @Override
    public final Task then(Object obj) {
        switch (this.kind) {
            case 22:
                return FirebaseRemoteConfig.c((ConfigContainer) obj);
            case 23:
                return FirebaseRemoteConfig.e((ConfigFetchHandler.FetchResponse) obj);
            default:
                return FirebaseRemoteConfig.f((ConfigFetchHandler.FetchResponse) obj);
        }
    }

    @Override
    public final Object apply(Object obj) {
        // The default branch casts to PerfMetric, so any kind other than 0 or 20 must be given a
        // PerfMetric.
        switch (this.kind) {
            case 0:
                return DataTransportCrashlyticsReportSender.b((CrashlyticsReport) obj);
            case 20:
                return ((MessagingClientEventExtension) obj).toByteArray();
            default:
                return ((PerfMetric) obj).toByteArray();
        }
    }

    @Override
    public final Object then(Task task) {
        switch (this.kind) {
            case 18:
                return FcmBroadcastProcessor.d(task);
            default:
                return FcmBroadcastProcessor.c(task);
        }
    }

    @Override
    public final Object apply(Object obj, Object obj2) {
        return ReportOutageDataRepository.compareOutageStatus((OutageStatus) obj, (OutageStatus) obj2);
    }

    public GenericFunctionAdapter(int i) {
        this.kind = i;
    }

    @Override
    public final boolean isEnabled() {
        // Returns false for every kind.
        return false;
    }

    @Override
    public double transfer(double value) {
        switch (kind) {

            case 5: {
                // piecewise gamma encode: linear segment below the cutoff, power curve above it
                double abs = Math.abs(value);
                double scale;

                // Both sides of the cutoff line up with case 6: 0.0031308049535603718 /
                // 0.07739938080495357 ≈ 0.04045, the threshold case 6 tests.
                if (abs >= 0.0031308049535603718) {
                    // With the division below by 0.9478672985781991 (= 1/1.055), this gives
                    // 1.055·abs^(1/2.4) − 0.055. Here 0.4166… = 1/2.4 and 0.0521… = 0.055/1.055.
                    abs = Math.pow(abs, 0.4166666666666667) - 0.05213270142180095;
                    scale = 0.9478672985781991;
                } else {
                    scale = 0.07739938080495357;
                }

                // copySign mirrors the curve for negative input, so −x maps to −f(x), and 0 maps
                // to 0.
                return Math.copySign(abs / scale, value);
            }

            case 6: {
                // piecewise gamma decode: inverse of the curve above
                double abs = Math.abs(value);

                if (abs >= 0.04045) {
                    // Equals ((abs + 0.055) / 1.055)^2.4, which undoes the power branch of case 5.
                    abs = Math.pow(0.9478672985781991 * abs + 0.05213270142180095, 2.4);
                } else {
                    // Multiplying by 0.0773… undoes case 5's division, so 0.04045 maps back to
                    // about 0.0031308.
                    abs *= 0.07739938080495357;
                }

                return Math.copySign(abs, value);
            }

            default:
                // Any other kind returns the input unchanged.
                return value;
        }
    }

    @Override
    public final int countLength(Editable editable) {
        return TextInputLayout.b(editable);
    }

    @Override
    public final void execute(Realm realm) {
        switch (this.kind) {
            case 3:
                AddressCacheImpl.dropAllRecords(realm);
                return;
            default:
                AddressCacheImpl.dropStatusRecords(realm);
                return;
        }
    }

    @Override
    public final String extract(Object obj) {
        int i = this.kind;
        // obj is cast to Context for every kind, so a non-Context throws before any case runs.
        Context context = (Context) obj;
        switch (i) {
            case 14:
                return FirebaseCommonRegistrar.c(context);
            case 15:
                return FirebaseCommonRegistrar.b(context);
            case 16:
                return FirebaseCommonRegistrar.d(context);
            default:
                return FirebaseCommonRegistrar.a(context);
        }
    }

    @Override
    public final void log(int i, String str, Throwable th, String str2) {
        // The handler takes the message before the throwable, the reverse of this method's
        // parameter order.
        ODAApplication.logMessage(i, str, str2, th);
    }

    @Override
    public final void onComplete(Task task) {
        switch (this.kind) {
            case 2:
                ((AppRatingUtils.Companion) null).onRatingPopupDone(task);
                return;
            default:
                SplashActivity.onPushTokenFetched(task);
                return;
        }
    }

    @Override
    public final void onConfigureTab(TabLayout.Tab tab, int i) {
        HomeActivity.onTabConfigured(tab, i);
    }

    @Override
    public final void onFailure(Exception exc) {
        BindingExtensionKt.logPlaceTaskError(exc);
    }

    @Override
    public final void onInfoWindowClick(Marker marker) {
        OutageMapFragment.hideMarkerInfoWindow(marker);
    }
}
