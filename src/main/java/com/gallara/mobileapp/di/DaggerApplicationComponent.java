/*
 * Implements ApplicationComponent by wiring a graph of providers once per instance, then filling
 * fields on objects handed to inject. The Builder takes the required ApplicationModule and calls
 * the private constructor, which runs initialize. initialize only connects providers; those
 * wrapped in DoubleCheck.provider defer their delegate until the first get and then cache the
 * result. Each inject overload forwards to a private helper that reads those providers and passes
 * the values to the matching MembersInjector methods. So two HomeActivity instances injected from
 * one component receive the same HomePresenter.
 */
package com.gallara.mobileapp.di;

import javax.inject.Provider;

import android.content.Context;
import android.content.SharedPreferences;

import com.gallara.mobileapp.ODAApplication;
import com.gallara.mobileapp.ODAApplication_MembersInjector;
import com.gallara.mobileapp.ODAFirebaseMessagingService;
import com.gallara.mobileapp.ODAFirebaseMessagingService_MembersInjector;
import com.gallara.mobileapp.geocoder.DomGeocoder_Factory;
import com.gallara.mobileapp.presentation.HomePresenter;
import com.gallara.mobileapp.presentation.HomePresenter_Factory;
import com.gallara.mobileapp.presentation.ODACordovaPresenter;
import com.gallara.mobileapp.presentation.ODACordovaPresenter_Factory;
import com.gallara.mobileapp.presentation.OnboardingPresenter;
import com.gallara.mobileapp.presentation.OnboardingPresenter_Factory;
import com.gallara.mobileapp.presentation.SplashPresenter;
import com.gallara.mobileapp.presentation.SplashPresenter_Factory;
import com.gallara.mobileapp.util.DeviceRegistration;
import com.gallara.mobileapp.util.DeviceRegistrationImpl_Factory;
import com.gallara.mobileapp.util.ODAFusedLocationProvider;
import com.gallara.mobileapp.util.ODAFusedLocationProvider_Factory;
import com.gallara.mobileapp.util.ODAPrefs;
import com.gallara.mobileapp.util.ODAPush;
import com.gallara.mobileapp.view.CarouselNotificationFragment;
import com.gallara.mobileapp.view.CarouselNotificationFragment_MembersInjector;
import com.gallara.mobileapp.view.HomeActivity;
import com.gallara.mobileapp.view.HomeActivity_MembersInjector;
import com.gallara.mobileapp.view.LocationPermissionFragment;
import com.gallara.mobileapp.view.ODACordovaActivity;
import com.gallara.mobileapp.view.ODACordovaActivity_MembersInjector;
import com.gallara.mobileapp.view.OfflineActivity;
import com.gallara.mobileapp.view.OfflineActivity_MembersInjector;
import com.gallara.mobileapp.view.OnboardingActivity;
import com.gallara.mobileapp.view.OnboardingActivity_MembersInjector;
import com.gallara.mobileapp.view.PushPermissionFragment;
import com.gallara.mobileapp.view.SettingsActivity;
import com.gallara.mobileapp.view.SettingsActivity_MembersInjector;
import com.gallara.mobileapp.view.SplashActivity;
import com.gallara.mobileapp.view.SplashActivity_MembersInjector;
import com.gallara.mobileapp.view.StateGuessFragment;
import com.gallara.mobileapp.view.StateSelectorFragment;
import com.gallara.mobileapp.view.WelcomeFragment;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.google.gson.Gson;
import com.belroria.dominion.outage.domain.repository.RemoteConfig;
import com.belroria.dominion.outage.presentation.analytics.Analytics;
import com.belroria.dominion.outage.presentation.analytics.Analytics_Factory;
import com.belroria.dominion.outage.presentation.remoteconfig.RemoteConfigImpl_Factory;

import java.util.Objects;

import dagger.internal.DoubleCheck;

@SuppressWarnings({
		"unchecked",
		"rawtypes"
})
public final class DaggerApplicationComponent implements ApplicationComponent {
	// Holds the cached Context; every provider that needs a Context is built on this one field.
	private Provider provideContextProvider;

	// Cached SharedPreferences, shared by the application, the device registration, the prefs
	// helper, and the home and Cordova presenters.
	private Provider provideSharedPreferencesProvider;

	// Cached Gson, passed to RemoteConfigImpl, the prefs and push helpers, the device registration
	// and several presenters, and injected directly into CarouselNotificationFragment.
	private Provider provideGsonProvider;

	private Provider remoteConfigImplProvider;

