/*
 * Holds string constants for payment-method network calls: Url gives each endpoint as a path or a
 * full https address, and Tag gives label strings named after those requests. Each nested
 * interface exposes every value twice, once as an interface constant and once in a nested
 * Companion class with the same value, so an edit to one copy must be repeated in the other.
 * Several Url values contain brace-wrapped segments that a caller must fill in before sending. The
 * outer class holds no instance state beyond its single INSTANCE.
 */
package com.pelnelio.scm.module.payment_method.network;

import org.jetbrains.annotations.NotNull;

public final class PaymentMethodNetworkAPIConstants {
    /**
     * Built eagerly during class initialization; since the constructor is private and the class
     * has no instance fields, this one object is the only instance and carries no data.
     */
    @NotNull
    public static final PaymentMethodNetworkAPIConstants INSTANCE = new PaymentMethodNetworkAPIConstants();

    private PaymentMethodNetworkAPIConstants() {
    }

    /**
     * Fields in an interface are implicitly public, static and final, and these are compile-time
     * constants that javac copies into the classes reading them, so changing a value means
     * recompiling those readers too.
     */
    public interface Url {
        @NotNull
        String ADD_BANK_PROFILE = "api/Profile/Bank";
        @NotNull
        String ADD_CARD_PROFILE = "api/Profile/Card";
        @NotNull
        String ADD_WALLET_PROFILE = "api/Profile/Wallet";
        /**
         * The braced accountNumber segment sits after AccountNumber= in the query string, so
         * replacing just that segment keeps the key: account 1234 gives a query ending
         * AccountNumber=1234.
         */
        @NotNull
        String AUTOPAY_DETAILS = "https://portal.example/sapadapterapi/api/1/Payment/GetAutoPayDetailsByAccountNumber?AccountNumber={accountNumber}";
        @NotNull
        String AUTOPAY_ENROLLMENT = "https://portal.example/sapadapterapi/api/1/Payment/AutoPayEnrollment";
        @NotNull
        String CREATE_AUTOPAY_BANK = "https://portal.example/sapadapterapi/api/1/Payment/AutoPayCreateBankAccount";
        @NotNull
        String DELETE_AUTOPAY = "https://portal.example/sapadapterapi/api/1/Payment/AutoPayDeleteBankAccount";
        /**
         * Uses the same query-string placeholder as AUTOPAY_DETAILS.
         */
        @NotNull
        String GETAUTOPAY_BANK_LIST = "https://portal.example/sapadapterapi/api/1/Payment/GetAutoPayBPBankAccounts?AccountNumber={accountNumber}";
        @NotNull
        String GET_BANK_NAME = "";
        @NotNull
        String GET_DNAC_STATUS_URL = "https://portal.example/Service/api/1/Payment/DnacStatus";
        /**
         * Unlike the full https addresses nearby, this and the other api/ values have no scheme,
         * host or leading slash, so whatever sends them must join them to a base address.
         */
        @NotNull
        String GET_PAYMENT_DETAILS = "api/Payment/getPaymentDetails";
        @NotNull
        String GET_PAYMENT_PRE_LOGIN_URLS = "https://portal.example/Service/api/1/Payment/PreMakeAPaymentIframe";
        /**
         * Two placeholders fill path segments in order, bpNumber then paymentTokenId: bpNumber 100
         * and token 7 give api/1/Profile/List/100/7.
         */
        @NotNull
        String GET_PAYMENT_PROFILE_DETAIL = "api/1/Profile/List/{bpNumber}/{paymentTokenId}";
        @NotNull
        String GET_PAYMENT_PROFILE_LIST = "api/Profile/GetAllProfile/{userId}";
        @NotNull
        String GET_PAYMENT_TOKEN = "";
        @NotNull
        String GET_PRE_DNAC_STATUS_URL = "https://portal.example/Service/api/1/Payment/PreDnacStatus";
        @NotNull
        String GET_Payment_URLS = "https://portal.example/Service/api/1/Payment/IframesUrl";
        /**
         * Starts with a slash, unlike the api/ paths; under standard URL resolution a leading
         * slash replaces any path in the base, while api/ paths append to it.
         */
        @NotNull
        String GET_RATING_URL = "/GetSWGAppRating";
        @NotNull
        String GET_USER_PAYMENT_TOKEN = "https://portal.example/BillingAPI/api/1/Payment/GetUserPaymentToken";
        @NotNull
        String MAKE_PRE_LOGIN_BANK_PAYMENT = "api/Payment/Bank";
        @NotNull
        String MAKE_PRE_LOGIN_CARD_PAYMENT = "api/Payment/Card";
        @NotNull
        String MAKE_WALLET_PAYMENT = "api/Payment/WalletPayment";
        /**
         * Segment order is customerRefNum then userId, the reverse of SET_DEFAULT_PAYMENT_METHOD,
         * so filling the two values in the wrong order targets the wrong segments.
         */
        @NotNull
        String REMOVE_PAYMENT_METHOD = "api/Profile/{customerRefNum}/{userId}";
        @NotNull
        String SENDMAIL = "https://portal.example/BillingAPI/api/1/Billing/AutoPaymentSendEmail";
        /**
         * userId comes first here: user 5 and reference 9 give api/Profile/SetDefaultPayment/5/9.
         */
        @NotNull
        String SET_DEFAULT_PAYMENT_METHOD = "api/Profile/SetDefaultPayment/{userId}/{customerRefNum}";
        @NotNull
        String SET_RATING_URL = "/SetSWGAppRating";
        @NotNull
        String UPDATE_PAYMENT_PROFILE = "api/1/Profile/UpdatePaymentProfile";

