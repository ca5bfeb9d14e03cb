/*
 * Declares the entry points through which objects that already exist (activities, fragments, the
 * application, a messaging service and one presenter) receive their dependencies. A caller gets an
 * implementation, such as DaggerApplicationComponent from its Builder, and passes itself to
 * inject. The implementation fills fields on that instance and returns nothing. Each overload
 * serves one concrete type, and Java picks the overload from the argument's static type.
 */
package com.gallara.mobileapp.di;

import com.gallara.mobileapp.ODAApplication;
import com.gallara.mobileapp.ODAFirebaseMessagingService;
import com.gallara.mobileapp.presentation.OnboardingPresenter;
import com.gallara.mobileapp.view.CarouselNotificationFragment;
import com.gallara.mobileapp.view.HomeActivity;
import com.gallara.mobileapp.view.LocationPermissionFragment;
import com.gallara.mobileapp.view.ODACordovaActivity;
import com.gallara.mobileapp.view.OfflineActivity;
import com.gallara.mobileapp.view.OnboardingActivity;
import com.gallara.mobileapp.view.PushPermissionFragment;
import com.gallara.mobileapp.view.SettingsActivity;
import com.gallara.mobileapp.view.SplashActivity;
import com.gallara.mobileapp.view.StateGuessFragment;
import com.gallara.mobileapp.view.StateSelectorFragment;
import com.gallara.mobileapp.view.WelcomeFragment;

import org.jetbrains.annotations.NotNull;

public interface ApplicationComponent {
	void inject(@NotNull CarouselNotificationFragment notificationFragment);

	void inject(@NotNull HomeActivity homeActivity);

	void inject(@NotNull LocationPermissionFragment locationPermissionFragment);

	void inject(@NotNull OfflineActivity offlineActivity);

	void inject(@NotNull OnboardingActivity onboardingActivity);

	void inject(@NotNull OnboardingPresenter onboardingPresenter);

	void inject(@NotNull PushPermissionFragment pushPermissionFragment);

	void inject(@NotNull SettingsActivity settingsActivity);

	void inject(@NotNull SplashActivity splashActivity);

	void inject(@NotNull StateGuessFragment stateGuessFragment);

	void inject(@NotNull StateSelectorFragment stateSelectorFragment);

	void inject(@NotNull WelcomeFragment welcomeFragment);

	/**
	 * The application is injected through the same interface, so a component must be built before
	 * the application's injected fields can be used.
	 */
	void inject(@NotNull ODAApplication application);

	void inject(@NotNull ODAFirebaseMessagingService firebaseMessagingService);

	void inject(@NotNull ODACordovaActivity odaCordovaActivity);
}
