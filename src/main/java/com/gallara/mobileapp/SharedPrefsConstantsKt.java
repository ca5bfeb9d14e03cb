/*
 * Holds fixed string names, mostly in camel case. Comparisons on them are case-sensitive, so the
 * exact text below matters, not the constant names.
 */
package com.gallara.mobileapp;

import org.jetbrains.annotations.NotNull;

public final class SharedPrefsConstantsKt {

  @NotNull
  public static final String STATE_MODEL = "stateModel";

  @NotNull
  public static final String SERVICE_MODEL = "serviceModel";

  @NotNull
  public static final String PUSH_TOKEN = "pushToken";

  /**
   * This text starts with a capital letter, unlike most of its neighbours.
   */
  @NotNull
  public static final String APP_REGISTRATION_ID = "AppRegistrationId";

  @NotNull
  public static final String SELF_SERVICE_URLS = "selfServiceURLs";

  @NotNull
  public static final String IONIC_EVENT_KEY = "ionicEvent";

  /**
   * A lower-case single word, unlike the key names around it.
   */
  @NotNull
  public static final String IONIC_EVENT_LOGOUT = "logout";

  @NotNull
  public static final String DEVICE_INFO_MODEL = "deviceInfoModel";

  @NotNull
  public static final String SELECTED_STATE = "selectedState";

  /**
   * The name and the text differ: USER_VIEWED_HOME holds hasSeenHomeScreen.
   */
  @NotNull
  public static final String USER_VIEWED_HOME = "hasSeenHomeScreen";

  @NotNull
  public static final String PUSH_PAYLOAD = "pushPayload";

  @NotNull
  public static final String FIRST_OUTAGE_CENTER = "firstOutageCenter";

  /**
   * The next four pair East and West with iOS and Android in their text.
   */
  @NotNull
  public static final String URL_GIG_EAST_IOS = "GIGEastIOSUrl";

  @NotNull
  public static final String URL_GIG_EAST_ANDROID = "GIGEastAndroidUrl";

  @NotNull
  public static final String URL_GIG_WEST_IOS = "GIGWestIOSUrl";

  @NotNull
  public static final String URL_GIG_WEST_ANDROID = "GIGWestAndroidUrl";

  @NotNull
  public static final String URL_VA_IOS = "vaIOSUrl";

  @NotNull
  public static final String URL_VA_ANDROID = "vaAndroidUrl";

  /**
   * These two carry no platform part in their text.
   */
  @NotNull
  public static final String URL_NC_GAS = "ncGasUrl";

  @NotNull
  public static final String URL_SC = "scUrl";
}
