/*
 * Holds a single IDataProvider in a companion field that Builder.build() fills. Until build has
 * run, getDataProvider throws IllegalStateException, so the builder must run first. Builder
 * collects a context, interceptors, optional certificate pinning and a content type, then creates
 * a RetrofitDataProvider from them. Each successful build replaces the stored instance.
 */
package com.pelnelio.scmdataprovider

import android.content.Context
import androidx.annotation.IntDef
import com.pelnelio.scmdataprovider.retrofitprovider.RetrofitDataProvider
import com.pelnelio.scmretrofit.CertificatePinData
import okhttp3.Interceptor

class DataProvider private constructor() {

    companion object {
        /**
         * Value 1, the only provider id that build() knows how to create.
         */
        @JvmField
        val RETROFIT = 1
        const val DEFAULT_CONTENT_TYPE = 1

        /**
         * JSON shares the value 1 with DEFAULT_CONTENT_TYPE, so a builder that never calls
         * withContentType uses JSON.
         */
        const val CONTENT_TYPE_JSON = DEFAULT_CONTENT_TYPE
        const val CONTENT_TYPE_FORM_URL_ENCODE = 0x02

        /**
         * Written only by Builder.build and read by getDataProvider.
         */
        private var dataProvider: IDataProvider? = null

        fun getDataProvider(): IDataProvider {
            if (dataProvider == null) {
                throw IllegalStateException("Provider is not initialized yet.")
            }
            return dataProvider!!
        }
    }

    @IntDef(CONTENT_TYPE_JSON, CONTENT_TYPE_FORM_URL_ENCODE)
    @Retention(AnnotationRetention.SOURCE)
    annotation class ContentType

    @Suppress("unused")
    class Builder {
        private val context: Context
        private var isPinningEnabled = false
        private var pinPattern: String? = null
        private val provider: Int
        private var pins: Array<String>? = null

        private var interceptors: ArrayList<Interceptor> = ArrayList()

        @ContentType
        private var contentType: Int

        /**
         * The provider defaults to RETROFIT, and the content type starts at DEFAULT_CONTENT_TYPE.
         */
        constructor(context: Context, provider: Int = RETROFIT) {
            this.context = context
            this.provider = provider
            this.contentType = DEFAULT_CONTENT_TYPE
        }

        fun addInterceptor(interceptor: Interceptor): Builder {
            this.interceptors.add(interceptor)
            return this
        }

        /**
         * Pinning is turned on only here, and always together with a non-null pattern and pins.
         */
        fun withPinning(pinPattern: String, pins: Array<String>): Builder {
            this.isPinningEnabled = true
            this.pinPattern = pinPattern
            this.pins = pins
            return this
        }

        /**
         * Accepts only 1 or 2; any other value, for example 3, throws IllegalArgumentException and
         * leaves the earlier content type unchanged.
         */
        fun withContentType(@ContentType contentType: Int): Builder {
            when (contentType) {
                CONTENT_TYPE_JSON -> this.contentType = contentType
                CONTENT_TYPE_FORM_URL_ENCODE -> this.contentType = contentType
                else -> throw IllegalArgumentException("Please select valid Content Type")
            }
            return this
        }

        /**
         * Returns null when withPinning was never called; otherwise the pins array is spread into
         * CertificatePinData's varargs after the pattern.
         */
        private fun getRetrofitPinData(): CertificatePinData? {
            if (!isPinningEnabled) {
                return null
            }
            if (pinPattern != null) {
                if (pins != null) {
                    return if (isPinningEnabled) CertificatePinData(
                        pinPattern!!,
                        *pins!!
                    ) else null
                } else {
                    throw IllegalStateException("Pins can not be null as pinning is enabled.")
                }
            } else {
                throw IllegalStateException("Pin pattern can not be null as pinning is enabled.")
            }
        }

        /**
         * For a provider other than RETROFIT nothing is assigned, so the exception below is thrown
         * only if no earlier build stored an instance.
         */
        fun build(): IDataProvider {
            when (provider) {
                RETROFIT -> {
                    dataProvider = RetrofitDataProvider(context, getRetrofitPinData(), interceptors, contentType)
                }
            }

            if (dataProvider == null) {
                throw IllegalStateException("Please choose valid data provider.")
            }
            return dataProvider!!
        }
    }
}
