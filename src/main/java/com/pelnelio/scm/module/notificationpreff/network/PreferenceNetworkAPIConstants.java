/*
 * Holds the request tags and endpoint URLs used by the notification preference network code. Each
 * value is exposed twice: as an interface field and as the same-named field of that interface's
 * Companion holder. The outer class serves only as a namespace with a singleton INSTANCE, since
 * its constructor is private. Tag has nine constants and Url thirteen, and nothing here links a
 * tag to a URL, so callers decide which tag goes with which request.
 */
package com.pelnelio.scm.module.notificationpreff.network;

import org.jetbrains.annotations.NotNull;

public final class PreferenceNetworkAPIConstants {
    @NotNull
    public static final PreferenceNetworkAPIConstants INSTANCE = new PreferenceNetworkAPIConstants();

    private PreferenceNetworkAPIConstants() {
    }

    /**
     * Interface fields are implicitly public static final, and with constant string initializers
     * they are compile-time constants that the compiler copies into calling classes, so changing a
     * value needs those callers rebuilt.
     */
    public interface Tag {
        @NotNull
        String CONFIGURE_DASHBOARD_MESSAGE = "CONFIGURE_DASHBOARD_MESSAGE";
        @NotNull
        String DELETE_PUSHTOKEN = "DELETE_PUSHTOKEN";
        @NotNull
        String GET_PREFERENCE = "GET_PREFERENCE";
        /**
         * The value ends with a space, so any code comparing tags by equality has to use this
         * constant rather than retyped text.
         */
        @NotNull
        String GET_PREFERENCE_ELIGIBILITY = "GET_PREFERENCE_ELIGIBILITY ";
        @NotNull
        String REMOVE_USER_PREFERENCE = "REMOVE_USER_PREFERENCE";
        @NotNull
        String SET_PUSHTOKEN = "SET_PUSHTOKEN";
        @NotNull
        String SYNC_USER_ID = "SYNC_USER_ID";
        @NotNull
        String UPDATE_PREFERENCE = "UPDATE_PREFERENCE";
        @NotNull
        String UPDATE_PREFERENCE_DE = "UPDATE_PREFERENCE_DE";
        /**
         * Tag.X and Tag.Companion.X give equal strings, and a change to one copy must be repeated
         * in the other to keep them equal.
         */
        @NotNull
        public static final Companion Companion = new Companion();

        /**
         * Only the static field above creates a Companion, because its constructor is private.
         */
        public static final class Companion {
            @NotNull
            public static final String CONFIGURE_DASHBOARD_MESSAGE = "CONFIGURE_DASHBOARD_MESSAGE";
            @NotNull
            public static final String DELETE_PUSHTOKEN = "DELETE_PUSHTOKEN";
            @NotNull
            public static final String GET_PREFERENCE = "GET_PREFERENCE";
            /**
             * Mirrors the interface value, trailing space included.
             */
            @NotNull
            public static final String GET_PREFERENCE_ELIGIBILITY = "GET_PREFERENCE_ELIGIBILITY ";
            @NotNull
            public static final String REMOVE_USER_PREFERENCE = "REMOVE_USER_PREFERENCE";
            @NotNull
            public static final String SET_PUSHTOKEN = "SET_PUSHTOKEN";
            @NotNull
            public static final String SYNC_USER_ID = "SYNC_USER_ID";
            @NotNull
            public static final String UPDATE_PREFERENCE = "UPDATE_PREFERENCE";
            @NotNull
            public static final String UPDATE_PREFERENCE_DE = "UPDATE_PREFERENCE_DE";

            private Companion() {
            }
        }
    }

