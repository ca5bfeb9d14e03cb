/*
 * Holds the string constants the usage module's network layer works with: a set of request tags
 * and a set of endpoint URLs, grouped in two nested interfaces. Nothing here performs a request or
 * pairs a tag with a URL, and the two sets differ in names and count. Each interface also nests a
 * final Companion class that repeats its constants as public static final fields. A field holding
 * that class's single instance sits beside it, so a value can be reached as Tag.X, Tag.Companion.X
 * or through Tag.companion. All values are compile-time constants.
 */
package com.pelnelio.scm.module.usage.network;

import org.jetbrains.annotations.NotNull;

/**
 * Serves only as a namespace for the two nested interfaces; every value lives in an interface
 * field, which is implicitly public, static and final.
 */
public final class UsageAPIConstant {

    /**
     * Labels that identify a request or its response. Each is a compile-time constant, so the
     * compiler copies its value into every class that reads it, and changing a value needs all
     * callers recompiled before old and new code agree.
     */
    public interface Tag {
        /**
         * Most tags equal their own constant name, so a tag's value names the constant that holds
         * it; GET_PROJECTED_USAGE_ALL below is the one whose value drops the GET_ prefix.
         */
        @NotNull String GET_USAGE = "GET_USAGE";
        @NotNull String ENROLL_RATE_PLAN = "ENROLL_RATE_PLAN";
        @NotNull String GET_METER_TYPE = "GET_METER_TYPE";

        @NotNull String GET_USAGE_METER = "GET_USAGE_METER";

        @NotNull String DOWNLOAD_USAGE_DATA = "DOWNLOAD_USAGE_DATA";

        @NotNull String GET_USAGE_RATES = "GET_USAGE_RATES";

        @NotNull String GET_GENERATION = "GET_GENERATION";

        @NotNull String GET_USAGE_HISTORY_DETAIL_TAG = "GET_USAGE_HISTORY_DETAIL_TAG";

        @NotNull String GET_ELECTRIC = "GET_ELECTRIC";

        @NotNull String GET_GAS = "GET_GAS";

        @NotNull String GET_WATER = "GET_WATER";

        @NotNull String GET_COMPARE = "GET_COMPARE";

        @NotNull String GET_COMPARE_ELECTRIC = "GET_COMPARE_ELECTRIC";

        @NotNull String GET_COMPARE_GAS = "GET_COMPARE_GAS";

        @NotNull String GET_COMPARE_WATER = "GET_COMPARE_WATER";

        /**
         * The value is PROJECTED_USAGE_ALL without GET_, so a match against the literal text
         * GET_PROJECTED_USAGE_ALL fails while a match against this constant succeeds; compare with
         * the constant, not with its name.
         */
        @NotNull String GET_PROJECTED_USAGE_ALL = "PROJECTED_USAGE_ALL";

        @NotNull String GET_PROJECTED_ELECTRIC = "GET_PROJECTED_ELECTRIC";

        @NotNull String GET_PROJECTED_GAS = "GET_PROJECTED_GAS";

        @NotNull String GET_PROJECTED_WATER = "GET_PROJECTED_WATER";

        @NotNull String DOWNLOAD_GREEN_DATA = "DOWNLOAD_GREEN_DATA";

        @NotNull String GET_GREEN_BUTTON_DATA_TAG = "GET_GREEN_BUTTON_DATA_TAG";

        @NotNull String GET_DEMAND_ELECTRIC = "GET_DEMAND_ELECTRIC";

        @NotNull String GET_DEMAND_WATER = "GET_DEMAND_WATER";

        @NotNull String GET_DEMAND_RESPONSE = "GET_DEMAND_RESPONSE";

        @NotNull String GET_RATE_SIMULATOR_DATA = "GET_RATE_SIMULATOR_DATA";

        @NotNull String GET_RATE_COMP_AND_ELIGIBILITY = "GET_RATE_COMP_AND_ELIGIBILITY";

        @NotNull String GET_WEATHER_DATA = "GET_WEATHER_DATA";

        @NotNull String GET_NET_USAGE = "GET_NET_USAGE";

