/*
 * Collects fixed request addresses and a matching set of string keys into one holder with no
 * behaviour. Url holds full addresses under two path roots, OutageAPI and Service. Tag holds short
 * keys whose values mostly repeat their own names. Each interface re-exposes literals defined in
 * its own nested Companion class, so a value is edited in the Companion and the interface field
 * follows. Nothing is computed at run time, and no state is shared beyond these constants.
 */
package com.pelnelio.scm.module.outage.network;

import org.jetbrains.annotations.NotNull;

/**
 * Holds no instance state; the private constructor leaves INSTANCE as the only object of this
 * type, created when the class is first initialised.
 */
public final class OutageAPIConstant {

    @NotNull
    public static final OutageAPIConstant INSTANCE = new OutageAPIConstant();

    private OutageAPIConstant() {
    }

    /**
     * Every interface field is implicitly public, static and final, and each is set from a
     * Companion literal, so each is a compile-time constant that the compiler copies into the
     * classes reading it; a changed value reaches those classes only after they are recompiled.
     */
    public interface Url {

        /**
         * Since $$INSTANCE is package-private, COMPANION is the only route to the Companion object
         * from outside the package; the Companion's string fields are static, so reading them
         * never needs this object.
         */
        @NotNull
        public static final Companion COMPANION = Companion.$$INSTANCE;
        @NotNull
        public static final String ALL_OUTAGE_URL = Companion.ALL_OUTAGE_URL;
        @NotNull
        public static final String CANCEL_REPORT_OUTAGE_DE = Companion.CANCEL_REPORT_OUTAGE_DE;
        @NotNull
        public static final String CHECK_ELIGIBILITY_REPORT_OUTAGE_DE = Companion.CHECK_ELIGIBILITY_REPORT_OUTAGE_DE;
        /**
         * This value ends in a slash, as do five other Url values, so a segment concatenated
         * straight onto it starts a new path segment; values such as GET_CARE_TEAM_LOCATION end
         * without one, so joining onto them needs the slash added.
         */
        @NotNull
        public static final String CHECK_EXISTS_IN_TERRIOTORY = Companion.CHECK_EXISTS_IN_TERRIOTORY;
        @NotNull
        public static final String CHECK_OUTAGE_BY_LAT_LNG = Companion.CHECK_OUTAGE_BY_LAT_LNG;
        @NotNull
        public static final String CHECK_REPORT_OUTAGE_STATUS_DE = Companion.CHECK_REPORT_OUTAGE_STATUS_DE;
        @NotNull
        public static final String GET_ADDRESS_DETAIL_BY_PLACE_ID = Companion.GET_ADDRESS_DETAIL_BY_PLACE_ID;
        @NotNull
        public static final String GET_ADDRESS_LIST_URL = Companion.GET_ADDRESS_LIST_URL;
        @NotNull
        public static final String GET_CARE_TEAM_LOCATION = Companion.GET_CARE_TEAM_LOCATION;
        @NotNull
        public static final String GET_OUTAGE_BY_ID = Companion.GET_OUTAGE_BY_ID;
        /**
         * Url spells this pair GET_SEARCH_Address and GET_SEARCH_Address_New, while Tag uses
         * GET_SEARCH_ADDRESS and GET_SEARCH_ADDRESS_New, so each name must be typed exactly as its
         * own interface declares it.
         */
        @NotNull
        public static final String GET_SEARCH_Address = Companion.GET_SEARCH_Address;
        @NotNull
        public static final String GET_SEARCH_Address_New = Companion.GET_SEARCH_Address_New;
        /**
         * Tag's counterpart is named GET_TRACK_REQUEST_OUTAGE_DE_TAG, without NEW, so a search for
         * matching names across the two interfaces misses this pair.
         */
        @NotNull
        public static final String GET_TRACK_NEW_REQUEST_OUTAGE_DE = Companion.GET_TRACK_NEW_REQUEST_OUTAGE_DE;
        @NotNull
        public static final String INSIDE_OUTAGE_BY_ID_URL = Companion.INSIDE_OUTAGE_BY_ID_URL;
        @NotNull
        public static final String OUTAGE_COUNT_URL = Companion.OUTAGE_COUNT_URL;
        /**
         * Two report addresses exist under different roots, this one under OutageAPI and
         * SUBMIT_REPORT_OUTAGE_DE under Service; they are separate constants, and editing one
         * leaves the other unchanged.
         */
        @NotNull
        public static final String OUTAGE_REPORT_URL = Companion.OUTAGE_REPORT_URL;
        @NotNull
        public static final String SUBMIT_REPORT_OUTAGE_CONFIRMATION_DE = Companion.SUBMIT_REPORT_OUTAGE_CONFIRMATION_DE;
        @NotNull
        public static final String SUBMIT_REPORT_OUTAGE_DE = Companion.SUBMIT_REPORT_OUTAGE_DE;

