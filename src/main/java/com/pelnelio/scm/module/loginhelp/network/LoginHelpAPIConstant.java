/*
 * Holds the endpoint addresses and tag strings for the forgot-username and forgot-password calls,
 * grouped under the Url and Tag interfaces. Each value is written twice, once as an interface
 * constant and again on a nested Companion class. Each interface exposes its Companion singleton
 * through a Companion field, so callers can read either form. The copies are separate literals, so
 * an edit to one does not reach the other and both must be changed together.
 */
package com.pelnelio.scm.module.loginhelp.network;

public final class LoginHelpAPIConstant {
    @org.jetbrains.annotations.NotNull()
    public static final com.pelnelio.scm.module.loginhelp.network.LoginHelpAPIConstant INSTANCE = new LoginHelpAPIConstant();

    private LoginHelpAPIConstant() {
        super();
    }

    /**
     * Fields declared in an interface are implicitly public, static and final, so the modifiers
     * written here only restate that.
     */
    public interface Url {
        @org.jetbrains.annotations.NotNull()
        public static final java.lang.String FORGOT_USERNAME_URL = "https://gateway.example/UsermanagementAPI/api/1/users/forgotUsername";
        @org.jetbrains.annotations.NotNull()
        public static final java.lang.String FORGOT_PASSWORD_URL = "https://gateway.example/UsermanagementAPI/api/1/users/forgotPassword";
        // Qualified access so the nested class's singleton is read rather than this field by simple name.
        @org.jetbrains.annotations.NotNull()
        public static final com.pelnelio.scm.module.loginhelp.network.LoginHelpAPIConstant.Url.Companion Companion = Url.Companion.INSTANCE;

        /**
         * Holds the second copy of the URL strings. INSTANCE has no access modifier and is
         * therefore package-private, so code outside this package reaches it through the
         * interface's Companion field.
         */
        public static final class Companion {
            @org.jetbrains.annotations.NotNull()
            public static final java.lang.String FORGOT_USERNAME_URL = "https://gateway.example/UsermanagementAPI/api/1/users/forgotUsername";
            @org.jetbrains.annotations.NotNull()
            public static final java.lang.String FORGOT_PASSWORD_URL = "https://gateway.example/UsermanagementAPI/api/1/users/forgotPassword";
            static final com.pelnelio.scm.module.loginhelp.network.LoginHelpAPIConstant.Url.Companion INSTANCE = new Companion();

            private Companion() {
                super();
            }
        }
    }

    /**
     * Each tag string equals its own constant name, and like the URLs it is duplicated on the
     * nested Companion.
     */
    public interface Tag {
        @org.jetbrains.annotations.NotNull()
        public static final java.lang.String FORGOT_USERNAME_TAG = "FORGOT_USERNAME_TAG";
        @org.jetbrains.annotations.NotNull()
        public static final java.lang.String FORGOT_PASSWORD_TAG = "FORGOT_PASSWORD_TAG";
        // Qualified access so the nested class's singleton is read rather than this field by simple name.
        @org.jetbrains.annotations.NotNull()
        public static final com.pelnelio.scm.module.loginhelp.network.LoginHelpAPIConstant.Tag.Companion Companion = Tag.Companion.INSTANCE;

        public static final class Companion {
            @org.jetbrains.annotations.NotNull()
            public static final java.lang.String FORGOT_USERNAME_TAG = "FORGOT_USERNAME_TAG";
            @org.jetbrains.annotations.NotNull()
            public static final java.lang.String FORGOT_PASSWORD_TAG = "FORGOT_PASSWORD_TAG";
            static final com.pelnelio.scm.module.loginhelp.network.LoginHelpAPIConstant.Tag.Companion INSTANCE = new Companion();

            private Companion() {
                super();
            }
        }
    }
}
