/*
 * Delays address searches in the contact form until typing pauses. Each change that leaves three
 * or more characters cancels any queued search message and queues a new one holding the current
 * text. Only the last edit within the delay reaches the lazily created Handler. Shorter text hides
 * the suggestion list instead.
 */
package com.pelnelio.scm.module.contact_support.view

import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.Editable
import android.text.TextWatcher
import com.pelnelio.scm.application.utils.makeGone

class AddressSearchTextWatcher(
    private val handlerMessage: Int,
    private val fragment: ContactUsFragment,
    private val handlerDelegate: Lazy<Handler>,
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Three characters is the shortest text that searches: "ab" hides the list, "abc"
        // schedules a lookup.
        if (!s?.isEmpty()!! && s!!.length > 2) {
            // Dropping the pending message means rapid keystrokes lead to one search, not one per
            // key.
            handlerDelegate.value?.removeMessages(handlerMessage)
            val msg = Message().apply {
                what = handlerMessage
                data = Bundle().apply {
                    putString("data", s.toString())
                }
            }
            // Search only once typing has paused for 600 ms
            handlerDelegate.value
                ?.sendMessageDelayed(
                    msg,
                    600L
                )
        } else {
            fragment.binding.addressSearchLV.makeGone()
        }
    }

    override fun afterTextChanged(s: Editable?) {}
}
