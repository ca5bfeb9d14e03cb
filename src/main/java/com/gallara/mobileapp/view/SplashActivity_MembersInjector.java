/*
 * Dagger members injector that sets SplashActivity's presenter from one provider, through a static
 * setter that can also be used alone.
 */
package com.gallara.mobileapp.view;

import com.gallara.mobileapp.presentation.SplashPresenter;

public final class SplashActivity_MembersInjector implements dagger.MembersInjector {
    private final javax.inject.Provider presenterProvider;

    public SplashActivity_MembersInjector(javax.inject.Provider presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static dagger.MembersInjector create(javax.inject.Provider presenterProvider) {
        return new SplashActivity_MembersInjector(presenterProvider);
    }

    public static void injectPresenter(SplashActivity splashActivity, SplashPresenter splashPresenter) {
        splashActivity.presenter = splashPresenter;
    }

    /**
     * The provider is queried on each call, so a repeated injection replaces the presenter.
     */
    public void injectMembers(SplashActivity splashActivity) {
        injectPresenter(splashActivity, (SplashPresenter) this.presenterProvider.get());
    }

    public void injectMembers(Object obj) {
        injectMembers((SplashActivity) obj);
    }
}
