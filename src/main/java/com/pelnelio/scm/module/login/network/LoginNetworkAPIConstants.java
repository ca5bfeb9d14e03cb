/*
 * Holds the string constants for the login network calls: full endpoint URLs, plus tag strings
 * that name each request. Most URLs sit under one API host and split between the UsermanagementAPI
 * and Service paths. IPIFY_URL points at the public ipify service, which reports the caller's IP
 * address. The private constructor leaves INSTANCE as the only instance.
 */
package com.pelnelio.scm.module.login.network;

import org.jetbrains.annotations.NotNull;

public final class LoginNetworkAPIConstants {
    @NotNull
    public static final String AUTH_LOGIN_URL = "https://api.example/UsermanagementAPI/api/1/login/auth";

    /**
     * Every constant ending in _TAG holds its own name as its value, so a tag string maps straight
     * back to the constant that defines it.
     */
    @NotNull
    public static final String CHECK_WATCH_LIGHT_TAG = "CHECK_WATCH_LIGHT_TAG";
    @NotNull
    public static final String GET_ACCOUNT_ADDRESS_TAG = "GET_ACCOUNT_ADDRESS_TAG";
    @NotNull
    public static final String GET_ACCOUNT_ADDRESS_URL = "https://api.example/Service/api/1/BusinessMaster/GetBusinessMaster";
    @NotNull
    public static final String GET_BP_NUMBER_TAG = "GET_BP_NUMBER_TAG";
    @NotNull
    public static final String GET_BP_NUMBER_URL = "https://api.example/Service/api/1/FromDb/GetBpNumber";
    /**
     * No URL constant in this class carries a matching meter type name.
     */
    @NotNull
    public static final String GET_METER_TYPE_TAG = "GET_METER_TYPE_TAG";
    /**
     * Despite the plural name, this holds a single endpoint URL.
     */
    @NotNull
    public static final String GET_WATCH_LIGHT_URLS = "https://api.example/Service/api/1/Accounts/CheckWatchlight";
    @NotNull
    public static final String GUEST_PENDING_LINK_URL = "https://api.example/Service/api/1/GuestPendingLink";
    @NotNull
    public static final String GUEST_PENDING_LOGIN = "GUEST_PENDING_LOGIN";
    @NotNull
    public static final String IPIFY_TAG = "IPIFY_TAG";
    /**
     * The format=json query asks ipify for a JSON body instead of plain text.
     */
    @NotNull
    public static final String IPIFY_URL = "https://api.ipify.org/?format=json";
    @NotNull
    public static final String LOGIN_AUTH_TAG = "LOGIN_AUTH_TAG";
    @NotNull
    public static final String LOGIN_ISSUE_TRACE_TAG = "LOGIN_ISSUE_TRACE_TAG";


    @NotNull
    public static final String LOGIN_ISSUE_TRACE_TOASTER_ERROR_TAG = "LOGIN_ISSUE_TRACE_TOASTER_ERROR_TAG";
    @NotNull
    public static final String LOGIN_ISSUE_TRACE_URL = "https://api.example/Service/api/1/FromDb/LoginIssueTrace";
    @NotNull
    public static final String LOGIN_SYNC_COAPP_TAG = "LOGIN_SYNC_COAPP_TAG";
    @NotNull
    public static final String LOGIN_SYNC_COAPP_URL = "https://api.example/Service/api/1/FromDb/SyncCoapp";
    /**
     * Like the _TAG constants, this holds its own name as its value, while PARTIAL_LOGIN_DATA_URL
     * holds the endpoint.
     */
    @NotNull
    public static final String PARTIAL_LOGIN_DATA = "PARTIAL_LOGIN_DATA";
    @NotNull
    public static final String PARTIAL_LOGIN_DATA_URL = "https://api.example/UsermanagementAPI/api/1/users/UpdateUserStatus";
    /**
     * This is the only URL here that ends in a slash, so a trailing path segment can be appended
     * to it directly.
     */
    @NotNull
    public static final String REMOVE_AUTH_LOGOUT_URL = "https://api.example/UsermanagementAPI/api/1/login/auth/logout/";
    @NotNull
    public static final String REMOVE_AUTH_TAG = "REMOVE_AUTH_TAG";
    @NotNull
    public static final String REMOVE_AUTH_TOKEN_TAG = "REMOVE_AUTH_TOKEN_TAG";
    @NotNull
    public static final String REMOVE_AUTH_TOKEN_URL = "https://api.example/UsermanagementAPI/api/1/login/auth/revoke";
    @NotNull
    public static final String UPDATE_CDC_EMAIL_ID_URL = "https://api.example/Service/api/1/dashboard/UpdateCDCEmailId";
    @NotNull
    public static final String UPDATE_CDC_EMAIL_TAG = "UPDATE_CDC_EMAIL_TAG";
    @NotNull
    public static final LoginNetworkAPIConstants INSTANCE = new LoginNetworkAPIConstants();
    /**
     * VerifyOTP holds the finalizeEmailTFA endpoint, VerifyOTPDE holds its own name like a tag,
     * and VerifyOTPFinalizePhoneTFA holds the finalizePhoneTFA endpoint.
     */
    @NotNull
    public static final String VerifyOTP = "https://api.example/UsermanagementAPI/api/1/accounts/finalizeEmailTFA";
    @NotNull
    public static final String VerifyOTPDE = "VerifyOTPDE";
    @NotNull
    public static final String VerifyOTPFinalizePhoneTFA = "https://api.example/UsermanagementAPI/api/1/accounts/finalizePhoneTFA";

    private LoginNetworkAPIConstants() {
    }


}
