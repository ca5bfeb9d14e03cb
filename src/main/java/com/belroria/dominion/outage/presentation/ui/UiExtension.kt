/*
 * Sets HTML text on a TextView, builds a two-style message-and-address line, and adds a clear
 * button to an EditText's right compound-drawable slot. A text watcher controls whether the clear
 * icon shows, and a touch listener handles the tap that clears the text.
 */
package com.belroria.dominion.outage.presentation.ui

import android.text.Editable
import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.TextWatcher
import android.text.style.TextAppearanceSpan
import android.view.MotionEvent
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import android.graphics.Typeface
import com.gallara.mobileapp.R

fun TextView.htmlText(html: String) {
    text =  Html.fromHtml(html, Html.FROM_HTML_MODE_COMPACT)
}

/**
 * Joins message and address with one space. The message range gets SubTitle1 plus the
 * opensans_bold typeface, and the address range gets H3 plus opensans_regular. The address range
 * starts at the first occurrence of address in the joined text, so if address also appears inside
 * message, or is empty and indexOf returns 0, the address styling covers those earlier characters
 * too.
 */
fun TextView.setAddressText(message: String, address: String) {
    val fullText = "$message $address"
    val spannable = SpannableString(fullText)

    // Style the message part
    val plainStyle = TextAppearanceSpan(context, R.style.SubTitle1)

    // With INCLUSIVE_EXCLUSIVE, text inserted at a span's start joins the span and text inserted
    // at its end does not.
    spannable.setSpan(
        plainStyle,
        0,
        message.length,
        Spannable.SPAN_INCLUSIVE_EXCLUSIVE
    )

    val boldTypeface = Typeface.create(ResourcesCompat.getFont(this.context, R.font.opensans_bold), Typeface.NORMAL)
    spannable.setSpan(
        CustomTypefaceSpan("", boldTypeface),
        0,
        message.length,
        Spannable.SPAN_INCLUSIVE_EXCLUSIVE
    )

    val boldStyle = TextAppearanceSpan(context, R.style.H3)

    spannable.setSpan(
        boldStyle,
        spannable.indexOf(address),
        spannable.length,
        Spannable.SPAN_INCLUSIVE_EXCLUSIVE
    )

    val regularTypeface = Typeface.create(ResourcesCompat.getFont(this.context, R.font.opensans_regular), Typeface.NORMAL)
    spannable.setSpan(
        CustomTypefaceSpan("", regularTypeface),
        spannable.indexOf(address),
        spannable.length,
        Spannable.SPAN_INCLUSIVE_EXCLUSIVE
    )

    this.text = spannable
}

fun EditText.setupClearButtonWithAction() {
    // Snapshot taken at setup. Later updates keep the left, top and bottom drawables from this
    // snapshot and replace only the right one.
    val drawables = this.compoundDrawables

    this.addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(text: CharSequence?, start: Int, before: Int, after: Int) {

        }

        override fun onTextChanged(text: CharSequence?, start: Int, before: Int, after: Int) {

        }

        override fun afterTextChanged(text: Editable?) {
            // ic_x shows only while there is text; empty or null text leaves the right slot null.
            // Nothing updates until the text next changes, so text present at setup has no icon
            // until then.
            val clearId = if (text != null && text.isNotEmpty()) R.drawable.ic_x else 0
            val clearDrawable = clearId.takeIf { it != 0 }?.let { resources.getDrawable(it, context.theme) }
            this@setupClearButtonWithAction.setCompoundDrawablesWithIntrinsicBounds(
                drawables[0],
                drawables[1],
                clearDrawable,
                drawables[3]
            )
        }
    })

    this.setOnTouchListener { _, event ->
        var result = false
        if(event.action == MotionEvent.ACTION_UP) {
            // x and width are both relative to this view, so the hit test does not depend on
            // where the parent sits on screen.
            if (event.x >= (this.width - this.compoundPaddingRight)) {
                this.setText("")
                result = true
            }
        }
        // This is true only for the clearing release. All other events return false and go on to
        // the EditText's own handling.
        result
    }
}
