/*
 * String constants named as remote configuration keys, each a compile-time constant inlined into
 * the classes that read it, so editing a literal takes effect only after those classes are
 * recompiled.
 */
package com.belroria.dominion.outage.domain;

import org.jetbrains.annotations.NotNull;

public final class RemoteConfigKeysKt {
    @NotNull
    public static final String REPORT_OUTAGE_BUTTON_KEY = "reportOutageButton";
    @NotNull
    public static final String OUTAGE_SUCCESSFULLY_REPORTED = "outageStatusSuccessfullyReported";
    @NotNull
    public static final String OUTAGE_WORK_COMPLETE = "outageStatusWorkComplete";
    @NotNull
    public static final String OUTAGE_ESTIMATED_RESTORATION_TIME = "outageStatusEstimatedRestorationTime";
    /**
     * Literal starts outageStatus, unlike REPORT_OUTAGE_NOTIFICATION_PREFERENCES below, which
     * starts reportOutage; the two keys are distinct.
     */
    @NotNull
    public static final String OUTAGE_NOTIFICATION_PREFS = "outageStatusNotificationPreferences";
    @NotNull
    public static final String OUTAGE_STATUS_REFRESH = "outageStatusRefreshTime";
    @NotNull
    public static final String OUTAGE_STATUS_ERROR_TOOL_TIP = "outageStatusErrorToolTip";
    @NotNull
    public static final String OUTAGE_STATUS_CANCEL = "outageStatusCancel";
    @NotNull
    public static final String OUTAGE_STATUS_TOOLTIP = "outageStatusToolTip";
    @NotNull
    public static final String OUTAGE_STATUS_DISCLAIMER_KEY = "outageStatusOutageInAreaDisclaimer";
    /**
     * Only OUTAGE_ constant whose literal lacks the outageStatus prefix.
     */
    @NotNull
    public static final String OUTAGE_ONBOARD_TOOLTIP = "outageOnboardTooltip";
    @NotNull
    public static final String ONBOARDING_2 = "onboarding2";
    @NotNull
    public static final String DOWNED_POWER_LINES = "downedPowerLines";
    @NotNull
    public static final String NEARBY_PLACES_MENU_KEY = "nearbyPlacesMenu";
    @NotNull
    public static final String REPORT_OUTAGE_NOTIFICATION_PREFERENCES = "reportOutageNotificationPreferences";
    /**
     * Name and literal differ: the literal is nearbyPlacesWithPower, and NEARBY_PLACES_ENABLED
     * reuses it with an Enabled suffix, so a search by constant name misses the literal.
     */
    @NotNull
    public static final String NEARBY_PLACES_KEY = "nearbyPlacesWithPower";
    @NotNull
    public static final String NEARBY_PLACES_DISABLED_CONFIG = "nearbyPlacesDisabled";
    @NotNull
    public static final String NEARBY_PLACES_ENABLED = "nearbyPlacesWithPowerEnabled";
    @NotNull
    public static final String DOMINION_WEBSITE = "dominionWebSite";
}
