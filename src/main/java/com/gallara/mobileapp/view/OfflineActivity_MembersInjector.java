package com.gallara.mobileapp.view;

import com.belroria.dominion.outage.domain.repository.RemoteConfig;

public final class OfflineActivity_MembersInjector implements X1.a_2 {
    private final Z1.a_2 remoteConfigProvider;

    public OfflineActivity_MembersInjector(Z1.a_2 remoteConfigProvider) {
        this.remoteConfigProvider = remoteConfigProvider;
    }

    public static X1.a_2 create(Z1.a_2 remoteConfigProvider) {
        return new OfflineActivity_MembersInjector(remoteConfigProvider);
    }

    public static void injectRemoteConfig(OfflineActivity offlineActivity, RemoteConfig remoteConfig) {
        offlineActivity.remoteConfig = remoteConfig;
    }

    /**
     * Calls get() again on every injection; a value that is not a RemoteConfig fails the cast.
     */
    public void injectMembers(OfflineActivity offlineActivity) {
        injectRemoteConfig(offlineActivity, (RemoteConfig) this.remoteConfigProvider.get());
    }

    /**
     * Any argument other than an OfflineActivity throws ClassCastException.
     */
    public void injectMembers(Object obj) {
        injectMembers((OfflineActivity) obj);
    }
}