        /**
         * This field shares its name with the nested class below; Java resolves Url.Companion to
         * the field first, and static members reached through it are the same constants either
         * way.
         */
        @NotNull
        Companion Companion = new Companion();

        /**
         * Repeats each Url constant under the same name and value; a value changed here or above
         * must be changed in the other copy so both access paths agree.
         */
        final class Companion {
            public static final String GETAUTOPAY_BANK_LIST = "https://portal.example/sapadapterapi/api/1/Payment/GetAutoPayBPBankAccounts?AccountNumber={accountNumber}";
            public static final String SENDMAIL = "https://portal.example/BillingAPI/api/1/Billing/AutoPaymentSendEmail";
            public static final String AUTOPAY_DETAILS = "https://portal.example/sapadapterapi/api/1/Payment/GetAutoPayDetailsByAccountNumber?AccountNumber={accountNumber}";
            public static final String CREATE_AUTOPAY_BANK = "https://portal.example/sapadapterapi/api/1/Payment/AutoPayCreateBankAccount";
            public static final String DELETE_AUTOPAY = "https://portal.example/sapadapterapi/api/1/Payment/AutoPayDeleteBankAccount";
            public static final String AUTOPAY_ENROLLMENT = "https://portal.example/sapadapterapi/api/1/Payment/AutoPayEnrollment";
            public static final String GET_PAYMENT_PROFILE_DETAIL = "api/1/Profile/List/{bpNumber}/{paymentTokenId}";
            public static final String GET_PAYMENT_PROFILE_LIST = "api/Profile/GetAllProfile/{userId}";
            public static final String UPDATE_PAYMENT_PROFILE = "api/1/Profile/UpdatePaymentProfile";
            public static final String ADD_WALLET_PROFILE = "api/Profile/Wallet";
            public static final String ADD_BANK_PROFILE = "api/Profile/Bank";
            public static final String ADD_CARD_PROFILE = "api/Profile/Card";
            public static final String REMOVE_PAYMENT_METHOD = "api/Profile/{customerRefNum}/{userId}";
            public static final String SET_DEFAULT_PAYMENT_METHOD = "api/Profile/SetDefaultPayment/{userId}/{customerRefNum}";
            public static final String MAKE_WALLET_PAYMENT = "api/Payment/WalletPayment";
            public static final String MAKE_PRE_LOGIN_CARD_PAYMENT = "api/Payment/Card";
            public static final String MAKE_PRE_LOGIN_BANK_PAYMENT = "api/Payment/Bank";
            public static final String GET_PAYMENT_DETAILS = "api/Payment/getPaymentDetails";
            public static final String GET_BANK_NAME = "";
            public static final String GET_PAYMENT_TOKEN = "";
            public static final String GET_DNAC_STATUS_URL = "https://portal.example/Service/api/1/Payment/DnacStatus";
            public static final String GET_PRE_DNAC_STATUS_URL = "https://portal.example/Service/api/1/Payment/PreDnacStatus";
            public static final String GET_USER_PAYMENT_TOKEN = "https://portal.example/BillingAPI/api/1/Payment/GetUserPaymentToken";
            public static final String GET_PAYMENT_PRE_LOGIN_URLS = "https://portal.example/Service/api/1/Payment/PreMakeAPaymentIframe";
            public static final String GET_Payment_URLS = "https://portal.example/Service/api/1/Payment/IframesUrl";
            public static final String SET_RATING_URL = "/SetSWGAppRating";
            public static final String GET_RATING_URL = "/GetSWGAppRating";

            /**
             * Private, yet the Companion field above can still create the instance because a
             * nested class's private members are accessible throughout the top-level class.
             */
            private Companion() {
            }
        }
    }

