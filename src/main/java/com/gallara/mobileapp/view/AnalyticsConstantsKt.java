/*
 * String constants for analytics in three groups by prefix: TAG_, VALUE_ and PARAM_. Each is a
 * compile-time constant, so its literal is copied into every class that reads it, and a changed
 * value reaches a caller only when that caller is recompiled.
 */
package com.gallara.mobileapp.view;

import org.jetbrains.annotations.NotNull;

public final class AnalyticsConstantsKt {
    /**
     * All ten TAG_ strings are distinct, so no two tags can collide.
     */
    @NotNull
    public static final String TAG_NOTIFICATION_OPEN = "notification_open_custom";
    @NotNull
    public static final String TAG_SELECT_STATE = "select_state";
    @NotNull
    public static final String TAG_CHANGE_STATE = "change_state";
    @NotNull
    public static final String TAG_SETTINGS = "settings";
    @NotNull
    public static final String TAG_ACCOUNT = "my_account";
    @NotNull
    public static final String TAG_POWER_OUTAGES = "power_outages";
    @NotNull
    public static final String TAG_LOCATION_SERVICES = "select_location_services";
    @NotNull
    public static final String TAG_CHANGE_LOCATION = "change_location_services";
    @NotNull
    public static final String TAG_CTA_BUTTON = "cta_button";
    @NotNull
    public static final String TAG_NC_SWITCH = "nc_switch";

    /**
     * The stored text does not match the constant suffix: YES, NO and SKIP hold "always", "never"
     * and "not_now". Compare against the string, not the name.
     */
    @NotNull
    public static final String VALUE_LOCATION_SERVICES_YES = "always";
    @NotNull
    public static final String VALUE_LOCATION_SERVICES_NO = "never";
    @NotNull
    public static final String VALUE_LOCATION_SERVICES_SKIP = "not_now";
    /**
     * Only the gas value has the nc_ prefix; the electric value is the bare word.
     */
    @NotNull
    public static final String VALUE_NC_SERVICE_ELECTRIC = "electric";
    @NotNull
    public static final String VALUE_NC_SERVICE_GAS = "nc_gas";

    @NotNull
    public static final String PARAM_LOCATION_SERVICES = "location_services_selection";
    @NotNull
    public static final String PARAM_SELECT_STATE = "state";
    @NotNull
    public static final String PARAM_CHANGE_LOCATION = "location_change";
    /**
     * This key and PARAM_CTA_BUTTON_TITLE both hold "title". They send the same key, but editing
     * one leaves the other unchanged.
     */
    @NotNull
    public static final String PARAM_NOTIFICATION_TITLE = "title";
    @NotNull
    public static final String PARAM_CTA_BUTTON_NAME = "button_name";
    @NotNull
    public static final String PARAM_CTA_BUTTON_CATEGORY = "category";
    @NotNull
    public static final String PARAM_CTA_BUTTON_TITLE = "title";
    @NotNull
    public static final String PARAM_ACCOUNT_CONNECTION = "network_connection";
    @NotNull
    public static final String PARAM_NC_SERVICE = "nc_service";
    @NotNull
    public static final String PARAM_REASON = "reason";
}
