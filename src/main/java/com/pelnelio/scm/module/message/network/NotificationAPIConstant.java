/*
 * Holds the string constants for the message and notification network calls. Tag names each
 * request kind, and Url gives the endpoint address for five of them. Each interface declares every
 * value twice: once directly, and once inside a nested Companion class whose only instance is
 * exposed as COMPANION. Callers can therefore read a value either as Tag.X or through
 * Tag.COMPANION. Tags for reply posting, attachment upload, notifications detail and unread count
 * have no matching Url entry in this class. Nothing is computed; every value is a compile-time
 * constant string.
 */
package com.pelnelio.scm.module.message.network;

import org.jetbrains.annotations.NotNull;

public final class NotificationAPIConstant {

    /**
     * Request identifiers. Each value is spelled exactly like its constant name, so a tag read
     * from a log or a callback can be matched against the constant by plain string equality.
     */
    public interface Tag {

        /**
         * Mirrors the interface's tag constants one for one. The private constructor leaves
         * $$INSTANCE as the only instance that can exist.
         */
        public final class Companion {
            private Companion() {
            }

            @NotNull public static final String GET_DASHBOARD_NOTIFICATION = "GET_DASHBOARD_NOTIFICATION";
            @NotNull public static final String GET_MESSAGE_BY_USER_ID = "GET_MESSAGE_BY_USER_ID";
            @NotNull public static final String UPDATE_MESSAGE_STATUS = "UPDATE_MESSAGE_STATUS";
            @NotNull public static final String GET_MESSAGE_DETAIL = "GET_MESSAGE_DETAIL";
            @NotNull public static final String DELETE_NOTIFICATION = "DELETE_NOTIFICATION";
            @NotNull public static final String POST_MESSAGE_REPLY = "POST_MESSAGE_REPLY";
            @NotNull public static final String UPLOAD_ATTACHMENT = "UPLOAD_ATTACHMENT";
            @NotNull public static final String GET_NOTIFICATIONS_DETAIL = "GET_NOTIFICATIONS_DETAIL";
            @NotNull public static final String GET_UNREAD_MESSAGE_COUNT = "GET_UNREAD_MESSAGE_COUNT";
            static final Companion $$INSTANCE = new Companion();
        }

        /**
         * Interface fields are implicitly public, static and final, so this is a single shared
         * reference to the one Companion instance.
         */
        @NotNull Companion COMPANION = Companion.$$INSTANCE;

        /**
         * These direct copies must stay identical to the Companion copies above; editing only one
         * set would make Tag.X and the Companion path disagree.
         */
        @NotNull public static final String GET_DASHBOARD_NOTIFICATION = "GET_DASHBOARD_NOTIFICATION";
        @NotNull public static final String GET_MESSAGE_BY_USER_ID = "GET_MESSAGE_BY_USER_ID";
        @NotNull public static final String UPDATE_MESSAGE_STATUS = "UPDATE_MESSAGE_STATUS";
        @NotNull public static final String GET_MESSAGE_DETAIL = "GET_MESSAGE_DETAIL";
        @NotNull public static final String DELETE_NOTIFICATION = "DELETE_NOTIFICATION";
        @NotNull public static final String POST_MESSAGE_REPLY = "POST_MESSAGE_REPLY";
        @NotNull public static final String UPLOAD_ATTACHMENT = "UPLOAD_ATTACHMENT";
        @NotNull public static final String GET_NOTIFICATIONS_DETAIL = "GET_NOTIFICATIONS_DETAIL";
        @NotNull public static final String GET_UNREAD_MESSAGE_COUNT = "GET_UNREAD_MESSAGE_COUNT";

    }

    /**
     * Endpoint addresses, each absolute and free of path placeholders, keyed by the same names as
     * the matching Tag constants so a call's tag and address can be looked up under one name.
     */
    public interface Url {

        /**
         * Same one-for-one mirror as Tag.Companion, with a private constructor so $$INSTANCE is
         * the sole instance.
         */
        public final class Companion {
            private Companion() {
            }

            @NotNull public static final String GET_DASHBOARD_NOTIFICATION = "https://gateway.example/Service/api/1/dashboard/BannerMessagDisplayNew";
            @NotNull public static final String GET_MESSAGE_BY_USER_ID = "https://gateway.example/notificationinboxapi/api/1/Message/List";
            @NotNull public static final String UPDATE_MESSAGE_STATUS = "https://gateway.example/notificationinboxapi/api/1/Message/Id/Update";
            @NotNull public static final String GET_MESSAGE_DETAIL = "https://gateway.example/notificationinboxapi/api/1/Message/Detail";
            @NotNull public static final String DELETE_NOTIFICATION = "https://gateway.example/notificationinboxapi/api/1/Message/Delete";
            static final Companion $$INSTANCE = new Companion();
        }

        @NotNull Companion COMPANION = Companion.$$INSTANCE;

        /**
         * The direct copies must match the Companion copies character for character, including
         * path casing, because the two access paths are interchangeable.
         */
        @NotNull public static final String GET_DASHBOARD_NOTIFICATION = "https://gateway.example/Service/api/1/dashboard/BannerMessagDisplayNew";
        @NotNull public static final String GET_MESSAGE_BY_USER_ID = "https://gateway.example/notificationinboxapi/api/1/Message/List";
        @NotNull public static final String UPDATE_MESSAGE_STATUS = "https://gateway.example/notificationinboxapi/api/1/Message/Id/Update";
        @NotNull public static final String GET_MESSAGE_DETAIL = "https://gateway.example/notificationinboxapi/api/1/Message/Detail";
        @NotNull public static final String DELETE_NOTIFICATION = "https://gateway.example/notificationinboxapi/api/1/Message/Delete";

    }

}
