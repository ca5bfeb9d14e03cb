/*
 * Collects string constants for the account network layer: Tag holds short identifier strings and
 * Url holds full endpoint addresses on one host. Each interface declares its values as implicitly
 * public static final fields and repeats every one, with the same value, in a nested Companion
 * class. That class's single instance is exposed through the interface's Companion field, so a
 * value reads the same as Tag.X or Tag.Companion.X. Every value is a compile-time constant, which
 * means it is copied into calling code at compile time, so a changed value only reaches callers
 * that are recompiled. Field names in Tag and Url only partly match, so any pairing of a tag with
 * a URL has to be written out explicitly.
 */
package com.pelnelio.scm.module.switch_account.network;

import org.jetbrains.annotations.NotNull;

/**
 * Serves only as a namespace: it declares no fields or methods of its own, only the two nested
 * interfaces.
 */
public final class ServiceAccountAPIConstant {

    /**
     * Each value equals its own field name except VALIDATE_ADDRESS, so a received tag can be
     * matched against these strings with equals.
     */
    public interface Tag {

        /**
         * Holds the same constants as static fields of a final class; the private constructor
         * leaves $$INSTANCE as its only instance.
         */
        public static final class Companion {
            @NotNull
            public static final String CIS_UPDATE_MAILING_ADDRESS = "CIS_UPDATE_MAILING_ADDRESS";
            @NotNull
            public static final String CIS_UPDATE_PAPERLESS = "CIS_UPDATE_PAPERLESS";
            @NotNull
            public static final String DELETE_ACCOUNT = "DELETE_ACCOUNT";
            @NotNull
            public static final String GET_ACCOUNT_BY_ID = "GET_ACCOUNT_BY_ID";
            @NotNull
            public static final String GET_ACCOUNT_COUNT = "GET_ACCOUNT_COUNT";
            @NotNull
            public static final String GET_ACCOUNT_OVER_DETAIL = "GET_ACCOUNT_OVER_DETAIL";
            @NotNull
            public static final String GET_BILL_FORMAT = "GET_BILL_FORMAT";
            @NotNull
            public static final String GET_METER_INFO = "GET_METER_INFO";
            @NotNull
            public static final String GET_SELF_SERVICE_ROLE = "GET_SELF_SERVICE_ROLE";
            @NotNull
            public static final String GET_SERVICE_ADDRESS_BY_USER_ID = "GET_SERVICE_ADDRESS_BY_USER_ID";
            @NotNull
            public static final String LINK_ACCOUNT = "LINK_ACCOUNT";
            @NotNull
            public static final String POST_NICK_NAME = "POST_NICK_NAME";
            @NotNull
            public static final String PUT_DEFAULT_SERVICE_ADDRESS = "PUT_DEFAULT_SERVICE_ADDRESS";
            @NotNull
            public static final String PUT_MAILING_ADDRESS = "PUT_MAILING_ADDRESS";
            @NotNull
            public static final String SEND_BILL_FORMAT_EMAIL = "SEND_BILL_FORMAT_EMAIL";
            @NotNull
            public static final String SET_BILL_FORMAT = "SET_BILL_FORMAT";
            @NotNull
            public static final String UPDATE_HOME_GENERATOR = "UPDATE_HOME_GENERATOR";
            @NotNull
            public static final String UPDATE_PAPERLESS = "UPDATE_PAPERLESS";
            /**
             * The value carries a suffix that the field name lacks, so code that compares by value
             * must use the suffixed string rather than the name.
             */
            @NotNull
            public static final String VALIDATE_ADDRESS = "VALIDATE_ADDRESS_NEW";
            @NotNull
            public static final String VALIDATE_MIXED_DQM_ADDRESS = "VALIDATE_MIXED_DQM_ADDRESS";
            @NotNull
            public static final String VALIDATE_SERVICE_ADDRESS = "VALIDATE_SERVICE_ADDRESS";
            /**
             * Created once when Companion is initialized; it is package-private, so outside code
             * reaches it through the interface's Companion field.
             */
            static final Companion $$INSTANCE = new Companion();

            private Companion() {
            }
        }

