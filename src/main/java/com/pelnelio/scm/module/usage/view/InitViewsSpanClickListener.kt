/*
 * Implements the span click callback as a no-op, so a click on the span triggers no action.
 */
package com.pelnelio.scm.module.usage.view

import android.view.View
import com.pelnelio.scm.application.utils.span.SCMClickableSpan

class InitViewsSpanClickListener : SCMClickableSpan.OnSpanClickListener {
    override fun onSpanClicked(widget: View) {}
}
