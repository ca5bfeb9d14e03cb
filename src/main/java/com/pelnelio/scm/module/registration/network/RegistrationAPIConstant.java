/*
 * Collects the string constants the registration network layer uses: endpoint addresses in the
 * nested Url interface and request labels in the nested Tag interface. Each interface also nests a
 * Companion class that repeats every one of its constants with the same name and value. Each
 * interface also has a companion field pointing at that class's single instance, so a constant can
 * be read as Url.X, Url.Companion.X or Url.companion.X, and the same holds for Tag. The copies are
 * separate literals, so an edit must be made in both places to keep them equal.
 */
package com.pelnelio.scm.module.registration.network;

import org.jetbrains.annotations.NotNull;

/**
 * Declares no fields or methods of its own and serves only as a namespace for the two nested
 * interfaces.
 */
public final class RegistrationAPIConstant {

    /**
     * Fields of an interface are implicitly public, static and final. Because each one is a
     * constant string, the compiler copies its value into every class that reads it, so a changed
     * value takes effect only in classes compiled again afterwards.
     */
    public interface Url {
        /**
         * VALIDATE_USER_ACCOUNT and VALIDATE_USER_ACCOUNT_DE hold two different addresses. Tag has
         * a VALIDATE_USER_ACCOUNT value but none named after the _DE variant.
         */
        @NotNull
        String VALIDATE_USER_ACCOUNT = "https://gateway.example/sapadapterapi/api/1/account/validate";

        @NotNull
        String VALIDATE_USER_ACCOUNT_DE = "https://gateway.example/Service/api/1/account/RegistrationLookUp";

        @NotNull
        String RE_REGISTER_LOOKUP = "https://gateway.example/Service/api/1/ReRegistrationLookUp";

        @NotNull
        String RE_REGISTER_CUSTRE_RE_PROFILE_CLAIM = "https://gateway.example/Service/api/1/account/CustReRegProfileClaim";

        @NotNull
        String RE_REGISTER_UPDATE_NICK_NAME = "https://gateway.example/Service/api/1/UpdateNickname";

        @NotNull
        String REGISTER_LANLOARD = "https://gateway.example/elaapi/api/1/account/AddLandlordAccounts";

        /**
         * Holds exactly the same string as GET_SERVICE_ADDRESS. Equal string constants are
         * interned into one String object, so the two compare equal even with ==.
         */
        @NotNull
        String GET_PAYMENT_SERVICE_ADDRESS = "https://gateway.example/sapadapterapi/api/1/account/GetServiceAddress";

        @NotNull
        String VALIDATE_OTP_REGISTRATION = "https://gateway.example/UsermanagementAPI/api/1/users/Activate";

        @NotNull
        String RESEND_OTP_REGISTRATION = "https://gateway.example/UsermanagementAPI/api/1/users/ResendActivation";

        /**
         * Differs from RESEND_OTP_REGISTRATION only in the letter case of its last path segment,
         * so equals reports the two as different and any map keyed by them treats them as distinct
         * keys.
         */
        @NotNull
        String RESENT_ACTIVATION_LINK = "https://gateway.example/UsermanagementAPI/api/1/users/resendActivation";

        @NotNull
        String GET_UU_ID_RE_REGISTRATION = "https://gateway.example/Service/api/1/account/GetCustReRegLookupByUUID";

        @NotNull
        String RE_REGISTRATION_VALIDATE_TOKEN = "https://gateway.example/UsermanagementAPI/api/1/users/ValidateToken";

        @NotNull
        String RE_REGISTRATION_CIS_PASSWORD = "https://gateway.example/Service/api/1/account/CisPasswordValidation";

        @NotNull
        String CHECK_USER_REGISTRATION = "https://gateway.example/UsermanagementAPI/api/1/users/CheckUserRegistration";

        /**
         * POST_USER_REGISTRATION has a Tag of the same name, but the POST_ROLE_REGISTRATION that
         * follows does not, so tag names cannot be derived from these names mechanically.
         */
        @NotNull
        String POST_USER_REGISTRATION = "https://gateway.example/Service/api/1/account/PostRegistration";
        /**
         * Post role registration url
         */
        @NotNull
        String POST_ROLE_REGISTRATION = "https://gateway.example/Service/api/1/account/PostSelfServiceRoles";
        /**
         * CREATE_USER_REGISTRATION and REGISTER_USER_ACCOUNT hold the same address, while Tag
         * keeps a separate value for each name, so requests to that one endpoint can carry either
         * label.
         */
        @NotNull
        String CREATE_USER_REGISTRATION = "https://gateway.example/UsermanagementAPI/api/1/users/createUser";

