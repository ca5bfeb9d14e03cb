/*
 * Dagger members injector that sets HomeActivity's presenter field from one provider. It uses a
 * static setter that can also be called on its own.
 */
package com.gallara.mobileapp.view;

import com.gallara.mobileapp.presentation.HomePresenter;

public final class HomeActivity_MembersInjector implements dagger.MembersInjector {
    private final javax.inject.Provider presenterProvider;

    public HomeActivity_MembersInjector(javax.inject.Provider presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static dagger.MembersInjector create(javax.inject.Provider presenterProvider) {
        return new HomeActivity_MembersInjector(presenterProvider);
    }

    public static void injectPresenter(HomeActivity homeActivity, HomePresenter homePresenter) {
        homeActivity.presenter = homePresenter;
    }

    /**
     * Reads the provider on every call, so a second injection replaces the presenter with whatever
     * the provider returns at that moment.
     */
    public void injectMembers(HomeActivity homeActivity) {
        injectPresenter(homeActivity, (HomePresenter) this.presenterProvider.get());
    }

    public void injectMembers(Object obj) {
        injectMembers((HomeActivity) obj);
    }
}
