package com.pelnelio.scm.application.widget.text_input_layout

/**
 * Mask helpers shared with MaskWatcher's convention: '#' in a mask is a slot for one typed
 * character, every other mask character is a literal.
 */
object MaskTextWatcher {

    /**
     * Puts the characters of text into the slots of mask in order, with the literals between them:
     * "8045551234" under "(###) ###-####" gives "(804) 555-1234". Formatting stops when the text
     * runs out ("804" gives "(804"); characters beyond the last slot are dropped.
     */
    @JvmStatic
    fun format(text: String, mask: String): String {
        val result = StringBuilder()
        var index = 0
        for (maskChar in mask) {
            if (index >= text.length) {
                break
            }
            if (maskChar == '#') {
                result.append(text[index])
                index++
            } else {
                result.append(maskChar)
            }
        }
        return result.toString()
    }

    /**
     * Drops every character that occurs as a literal of mask: "(804) 555-1234" under
     * "(###) ###-####" gives "8045551234".
     */
    @JvmStatic
    fun unformat(text: String, mask: String): String? {
        val maskSymbols = mask.replace("#", "")
        return text.filter { !maskSymbols.contains(it) }
    }
}
