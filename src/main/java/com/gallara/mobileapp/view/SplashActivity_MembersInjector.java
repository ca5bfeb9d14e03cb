package com.gallara.mobileapp.view;

import com.gallara.mobileapp.presentation.SplashPresenter;

public final class SplashActivity_MembersInjector implements X1.a_2 {
    private final Z1.a_2 presenterProvider;

    public SplashActivity_MembersInjector(Z1.a_2 presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static X1.a_2 create(Z1.a_2 presenterProvider) {
        return new SplashActivity_MembersInjector(presenterProvider);
    }

    public static void injectPresenter(SplashActivity splashActivity, SplashPresenter splashPresenter) {
        splashActivity.presenter = splashPresenter;
    }

    /**
     * Calls get() again on every injection; a value that is not a SplashPresenter fails the cast.
     */
    public void injectMembers(SplashActivity splashActivity) {
        injectPresenter(splashActivity, (SplashPresenter) this.presenterProvider.get());
    }

    /**
     * Any argument other than a SplashActivity throws ClassCastException.
     */
    public void injectMembers(Object obj) {
        injectMembers((SplashActivity) obj);
    }
}