        /**
         * Interface fields are implicitly public, static and final; each value here repeats the
         * Companion constant of the same name and must stay identical to it.
         */
        @NotNull
        String CIS_UPDATE_MAILING_ADDRESS = "CIS_UPDATE_MAILING_ADDRESS";

        @NotNull
        String CIS_UPDATE_PAPERLESS = "CIS_UPDATE_PAPERLESS";

        @NotNull
        String DELETE_ACCOUNT = "DELETE_ACCOUNT";

        @NotNull
        String GET_ACCOUNT_BY_ID = "GET_ACCOUNT_BY_ID";

        @NotNull
        String GET_ACCOUNT_COUNT = "GET_ACCOUNT_COUNT";

        @NotNull
        String GET_ACCOUNT_OVER_DETAIL = "GET_ACCOUNT_OVER_DETAIL";

        @NotNull
        String GET_BILL_FORMAT = "GET_BILL_FORMAT";

        @NotNull
        String GET_METER_INFO = "GET_METER_INFO";

        @NotNull
        String GET_SELF_SERVICE_ROLE = "GET_SELF_SERVICE_ROLE";

        @NotNull
        String GET_SERVICE_ADDRESS_BY_USER_ID = "GET_SERVICE_ADDRESS_BY_USER_ID";

        @NotNull
        String LINK_ACCOUNT = "LINK_ACCOUNT";

        @NotNull
        String POST_NICK_NAME = "POST_NICK_NAME";

        @NotNull
        String PUT_DEFAULT_SERVICE_ADDRESS = "PUT_DEFAULT_SERVICE_ADDRESS";

        @NotNull
        String PUT_MAILING_ADDRESS = "PUT_MAILING_ADDRESS";

        @NotNull
        String SEND_BILL_FORMAT_EMAIL = "SEND_BILL_FORMAT_EMAIL";

        @NotNull
        String SET_BILL_FORMAT = "SET_BILL_FORMAT";

        @NotNull
        String UPDATE_HOME_GENERATOR = "UPDATE_HOME_GENERATOR";

        @NotNull
        String UPDATE_PAPERLESS = "UPDATE_PAPERLESS";

        /**
         * Must keep the same suffixed value as its Companion copy, or Tag.VALIDATE_ADDRESS and
         * Tag.Companion.VALIDATE_ADDRESS would disagree.
         */
        @NotNull
        String VALIDATE_ADDRESS = "VALIDATE_ADDRESS_NEW";

        @NotNull
        String VALIDATE_MIXED_DQM_ADDRESS = "VALIDATE_MIXED_DQM_ADDRESS";

        @NotNull
        String VALIDATE_SERVICE_ADDRESS = "VALIDATE_SERVICE_ADDRESS";
        // Qualified so the initializer does not read the field itself by simple name
        @NotNull
        Companion Companion = Tag.Companion.$$INSTANCE;
    }

    /**
     * Full endpoint addresses grouped under a few API path prefixes on one host; some are
     * templates or stems that the caller must complete before sending a request.
     */
    public interface Url {