        /**
         * Holds the literal values that the fields above only copy, so a new address needs both a
         * literal here and a matching field in Url before code can read it as Url.NAME.
         */
        public static final class Companion {
            @NotNull
            public static final String ALL_OUTAGE_URL = "https://outage-api.example/OutageAPI/api/1/outage/alloutages/2/1";
            @NotNull
            public static final String CANCEL_REPORT_OUTAGE_DE = "https://outage-api.example/Service/api/1/outage/cancel";
            @NotNull
            public static final String CHECK_ELIGIBILITY_REPORT_OUTAGE_DE = "https://outage-api.example/Service/api/1/outage/eligibility";
            @NotNull
            public static final String CHECK_EXISTS_IN_TERRIOTORY = "https://outage-api.example/OutageAPI/api/1/Outage/TerritoryExistsByLatLong/";
            @NotNull
            public static final String CHECK_OUTAGE_BY_LAT_LNG = "https://outage-api.example/OutageAPI/api/1/Outage/OutageExistsByLatLong/";
            @NotNull
            public static final String CHECK_REPORT_OUTAGE_STATUS_DE = "https://outage-api.example/Service/api/1/outage/status";
            @NotNull
            public static final String GET_ADDRESS_DETAIL_BY_PLACE_ID = "https://outage-api.example/OutageAPI/api/1/Outage/GetAddressDetailsByPlaceId/";
            @NotNull
            public static final String GET_ADDRESS_LIST_URL = "https://outage-api.example/OutageAPI/api/1/Outage/GetAddressList/";
            @NotNull
            public static final String GET_CARE_TEAM_LOCATION = "https://outage-api.example/OutageAPI/api/1/Outage/GetCareTeamLocation";
            @NotNull
            public static final String GET_OUTAGE_BY_ID = "https://outage-api.example/OutageAPI/api/1/Outage/GetOutageById/";
            @NotNull
            public static final String GET_SEARCH_Address = "https://outage-api.example/Service/api/1/lookup/account";
            @NotNull
            public static final String GET_SEARCH_Address_New = "https://outage-api.example/Service/api/1/account/GetAccountBySearchType";
            @NotNull
            public static final String GET_TRACK_NEW_REQUEST_OUTAGE_DE = "https://outage-api.example/Service/api/1/outage/tracker";
            @NotNull
            public static final String INSIDE_OUTAGE_BY_ID_URL = "https://outage-api.example/OutageAPI/api/1/outage/account/";
            @NotNull
            public static final String OUTAGE_COUNT_URL = "https://outage-api.example/OutageAPI/api/1/outage/get/count/2";
            @NotNull
            public static final String OUTAGE_REPORT_URL = "https://outage-api.example/OutageAPI/api/1/outage/report";
            @NotNull
            public static final String SUBMIT_REPORT_OUTAGE_CONFIRMATION_DE = "https://outage-api.example/Service/api/1/Correspondence/CorrespondenceSet";
            @NotNull
            public static final String SUBMIT_REPORT_OUTAGE_DE = "https://outage-api.example/Service/api/1/outage/ReportOutages";
            /**
             * Created once when Companion is initialised, and returned by COMPANION; the private
             * constructor keeps it the only Companion object.
             */
            static final Companion $$INSTANCE = new Companion();

            private Companion() {
            }
        }
    }

    /**
     * Tag has nineteen constants against Url's eighteen: one similarly named key for each Url
     * entry, plus GET_CHECK_PHONE_TAG, which has no Url entry. Its fields are compile-time
     * constants in the same way as Url's.
     */
    public interface Tag {

