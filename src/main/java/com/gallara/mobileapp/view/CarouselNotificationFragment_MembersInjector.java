/*
 * Dagger members injector that fills the fragment's odaPush, gson and analytics fields from three
 * providers. injectMembers takes one value from each provider and assigns it through a static
 * setter. The setters can also be called directly with objects that are already built. Because the
 * fields are assigned directly, they must stay non-private in the fragment's package.
 */
package com.gallara.mobileapp.view;

import com.gallara.mobileapp.util.ODAPush;
import com.google.gson.Gson;
import com.belroria.dominion.outage.presentation.analytics.Analytics;

public final class CarouselNotificationFragment_MembersInjector implements dagger.MembersInjector {
    private final javax.inject.Provider odaPushProvider;
    private final javax.inject.Provider gsonProvider;
    private final javax.inject.Provider analyticsProvider;

    public CarouselNotificationFragment_MembersInjector(javax.inject.Provider odaPushProvider, javax.inject.Provider gsonProvider, javax.inject.Provider analyticsProvider) {
        this.odaPushProvider = odaPushProvider;
        this.gsonProvider = gsonProvider;
        this.analyticsProvider = analyticsProvider;
    }

    /**
     * Same as calling the constructor. The providers are only stored here, and nothing is resolved
     * until injectMembers runs.
     */
    public static dagger.MembersInjector create(javax.inject.Provider odaPushProvider, javax.inject.Provider gsonProvider, javax.inject.Provider analyticsProvider) {
        return new CarouselNotificationFragment_MembersInjector(odaPushProvider, gsonProvider, analyticsProvider);
    }

    public static void injectAnalytics(CarouselNotificationFragment carouselNotificationFragment, Analytics analytics) {
        carouselNotificationFragment.analytics = analytics;
    }

    public static void injectGson(CarouselNotificationFragment carouselNotificationFragment, Gson gson) {
        carouselNotificationFragment.gson = gson;
    }

    public static void injectOdaPush(CarouselNotificationFragment carouselNotificationFragment, ODAPush odaPush) {
        carouselNotificationFragment.odaPush = odaPush;
    }

    /**
     * Every call asks each provider again. Whether that yields a new object or a shared one
     * depends on how the provider is bound. The assignment order is odaPush, gson, then analytics.
     */
    public void injectMembers(CarouselNotificationFragment carouselNotificationFragment) {
        injectOdaPush(carouselNotificationFragment, (ODAPush) this.odaPushProvider.get());
        injectGson(carouselNotificationFragment, (Gson) this.gsonProvider.get());
        injectAnalytics(carouselNotificationFragment, (Analytics) this.analyticsProvider.get());
    }

    /**
     * Entry point for the raw MembersInjector interface. Passing any other type throws
     * ClassCastException.
     */
    public void injectMembers(Object obj) {
        injectMembers((CarouselNotificationFragment) obj);
    }
}
