/*
 * Handles taps on a clickable text span by calling NavigationUtils.showTerms with the tapped
 * view's context.
 */
package com.pelnelio.scm.module.payment_method.view

import android.view.View
import com.pelnelio.scm.application.utils.NavigationUtils
import com.pelnelio.scm.application.utils.span.SCMClickableSpan

class BankFirstTermsSpanClickListener : SCMClickableSpan.OnSpanClickListener {
    override fun onSpanClicked(widget: View) {
        NavigationUtils.showTerms(widget.context)
    }
}
