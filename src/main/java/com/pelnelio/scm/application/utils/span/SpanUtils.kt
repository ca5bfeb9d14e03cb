/*
 * Each method finds the first occurrence of a label in data and writes data into the text view if
 * its text is empty. It then copies the current text into a SpannableStringBuilder, sets a span
 * over the label's range and assigns the result back. The resource form of makeIconSpan loads and
 * sizes a drawable, then delegates to the Drawable form. makeClickableSpan also installs the
 * shared SCMLinkMovementMethod. Bad input returns early, and exceptions are swallowed.
 */
package com.pelnelio.scm.application.utils.span

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Build
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.DynamicDrawableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.core.content.res.ResourcesCompat
import com.pelnelio.scm.application.GlobalAccess
import com.pelnelio.scm.application.utils.isNonEmptyString
import com.pelnelio.scm.application.widget.FontConstant

/*
Helpers that add icon, bold, clickable and color spans to a text view.
*/
object SpanUtils {
    fun makeIconSpan(
        textView: TextView,
        data: String,
        placeholder: String,
        resource: Int,
        listener: SCMClickableSpan.OnSpanClickListener?
    ) {
        // ImageSpan draws the drawable at its bounds, so the bounds are set to its intrinsic size;
        // a null drawable makes the other overload return unchanged.
        var bitmapDrawable = GlobalAccess.globalAppContext.getDrawable(resource)
        bitmapDrawable?.apply {
            this.setBounds(
                0,
                0,
                this.intrinsicWidth,
                this.intrinsicHeight
            )
        }
        makeIconSpan(textView, data, placeholder, bitmapDrawable, listener)
    }

    fun makeIconSpan(
        textView: TextView,
        data: String,
        placeholder: String,
        resource: Drawable?,
        listener: SCMClickableSpan.OnSpanClickListener?
    ) {
        if (resource == null || !placeholder.isNonEmptyString() || !data.isNonEmptyString() || !data.contains(
                placeholder
            )
        ) {
            return
        }
        try {
            if (textView.text.length == 0) {
                textView.text = data
            }
            // Offsets are found in data but applied to the text view's current text, so that text
            // must hold data at the same positions; data "Tap [x] now" with placeholder "[x]"
            // gives 4 to 7.
            val start = data.indexOf(placeholder)
            val end = start + placeholder.length
            val builder = SpannableStringBuilder(textView.text)
            // The movement method is left unchanged here, so the icon reacts to touches only if
            // the text view already dispatches clicks to spans.
            if (listener != null) {
                val clickableSpan = SCMClickableSpan(listener, underline = false)
                builder.setSpan(clickableSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            // ALIGN_CENTER is used only from Q onward; older versions align the icon on the text
            // baseline.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                builder.setSpan(
                    ImageSpan(resource, DynamicDrawableSpan.ALIGN_CENTER),
                    start,
                    end,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            } else {
                builder.setSpan(
                    ImageSpan(
                        resource, DynamicDrawableSpan.ALIGN_BASELINE
                    ), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            // An exception, such as offsets beyond the current text, is swallowed, so any text set
            // above stays in place.
            textView.text = builder
        } catch (ignored: Exception) {
        }
    }

    /*
        Set single span bold
    */
    fun makeBoldSpan(textView: TextView, data: String, spanLabel: String) {
        if (!spanLabel.isNonEmptyString() || !data.isNonEmptyString() || !data.contains(
                spanLabel
            )
        ) {
            return
        }
        try {
            if (textView.text.length == 0) {
                textView.text = data
            }
            val start = data.indexOf(spanLabel)
            val end = start + spanLabel.length
            val builder = SpannableStringBuilder(textView.text)
            // The font is looked up under key 1 of FontConstant.fontMap; a missing entry throws at
            // !!, and the catch swallows it, so no bold span is set.
            val typeface = ResourcesCompat.getFont(
                textView.context,
                FontConstant.fontMap[1]!!
            )
            // With inclusive flags, text later inserted at either edge of the range joins the
            // span.
            builder.setSpan(
                CustomTypefaceSpan(typeface),
                start, end,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE
            )
            textView.text = builder
        } catch (ignored: Exception) {
        }
    }

    /*
      Set single click span in textview
     */
    fun makeClickableSpan(
        textView: TextView, data: String, spanLabel: String,
        listener: SCMClickableSpan.OnSpanClickListener,
        isUnderLine: Boolean
    ) {
        if (!spanLabel.isNonEmptyString() || !data.isNonEmptyString() || !data.contains(
                spanLabel
            )
        ) {
            return
        }
        try {
            if (textView.text.length == 0) {
                textView.text = data
            }
            // This movement method routes touches to the span and toggles its pressed colors;
            // every text view gets the same instance.
            textView.movementMethod = SCMLinkMovementMethod.getInstance()
            val start = data.indexOf(spanLabel)
            val end = start + spanLabel.length
            val builder = SpannableStringBuilder(textView.text)
            val clickableSpan: SCMClickableSpan
            if (isUnderLine) {
                // Defaults give theme-colored underlined text, which turns white on a theme
                // background while pressed.
                clickableSpan = SCMClickableSpan(listener)
            } else {
                //span text keeps the text view's color in both states.
                clickableSpan = SCMClickableSpan(
                    listener,
                    textView.currentTextColor, textView.currentTextColor,
                    Color.TRANSPARENT, Color.TRANSPARENT,
                    underline = false
                )
            }
            builder.setSpan(clickableSpan, start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
            textView.text = builder
        } catch (ignored: Exception) {
        }
    }


    fun makeColorSpan(
        textView: TextView,
        data: String,
        spanLabel: String,
        @ColorInt color: Int
    ) {
        if (!spanLabel.isNonEmptyString() || !data.isNonEmptyString() || !data.contains(
                spanLabel
            )
        ) {
            return
        }
        try {
            if (textView.text.length == 0) {
                textView.text = data
            }
            val start = data.indexOf(spanLabel)
            val end = start + spanLabel.length
            val builder = SpannableStringBuilder(textView.text)
            // Only the label's first occurrence is tinted, and the offset rule from the other
            // methods applies here too.
            builder.setSpan(
                ForegroundColorSpan(color), start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE
            )
            textView.text = builder
        } catch (e: Exception) {
        }
    }
}
