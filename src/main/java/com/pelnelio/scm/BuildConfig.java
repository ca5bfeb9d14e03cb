package com.pelnelio.scm;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.pelnelio.scm";
  public static final String BUILD_TYPE = "release";
  public static final String APPLICATION_ID = "2.0.49";
  public static final String FLAVOR = "prod";
  public static final String CONFIG_BASE_URL_USER_BEHAVIOR = "https://apim.service.example/Service/";
  public static final String CONFIG_BASE_URL_ACCOUNT_MANAGEMENT = "https://apim.service.example/accountmanagementapi/";
  public static final String CONFIG_BASE_URL_BILLING = "https://apim.service.example/BillingAPI/";
  public static final String CONFIG_BASE_URL_NOTIFICATION = "https://apim.service.example/notificationinboxapi/";
  public static final String CONFIG_BASE_URL_NOTIFICATION_PREF = "https://apim.service.example/NotificationPreferenceAPI/";
  public static final String CONFIG_BASE_URL_OUTAGE = "https://apim.service.example/OutageAPI/";
  public static final String CONFIG_BASE_URL_SERVICE = "https://apim.service.example/Service/";
  public static final String CONFIG_BASE_URL_SERVICE_EXT = "https://apim.service.example/ServiceExt/";
  public static final String CONFIG_BASE_URL_USAGE = "https://apim.service.example/usageapi/";
  public static final String CONFIG_BASE_URL_USER_MANAGEMENT = "https://apim.service.example/UsermanagementAPI/";
  public static final String CONFIG_BASE_URL_CDC_LOGIN = "https://login.service.example/";
  public static final String CONFIG_BASE_URL_PORTAL_NEW = "https://myaccount.service.example/portal/";
  public static final String CONFIG_BASE_URL_PORTAL = "https://myaccount.service.example/#/login";
  public static final String CONFIG_BASE_URL_CIS = "https://apim.service.example/sapadapterapi/";
  public static final String CONFIG_BASE_URL_GUEST_USER_MANAGEMENT = "https://apim.service.example/GuestUserManangementApi/";
  public static final String CONFIG_BASE_URL_LANDLORD = "https://apim.service.example/elaapi/";
  public static final String CONFIG_BASE_URL_CONFIGURATIOn = "https://apim.service.example/configurationapi/";
  public static final String CONFIG_BASE_URL_CIS_2 = "https://apim.service.example/sapadapterapi/";
  public static final String CONFIG_BASE_URL_API = "https://apim.service.example/";
  public static final String VERSION_NAME = "2.0.49";
  public static final int VERSION_CODE = 75;
}