	// The RemoteConfig consumers see: the module's mapping of the RemoteConfigImpl from
	// remoteConfigImplProvider, cached for the component's lifetime.
	private Provider provideRemoteConfigProvider;

	private Provider provideODAPrefsHelperProvider;

	// Cached ODAPush. Its factory reads the prefs helper, so the first ODAPush request also
	// creates ODAPrefs if nothing has done so yet.
	private Provider provideODAPushHelperProvider;

	// Cached Analytics built from the Context. The same instance goes to the splash, home and
	// onboarding presenters and to the carousel and settings screens.
	private Provider analyticsProvider;

	private Provider splashPresenterProvider;

	private Provider homePresenterProvider;

	// Not cached. Its only consumer here is provideLocationProvider, which is cached, so it is
	// read only when that wrapper is first asked for a value.
	private Provider oDAFusedLocationProvider;

	private Provider provideLocationProvider;

	// Not cached either; only onboardingPresenterProvider reads it.
	private Provider domGeocoderProvider;

	// Both the implementation and the module's mapping of it are cached, so the DeviceRegistration
	// handed out always wraps one DeviceRegistrationImpl.
	private Provider deviceRegistrationImplProvider;

	private Provider provideDeviceRegistrationProvider;

	private Provider onboardingPresenterProvider;

	private Provider oDACordovaPresenterProvider;

	// Private: instances come only from Builder.build, which has already checked that the module
	// is set.
	private DaggerApplicationComponent(ApplicationModule applicationModuleParam) {

		initialize(applicationModuleParam);

	}

	// Call applicationModule, then build; build fails if the module was never supplied.
	public static Builder builder() {
		return new Builder();
	}

	@CanIgnoreReturnValue
	@SuppressWarnings("unchecked")
	private ODAApplication injectODAApplication(ODAApplication instance) {
		// Only SharedPreferences is injected into the application. If this is the first read of
		// the cached preferences, they are created now.
		ODAApplication_MembersInjector.injectSharedPreferences(instance, (SharedPreferences) provideSharedPreferencesProvider.get());
		return instance;
	}

	private ODAFusedLocationProvider getODAFusedLocationProvider() {
		// Builds a fresh ODAFusedLocationProvider on every call from the cached Context and
		// bypasses oDAFusedLocationProvider. The instance an OnboardingActivity receives is
		// therefore never the one behind provideLocationProvider.
		return new ODAFusedLocationProvider((Context) provideContextProvider.get());
	}

