/*
 * Holds string constants for analytics: screen names, error type names and HTTP failure event
 * names, grouped by the comments between them.
 */
package com.belroria.dominion.outage.presentation.analytics;

import org.jetbrains.annotations.NotNull;

public final class EventNamesKt {
    //Screen Names
    @NotNull
    public static final String LOGIN_SCREEN = "Onboarding: Login";

    @NotNull
    public static final String ADDRESS_LOOKUP_SCREEN = "Address Lookup";

    @NotNull
    public static final String ADDRESS_CONFIRM_SCREEN = "Address Lookup: Confirm";

    @NotNull
    public static final String NOTIFICATION_PREFERENCES_SCREEN = "Notification Preference";

    @NotNull
    public static final String NEARBY_PLACES_SCREEN = "Nearby Places";

//Event Names

    //Errors
    @NotNull
    public static final String LOGIN_TYPE_ERROR = "loginError";

    /**
     * Unlike LOGIN_TYPE_ERROR, the value has no Error suffix, so the constant name and its string
     * differ.
     */
    @NotNull
    public static final String ADDRESS_TYPE_ERROR = "addressLookup";

    @NotNull
    public static final String TELEPHONE_TYPE_ERROR = "telephoneError";

    @NotNull
    public static final String STATUS_CHANGED_TYPE_ERROR = "statusChanged";

    /**
     * The value names a status fetch rather than a report, and MAP_TYPE_ERROR follows the same
     * pattern.
     */
    @NotNull
    public static final String REPORT_TYPE_ERROR = "reportGetStatus";

    @NotNull
    public static final String MAP_TYPE_ERROR = "mapGetStatus";

    @NotNull
    public static final String SUBSCRIBE_TYPE_ERROR = "subscribeNotification";

    @NotNull
    public static final String POST_OUTAGE_TYPE_ERROR = "postOutage";

//HTTP Failures

    @NotNull
    public static final String LOGIN_HTTP_EVENT = "login";

    /**
     * Event names here are camelCase strings, while the screen names above are spaced words, some
     * prefixed with a section name and a colon.
     */
    @NotNull
    public static final String GET_ACCOUNT_HTTP_EVENT = "getAccount";

    @NotNull
    public static final String GET_OUTAGE_HTTP_EVENT = "getOutageStatus";

    @NotNull
    public static final String POST_OUTAGE_HTTP_EVENT = "postOutageStatus";
}
