/*
 * Opens a fixed privacy policy page in the browser whenever its clickable span is tapped.
 */
package com.pelnelio.scm.module.contact_support.view

import android.view.View
import com.pelnelio.scm.application.utils.NavigationUtils
import com.pelnelio.scm.application.utils.span.SCMClickableSpan

class PrivacyPolicySpanListener : SCMClickableSpan.OnSpanClickListener {
    override fun onSpanClicked(widget: View) {
        NavigationUtils.openBrowser("https://www.utility.example/privacy", "")
    }
}
