/*
 * Masks password text by wrapping the source in a sequence that reports the source's length but
 * returns an asterisk for every index and every subrange.
 */
package com.pelnelio.scm.application.widget

import android.text.method.PasswordTransformationMethod
import android.view.View

/**
 * This transformation method causes the password text into the asterisk characters
 */
class AsteriskPasswordTransformationMethod : PasswordTransformationMethod() {

    override fun getTransformation(source: CharSequence, view: View): CharSequence {
        return PasswordCharSequence(source)
    }

    inner class PasswordCharSequence(
        val mSource: CharSequence
    ) : CharSequence {

        override val length: Int
            get() = mSource.length

        override fun get(index: Int): Char {
            return '*'
        }

        override fun subSequence(startIndex: Int, endIndex: Int): CharSequence {
            // A range from 2 to 5 yields "***", three stars, so the masked length always matches
            // the requested span.
            return "*".repeat(endIndex - startIndex)
        }
    }
}