    /**
     * Except for one constant noted below, each value spells its constant's own name.
     */
    public interface Tag {
        @NotNull
        String ADD_BANK_PROFILE = "ADD_BANK_PROFILE";
        @NotNull
        String ADD_CARD_PROFILE = "ADD_CARD_PROFILE";
        @NotNull
        String AUTOPAY_DETAILS = "AUTOPAY_DETAILS";
        @NotNull
        String CREATEAUTOPAY_BANK = "CREATEAUTOPAY_BANK";
        @NotNull
        String DELETE_AUTO_PAY = "DELETE_AUTO_PAY";
        @NotNull
        String GETAUTOPAY_BANK_LIST = "GETAUTOPAY_BANK_LIST";
        @NotNull
        String GET_BANK_NAME = "GET_BANK_NAME";
        /**
         * Its value reads GET_DE_PAYMENT_URL_TAG, not the constant's name, so any string match
         * must use that text.
         */
        @NotNull
        String GET_DE_PAYMENT_TAG = "GET_DE_PAYMENT_URL_TAG";
        @NotNull
        String GET_DNAC_STATUS_TAG = "GET_DNAC_STATUS_TAG";
        @NotNull
        String GET_PAYMENT_DETAILS = "GET_PAYMENT_DETAILS";
        @NotNull
        String GET_PAYMENT_PROFILE_DETAIL = "GET_PAYMENT_PROFILE_DETAIL";
        @NotNull
        String GET_PAYMENT_PROFILE_LIST = "GET_PAYMENT_PROFILE_LIST";
        @NotNull
        String GET_PAYMENT_TOKEN = "GET_PAYMENT_TOKEN";
        @NotNull
        String GET_RATING = "GET_RATING";
        @NotNull
        String GET_USER_PAYMENT_TAG = "GET_USER_PAYMENT_TAG";
        @NotNull
        String MAKE_PRE_LOGIN_BANK_PAYMENT = "MAKE_PRE_LOGIN_BANK_PAYMENT";
        @NotNull
        String MAKE_PRE_LOGIN_CARD_PAYMENT = "MAKE_PRE_LOGIN_CARD_PAYMENT";
        @NotNull
        String MAKE_WALLET_PAYMENT = "MAKE_WALLET_PAYMENT";
        @NotNull
        String REMOVE_PAYMENT_METHOD = "REMOVE_PAYMENT_METHOD";
        @NotNull
        String SENDEMAIL = "SENDEMAIL";
        @NotNull
        String SETUP_AUTOPAY_ENROLLMENT = "SETUP_AUTOPAY_ENROLLMENT";
        @NotNull
        String SET_DEFAULT_PAYMENT_METHOD = "SET_DEFAULT_PAYMENT_METHOD";
        @NotNull
        String SET_RATING = "SET_RATING";
        @NotNull
        String UPDATE_PAYMENT_PROFILE = "UPDATE_PAYMENT_PROFILE";

        /**
         * Same field-and-class naming as in Url: Tag.Companion resolves to this field, whose
         * static members are the constants below.
         */
        @NotNull
        Companion Companion = new Companion();

        /**
         * Copies each Tag constant with the same value, including GET_DE_PAYMENT_TAG's differing
         * text; keep both copies in step when editing.
         */
        final class Companion {
            public static final String GETAUTOPAY_BANK_LIST = "GETAUTOPAY_BANK_LIST";
            public static final String SENDEMAIL = "SENDEMAIL";
            public static final String AUTOPAY_DETAILS = "AUTOPAY_DETAILS";
            public static final String CREATEAUTOPAY_BANK = "CREATEAUTOPAY_BANK";
            public static final String SETUP_AUTOPAY_ENROLLMENT = "SETUP_AUTOPAY_ENROLLMENT";
            public static final String DELETE_AUTO_PAY = "DELETE_AUTO_PAY";
            public static final String GET_PAYMENT_PROFILE_DETAIL = "GET_PAYMENT_PROFILE_DETAIL";
            public static final String GET_PAYMENT_PROFILE_LIST = "GET_PAYMENT_PROFILE_LIST";
            public static final String UPDATE_PAYMENT_PROFILE = "UPDATE_PAYMENT_PROFILE";
            public static final String ADD_BANK_PROFILE = "ADD_BANK_PROFILE";
            public static final String ADD_CARD_PROFILE = "ADD_CARD_PROFILE";
            public static final String REMOVE_PAYMENT_METHOD = "REMOVE_PAYMENT_METHOD";
            public static final String SET_DEFAULT_PAYMENT_METHOD = "SET_DEFAULT_PAYMENT_METHOD";
            public static final String MAKE_WALLET_PAYMENT = "MAKE_WALLET_PAYMENT";
            public static final String MAKE_PRE_LOGIN_CARD_PAYMENT = "MAKE_PRE_LOGIN_CARD_PAYMENT";
            public static final String MAKE_PRE_LOGIN_BANK_PAYMENT = "MAKE_PRE_LOGIN_BANK_PAYMENT";
            public static final String GET_DE_PAYMENT_TAG = "GET_DE_PAYMENT_URL_TAG";
            public static final String GET_USER_PAYMENT_TAG = "GET_USER_PAYMENT_TAG";
            public static final String GET_DNAC_STATUS_TAG = "GET_DNAC_STATUS_TAG";
            public static final String GET_BANK_NAME = "GET_BANK_NAME";
            public static final String GET_PAYMENT_TOKEN = "GET_PAYMENT_TOKEN";
            public static final String GET_PAYMENT_DETAILS = "GET_PAYMENT_DETAILS";
            public static final String SET_RATING = "SET_RATING";
            public static final String GET_RATING = "GET_RATING";

            /**
             * Private constructor, called by the Companion field initializer above.
             */
            private Companion() {
            }
        }
    }
}
