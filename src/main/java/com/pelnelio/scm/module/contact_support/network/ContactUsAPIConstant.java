/*
 * Endpoint addresses and request tags for contact, support and account data calls. Each value is
 * declared once in a nested Companion and copied into a same-named interface field, so it can be
 * read from the interface or through its COMPANION. Url holds five absolute HTTPS addresses and
 * one relative path, and Tag holds labels whose text equals their field names.
 */
package com.pelnelio.scm.module.contact_support.network;

import org.jetbrains.annotations.NotNull;

public final class ContactUsAPIConstant {

    public interface Url {

        final class Companion {

            private Companion() {
            }

            /**
             * The private constructor leaves INSTANCE as this holder's only object.
             */
            static final Companion INSTANCE = new Companion();

            @NotNull
            public final static String UPLOAD_IMAGE = "https://api.example/configurationapi/api/1/Image/Upload";
            @NotNull
            public final static String SET_MESSAGE = "https://api.example/notificationinboxapi/api/1/Notification/SetMessage";

            @NotNull
            public final static String SEND_EMAIL = "https://api.example/configurationapi/api/1/Common/ContactUsSendEmail";
            @NotNull
            public final static String GET_HELP_SUPPORT_DATA_URL = "https://api.example/Service/api/1/Configuration/GetFaqs";
            @NotNull
            public final static String DELETE_USER_DATA = "https://api.example/UsermanagementAPI/api/1/users/DeleteUserData";
            /**
             * Unlike the other entries, this is a relative path with a {userId} template segment,
             * so it needs a base address and a filled placeholder before a request can use it.
             */
            @NotNull
            public final static String CHECK_SCHEDULED_PAYMENT = "api/1/Payment/CheckScheduledPayment/{userId}";

        }

        @NotNull
        public final static Companion COMPANION = Companion.INSTANCE;

        @NotNull
        public final static String UPLOAD_IMAGE = Companion.UPLOAD_IMAGE;
        @NotNull
        public final static String SET_MESSAGE = Companion.SET_MESSAGE;

        @NotNull
        public final static String SEND_EMAIL = Companion.SEND_EMAIL;
        @NotNull
        public final static String GET_HELP_SUPPORT_DATA_URL = Companion.GET_HELP_SUPPORT_DATA_URL;
        @NotNull
        public final static String DELETE_USER_DATA = Companion.DELETE_USER_DATA;
        @NotNull
        public final static String CHECK_SCHEDULED_PAYMENT = Companion.CHECK_SCHEDULED_PAYMENT;

    }

    /**
     * Five of the six tags share names with Url entries, but the help data tag is
     * HELP_SUPPORT_DATA while its address is GET_HELP_SUPPORT_DATA_URL, so that pair cannot be
     * matched by name alone.
     */
    public interface Tag {

        final class Companion {
            private Companion() {
            }

            static final Companion INSTANCE = new Companion();

            @NotNull
            public final static String UPLOAD_IMAGE = "UPLOAD_IMAGE";
            @NotNull
            public final static String SET_MESSAGE = "SET_MESSAGE";

            @NotNull
            public final static String SEND_EMAIL = "SEND_EMAIL";

            @NotNull
            public final static String HELP_SUPPORT_DATA = "HELP_SUPPORT_DATA";

            @NotNull
            public final static String DELETE_USER_DATA = "DELETE_USER_DATA";

            /**
             * Pairs with the relative CHECK_SCHEDULED_PAYMENT path in Url.
             */
            @NotNull
            public final static String CHECK_SCHEDULED_PAYMENT = "CHECK_SCHEDULED_PAYMENT";

        }

        @NotNull
        public final static Companion COMPANION = Companion.INSTANCE;

        @NotNull
        public final static String UPLOAD_IMAGE = Companion.UPLOAD_IMAGE;
        @NotNull
        public final static String SET_MESSAGE = Companion.SET_MESSAGE;

        @NotNull
        public final static String SEND_EMAIL = Companion.SEND_EMAIL;
        @NotNull
        public final static String HELP_SUPPORT_DATA = Companion.HELP_SUPPORT_DATA;
        @NotNull
        public final static String DELETE_USER_DATA = Companion.DELETE_USER_DATA;
        @NotNull
        public final static String CHECK_SCHEDULED_PAYMENT = Companion.CHECK_SCHEDULED_PAYMENT;

    }

}