        /**
         * Mirrors the interface fields one for one, in the same way as Tag's Companion.
         */
        public static final class Companion {
            @NotNull
            public static final String CIS_UPDATE_MAILING_ADDRESS = "https://apim.example/accountmanagementapi/api/1/Accounts/Mailingaddress/Update";
            @NotNull
            public static final String CIS_UPDATE_PAPERLESS = "https://apim.example/sapadapterapi/api/1/account/SetAccountPaperless";
            @NotNull
            public static final String DELETE_ACCOUNT = "https://apim.example/Service/api/1/Account/DeLinkAccount";
            /**
             * Holds the brace placeholders {accountNumber} and {userId}, which the caller
             * replaces; for example, account 123 and user 45 give a path ending in
             * /Account/123/45, and an unreplaced placeholder stays in the string as written.
             */
            @NotNull
            public static final String GET_ACCOUNT_BY_ID = "https://apim.example/accountmanagementapi/api/1/Accounts/Account/{accountNumber}/{userId}";
            @NotNull
            public static final String GET_ACCOUNT_COUNT = "https://apim.example/accountmanagementapi/api/1/Accounts/Account/Count";
            /**
             * Ends in a question mark, so query text is appended directly; for example, adding x=1
             * yields a URL ending in GetAccountDetails?x=1, while prepending another question mark
             * would put two in the query.
             */
            @NotNull
            public static final String GET_ACCOUNT_OVERVIEW_DETAIL = "https://apim.example/Service/api/1/Account/GetAccountDetails?";
            @NotNull
            public static final String GET_BILL_FORMAT = "https://apim.example/sapadapterapi/api/1/account/GetBillFormat";
            /**
             * Also ends in a question mark and takes its query text the same way as the
             * account-details URL.
             */
            @NotNull
            public static final String GET_METER_INFO = "https://apim.example/Service/api/1/FromDb/GetAccountDetailsFromSSA?";
            /**
             * Ends in a slash, so the user id is appended as the last path segment; for example,
             * id 45 gives a URL ending in ServiceAddressesByUserId/45.
             */
            @NotNull
            public static final String GET_SERVICE_ADDRESS_BY_USER_ID = "https://apim.example/accountmanagementapi/api/1/Accounts/ServiceAddressesByUserId/";
            @NotNull
            public static final String LINK_ACCOUNT = "https://apim.example/Service/api/1/account/LinkAccount";
            @NotNull
            public static final String POST_NICK_NAME = "https://apim.example/accountmanagementapi/api/1/Accounts/NickName";
            @NotNull
            public static final String PUT_DEFAULT_SERVICE_ADDRESS = "https://apim.example/accountmanagementapi/api/1/Accounts/SetDefault";
            @NotNull
            public static final String PUT_MAILING_ADDRESS = "https://apim.example/accountmanagementapi/api/1/Accounts/setMailingAddress";
            /**
             * No Tag field shares this name, and unlike its neighbours it carries a _URL suffix.
             */
            @NotNull
            public static final String SELF_SERVICE_ROLES_SET_URL = "https://apim.example/Service/api/1/account/SelfServiceRolesSet";
            @NotNull
            public static final String SEND_BILL_FORMAT_EMAIL = "https://apim.example/configurationapi/api/1/Common/BillFormatSendEmail";
            @NotNull
            public static final String SET_BILL_FORMAT = "https://apim.example/sapadapterapi/api/1/account/SetBillFormat";
            @NotNull
            public static final String SET_DEFAULT_SERVICE_ADDRESS = "https://apim.example/Service/api/1/FromDb/SetDefault";
            /**
             * The path is a mailing-address path under the Service prefix; it differs from
             * PUT_MAILING_ADDRESS both in API prefix and in the letter case of setMailingAddress,
             * so the two are separate URLs.
             */
            @NotNull
            public static final String UPDATE_HOME_GENERATOR = "https://apim.example/Service/api/1/account/SetMailingAddress";
            @NotNull
            public static final String UPDATE_MAILING_FOREIGN_ADDRESS = "https://apim.example/Service/api/1/Account/UpdateMailingAddress";
            @NotNull
            public static final String UPDATE_PAPERLESS = "https://apim.example/accountmanagementapi/api/1/Accounts/SetPaperlessByAccountNumber";
            @NotNull
            public static final String VALIDATE_ADDRESS = "https://apim.example/sapadapterapi/api/1/account/ValidateAddress";
            /**
             * The parentheses do not change the value: a parenthesized literal is still a
             * compile-time constant and is inlined like the others.
             */
            @NotNull
            public static final String VALIDATE_DQM_ADDRESS = ("https://apim.example/sapadapterapi/api/1/account/ValidateAddressDQM");
            /**
             * This entry and the next sit under the Service prefix, unlike the ValidateAddressDQM
             * path above, and no Tag field shares their names.
             */
            @NotNull
            public static final String VALIDATE_DQM_ADDRESS_DE = "https://apim.example/Service/api/1/DQM";
            @NotNull
            public static final String VALIDATE_MIXED_DQM_ADDRESS_DE = "https://apim.example/Service/api/1/DQMMixed";
            /**
             * Sole instance, built when the class is initialized and reached through Url's
             * Companion field.
             */
            static final Companion $$INSTANCE = new Companion();