        @NotNull
        String LINK_USER_REGISTRATION = "https://gateway.example/UsermanagementAPI/api/1/users/link";

        @NotNull
        String CREATE_LEGACY_USER = "https://gateway.example/UsermanagementAPI/api/1/users/createLegacyUser";

        @NotNull
        String SYNC_USER_ACCOUNT_DETAILS = "https://gateway.example/UsermanagementAPI/api/1/login/SyncUserAccountDetails";

        @NotNull
        String GET_SERVICE_ADDRESS = "https://gateway.example/sapadapterapi/api/1/account/GetServiceAddress";

        @NotNull
        String USERID_BY_USERNAME = "https://gateway.example/UsermanagementAPI/api/1/users/GetUserIdByUsername";

        @NotNull
        String SET_IP_LOCK_COUNT = "https://gateway.example/UsermanagementAPI/api/1/users/SetIpLockCount";

        @NotNull
        String REGISTER_USER_ACCOUNT = "https://gateway.example/UsermanagementAPI/api/1/users/createUser";

        /**
         * Interface fields need an initialiser, so this one is set to the Companion's only
         * instance. The Companion constants are static, so this handle carries no state of its
         * own, and reads through it give the same values as Url.Companion.X.
         */
        @NotNull
        Companion companion = Companion.INSTANCE;

        /**
         * A class nested in an interface is implicitly public and static. This one holds no
         * instance state, and every field it declares is a static constant that repeats the Url
         * field of the same name.
         */
        final class Companion {
            static final Companion INSTANCE = new Companion();
            /**
             * The private constructor leaves INSTANCE as the only instance that code outside this
             * class can obtain through normal construction.
             */
            private Companion(){
            }

            @NotNull
            public static final String VALIDATE_USER_ACCOUNT = "https://gateway.example/sapadapterapi/api/1/account/validate";

            @NotNull
            public static final String VALIDATE_USER_ACCOUNT_DE = "https://gateway.example/Service/api/1/account/RegistrationLookUp";

            @NotNull
            public static final String RE_REGISTER_LOOKUP = "https://gateway.example/Service/api/1/ReRegistrationLookUp";

            @NotNull
            public static final String RE_REGISTER_CUSTRE_RE_PROFILE_CLAIM = "https://gateway.example/Service/api/1/account/CustReRegProfileClaim";

            @NotNull
            public static final String RE_REGISTER_UPDATE_NICK_NAME = "https://gateway.example/Service/api/1/UpdateNickname";

            @NotNull
            public static final String REGISTER_LANLOARD = "https://gateway.example/elaapi/api/1/account/AddLandlordAccounts";

            /**
             * Same value as GET_SERVICE_ADDRESS in this class, matching the identical pair in Url.
             */
            @NotNull
            public static final String GET_PAYMENT_SERVICE_ADDRESS = "https://gateway.example/sapadapterapi/api/1/account/GetServiceAddress";

            @NotNull
            public static final String VALIDATE_OTP_REGISTRATION = "https://gateway.example/UsermanagementAPI/api/1/users/Activate";

            @NotNull
            public static final String RESEND_OTP_REGISTRATION = "https://gateway.example/UsermanagementAPI/api/1/users/ResendActivation";

            /**
             * Like its Url counterpart, differs from RESEND_OTP_REGISTRATION only in the letter
             * case of its last path segment.
             */
            @NotNull
            public static final String RESENT_ACTIVATION_LINK = "https://gateway.example/UsermanagementAPI/api/1/users/resendActivation";

            @NotNull
            public static final String GET_UU_ID_RE_REGISTRATION = "https://gateway.example/Service/api/1/account/GetCustReRegLookupByUUID";

            @NotNull
            public static final String RE_REGISTRATION_VALIDATE_TOKEN = "https://gateway.example/UsermanagementAPI/api/1/users/ValidateToken";

            @NotNull
            public static final String RE_REGISTRATION_CIS_PASSWORD = "https://gateway.example/Service/api/1/account/CisPasswordValidation";

            @NotNull
            public static final String CHECK_USER_REGISTRATION = "https://gateway.example/UsermanagementAPI/api/1/users/CheckUserRegistration";

            @NotNull
            public static final String POST_USER_REGISTRATION = "https://gateway.example/Service/api/1/account/PostRegistration";
            /**
             * Post role registration url
             */
            @NotNull
            public static final String POST_ROLE_REGISTRATION = "https://gateway.example/Service/api/1/account/PostSelfServiceRoles";
            @NotNull
            public static final String CREATE_USER_REGISTRATION = "https://gateway.example/UsermanagementAPI/api/1/users/createUser";

