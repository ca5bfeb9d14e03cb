/*
 * Dagger members injector that assigns ODACordovaActivity's presenter from one provider, through a
 * static setter that can also be used alone.
 */
package com.gallara.mobileapp.view;

import com.gallara.mobileapp.presentation.ODACordovaPresenter;

public final class ODACordovaActivity_MembersInjector implements dagger.MembersInjector {
    private final javax.inject.Provider presenterProvider;

    public ODACordovaActivity_MembersInjector(javax.inject.Provider presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static dagger.MembersInjector create(javax.inject.Provider presenterProvider) {
        return new ODACordovaActivity_MembersInjector(presenterProvider);
    }

    public static void injectPresenter(ODACordovaActivity activity, ODACordovaPresenter presenter) {
        activity.presenter = presenter;
    }

    /**
     * Calls the provider on each injection. The presenter field must stay non-private because it
     * is assigned from this class.
     */
    public void injectMembers(ODACordovaActivity activity) {
        injectPresenter(activity, (ODACordovaPresenter) this.presenterProvider.get());
    }

    public void injectMembers(Object obj) {
        injectMembers((ODACordovaActivity) obj);
    }
}
