/*
 * Holds the string constants the splash network layer uses: a Tag set of request labels and a Url
 * set of absolute endpoints on one host. The endpoints cover URL info, configuration features and
 * last update, login refresh, feature visibility, maintenance, IP lookup, role rights, application
 * labels, master data status and metric settings. Each interface nests a Companion class that
 * repeats every one of its constants with identical values, and a COMPANION field exposes that
 * class's single instance. Callers may read a value through either path, so both copies must be
 * edited together.
 */
package com.pelnelio.scm.module.splash.network;

import org.jetbrains.annotations.NotNull;

/**
 * The constructor is private, so INSTANCE is the only object of this type, and it carries no
 * instance fields.
 */
public final class SplashNetworkAPIConstant {
    @NotNull
    public static final SplashNetworkAPIConstant INSTANCE = new SplashNetworkAPIConstant();

    private SplashNetworkAPIConstant() {
    }

    /**
     * Interface fields are implicitly public static final, and as compile-time String constants
     * their values are copied into calling classes at compile time. Changing one therefore needs
     * those callers rebuilt.
     */
    public interface Tag {
        @NotNull
        public static final String GET_ALL_URL_TAG = "GET_ALL_URL_TAG";

        /**
         * The stored text is GET_CONFIG_GET_FEATURES, not the field name, so any code that
         * compares or logs tags sees that value.
         */
        @NotNull
        public static final String GET_CONFIG_FEATURES = "GET_CONFIG_GET_FEATURES";

        @NotNull
        public static final String GET_CONFIG_LAST_UPDATE = "GET_CONFIG_LAST_UPDATE";

        /**
         * Refers to the Companion object built by its static $$INSTANCE field, giving object-style
         * access to the same values.
         */
        @NotNull
        public static final Companion COMPANION = Companion.$$INSTANCE;

        @NotNull
        public static final String GET_MASTER_URL_TAG = "GET_MASTER_URL_TAG";

        @NotNull
        public static final String USERLOGIN_GETID = "USERLOGIN_GETID";

        @NotNull
        public static final String GET_HIDE_SHOW_TAG = "GET_HIDE_SHOW_TAG";

        @NotNull
        public static final String GET_MULTILINGUAL_TAG = "GET_MULTILINGUAL_TAG";

        @NotNull
        public static final String GET_MAINTENANCE_TAG = "GET_MAINTENANCE_TAG";

        @NotNull
        public static final String GET_ROLE_RIGHTS = "GET_ROLE_RIGHTS";

        @NotNull
        public static final String GET_METRIC_SYSTEM_SETTING = "GET_METRIC_SYSTEM_SETTING";

        /**
         * Each constant here must stay equal to its namesake in Tag, and the private constructor
         * leaves $$INSTANCE as the only instance.
         */
        final class Companion {
            @NotNull
            public static final String GET_ALL_URL_TAG = "GET_ALL_URL_TAG";

            @NotNull
            public static final String GET_CONFIG_FEATURES = "GET_CONFIG_GET_FEATURES";

            @NotNull
            public static final String GET_CONFIG_LAST_UPDATE = "GET_CONFIG_LAST_UPDATE";

            static final Companion $$INSTANCE = new Companion();

            @NotNull
            public static final String GET_MASTER_URL_TAG = "GET_MASTER_URL_TAG";

            @NotNull
            public static final String USERLOGIN_GETID = "USERLOGIN_GETID";

            @NotNull
            public static final String GET_HIDE_SHOW_TAG = "GET_HIDE_SHOW_TAG";

            @NotNull
            public static final String GET_MULTILINGUAL_TAG = "GET_MULTILINGUAL_TAG";

            @NotNull
            public static final String GET_MAINTENANCE_TAG = "GET_MAINTENANCE_TAG";

            @NotNull
            public static final String GET_ROLE_RIGHTS = "GET_ROLE_RIGHTS";

