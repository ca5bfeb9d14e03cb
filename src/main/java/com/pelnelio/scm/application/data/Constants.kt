/*
 * Holds fixed flags and string keys in a companion object, so callers read them as Constants.NAME
 * without making an instance. The const val entries are inlined where they are used, while the
 * Braintree entries are plain val and are read through the companion at run time.
 */
package com.pelnelio.scm.application.data

class Constants {
    companion object {

        const val UTILITY_NAME = "SCM"

        const val RESIDENTIAL_CODE = "RS"

        const val CALLING_FRAGMENT = "CALLING_FRAGMENT"

        const val EXTRA_MODULE_DE = "extraModule_DE"

        const val EXTRA_My_Profile_MODULE_DE = "extra_my_profile_MODULE_DE"

        const val EXTRA_IS_TOKEN_EXPIRED_DE = "extraIs_TOKEN_EXPIRED_DE"

        const val EXTRA_IS_LOGIN_DE = "extraIsLOGIN_DE"

        const val DEFAULT_LANGUAGE_CODE = "EN"

        /**
         * Compile-time switches; because they are const, changing one means rebuilding the code
         * that reads it.
         */
        const val ENABLE_MODULE = true

        const val ENABLE_TEST_DATA = false

        const val ENABLE_AUTO_LOGIN = false

        // test credentials
        const val TEST_USERNAME = "test.user@example.com"
        const val TEST_PASSWORD = "YOUR_TEST_PASSWORD"

        const val SAFETY_RESOURCE_URL: String = ""

        // Braintree Key DE
        val BRAINTREE_AUTH_CLIENT_KEY: String = "YOUR_BRAINTREE_AUTH_CLIENT_KEY"

        /**
         * There is one merchant ID for each environment, and nothing in this file picks among
         * them.
         */
        val BRAINTREE_MERCHANT_ID_UAT: String = "YOUR_BRAINTREE_MERCHANT_ID_UAT"
        val BRAINTREE_MERCHANT_ID_QA: String = "YOUR_BRAINTREE_MERCHANT_ID_QA"
        val BRAINTREE_MERCHANT_ID_DEV: String = "YOUR_BRAINTREE_MERCHANT_ID_DEV"

        const val ENABLE_TEST_SUCCESS_PAYMENT_ARRANGEMENT = false
    }
}