        @NotNull String GET_MONTHLY_ELECTRIC = "GET_MONTHLY_ELECTRIC";

        @NotNull String GET_MONTHLY_ELECTRIC_MISC = "GET_MONTHLY_ELECTRIC_MISC";

        @NotNull String GET_MONTHLY_ELECTRIC_ALT = "GET_MONTHLY_ELECTRIC_ALT";

        @NotNull String GET_OPT_IN_CAMPAIGN = "GET_OPT_IN_CAMPAIGN";

        /**
         * The six neighbour tags split each of electric, gas and water into a zip variant and a
         * utility variant, while Url holds a single neighbour endpoint per fuel.
         */
        @NotNull String GET_COMPARE_ZIP_ELECTRIC_NEIGHBOUR = "GET_COMPARE_ZIP_ELECTRIC_NEIGHBOUR";

        @NotNull String GET_COMPARE_ZIP_GAS_NEIGHBOUR = "GET_COMPARE_ZIP_GAS_NEIGHBOUR";

        @NotNull String GET_COMPARE_ZIP_WATER_NEIGHBOUR = "GET_COMPARE_ZIP_WATER_NEIGHBOUR";

        @NotNull String GET_COMPARE_UTILITY_ELECTRIC_NEIGHBOUR = "GET_COMPARE_UTILITY_ELECTRIC_NEIGHBOUR";

        @NotNull String GET_COMPARE_UTILITY_GAS_NEIGHBOUR = "GET_COMPARE_UTILITY_GAS_NEIGHBOUR";

        @NotNull String GET_COMPARE_UTILITY_WATER_NEIGHBOUR = "GET_COMPARE_UTILITY_WATER_NEIGHBOUR";

        /**
         * GET_HIGH_USAGE_DATA and SET_HIGH_USAGE_DATA are distinct tags, while Url has a single
         * GET_SET_HIGH_USAGE_DATA endpoint; nothing in this file decides which tag goes with it.
         */
        @NotNull String GET_HIGH_USAGE_DATA = "GET_HIGH_USAGE_DATA";

        @NotNull String SET_HIGH_USAGE_DATA = "SET_HIGH_USAGE_DATA";