            @NotNull
            public static final String GET_METRIC_SYSTEM_SETTING = "GET_METRIC_SYSTEM_SETTING";

            private Companion() {
            }
        }
    }


    /**
     * Most entries pair by name with a Tag entry: USERLOGIN_GETID pairs with USERLOGIN_GETID_URL,
     * and GET_IP has no Tag counterpart.
     */
    public interface Url {
        @NotNull
        public static final String GET_ALL_URLS_URL = "https://api.portal.example/UserLogin/GetAllUrlInfo";

        @NotNull
        public static final String GET_CONFIG_FEATURES = "https://api.portal.example/configurationapi/api/1/Configuration/Features";

        @NotNull
        public static final String GET_CONFIG_LAST_UPDATE = "https://api.portal.example/configurationapi/api/1/Configuration/GetLastUpdate";

        @NotNull
        public static final Companion COMPANION = Companion.$$INSTANCE;

        @NotNull
        public static final String USERLOGIN_GETID_URL = "https://api.portal.example/UsermanagementAPI/api/1/login/auth/refresh";

        @NotNull
        public static final String GET_HIDE_SHOW_URL = "https://api.portal.example/UserLogin/GetSetFeature";

        @NotNull
        public static final String GET_MAINTENANCE_URL = "https://api.portal.example/Service/api/1/Configuration/SystemMaintainance";

        @NotNull
        public static final String GET_IP = "https://api.portal.example/configurationapi/api/1/Configuration/IPAddress";

        @NotNull
        public static final String GET_ROLE_RIGHTS = "https://api.portal.example/configurationapi/api/1/Configuration/UserRoleRights";

        @NotNull
        public static final String GET_MULTILINGUAL_URL = "https://api.portal.example/Multilingual/LoadApplicationLabels";

        @NotNull
        public static final String GET_MASTER_URL = "https://api.portal.example/UserLogin/GetMasterDataStatus";

        @NotNull
        public static final String GET_METRIC_SYSTEM_SETTING = "https://api.portal.example/configurationapi/api/1/Configuration/GetMatricSystemSettings";

        /**
         * Mirrors Url value for value, so a host or path change must be made to all eleven
         * addresses here as well as the eleven above.
         */
        final class Companion {
            @NotNull
            public static final String GET_ALL_URLS_URL = "https://api.portal.example/UserLogin/GetAllUrlInfo";

            @NotNull
            public static final String GET_CONFIG_FEATURES = "https://api.portal.example/configurationapi/api/1/Configuration/Features";

            @NotNull
            public static final String GET_CONFIG_LAST_UPDATE = "https://api.portal.example/configurationapi/api/1/Configuration/GetLastUpdate";

            static final Companion $$INSTANCE = new Companion();

            @NotNull
            public static final String USERLOGIN_GETID_URL = "https://api.portal.example/UsermanagementAPI/api/1/login/auth/refresh";

            @NotNull
            public static final String GET_HIDE_SHOW_URL = "https://api.portal.example/UserLogin/GetSetFeature";

            @NotNull
            public static final String GET_MAINTENANCE_URL = "https://api.portal.example/Service/api/1/Configuration/SystemMaintainance";

            @NotNull
            public static final String GET_IP = "https://api.portal.example/configurationapi/api/1/Configuration/IPAddress";

            @NotNull
            public static final String GET_ROLE_RIGHTS = "https://api.portal.example/configurationapi/api/1/Configuration/UserRoleRights";

            @NotNull
            public static final String GET_MULTILINGUAL_URL = "https://api.portal.example/Multilingual/LoadApplicationLabels";

            @NotNull
            public static final String GET_MASTER_URL = "https://api.portal.example/UserLogin/GetMasterDataStatus";

            @NotNull
            public static final String GET_METRIC_SYSTEM_SETTING = "https://api.portal.example/configurationapi/api/1/Configuration/GetMatricSystemSettings";

            private Companion() {
            }
        }
    }
}
