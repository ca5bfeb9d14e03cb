/*
 * Holds fixed string keys grouped by prefix: onboarding steps, home greetings, error screens,
 * settings, version checks and carousel timing. The class holds no logic, and every member is a
 * compile-time constant.
 */
package com.gallara.mobileapp;

import org.jetbrains.annotations.NotNull;

public final class RemoteConfigConstantsKt {

  /**
   * The constant name and its text differ: ONBOARDING_WELCOME holds onboarding1, so text searches
   * must use that value.
   */
  @NotNull
  public static final String ONBOARDING_WELCOME = "onboarding1";

  /**
   * Among the keys shown, only this one carries an Android suffix.
   */
  @NotNull
  public static final String ONBOARDING_PUSH = "permissionsPushNotificationAndroid";

  @NotNull
  public static final String ONBOARDING_LOCATION = "permissionsLocation";

  @NotNull
  public static final String ONBOARDING_STATE_GUESS = "stateConfirmation";

  @NotNull
  public static final String ONBOARDING_STATE_SELECTION = "stateSelection";

  @NotNull
  public static final String ONBOARDING_SERVICE_SELECTION = "serviceSelection";

  @NotNull
  public static final String ONBOARDING_STATE_CONFIG = "statesConfig";

  @NotNull
  public static final String HOME_GREETING = "home";

  /**
   * The key text differs from HOME_GREETING only by the sc prefix.
   */
  @NotNull
  public static final String HOME_SC_GREETING = "scHome";

  @NotNull
  public static final String OFFLINE_ERROR = "offlineError";

  @NotNull
  public static final String TIMEOUT_ERROR = "timeoutError";

  @NotNull
  public static final String LOCATION_ERROR = "permissionsLocationErrorAlert";

  @NotNull
  public static final String CORDOVA_ERROR = "cordovaError";

  @NotNull
  public static final String SETTINGS = "settings";

  @NotNull
  public static final String VERSION_WARNING = "outdatedAppWarning";

  /**
   * Among the keys shown, only this one uses the flag_ prefix.
   */
  @NotNull
  public static final String FEATURE_CAROUSEL_AUTO_SCROLL = "flag_carouselAutoScroll";

  @NotNull
  public static final String MIN_APP_VERSION = "minAppVersion";

  @NotNull
  public static final String SELF_SERVICE_SESSION_TIME = "selfServiceSessionTime";

  @NotNull
  public static final String CAROUSEL_CARD_AUTO_SCROLL_SECONDS = "carouselCardAutoScrollSeconds";
}