        /**
         * Repeats every Tag constant as a public static final field, so callers can write
         * Tag.Companion.GET_USAGE; being nested in an interface, the class is implicitly public
         * and static.
         */
        final class Companion {
            /**
             * Each field is initialised from the matching interface constant, itself a constant
             * expression, so the field is a compile-time constant too and holds the same interned
             * string; Tag.GET_USAGE == Tag.Companion.GET_USAGE is true, not merely equals.
             */
            @NotNull public static final String GET_USAGE =  UsageAPIConstant.Tag.GET_USAGE;
            @NotNull public static final String ENROLL_RATE_PLAN = UsageAPIConstant.Tag.ENROLL_RATE_PLAN;
            @NotNull public static final String GET_METER_TYPE = UsageAPIConstant.Tag.GET_METER_TYPE;
            @NotNull public static final String GET_USAGE_METER = UsageAPIConstant.Tag.GET_USAGE_METER;
            @NotNull public static final String DOWNLOAD_USAGE_DATA = UsageAPIConstant.Tag.DOWNLOAD_USAGE_DATA;
            @NotNull public static final String GET_GENERATION = UsageAPIConstant.Tag.GET_GENERATION;
            @NotNull public static final String GET_USAGE_RATES = UsageAPIConstant.Tag.GET_USAGE_RATES;
            @NotNull public static final String GET_USAGE_HISTORY_DETAIL_TAG = UsageAPIConstant.Tag.GET_USAGE_HISTORY_DETAIL_TAG;
            @NotNull public static final String GET_ELECTRIC = UsageAPIConstant.Tag.GET_ELECTRIC;
            @NotNull public static final String GET_GAS = UsageAPIConstant.Tag.GET_GAS;
            @NotNull public static final String GET_WATER = UsageAPIConstant.Tag.GET_WATER;
            @NotNull public static final String GET_COMPARE = UsageAPIConstant.Tag.GET_COMPARE;
            @NotNull public static final String GET_COMPARE_ELECTRIC = UsageAPIConstant.Tag.GET_COMPARE_ELECTRIC;
            @NotNull public static final String GET_COMPARE_GAS = UsageAPIConstant.Tag.GET_COMPARE_GAS;
            @NotNull public static final String GET_COMPARE_WATER = UsageAPIConstant.Tag.GET_COMPARE_WATER;
            /**
             * Copies the interface value, so this field also reads PROJECTED_USAGE_ALL rather than
             * its own name.
             */
            @NotNull public static final String GET_PROJECTED_USAGE_ALL = UsageAPIConstant.Tag.GET_PROJECTED_USAGE_ALL;
            @NotNull public static final String GET_PROJECTED_ELECTRIC = UsageAPIConstant.Tag.GET_PROJECTED_ELECTRIC;
            @NotNull public static final String GET_PROJECTED_GAS = UsageAPIConstant.Tag.GET_PROJECTED_GAS;
            @NotNull public static final String GET_PROJECTED_WATER = UsageAPIConstant.Tag.GET_PROJECTED_WATER;
            @NotNull public static final String DOWNLOAD_GREEN_DATA = UsageAPIConstant.Tag.DOWNLOAD_GREEN_DATA;
            @NotNull public static final String GET_GREEN_BUTTON_DATA_TAG = UsageAPIConstant.Tag.GET_GREEN_BUTTON_DATA_TAG;
            @NotNull public static final String GET_DEMAND_ELECTRIC = UsageAPIConstant.Tag.GET_DEMAND_ELECTRIC;
            @NotNull public static final String GET_DEMAND_WATER = UsageAPIConstant.Tag.GET_DEMAND_WATER;
            @NotNull public static final String GET_DEMAND_RESPONSE = UsageAPIConstant.Tag.GET_DEMAND_RESPONSE;
            @NotNull public static final String GET_RATE_SIMULATOR_DATA = UsageAPIConstant.Tag.GET_RATE_SIMULATOR_DATA;
            @NotNull public static final String GET_RATE_COMP_AND_ELIGIBILITY = UsageAPIConstant.Tag.GET_RATE_COMP_AND_ELIGIBILITY;
            @NotNull public static final String GET_WEATHER_DATA = UsageAPIConstant.Tag.GET_WEATHER_DATA;
            @NotNull public static final String GET_NET_USAGE = UsageAPIConstant.Tag.GET_NET_USAGE;
            @NotNull public static final String GET_MONTHLY_ELECTRIC = UsageAPIConstant.Tag.GET_MONTHLY_ELECTRIC;
            @NotNull public static final String GET_MONTHLY_ELECTRIC_MISC = UsageAPIConstant.Tag.GET_MONTHLY_ELECTRIC_MISC;
            @NotNull public static final String GET_MONTHLY_ELECTRIC_ALT = UsageAPIConstant.Tag.GET_MONTHLY_ELECTRIC_ALT;
            @NotNull public static final String GET_OPT_IN_CAMPAIGN = UsageAPIConstant.Tag.GET_OPT_IN_CAMPAIGN;

            @NotNull public static final String GET_COMPARE_ZIP_ELECTRIC_NEIGHBOUR = UsageAPIConstant.Tag.GET_COMPARE_ZIP_ELECTRIC_NEIGHBOUR;
            @NotNull public static final String GET_COMPARE_ZIP_GAS_NEIGHBOUR = UsageAPIConstant.Tag.GET_COMPARE_ZIP_GAS_NEIGHBOUR;
            @NotNull public static final String GET_COMPARE_ZIP_WATER_NEIGHBOUR = UsageAPIConstant.Tag.GET_COMPARE_ZIP_WATER_NEIGHBOUR;
            @NotNull public static final String GET_COMPARE_UTILITY_ELECTRIC_NEIGHBOUR = UsageAPIConstant.Tag.GET_COMPARE_UTILITY_ELECTRIC_NEIGHBOUR;
            @NotNull public static final String GET_COMPARE_UTILITY_GAS_NEIGHBOUR = UsageAPIConstant.Tag.GET_COMPARE_UTILITY_GAS_NEIGHBOUR;
            @NotNull public static final String GET_COMPARE_UTILITY_WATER_NEIGHBOUR = UsageAPIConstant.Tag.GET_COMPARE_UTILITY_WATER_NEIGHBOUR;
            @NotNull public static final String GET_HIGH_USAGE_DATA = UsageAPIConstant.Tag.GET_HIGH_USAGE_DATA;
            @NotNull public static final String SET_HIGH_USAGE_DATA = UsageAPIConstant.Tag.SET_HIGH_USAGE_DATA;