            @NotNull
            public static final String LINK_USER_REGISTRATION = "https://gateway.example/UsermanagementAPI/api/1/users/link";

            @NotNull
            public static final String CREATE_LEGACY_USER = "https://gateway.example/UsermanagementAPI/api/1/users/createLegacyUser";

            @NotNull
            public static final String SYNC_USER_ACCOUNT_DETAILS = "https://gateway.example/UsermanagementAPI/api/1/login/SyncUserAccountDetails";

            @NotNull
            public static final String GET_SERVICE_ADDRESS = "https://gateway.example/sapadapterapi/api/1/account/GetServiceAddress";

            @NotNull
            public static final String USERID_BY_USERNAME = "https://gateway.example/UsermanagementAPI/api/1/users/GetUserIdByUsername";

            @NotNull
            public static final String SET_IP_LOCK_COUNT = "https://gateway.example/UsermanagementAPI/api/1/users/SetIpLockCount";

            /**
             * Same address as CREATE_USER_REGISTRATION above. This is the last of the copied Url
             * constants, so a constant added to Url needs a matching line here for Url.Companion.X
             * to resolve.
             */
            @NotNull
            public static final String REGISTER_USER_ACCOUNT = "https://gateway.example/UsermanagementAPI/api/1/users/createUser";
        }
    }

    /**
     * Each Tag value is the constant's own name spelled out, for example CHECK_USER_REGISTRATION
     * holds "CHECK_USER_REGISTRATION", so a tag seen at runtime points straight to its constant.
     * Keeping that match means renaming a constant and its value together.
     */
    public interface Tag {
        @NotNull
        String VALIDATE_USER_ACCOUNT = "VALIDATE_USER_ACCOUNT";
        
        /**
         * The RE_REGISTRATION_*_TAG and LAND_LORD_DETAILS_TAG values carry the _TAG suffix inside
         * the string, unlike the other values here, so code comparing tags must use the full
         * string.
         */
        @NotNull
       String RE_REGISTRATION_VALIDATE_LOOKUP_TAG = "RE_REGISTRATION_VALIDATE_LOOKUP_TAG";
       
        @NotNull
       String RE_REGISTRATION_PROFILE_CLAIM_TAG = "RE_REGISTRATION_PROFILE_CLAIM_TAG";
       
       @NotNull
       String RE_REGISTRATION_UPDATE_NICK_NAME_TAG = "RE_REGISTRATION_UPDATE_NICK_NAME_TAG";
       
       @NotNull
       String LAND_LORD_DETAILS_TAG = "LAND_LORD_DETAILS_TAG";
       
        @NotNull
       String VALIDATE_OTP_REGISTRATION = "VALIDATE_OTP_REGISTRATION";
        @NotNull
       String RESEND_OTP_REGISTRATION = "RESEND_OTP_REGISTRATION";
        @NotNull
       String RESENT_ACTIVATION_LINK = "RESENT_ACTIVATION_LINK";
       
        @NotNull
       String RE_REGISTRATION_GET_LEGACY_ID_TAG = "RE_REGISTRATION_GET_LEGACY_ID_TAG";
       
        @NotNull
       String RE_REGISTRATION_CLAIM_STATUS_TAG = "RE_REGISTRATION_CLAIM_STATUS_TAG";
       
        /**
         * Named differently from the Url constant RE_REGISTRATION_CIS_PASSWORD, so a tag has to be
         * paired with an address by hand here rather than by name.
         */
        @NotNull
       String VALIDATE_CIS_PASSWORD_REGISTRATION = "VALIDATE_CIS_PASSWORD_REGISTRATION";
       
        @NotNull
       String CHECK_USER_REGISTRATION = "CHECK_USER_REGISTRATION";
       
        @NotNull
       String POST_USER_REGISTRATION = "POST_USER_REGISTRATION";
       
        /**
         * COMM_LOOKUP_REGISTRATION and COMM_ROLE_REGISTRATION have no Url constant of the same
         * name.
         */
        @NotNull
       String COMM_LOOKUP_REGISTRATION = "COMM_LOOKUP_REGISTRATION";
       
        @NotNull
       String COMM_ROLE_REGISTRATION = "COMM_ROLE_REGISTRATION";
       
        @NotNull
       String CREATE_USER_REGISTRATION = "CREATE_USER_REGISTRATION";
       
