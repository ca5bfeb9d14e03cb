/*
 * Dagger members injector that sets OfflineActivity's remoteConfig field from a single provider,
 * either through injectMembers or through the static setter directly.
 */
package com.gallara.mobileapp.view;

import com.belroria.dominion.outage.domain.repository.RemoteConfig;

public final class OfflineActivity_MembersInjector implements dagger.MembersInjector {
    private final javax.inject.Provider remoteConfigProvider;

    public OfflineActivity_MembersInjector(javax.inject.Provider remoteConfigProvider) {
        this.remoteConfigProvider = remoteConfigProvider;
    }

    public static dagger.MembersInjector create(javax.inject.Provider remoteConfigProvider) {
        return new OfflineActivity_MembersInjector(remoteConfigProvider);
    }

    public static void injectRemoteConfig(OfflineActivity offlineActivity, RemoteConfig remoteConfig) {
        offlineActivity.remoteConfig = remoteConfig;
    }

    /**
     * The provider is called only here, not in the constructor, so the object is resolved at
     * injection time.
     */
    public void injectMembers(OfflineActivity offlineActivity) {
        injectRemoteConfig(offlineActivity, (RemoteConfig) this.remoteConfigProvider.get());
    }

    public void injectMembers(Object obj) {
        injectMembers((OfflineActivity) obj);
    }
}