            /**
             * The only instance, since the constructor is private; it has package access, so code
             * outside this package reaches it through the public companion field.
             */
            static final Companion INSTANCE = new Companion();

            /**
             * Private so no other instance can be made; the class carries only static fields, so
             * an instance has no state of its own.
             */
            private Companion() {}
        }

        /**
         * Interface fields are implicitly public static final, so this exposes the single
         * Companion instance to any caller; reading a static field through it, as
         * companion.GET_USAGE, resolves statically to the same constant.
         */
        @NotNull Companion companion = Companion.INSTANCE;
    }

    /**
     * Full endpoint addresses, each written out with its host rather than joined from a shared
     * base, so moving to another host means editing every string here; like the tags, the values
     * are inlined into callers at compile time.
     */
    public interface Url {
        @NotNull String GET_WEATHER_DATA = "";

        /**
         * The rate comparison and both rate simulator endpoints share the Service/api/1/account
         * prefix, unlike the usage endpoints below, which sit under several different prefixes.
         */
        @NotNull String GET_RATE_COMP_AND_ELIGIBILITY = "https://usage-api.example/Service/api/1/account/GetRateCompareAndEligibility";

        @NotNull String GET_RATE_SIMULATOR_DATA = "https://usage-api.example/Service/api/1/account/GetRESRateSimulator";

        @NotNull String ENROLL_RATE_SIMULATOR_DATA = "https://usage-api.example/Service/api/1/account/RESRateSimulatorSet";

        /**
         * The demand-response and opt-in-campaign endpoints sit under DR rather than under
         * usageapi or Service.
         */
        @NotNull String GET_DEMAND_RESPONSE = "https://usage-api.example/DR/GetActualVsExpectedUsage";

        @NotNull String GET_OPT_IN_CAMPAIGN = "https://usage-api.example/DR/GetOptInCampaigns";

        @NotNull String GET_COMPARE_ELECTRIC_NEIGHBOUR = "https://usage-api.example/usageapi/api/V1/CompareElectricNeighbour";

        @NotNull String GET_COMPARE_GAS_NEIGHBOUR = "https://usage-api.example/usageapi/api/V1/CompareGasNeighbour";

        @NotNull String GET_COMPARE_WATER_NEIGHBOUR = "https://usage-api.example/usageapi/api/V1/CompareWaterNeighbour";

        /**
         * Url names do not track Tag names one to one: this one drops the _TAG suffix that
         * Tag.GET_USAGE_HISTORY_DETAIL_TAG carries, and several URLs, such as the export and
         * mobile download ones, have no tag of the same name.
         */
        @NotNull String GET_USAGE_HISTORY_DETAIL = "https://usage-api.example/Service/api/1/Usage/GetUsageHistoryDetail";

        /**
         * Usage, CompareMe and Billing paths sit directly under the host, while other endpoints go
         * through usageapi/api/V1, Service/api/1 or ServiceExt/api/1.
         */
        @NotNull String GET_USAGE = "https://usage-api.example/Usage/GetUsageGenerationNew";

        @NotNull String GET_USAGE_RATES = "https://usage-api.example/Usage/GetCurrentRate";

        @NotNull String GET_EXPORT_EXCEL_DATA = "https://usage-api.example/usageapi/api/V1/Export";

        @NotNull String DOWNLOAD_USAGE_EXCEL_MOBILE_DATA_URL = "https://usage-api.example/ServiceExt/api/1/Usage/DownloadUsageExcelMobile";

