/*
 * Dagger members injector that fills OnboardingActivity's presenter and location-provider fields
 * from two providers. Each field has a static setter that can also be called on its own.
 */
package com.gallara.mobileapp.view;

import com.gallara.mobileapp.presentation.OnboardingPresenter;
import com.gallara.mobileapp.util.ODAFusedLocationProvider;

public final class OnboardingActivity_MembersInjector implements dagger.MembersInjector {
    private final javax.inject.Provider presenterProvider;
    /**
     * Despite its name, this field is the javax.inject.Provider. The ODAFusedLocationProvider
     * object is what its get() returns.
     */
    private final javax.inject.Provider odaFusedLocationProvider;

    public OnboardingActivity_MembersInjector(javax.inject.Provider presenterProvider, javax.inject.Provider odaFusedLocationProvider) {
        this.presenterProvider = presenterProvider;
        this.odaFusedLocationProvider = odaFusedLocationProvider;
    }

    public static dagger.MembersInjector create(javax.inject.Provider presenterProvider, javax.inject.Provider odaFusedLocationProvider) {
        return new OnboardingActivity_MembersInjector(presenterProvider, odaFusedLocationProvider);
    }

    public static void injectOdaFusedLocationProvider(OnboardingActivity onboardingActivity, ODAFusedLocationProvider odaFusedLocationProvider) {
        onboardingActivity.odaFusedLocationProvider = odaFusedLocationProvider;
    }

    public static void injectPresenter(OnboardingActivity onboardingActivity, OnboardingPresenter onboardingPresenter) {
        onboardingActivity.presenter = onboardingPresenter;
    }

    /**
     * The presenter is set before the location provider. Each provider is queried again on every
     * call, so repeating the injection overwrites both fields.
     */
    public void injectMembers(OnboardingActivity onboardingActivity) {
        injectPresenter(onboardingActivity, (OnboardingPresenter) this.presenterProvider.get());
        injectOdaFusedLocationProvider(onboardingActivity, (ODAFusedLocationProvider) this.odaFusedLocationProvider.get());
    }

    public void injectMembers(Object obj) {
        injectMembers((OnboardingActivity) obj);
    }
}
