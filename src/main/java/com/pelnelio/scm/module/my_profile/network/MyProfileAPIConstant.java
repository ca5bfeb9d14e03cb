/*
 * Holds the request tags, endpoint addresses and contact-field codes used by the profile module's
 * network calls. Tag and Url each declare every value twice, once directly and once in a nested
 * Companion class that COMPANION exposes. Callers can therefore use either Tag.X or Tag.COMPANION.
 * The outer class is a singleton reached through INSTANCE, and its private constructor blocks any
 * other instance. Tags and urls pair by meaning, not by exact name: most tags end in _TAG and most
 * urls in _URL, but a few names carry no suffix. UPDATE_PHONE_EMAIL_URL has no tag of its own.
 */
package com.pelnelio.scm.module.my_profile.network;

import org.jetbrains.annotations.NotNull;

public final class MyProfileAPIConstant {
    /**
     * Assigned once in the static initializer below, before any code can read it, and never
     * reassigned.
     */
    @NotNull
    public static final MyProfileAPIConstant INSTANCE;

    /**
     * Request identifiers. Most values equal their constant name, but FORGET_ME_TAG and
     * PERSONAL_INFO_TAG hold strings with the TAG_ prefix first, so compare by value rather than
     * by the constant's name.
     */
    public interface Tag {

        /**
         * The one-for-one mirror of the Tag constants. Its private constructor leaves $$INSTANCE
         * as the only instance.
         */
        static public final class Companion {
            private Companion() {
            }

            @NotNull public static final String GET_USER_DETAIL_BY_ID_TAG = "GET_USER_DETAIL_BY_ID_TAG";
            @NotNull public static final String SET_NAME_TAG = "SET_NAME_TAG";
            @NotNull public static final String SET_USERNAME_TAG = "SET_USERNAME_TAG";
            @NotNull public static final String USERNAME_AVAILABLE_TAG = "USERNAME_AVAILABLE_TAG";
            @NotNull public static final String SET_PHONE_EMAIL_TAG = "SET_PHONE_EMAIL_TAG";
            @NotNull public static final String SET_PHONE_EMAIL_SAP_TAG = "SET_PHONE_EMAIL_SAP_TAG";
            @NotNull public static final String SET_PASSWORD_TAG = "SET_PASSWORD_TAG";
            /**
             * The value is "TAG_FORGET_ME", not "FORGET_ME_TAG". Code matching on the string must
             * use this exact value.
             */
            @NotNull public static final String FORGET_ME_TAG = "TAG_FORGET_ME";
            @NotNull public static final String PERSONAL_INFO_TAG = "TAG_PERSONAL_INFO";
            @NotNull public static final String LOGOUT_TAG = "LOGOUT_TAG";
            @NotNull public static final String VALIDATE_EMAIL_OTP = "VALIDATE_EMAIL_OTP";
            @NotNull public static final String GET_WAYS_TO_SAVE_DETAILS = "GET_WAYS_TO_SAVE_DETAILS";
            @NotNull public static final String DSM_PROGRAM_UN_ENROLL_TAG = "DSM_PROGRAM_UN_ENROLL_TAG";
            static final Companion $$INSTANCE = new Companion();
        }

        /**
         * A shared reference to the single Companion instance, the second way to reach the same
         * tag strings.
         */
        @NotNull public static final Companion COMPANION = Companion.$$INSTANCE;

        /**
         * Each direct copy must stay identical to its Companion counterpart; changing one alone
         * makes the two access paths return different strings.
         */
        @NotNull public static final String GET_USER_DETAIL_BY_ID_TAG = "GET_USER_DETAIL_BY_ID_TAG";
        @NotNull public static final String SET_NAME_TAG = "SET_NAME_TAG";
        @NotNull public static final String SET_USERNAME_TAG = "SET_USERNAME_TAG";
        @NotNull public static final String USERNAME_AVAILABLE_TAG = "USERNAME_AVAILABLE_TAG";
        @NotNull public static final String SET_PHONE_EMAIL_TAG = "SET_PHONE_EMAIL_TAG";
        @NotNull public static final String SET_PHONE_EMAIL_SAP_TAG = "SET_PHONE_EMAIL_SAP_TAG";
        @NotNull public static final String SET_PASSWORD_TAG = "SET_PASSWORD_TAG";
        @NotNull public static final String FORGET_ME_TAG = "TAG_FORGET_ME";
        @NotNull public static final String PERSONAL_INFO_TAG = "TAG_PERSONAL_INFO";
        @NotNull public static final String LOGOUT_TAG = "LOGOUT_TAG";
        @NotNull public static final String VALIDATE_EMAIL_OTP = "VALIDATE_EMAIL_OTP";
        @NotNull public static final String GET_WAYS_TO_SAVE_DETAILS = "GET_WAYS_TO_SAVE_DETAILS";
        @NotNull public static final String DSM_PROGRAM_UN_ENROLL_TAG = "DSM_PROGRAM_UN_ENROLL_TAG";

    }

    /**
     * Endpoint addresses. Some contain a literal {userId} segment, which callers must replace with
     * a real id before sending; the others are used as written.
     */
    public interface Url {

         /**
          * Same Companion pattern as Tag. A class nested in an interface is implicitly static, so
          * the explicit modifier changes nothing.
          */
         static public final class Companion {
            private Companion() {
            }