    /**
     * Every URL is a complete absolute address, so no base URL is joined onto these strings here.
     */
    public interface Url {
        @NotNull
        String CONFIGURE_DASHBOARD_MESSAGE = "https://api.example/configurationapi/api/1/configuration/ConfigureDashboardMessage";
        @NotNull
        String DELETE_PUSH_NOTIFICATION_PREFERENCE = "https://api.example/NotificationPreferenceAPI/api/UserDevice/DeleteToken";
        @NotNull
        String GET_PREFERENCE = "https://api.example/NotificationPreferenceAPI/api/NotificationPreference/GetPreference";
        @NotNull
        String GET_PREFERENCE_ELIGIBILITY = "https://api.example/Service/api/1/Notification/GetCustomerPreference";
        /**
         * Removal has separate guest and non-guest endpoints, while Tag has a single removal
         * constant.
         */
        @NotNull
        String REMOVE_GUEST_USER_PREFERENCE = "https://api.example/NotificationPreferenceAPI/api/NotificationPreference/RemoveGuestUserPrefrences";
        @NotNull
        String REMOVE_NON_GUEST_USER_PREFERENCE = "https://api.example/NotificationPreferenceAPI/api/NotificationPreference/RemoveNonGuestUserPrefrences";
        /**
         * The endpoints come from three path roots: a notification preference API, a versioned
         * service API and a configuration API.
         */
        @NotNull
        String SET_EBILL_PREFERENCE_DE = "https://api.example/Service/api/1/Notification/setEbillPreference";
        @NotNull
        String SET_PUSH_NOTIFICATION_PREFERENCE = "https://api.example/NotificationPreferenceAPI/api/UserDevice/SetToken";
        @NotNull
        String SYNC_USER_ID = "https://api.example/NotificationPreferenceAPI/api/NotificationPreference/SyncUserID";
        @NotNull
        String UPDATE_EBILL_POPUP_DATE_URL = "https://api.example/Service/api/1/bill/UpdateEbillPopupDate";
        @NotNull
        String UPDATE_PREFERENCE = "https://api.example/NotificationPreferenceAPI/api/NotificationPreference/UpdatePreference";
        @NotNull
        String UPDATE_PREFERENCE_DE = "https://api.example/Service/api/1/Notification/CreateCustomerPreference";
        @NotNull
        String UPDATE_QUIET_HOURS = "https://api.example/Service/api/1/Notification/UpdateQuietHours";
        /**
         * Same duplication as in Tag: each URL is repeated in Companion, and both copies must be
         * edited together.
         */
        @NotNull
        public static final Companion Companion = new Companion();

        public static final class Companion {
            @NotNull
            public static final String CONFIGURE_DASHBOARD_MESSAGE = "https://api.example/configurationapi/api/1/configuration/ConfigureDashboardMessage";
            @NotNull
            public static final String DELETE_PUSH_NOTIFICATION_PREFERENCE = "https://api.example/NotificationPreferenceAPI/api/UserDevice/DeleteToken";
            @NotNull
            public static final String GET_PREFERENCE = "https://api.example/NotificationPreferenceAPI/api/NotificationPreference/GetPreference";
            @NotNull
            public static final String GET_PREFERENCE_ELIGIBILITY = "https://api.example/Service/api/1/Notification/GetCustomerPreference";
            @NotNull
            public static final String REMOVE_GUEST_USER_PREFERENCE = "https://api.example/NotificationPreferenceAPI/api/NotificationPreference/RemoveGuestUserPrefrences";
            @NotNull
            public static final String REMOVE_NON_GUEST_USER_PREFERENCE = "https://api.example/NotificationPreferenceAPI/api/NotificationPreference/RemoveNonGuestUserPrefrences";
            @NotNull
            public static final String SET_EBILL_PREFERENCE_DE = "https://api.example/Service/api/1/Notification/setEbillPreference";
            @NotNull
            public static final String SET_PUSH_NOTIFICATION_PREFERENCE = "https://api.example/NotificationPreferenceAPI/api/UserDevice/SetToken";
            @NotNull
            public static final String SYNC_USER_ID = "https://api.example/NotificationPreferenceAPI/api/NotificationPreference/SyncUserID";
            @NotNull
            public static final String UPDATE_EBILL_POPUP_DATE_URL = "https://api.example/Service/api/1/bill/UpdateEbillPopupDate";
            @NotNull
            public static final String UPDATE_PREFERENCE = "https://api.example/NotificationPreferenceAPI/api/NotificationPreference/UpdatePreference";
            @NotNull
            public static final String UPDATE_PREFERENCE_DE = "https://api.example/Service/api/1/Notification/CreateCustomerPreference";
            @NotNull
            public static final String UPDATE_QUIET_HOURS = "https://api.example/Service/api/1/Notification/UpdateQuietHours";

            private Companion() {
            }
        }
    }
}
