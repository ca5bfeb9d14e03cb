package com.pelnelio.scm.application;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;

import com.google.firebase.FirebaseApp;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.pelnelio.scm.BuildConfig;
import com.pelnelio.scm.application.analytics.SCMAnalytics;
import com.pelnelio.scm.application.connectivity.base.ConnectivityProvider;
import com.pelnelio.scm.application.data.database.SCMDatabase;
import com.pelnelio.scm.application.remote_config.RemoteConfig;
import com.pelnelio.scm.application.remote_config.RemoteConfigImpl;
import com.pelnelio.scm.application.utils.SharedUser;
import com.pelnelio.scm.application.utils.Utility;
import com.pelnelio.scmdataprovider.DataProvider;
import com.pelnelio.scmdataprovider.IDataProvider;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import okhttp3.HttpUrl;
import okhttp3.Request;

/**
 * Application base class of the self-service module, also a static holder of what the module
 * shares: the application context, the activity in front, the data provider, the database, the
 * remote config and the session's idle timer.
 */
public class GlobalAccess extends Application implements Application.ActivityLifecycleCallbacks {

    /**
     * Java system property naming the server that every request of the data provider is sent to,
     * e.g. "http://127.0.0.1:8080/". Read when the provider is built; when it is absent the code's
     * own URLs are used.
     */
    public static final String LOCAL_SERVER_PROPERTY = "localserver.url";

    @Nullable
    public static GlobalAccess instance;

    public static Context globalAppContext;

    /**
     * The activity most recently created or resumed; cleared when that activity is destroyed.
     */
    @Nullable
    public static Activity activityContext;

    @Nullable
    public static RemoteConfig remoteConfig;

    @Nullable
    private IDataProvider dataProvider;

    private final boolean enablePinning = false;

    @Nullable
    private String ipAddress;

    @Nullable
    private ConnectivityProvider provider;

    /**
     * Elapsed-realtime at which the idle timer was started; 0 while it is stopped.
     */
    private long idleTimerStartedAt = 0L;

    private int startedActivities = 0;

    @Nullable
    public static GlobalAccess getInstance() {
        return instance;
    }

    public static Context getGlobalAppContext() {
        return globalAppContext;
    }

    @Nullable
    public static RemoteConfig getRemoteConfig() {
        return remoteConfig;
    }

    public static void setActivityReference(@Nullable Activity activity) {
        activityContext = activity;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        globalAppContext = getApplicationContext();
        registerActivityLifecycleCallbacks(this);
        dataProvider = buildDataProvider();
        // On a phone the manifest's FirebaseInitProvider has done this already (then it is a
        // no-op); Robolectric creates manifest providers only after Application.onCreate.
        FirebaseApp.initializeApp(this);
        remoteConfig = new RemoteConfigImpl(new Gson());
    }

    /**
     * Builds the shared data provider without certificate pinning. When the system property
     * {@link #LOCAL_SERVER_PROPERTY} is set, an interceptor sends every request to that server:
     * scheme, host and port are replaced, the path and query are kept.
     */
    @NotNull
    private IDataProvider buildDataProvider() {
        DataProvider.Builder builder = new DataProvider.Builder(this, DataProvider.RETROFIT);
        String localServer = System.getProperty(LOCAL_SERVER_PROPERTY);
        if (localServer != null && !localServer.isEmpty()) {
            HttpUrl server = HttpUrl.get(localServer);
            builder.addInterceptor(chain -> {
                Request request = chain.request();
                HttpUrl url = request.url().newBuilder()
                        .scheme(server.scheme())
                        .host(server.host())
                        .port(server.port())
                        .build();
                return chain.proceed(request.newBuilder().url(url).build());
            });
        }
        return builder.build();
    }

    @Nullable
    public IDataProvider getDataProvider() {
        return dataProvider;
    }

    public boolean getEnablePinning() {
        return enablePinning;
    }

    @NotNull
    public SCMDatabase getSCMDatabase() {
        return SCMDatabase.Companion.getSingletonInstance(this);
    }

    /**
     * The same database under the property name `sCMDatabase` that part of the Kotlin code uses.
     */
    @NotNull
    public SCMDatabase getsCMDatabase() {
        return getSCMDatabase();
    }

    @NotNull
    public SCMAnalytics getScmAnalytics() {
        return SCMAnalytics.Companion.getInstance(this);
    }

    @NotNull
    public synchronized ConnectivityProvider getProvider() {
        if (provider == null) {
            provider = ConnectivityProvider.Companion.createProvider(this);
        }
        return provider;
    }

    public boolean isDebuggingEnabled() {
        return BuildConfig.DEBUG;
    }

    public void setIPAddress(@Nullable String ipAddress) {
        this.ipAddress = ipAddress;
    }

    @Nullable
    public String getIPAddress() {
        return ipAddress;
    }

    public void setCustomCrashlyticsParams(@NotNull String userId) {
        FirebaseCrashlytics.getInstance().setUserId(userId);
    }

    /**
     * Starts the session's idle timer afresh, e.g. when a session begins.
     */
    public void resetSessionTimer() {
        idleTimerStartedAt = SystemClock.elapsedRealtime();
    }

    /**
     * Called when a signed-in screen comes to the front. If the idle timer has run longer than the
     * session time ("selfServiceSessionTime" minutes in the remote config) the user is signed out
     * as with an expired token; in any case the timer stops.
     */
    public void stopIdleTimer(@NotNull Activity activity) {
        long startedAt = idleTimerStartedAt;
        idleTimerStartedAt = 0L;
        if (startedAt == 0L || remoteConfig == null) return;
        Long minutes = toLongOrNull(remoteConfig.getString("selfServiceSessionTime"));
        if (minutes != null && SystemClock.elapsedRealtime() - startedAt >= minutes * 60000L) {
            Utility.Companion.goToDeR1App(activity, false, true);
        }
    }

    @Nullable
    private static Long toLongOrNull(@NotNull String value) {
        try {
            return Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    @Override
    public void onActivityCreated(@NotNull Activity activity, @Nullable Bundle savedInstanceState) {
        activityContext = activity;
    }

    @Override
    public void onActivityStarted(@NotNull Activity activity) {
        startedActivities++;
    }

    @Override
    public void onActivityResumed(@NotNull Activity activity) {
        activityContext = activity;
    }

    @Override
    public void onActivityPaused(@NotNull Activity activity) {
    }

    /**
     * When the last visible screen of a signed-in user stops, the app is in the background and the
     * idle timer starts.
     */
    @Override
    public void onActivityStopped(@NotNull Activity activity) {
        startedActivities--;
        if (startedActivities <= 0 && SharedUser.INSTANCE.isLoggedIn()) {
            resetSessionTimer();
        }
    }

    @Override
    public void onActivitySaveInstanceState(@NotNull Activity activity, @NotNull Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(@NotNull Activity activity) {
        if (activityContext == activity) {
            activityContext = null;
        }
    }
}