	// Called once, from the constructor. It assigns every provider field, and the inject helpers
	// below rely on all of them being set.
	@SuppressWarnings("unchecked")
	private void initialize(final ApplicationModule applicationModuleParam) {
		// Order matters: each create call captures the current value of the fields passed to it,
		// so a field must be assigned before any later line uses it. For example, moving the
		// RemoteConfig line below the prefs helper line would hand a null provider to
		// provideODAPrefsHelperProvider.
		this.provideContextProvider = DoubleCheck.provider(ApplicationModule_ProvideContextFactory.create(applicationModuleParam));
		this.provideSharedPreferencesProvider = DoubleCheck.provider(ApplicationModule_ProvideSharedPreferencesFactory.create(applicationModuleParam, provideContextProvider));
		this.provideGsonProvider = DoubleCheck.provider(ApplicationModule_ProvideGsonFactory.create(applicationModuleParam));
		// Unlike its neighbours, this one is not wrapped in DoubleCheck.provider. It only feeds
		// provideRemoteConfigProvider, which is wrapped.
		this.remoteConfigImplProvider = RemoteConfigImpl_Factory.create(provideGsonProvider);
		this.provideRemoteConfigProvider = DoubleCheck.provider(ApplicationModule_ProvideRemoteConfigFactory.create(applicationModuleParam, remoteConfigImplProvider));
		// On the first read of ODAPrefs, its factory requests SharedPreferences, then Gson, then
		// RemoteConfig, each from a cached provider assigned above.
		this.provideODAPrefsHelperProvider = DoubleCheck.provider(ApplicationModule_ProvideODAPrefsHelperFactory.create(applicationModuleParam, provideSharedPreferencesProvider, provideGsonProvider, provideRemoteConfigProvider));
		// Depends on the prefs helper, so the first ODAPush read also builds ODAPrefs if no one
		// has yet.
		this.provideODAPushHelperProvider = DoubleCheck.provider(ApplicationModule_ProvideODAPushHelperFactory.create(applicationModuleParam, provideODAPrefsHelperProvider, provideGsonProvider));
		this.analyticsProvider = DoubleCheck.provider(Analytics_Factory.create(provideContextProvider));
		// This presenter and those below are cached, so a second SplashActivity injected from this
		// component receives the same SplashPresenter as the first.
		this.splashPresenterProvider = DoubleCheck.provider(SplashPresenter_Factory.create(provideRemoteConfigProvider, provideODAPrefsHelperProvider, provideODAPushHelperProvider, analyticsProvider, provideGsonProvider));
		this.homePresenterProvider = DoubleCheck.provider(HomePresenter_Factory.create(provideODAPrefsHelperProvider, provideGsonProvider, provideRemoteConfigProvider, provideSharedPreferencesProvider, analyticsProvider));
		// Not wrapped in DoubleCheck.provider. Here the wrapping is applied one level up, on
		// provideLocationProvider.
		this.oDAFusedLocationProvider = ODAFusedLocationProvider_Factory.create(provideContextProvider);
		this.provideLocationProvider = DoubleCheck.provider(ApplicationModule_ProvideLocationProviderFactory.create(applicationModuleParam, oDAFusedLocationProvider));
		// The geocoder gets no caching wrapper; its single consumer is the onboarding presenter
		// line below.
		this.domGeocoderProvider = DomGeocoder_Factory.create(provideContextProvider);
		// Cached separately from provideDeviceRegistrationProvider, so the module method always
		// receives the same DeviceRegistrationImpl.
		this.deviceRegistrationImplProvider = DoubleCheck.provider(DeviceRegistrationImpl_Factory.create(provideSharedPreferencesProvider, provideGsonProvider, provideContextProvider));
		this.provideDeviceRegistrationProvider = DoubleCheck.provider(ApplicationModule_ProvideDeviceRegistrationFactory.create(applicationModuleParam, deviceRegistrationImplProvider));
		// Takes seven providers. The location one is the cached provideLocationProvider, not the
		// per-call instance that getODAFusedLocationProvider gives the activity.
		this.onboardingPresenterProvider = DoubleCheck.provider(OnboardingPresenter_Factory.create(provideODAPrefsHelperProvider, provideLocationProvider, domGeocoderProvider, provideGsonProvider, provideRemoteConfigProvider, provideDeviceRegistrationProvider, analyticsProvider));
		this.oDACordovaPresenterProvider = DoubleCheck.provider(ODACordovaPresenter_Factory.create(provideSharedPreferencesProvider, provideRemoteConfigProvider));
	}