        @NotNull
       String LINK_USER_REGISTRATION = "LINK_USER_REGISTRATION";
       
        @NotNull
       String CREATE_LEGACY_USER = "CREATE_LEGACY_USER";
       
        @NotNull
       String SYNC_USER_ACCOUNT_DETAILS = "SYNC_USER_ACCOUNT_DETAILS";
       
        @NotNull
       String GET_SERVICE_ADDRESS = "GET_SERVICE_ADDRESS";
       
        @NotNull
       String USERID_BY_USERNAME = "USERID_BY_USERNAME";
       
        @NotNull
       String SET_IP_LOCK_COUNT = "SET_IP_LOCK_COUNT";
       
        @NotNull
       String REGISTER_USER_ACCOUNT = "REGISTER_USER_ACCOUNT";
       
        /**
         * Follows the same pattern as Url.companion: a field pointing at the single Companion
         * instance.
         */
        @NotNull
        Companion companion = Companion.INSTANCE;

        /**
         * Repeats every Tag value with the same name and string as a public static constant. The
         * two sets are independent literals and must be edited together.
         */
        final class Companion {
    
            /**
             * The private constructor at the end of this class keeps INSTANCE as the only instance
             * created through normal construction.
             */
            static final Companion INSTANCE = new Companion();
           @NotNull
            public static final String VALIDATE_USER_ACCOUNT = "VALIDATE_USER_ACCOUNT";

           @NotNull
            public static final String RE_REGISTRATION_VALIDATE_LOOKUP_TAG = "RE_REGISTRATION_VALIDATE_LOOKUP_TAG";

           @NotNull
            public static final String RE_REGISTRATION_PROFILE_CLAIM_TAG = "RE_REGISTRATION_PROFILE_CLAIM_TAG";

           @NotNull
            public static final String RE_REGISTRATION_UPDATE_NICK_NAME_TAG = "RE_REGISTRATION_UPDATE_NICK_NAME_TAG";

           @NotNull
            public static final String LAND_LORD_DETAILS_TAG = "LAND_LORD_DETAILS_TAG";

           @NotNull
            public static final String VALIDATE_OTP_REGISTRATION = "VALIDATE_OTP_REGISTRATION";
           @NotNull
            public static final String RESEND_OTP_REGISTRATION = "RESEND_OTP_REGISTRATION";
           @NotNull
            public static final String RESENT_ACTIVATION_LINK = "RESENT_ACTIVATION_LINK";

           @NotNull
            public static final String RE_REGISTRATION_GET_LEGACY_ID_TAG = "RE_REGISTRATION_GET_LEGACY_ID_TAG";

           @NotNull
            public static final String RE_REGISTRATION_CLAIM_STATUS_TAG = "RE_REGISTRATION_CLAIM_STATUS_TAG";

           @NotNull
            public static final String VALIDATE_CIS_PASSWORD_REGISTRATION = "VALIDATE_CIS_PASSWORD_REGISTRATION";

           @NotNull
            public static final String CHECK_USER_REGISTRATION = "CHECK_USER_REGISTRATION";

           @NotNull
            public static final String POST_USER_REGISTRATION = "POST_USER_REGISTRATION";

           @NotNull
            public static final String COMM_LOOKUP_REGISTRATION = "COMM_LOOKUP_REGISTRATION";

           @NotNull
            public static final String COMM_ROLE_REGISTRATION = "COMM_ROLE_REGISTRATION";

           @NotNull
            public static final String CREATE_USER_REGISTRATION = "CREATE_USER_REGISTRATION";

           @NotNull
            public static final String LINK_USER_REGISTRATION = "LINK_USER_REGISTRATION";

           @NotNull
            public static final String CREATE_LEGACY_USER = "CREATE_LEGACY_USER";

           @NotNull
            public static final String SYNC_USER_ACCOUNT_DETAILS = "SYNC_USER_ACCOUNT_DETAILS";

           @NotNull
            public static final String GET_SERVICE_ADDRESS = "GET_SERVICE_ADDRESS";

           @NotNull
            public static final String USERID_BY_USERNAME = "USERID_BY_USERNAME";

           @NotNull
            public static final String SET_IP_LOCK_COUNT = "SET_IP_LOCK_COUNT";

           /**
            * This is the last copied Tag value, so a new Tag constant needs a matching line here
            * for both access paths to offer the same set of names.
            */
           @NotNull
            public static final String REGISTER_USER_ACCOUNT = "REGISTER_USER_ACCOUNT";

            private Companion(){}
        }
    }
}