            @NotNull public static final String GET_USER_DETAIL_BY_ID_URL = "https://gateway.example/UsermanagementAPI/api/1/users";
            /**
             * The {userId} placeholder is plain text here; nothing in this class fills it in.
             */
            @NotNull public static final String SET_NAME_URL = "https://gateway.example/UsermanagementAPI/api/1/users/{userId}/setFirstLastName";
            @NotNull public static final String SET_USERNAME_URL = "https://gateway.example/UsermanagementAPI/api/1/users/{userId}/UpdateUserName";
            @NotNull public static final String SET_PHONE_EMAIL_URL = "https://gateway.example/UsermanagementAPI/api/1/users/{userId}/UpdateContactDetails";
            /**
             * Points to a different service path from the other contact update,
             * SET_PHONE_EMAIL_URL, and is paired with the separate SET_PHONE_EMAIL_SAP_TAG.
             */
            @NotNull public static final String SET_PHONE_EMAIL_SAP_URL = "https://gateway.example/sapadapterapi/api/1/account/EmailPhoneUpdate";
            @NotNull public static final String USERNAME_AVAILABLE_URL = "https://gateway.example/UsermanagementAPI/api/1/users/SearchUsers";
            @NotNull public static final String SET_PASSWORD_URL = "https://gateway.example/UsermanagementAPI/api/1/users/UpdatePassword";

            @NotNull public static final String PERSONAL_INFO_URL = "https://gateway.example/UsermanagementAPI/api/1/users/DownloadUserProfileData";
            @NotNull public static final String FORGET_ME_URL = "https://gateway.example/UsermanagementAPI/api/1/users/DeleteUserData";
            /**
             * Sits under a different path root from the api/1 endpoints around it, so it cannot be
             * built by changing only a suffix of another url.
             */
            @NotNull public static final String LOGOUT_URL = "https://gateway.example/UserLogin/Logout";
            /**
             * Has no matching Tag constant in this class.
             */
            @NotNull public static final String UPDATE_PHONE_EMAIL_URL = "https://gateway.example/Service/api/1/Accounts/UpdateDetails";

            @NotNull public static final String VALIDATE_EMAIL_OTP = "https://gateway.example/UsermanagementAPI/api/1/users/validate";
            @NotNull public static final String GET_WAYS_TO_SAVE_DETAILS = "https://gateway.example/Service/api/1/account/DSMProgramsDetails";
            @NotNull public static final String DSM_PROGRAM_UN_ENROLL = "https://gateway.example/Service/api/1/account/DSMProgramEnroll";
            static final Companion $$INSTANCE = new Companion();
        }

        /**
         * A shared reference to the single Url Companion instance.
         */
        @NotNull public static final Companion COMPANION = Companion.$$INSTANCE;

        /**
         * Must match the Companion copies exactly, including every {userId} placeholder, since
         * callers may read either copy.
         */
        @NotNull public static final String GET_USER_DETAIL_BY_ID_URL = "https://gateway.example/UsermanagementAPI/api/1/users";
        @NotNull public static final String SET_NAME_URL = "https://gateway.example/UsermanagementAPI/api/1/users/{userId}/setFirstLastName";
        @NotNull public static final String SET_USERNAME_URL = "https://gateway.example/UsermanagementAPI/api/1/users/{userId}/UpdateUserName";
        @NotNull public static final String SET_PHONE_EMAIL_URL = "https://gateway.example/UsermanagementAPI/api/1/users/{userId}/UpdateContactDetails";
        @NotNull public static final String SET_PHONE_EMAIL_SAP_URL = "https://gateway.example/sapadapterapi/api/1/account/EmailPhoneUpdate";
        @NotNull public static final String USERNAME_AVAILABLE_URL = "https://gateway.example/UsermanagementAPI/api/1/users/SearchUsers";
        @NotNull public static final String SET_PASSWORD_URL = "https://gateway.example/UsermanagementAPI/api/1/users/UpdatePassword";
        @NotNull public static final String PERSONAL_INFO_URL = "https://gateway.example/UsermanagementAPI/api/1/users/DownloadUserProfileData";
        @NotNull public static final String FORGET_ME_URL = "https://gateway.example/UsermanagementAPI/api/1/users/DeleteUserData";
        @NotNull public static final String LOGOUT_URL = "https://gateway.example/UserLogin/Logout";
        @NotNull public static final String UPDATE_PHONE_EMAIL_URL = "https://gateway.example/Service/api/1/Accounts/UpdateDetails";
        @NotNull public static final String VALIDATE_EMAIL_OTP = "https://gateway.example/UsermanagementAPI/api/1/users/validate";
        @NotNull public static final String GET_WAYS_TO_SAVE_DETAILS = "https://gateway.example/Service/api/1/account/DSMProgramsDetails";
        @NotNull public static final String DSM_PROGRAM_UN_ENROLL = "https://gateway.example/Service/api/1/account/DSMProgramEnroll";

    }

    /**
     * Codes that select which contact field an update targets, or all of them with MODIFY_ALL.
     * They run from 0 to 4 with no gaps or duplicates, so any code outside that range matches none
     * of them.
     */
    public static final int MODIFY_ALL = 0;
    public static final int PRIMARY_PHONE = 1;
    public static final int SECONDARY_PHONE = 2;
    public static final int PRIMARY_EMAIL = 3;
    public static final int SECONDARY_EMAIL = 4;

    static {
        // Runs once when the class is initialized, so INSTANCE is never observed as null by code
        // that reads it afterwards.
        MyProfileAPIConstant myProfileAPIConstant = new MyProfileAPIConstant();
        INSTANCE = myProfileAPIConstant;
    }

    /**
     * Private so that no code outside this class can create a second instance beyond INSTANCE.
     */
    private MyProfileAPIConstant() {
    }
}