	// The public overloads forward to private helpers that return the instance. The return value
	// is dropped here, which @CanIgnoreReturnValue on the helpers permits.
	@SuppressWarnings("unchecked")
	@Override
	public void inject(ODAApplication app) {
		injectODAApplication(app);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void inject(SplashActivity splashActivity) {
		injectSplashActivity(splashActivity);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void inject(HomeActivity homeActivity) {
		injectHomeActivity(homeActivity);
	}

	@Override
	public void inject(CarouselNotificationFragment fragment) {
		injectCarouselNotificationFragment(fragment);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void inject(LocationPermissionFragment fragment) {
	}

	@Override
	public void inject(OnboardingPresenter onboardingPresenter) {
	}

	@SuppressWarnings("unchecked")
	@Override
	public void inject(OnboardingActivity activity) {
		injectOnboardingActivity(activity);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void inject(PushPermissionFragment fragment) {
	}

	@SuppressWarnings("unchecked")
	@Override
	public void inject(StateSelectorFragment stateSelectorFragment) {
	}

	@SuppressWarnings("unchecked")
	@Override
	public void inject(SettingsActivity activity) {
		injectSettingsActivity(activity);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void inject(StateGuessFragment stateGuessFragment) {
	}

	@SuppressWarnings("unchecked")
	@Override
	public void inject(WelcomeFragment welcomeFragment) {
	}

	@SuppressWarnings("unchecked")
	@Override
	public void inject(ODAFirebaseMessagingService messagingService) {
		injectODAFirebaseMessagingService(messagingService);
	}

	@Override
	public void inject(ODACordovaActivity activity) {
		injectODACordovaActivity(activity);
	}

	@Override
	public void inject(OfflineActivity activity) {
		injectOfflineActivity(activity);
	}

	@CanIgnoreReturnValue
	@SuppressWarnings("unchecked")
	private SplashActivity injectSplashActivity(SplashActivity instance) {
		// The first splash injection on a component creates the SplashPresenter, and later ones
		// reuse it.
		SplashActivity_MembersInjector.injectPresenter(instance, (SplashPresenter) splashPresenterProvider.get());
		return instance;
	}

	@CanIgnoreReturnValue
	@SuppressWarnings("unchecked")
	private HomeActivity injectHomeActivity(HomeActivity instance) {
		// One HomePresenter per component, shared by every HomeActivity injected from it.
		HomeActivity_MembersInjector.injectPresenter(instance, (HomePresenter) homePresenterProvider.get());
		return instance;
	}

	@CanIgnoreReturnValue
	@SuppressWarnings("unchecked")
	private ODAFirebaseMessagingService injectODAFirebaseMessagingService(
			ODAFirebaseMessagingService instance) {
		// The service gets the same cached ODAPush as CarouselNotificationFragment, so both work
		// with one ODAPush instance.
		ODAFirebaseMessagingService_MembersInjector.injectOdaPush(instance, (ODAPush) provideODAPushHelperProvider.get());
		return instance;
	}

	@CanIgnoreReturnValue
	@SuppressWarnings("unchecked")
	private CarouselNotificationFragment injectCarouselNotificationFragment(
			CarouselNotificationFragment instance) {
		// Sets ODAPush, then Gson, then Analytics, each from a cached provider.
		CarouselNotificationFragment_MembersInjector.injectOdaPush(instance, (ODAPush) provideODAPushHelperProvider.get());
		CarouselNotificationFragment_MembersInjector.injectGson(instance, (Gson) provideGsonProvider.get());
		CarouselNotificationFragment_MembersInjector.injectAnalytics(instance, (Analytics) analyticsProvider.get());
		return instance;
	}

	@CanIgnoreReturnValue
	@SuppressWarnings("unchecked")
	private OnboardingActivity injectOnboardingActivity(OnboardingActivity instance) {
		// The presenter is cached, but the location provider set next is created fresh on each
		// call. Two OnboardingActivity injections therefore share a presenter yet get different
		// ODAFusedLocationProvider objects.
		OnboardingActivity_MembersInjector.injectPresenter(instance, (OnboardingPresenter) onboardingPresenterProvider.get());
		OnboardingActivity_MembersInjector.injectOdaFusedLocationProvider(instance, getODAFusedLocationProvider());
		return instance;
	}

	@CanIgnoreReturnValue
	@SuppressWarnings("unchecked")
	private ODACordovaActivity injectODACordovaActivity(ODACordovaActivity instance) {
		// One ODACordovaPresenter per component, built from SharedPreferences and RemoteConfig.
		ODACordovaActivity_MembersInjector.injectPresenter(instance, (ODACordovaPresenter) oDACordovaPresenterProvider.get());
		return instance;
	}

	// Four fields are filled in the order shown. Each value comes from a provider that is wrapped
	// in DoubleCheck.provider.
	@CanIgnoreReturnValue
	@SuppressWarnings("unchecked")
	private SettingsActivity injectSettingsActivity(SettingsActivity instance) {
		SettingsActivity_MembersInjector.injectDeviceRegistration(instance, (DeviceRegistration) provideDeviceRegistrationProvider.get());
		SettingsActivity_MembersInjector.injectRemoteConfig(instance, (RemoteConfig) provideRemoteConfigProvider.get());
		SettingsActivity_MembersInjector.injectAnalytics(instance, (Analytics) analyticsProvider.get());
		// The RemoteConfig injected above is the same object the prefs helper receives, since both
		// come from provideRemoteConfigProvider.
		SettingsActivity_MembersInjector.injectOdaPrefs(instance, (ODAPrefs) provideODAPrefsHelperProvider.get());
		return instance;
	}

	@CanIgnoreReturnValue
	@SuppressWarnings("unchecked")
	private OfflineActivity injectOfflineActivity(OfflineActivity instance) {
		// Only RemoteConfig is injected. It is the same cached instance that SettingsActivity and
		// the prefs helper get.
		OfflineActivity_MembersInjector.injectRemoteConfig(instance, (RemoteConfig) provideRemoteConfigProvider.get());
		return instance;
	}

	// Collects the one required module. build can be called more than once, and each call creates
	// a separate component with its own caches.
	public static final class Builder {
		private ApplicationModule applicationModule;

		private Builder() {
		}

		public Builder applicationModule(ApplicationModule applicationModule) {
			// Null is rejected at once with NullPointerException rather than later at build time.
			this.applicationModule = Objects.requireNonNull(applicationModule);
			return this;
		}

		public ApplicationComponent build() {
			// Covers a builder on which applicationModule was never called; the message names the
			// module's canonical class name.
			if (applicationModule == null) {
				throw new IllegalStateException(ApplicationModule.class.getCanonicalName() + " must be set");
			}
			return new DaggerApplicationComponent(applicationModule);
		}
	}
}
