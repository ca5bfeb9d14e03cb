/*
 * Builds the Handler for delayed address-search messages and turns each matching message into an
 * autocomplete lookup on the contact form. invoke wraps a ContactUsHandlerCallback in a new
 * Handler. handleMessage shows the progress indicator and passes the query text to the fragment.
 */
package com.pelnelio.scm.module.contact_support.view

import android.os.Handler
import android.os.Message
import com.pelnelio.scm.application.utils.makeVisible

class AddressSearchHandlerFactory(
    private val handlerMessage: Int,
    private val fragment: ContactUsFragment,
) :
    Function0<Handler> {
    override fun invoke(): Handler {
        // Callback variant 0 dispatches to the address search handler
        return Handler(ContactUsHandlerCallback(handlerMessage, fragment, 0))
    }

    companion object {
        fun handleMessage(
            handlerMessage: Int,
            fragment: ContactUsFragment,
            msg: Message,
        ): Boolean {
            return onMessage(handlerMessage, fragment, msg)
        }

        private fun onMessage(
            handlerMessage: Int,
            fragment: ContactUsFragment,
            msg: Message,
        ): Boolean {

            // Messages with any other what code are skipped but still reported as handled by the
            // true below.
            if (msg.what == handlerMessage) {
                val query = msg.data?.getString("data", "")
                fragment.binding.pbIndicator.makeVisible()
                // A message without a data bundle leaves query null, so the indicator shows but no
                // lookup starts.
                if (query != null) {
                    fragment.getAutoCompleteAddress(query)
                }
            }

            return true
        }
    }
}