        @NotNull
        public static final Companion COMPANION = Companion.$$INSTANCE;
        @NotNull
        public static final String ALL_OUTAGE_TAG = Companion.ALL_OUTAGE_TAG;
        @NotNull
        public static final String CANCEL_REPORT_OUTAGE_DE = Companion.CANCEL_REPORT_OUTAGE_DE;
        @NotNull
        public static final String CHECK_ELIGIBILITY_REPORT_OUTAGE_DE = Companion.CHECK_ELIGIBILITY_REPORT_OUTAGE_DE;
        @NotNull
        public static final String CHECK_EXISTS_IN_TERRIOTORY_TAG = Companion.CHECK_EXISTS_IN_TERRIOTORY_TAG;
        @NotNull
        public static final String CHECK_OUTAGE_BY_LAT_LNG_TAG = Companion.CHECK_OUTAGE_BY_LAT_LNG_TAG;
        @NotNull
        public static final String CHECK_REPORT_OUTAGE_STATUS_DE = Companion.CHECK_REPORT_OUTAGE_STATUS_DE;
        @NotNull
        public static final String GET_ADDRESS_DETAIL_BY_PLACE_ID_TAG = Companion.GET_ADDRESS_DETAIL_BY_PLACE_ID_TAG;
        @NotNull
        public static final String GET_ADDRESS_LIST_TAG = Companion.GET_ADDRESS_LIST_TAG;
        @NotNull
        public static final String GET_CARE_TEAM_LOCATION = Companion.GET_CARE_TEAM_LOCATION;
        @NotNull
        public static final String GET_CHECK_PHONE_TAG = Companion.GET_CHECK_PHONE_TAG;
        @NotNull
        public static final String GET_OUTAGE_BY_ID_TAG = Companion.GET_OUTAGE_BY_ID_TAG;
        @NotNull
        public static final String GET_SEARCH_ADDRESS = Companion.GET_SEARCH_ADDRESS;
        @NotNull
        public static final String GET_SEARCH_ADDRESS_New = Companion.GET_SEARCH_ADDRESS_New;
        @NotNull
        public static final String GET_TRACK_REQUEST_OUTAGE_DE_TAG = Companion.GET_TRACK_REQUEST_OUTAGE_DE_TAG;
        @NotNull
        public static final String INSIDE_OUTAGE_BY_ID_TAG = Companion.INSIDE_OUTAGE_BY_ID_TAG;
        @NotNull
        public static final String OUTAGE_COUNT_TAG = Companion.OUTAGE_COUNT_TAG;
        @NotNull
        public static final String OUTAGE_REPORT_TAG = Companion.OUTAGE_REPORT_TAG;
        @NotNull
        public static final String SUBMIT_REPORT_OUTAGE_CONFIRMATION_DE = Companion.SUBMIT_REPORT_OUTAGE_CONFIRMATION_DE;
        @NotNull
        public static final String SUBMIT_REPORT_OUTAGE_DE = Companion.SUBMIT_REPORT_OUTAGE_DE;

        /**
         * Literal values behind Tag, which the interface fields copy; every value but one is the
         * same text as its field name.
         */
        public static final class Companion {
            @NotNull
            public static final String ALL_OUTAGE_TAG = "ALL_OUTAGE_TAG";
            @NotNull
            public static final String CANCEL_REPORT_OUTAGE_DE = "CANCEL_REPORT_OUTAGE_DE";
            @NotNull
            public static final String CHECK_ELIGIBILITY_REPORT_OUTAGE_DE = "CHECK_ELIGIBILITY_REPORT_OUTAGE_DE";
            @NotNull
            public static final String CHECK_EXISTS_IN_TERRIOTORY_TAG = "CHECK_EXISTS_IN_TERRIOTORY_TAG";
            @NotNull
            public static final String CHECK_OUTAGE_BY_LAT_LNG_TAG = "CHECK_OUTAGE_BY_LAT_LNG_TAG";
            @NotNull
            public static final String CHECK_REPORT_OUTAGE_STATUS_DE = "CHECK_REPORT_OUTAGE_STATUS_DE";
            @NotNull
            public static final String GET_ADDRESS_DETAIL_BY_PLACE_ID_TAG = "GET_ADDRESS_DETAIL_BY_PLACE_ID_TAG";
            @NotNull
            public static final String GET_ADDRESS_LIST_TAG = "GET_ADDRESS_LIST_TAG";
            @NotNull
            public static final String GET_CARE_TEAM_LOCATION = "GET_CARE_TEAM_LOCATION";
            @NotNull
            public static final String GET_CHECK_PHONE_TAG = "GET_CHECK_PHONE_TAG";
            @NotNull
            public static final String GET_OUTAGE_BY_ID_TAG = "GET_OUTAGE_BY_ID_TAG";
            @NotNull
            public static final String GET_SEARCH_ADDRESS = "GET_SEARCH_ADDRESS";
            /**
             * The exception: this value ends in upper-case NEW while the field name ends in New,
             * so "GET_SEARCH_ADDRESS_New".equals(GET_SEARCH_ADDRESS_New) is false.
             */
            @NotNull
            public static final String GET_SEARCH_ADDRESS_New = "GET_SEARCH_ADDRESS_NEW";
            @NotNull
            public static final String GET_TRACK_REQUEST_OUTAGE_DE_TAG = "GET_TRACK_REQUEST_OUTAGE_DE_TAG";
            @NotNull
            public static final String INSIDE_OUTAGE_BY_ID_TAG = "INSIDE_OUTAGE_BY_ID_TAG";
            @NotNull
            public static final String OUTAGE_COUNT_TAG = "OUTAGE_COUNT_TAG";
            @NotNull
            public static final String OUTAGE_REPORT_TAG = "OUTAGE_REPORT_TAG";
            @NotNull
            public static final String SUBMIT_REPORT_OUTAGE_CONFIRMATION_DE = "SUBMIT_REPORT_OUTAGE_CONFIRMATION_DE";
            @NotNull
            public static final String SUBMIT_REPORT_OUTAGE_DE = "SUBMIT_REPORT_OUTAGE_DE";
            /**
             * Follows the same pattern as Url's Companion: one instance created at class
             * initialisation, which code outside the package reaches only through Tag.COMPANION.
             */
            static final Companion $$INSTANCE = new Companion();

            private Companion() {
            }
        }
    }
}