        @NotNull String GET_COMPARE = "https://usage-api.example/CompareMe/GetCompareMeNew";

        @NotNull String GET_COMPARE_ELECTRIC = "https://usage-api.example/usageapi/api/V1/CompareElectric";

        @NotNull String GET_COMPARE_GAS = "https://usage-api.example/usageapi/api/V1/CompareGas";

        @NotNull String GET_COMPARE_WATER = "https://usage-api.example/usageapi/api/V1/CompareWater";

        @NotNull String GET_GENERATION = "https://usage-api.example/usageapi/api/V1/Generation";

        /**
         * Unlike the projected gas and water endpoints, this one has no api/V1 segment after
         * usageapi, and projected electric sits under Service/api/1 instead.
         */
        @NotNull String GET_PROJECTED_USAGE_ALL = "https://usage-api.example/usageapi/ProjectedUsageForAll";

        @NotNull String GET_PROJECTED_ELECTRIC = "https://usage-api.example/Service/api/1/Usage/ProjectedElectric";

        @NotNull String GET_PROJECTED_GAS = "https://usage-api.example/usageapi/api/V1/ProjectedGas";

        @NotNull String GET_PROJECTED_WATER = "https://usage-api.example/usageapi/api/V1/ProjectedWater";

        @NotNull String GET_METER_TYPE = "https://usage-api.example/Billing/GetHasNonAMIMeter";

        /**
         * Electric usage points at Service/api/1/Usage/UsageData while gas and water use
         * usageapi/api/V1; the monthly electric endpoint, GET_ELECTRIC_MONTHLY, is the electric
         * one that follows the usageapi pattern.
         */
        @NotNull String GET_ELECTRIC = "https://usage-api.example/Service/api/1/Usage/UsageData";

        @NotNull String GET_GAS = "https://usage-api.example/usageapi/api/V1/Gas";

        @NotNull String GET_WATER = "https://usage-api.example/usageapi/api/V1/Water";

        @NotNull String GET_ELECTRIC_MONTHLY = "https://usage-api.example/usageapi/api/V1/Electric";

        /**
         * Green Button data has three addresses here: this Usage path, a ServiceExt mobile path
         * and a separate greenbutton-API service.
         */
        @NotNull String GET_GREEN_BUTTON_DATA_URL = "https://usage-api.example/Usage/GetGreenButtonUsageData";

        @NotNull String GREEN_BUTTON_MOBILE_DATA_URL = "https://usage-api.example/ServiceExt/api/1/Usage/GreenButtonMobile";

        @NotNull String GET_GREEN_BUTTON_DATA = "https://usage-api.example//greenbutton-API/api/GreenButton";

        @NotNull String GET_SET_HIGH_USAGE_DATA = "https://usage-api.example/Usage/GetSetHighUsageAlert";


        /**
         * Mirrors every Url constant as a public static final field, in a different order from the
         * interface, so look a field up by name rather than by position; each is a compile-time
         * constant with the same interned value as its interface field.
         */
        final class Companion {
            @NotNull public static final String GET_RATE_COMP_AND_ELIGIBILITY = UsageAPIConstant.Url.GET_RATE_COMP_AND_ELIGIBILITY;
            @NotNull public static final String GET_WEATHER_DATA = UsageAPIConstant.Url.GET_WEATHER_DATA;
            @NotNull public static final String GET_EXPORT_EXCEL_DATA = UsageAPIConstant.Url.GET_EXPORT_EXCEL_DATA;
            @NotNull public static final String GET_RATE_SIMULATOR_DATA = UsageAPIConstant.Url.GET_RATE_SIMULATOR_DATA;
            @NotNull public static final String ENROLL_RATE_SIMULATOR_DATA = UsageAPIConstant.Url.ENROLL_RATE_SIMULATOR_DATA;
            @NotNull public static final String GET_DEMAND_RESPONSE = UsageAPIConstant.Url.GET_DEMAND_RESPONSE;
            @NotNull public static final String DOWNLOAD_USAGE_EXCEL_MOBILE_DATA_URL = UsageAPIConstant.Url.DOWNLOAD_USAGE_EXCEL_MOBILE_DATA_URL;
            @NotNull public static final String GET_USAGE_HISTORY_DETAIL = UsageAPIConstant.Url.GET_USAGE_HISTORY_DETAIL;
            @NotNull public static final String GET_COMPARE = UsageAPIConstant.Url.GET_COMPARE;
            @NotNull public static final String GET_COMPARE_ELECTRIC = UsageAPIConstant.Url.GET_COMPARE_ELECTRIC;
            @NotNull public static final String GET_USAGE = UsageAPIConstant.Url.GET_USAGE;