            private Companion() {
            }
        }

        /**
         * Each interface value repeats the same-named Companion constant; both copies must change
         * together, or the two ways of reading a URL return different addresses.
         */
        @NotNull
        String CIS_UPDATE_MAILING_ADDRESS = "https://apim.example/accountmanagementapi/api/1/Accounts/Mailingaddress/Update";

        @NotNull
        String CIS_UPDATE_PAPERLESS = "https://apim.example/sapadapterapi/api/1/account/SetAccountPaperless";

        @NotNull
        String DELETE_ACCOUNT = "https://apim.example/Service/api/1/Account/DeLinkAccount";

        /**
         * Same template as its Companion copy, so both placeholders must be filled whichever copy
         * is read.
         */
        @NotNull
        String GET_ACCOUNT_BY_ID = "https://apim.example/accountmanagementapi/api/1/Accounts/Account/{accountNumber}/{userId}";

        @NotNull
        String GET_ACCOUNT_COUNT = "https://apim.example/accountmanagementapi/api/1/Accounts/Account/Count";

        @NotNull
        String GET_ACCOUNT_OVERVIEW_DETAIL = "https://apim.example/Service/api/1/Account/GetAccountDetails?";

        @NotNull
        String GET_BILL_FORMAT = "https://apim.example/sapadapterapi/api/1/account/GetBillFormat";

        @NotNull
        String GET_METER_INFO = "https://apim.example/Service/api/1/FromDb/GetAccountDetailsFromSSA?";

        @NotNull
        String GET_SERVICE_ADDRESS_BY_USER_ID = "https://apim.example/accountmanagementapi/api/1/Accounts/ServiceAddressesByUserId/";

        @NotNull
        String LINK_ACCOUNT = "https://apim.example/Service/api/1/account/LinkAccount";

        @NotNull
        String POST_NICK_NAME = "https://apim.example/accountmanagementapi/api/1/Accounts/NickName";

        @NotNull
        String PUT_DEFAULT_SERVICE_ADDRESS = "https://apim.example/accountmanagementapi/api/1/Accounts/SetDefault";

        @NotNull
        String PUT_MAILING_ADDRESS = "https://apim.example/accountmanagementapi/api/1/Accounts/setMailingAddress";

        @NotNull
        String SELF_SERVICE_ROLES_SET_URL = "https://apim.example/Service/api/1/account/SelfServiceRolesSet";

        @NotNull
        String SEND_BILL_FORMAT_EMAIL = "https://apim.example/configurationapi/api/1/Common/BillFormatSendEmail";

        @NotNull
        String SET_BILL_FORMAT = "https://apim.example/sapadapterapi/api/1/account/SetBillFormat";

        @NotNull
        String SET_DEFAULT_SERVICE_ADDRESS = "https://apim.example/Service/api/1/FromDb/SetDefault";

        @NotNull
        String UPDATE_HOME_GENERATOR = "https://apim.example/Service/api/1/account/SetMailingAddress";

        @NotNull
        String UPDATE_MAILING_FOREIGN_ADDRESS = "https://apim.example/Service/api/1/Account/UpdateMailingAddress";

        @NotNull
        String UPDATE_PAPERLESS = "https://apim.example/accountmanagementapi/api/1/Accounts/SetPaperlessByAccountNumber";

        @NotNull
        String VALIDATE_ADDRESS = "https://apim.example/sapadapterapi/api/1/account/ValidateAddress";

        @NotNull
        String VALIDATE_DQM_ADDRESS = "https://apim.example/sapadapterapi/api/1/account/ValidateAddressDQM";

        @NotNull
        String VALIDATE_DQM_ADDRESS_DE = "https://apim.example/Service/api/1/DQM";

        @NotNull
        String VALIDATE_MIXED_DQM_ADDRESS_DE = "https://apim.example/Service/api/1/DQMMixed";
        // Qualified so the initializer does not read the field itself by simple name
        @NotNull
        Companion Companion = Url.Companion.$$INSTANCE;
    }
}