            @NotNull public static final String GET_OPT_IN_CAMPAIGN = UsageAPIConstant.Url.GET_OPT_IN_CAMPAIGN;
            @NotNull public static final String GET_COMPARE_ELECTRIC_NEIGHBOUR = UsageAPIConstant.Url.GET_COMPARE_ELECTRIC_NEIGHBOUR;
            @NotNull public static final String GET_COMPARE_GAS_NEIGHBOUR = UsageAPIConstant.Url.GET_COMPARE_GAS_NEIGHBOUR;
            @NotNull public static final String GET_COMPARE_WATER_NEIGHBOUR = UsageAPIConstant.Url.GET_COMPARE_WATER_NEIGHBOUR;
            @NotNull public static final String GET_COMPARE_GAS = UsageAPIConstant.Url.GET_COMPARE_GAS;
            @NotNull public static final String GET_GENERATION = UsageAPIConstant.Url.GET_GENERATION;
            @NotNull public static final String GET_USAGE_RATES = UsageAPIConstant.Url.GET_USAGE_RATES;
            @NotNull public static final String GET_PROJECTED_ELECTRIC = UsageAPIConstant.Url.GET_PROJECTED_ELECTRIC;
            @NotNull public static final String GET_PROJECTED_GAS = UsageAPIConstant.Url.GET_PROJECTED_GAS;
            @NotNull public static final String GET_PROJECTED_WATER = UsageAPIConstant.Url.GET_PROJECTED_WATER;
            @NotNull public static final String GET_PROJECTED_USAGE_ALL = UsageAPIConstant.Url.GET_PROJECTED_USAGE_ALL;
            @NotNull public static final String GET_COMPARE_WATER = UsageAPIConstant.Url.GET_COMPARE_WATER;
            @NotNull public static final String GET_METER_TYPE = UsageAPIConstant.Url.GET_METER_TYPE;
            @NotNull public static final String GET_ELECTRIC = UsageAPIConstant.Url.GET_ELECTRIC;
            @NotNull public static final String GET_GAS = UsageAPIConstant.Url.GET_GAS;
            @NotNull public static final String GET_WATER = UsageAPIConstant.Url.GET_WATER;
            @NotNull public static final String GET_GREEN_BUTTON_DATA_URL = UsageAPIConstant.Url.GET_GREEN_BUTTON_DATA_URL;
            @NotNull public static final String GET_GREEN_BUTTON_DATA = UsageAPIConstant.Url.GET_GREEN_BUTTON_DATA;
            @NotNull public static final String GREEN_BUTTON_MOBILE_DATA_URL = UsageAPIConstant.Url.GREEN_BUTTON_MOBILE_DATA_URL;
            @NotNull public static final String GET_ELECTRIC_MONTHLY = UsageAPIConstant.Url.GET_ELECTRIC_MONTHLY;
            @NotNull public static final String GET_SET_HIGH_USAGE_DATA = UsageAPIConstant.Url.GET_SET_HIGH_USAGE_DATA;

            /**
             * Single instance with package access, reached from other packages through the
             * companion field.
             */
            static final Companion INSTANCE = new Companion();

            private Companion() {}
        }

        /**
         * Public handle on the single Url.Companion instance. Url.companion and Tag.companion are
         * different classes even though both are named Companion, so a field read through one
         * never reaches the other's constants.
         */
        @NotNull Companion companion = Companion.INSTANCE;
    }
}
