/*
 * Reformats an EditText's contents as dash-separated groups of three, three and the rest while the
 * user types or deletes one character at a time. Each pass strips existing dashes, splits what is
 * left into up to three parts, joins the non-empty ones with dashes and writes the result back,
 * then moves the cursor to follow the edit. The watcher removes itself before each setText and
 * re-adds itself afterwards, so its own rewrite does not start another pass. Edits that insert or
 * replace more than one character at once match neither branch and are left as typed.
 */
package com.belroria.dominion.outage.presentation.ui

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

class PhoneNumberTextWatcher(private val editText: EditText) : TextWatcher {
    override fun onTextChanged(chars: CharSequence, start: Int, before: Int, count: Int) {
        if (before == 0 && count == 1) { // count = 1 defines when user add a char, before = 1 defines when user removes a char.
//          user added a char.
//          start defines the cursor position of the char that was added, 0 based
            var phoneNumber: String = chars.toString()
            if (phoneNumber.isNotEmpty()) {
                // Only dashes are stripped; any other character stays and counts toward the
                // groups.
                phoneNumber = phoneNumber.replace("-", "")

                var part1: String
                // Example: typing 4 after 123 gives chars 1234, and the parts become 123, 4 and
                // empty, written back as 123-4.
                part1 = if (phoneNumber.length >= 3) {
                    phoneNumber.substring(0, 3)
                } else if (phoneNumber.length < 3) {
                    phoneNumber.substring(0, phoneNumber.length)
                } else {
                    ""
                }

                var part2: String
                var part3: String
                // part2 needs at least four characters, so a three-character string stays as part1
                // alone with no trailing dash.
                if (phoneNumber.length >= 6) {
                    part2 = phoneNumber.substring(3, 6)
                    part3 = phoneNumber.substring(6, phoneNumber.length)
                } else if (4 <= phoneNumber.length && phoneNumber.length < 6) {
                    part2 = phoneNumber.substring(3, phoneNumber.length)
                    part3 = ""
                } else {
                    part2 = ""
                    part3 = ""
                }

                val finalNumber = StringBuffer()
                if (part1.isNotEmpty()) {
                    finalNumber.append(part1)
                }
                if (part2.isNotEmpty()) {
                    finalNumber.append("-")
                    finalNumber.append(part2)
                }
                if (part3.isNotEmpty()) {
                    finalNumber.append("-")
                    finalNumber.append(part3)
                }

                editText.removeTextChangedListener(this)
                editText.setText(finalNumber.toString())

                var targetCursorPosition: Int
                // Starts 3 and 7 are where a dash gets inserted, so the cursor skips both the new
                // character and the dash. Typing 7 at start 7 in 123-456 gives 123-456-7 with the
                // cursor at 9.
                if (start == 3 || start == 7) {
                    targetCursorPosition = start + 2
                } else {
                    targetCursorPosition = start + 1
                }
                // Clamped to the new text length, because the target can lie beyond the end of the
                // rewritten text.
                if (targetCursorPosition <= editText.text.toString().length) {
                    editText.setSelection(targetCursorPosition)
                } else {
                    editText.setSelection(editText.text.toString().length)
                }
                editText.addTextChangedListener(this)
            } else {
                editText.removeTextChangedListener(this)
                editText.setText("")
                editText.addTextChangedListener(this)
            }
        }

        if (before == 1 && count == 0) { // count = 1 defines when user add a char, before = 1 defines when user removes a char.
//          user removed a char.
//          start defines the cursor position of the char that was removed, 0 based
            var phoneNumber: String = chars.toString()
            if (phoneNumber.isNotEmpty()) {
                phoneNumber = phoneNumber.replace("-", "")

                // Starts 3 and 7 mean a dash was deleted, and the digit before it is removed as
                // well. Example: deleting the dash in 123-45 leaves chars 12345, and removeCharAt
                // at index 2 yields 1245, shown as 124-5.
                when (start) {
                    3 -> {
                        phoneNumber = removeCharAt(
                            phoneNumber,
                            start - 1,
                            chars.toString().length - 1
                        )
                    }
                    // At start 7 one dash still precedes the cursor, hence start minus 2. Deleting
                    // the second dash in 123-456-7 leaves 1234567, which becomes 123457, shown as
                    // 123-457.
                    7 -> {
                        phoneNumber = removeCharAt(
                            phoneNumber,
                            start - 2,
                            chars.toString().length - 2
                        )
                    }
                }
                var part1: String
                part1 = if (phoneNumber.length >= 3) {
                    phoneNumber.substring(0, 3)
                } else if (phoneNumber.length < 3) {
                    phoneNumber.substring(0, phoneNumber.length)
                } else {
                    ""
                }

                var part2: String
                var part3: String
                if (phoneNumber.length >= 6) {
                    part2 = phoneNumber.substring(3, 6)
                    part3 = phoneNumber.substring(6, phoneNumber.length)
                } else if (4 <= phoneNumber.length && phoneNumber.length < 6) {
                    part2 = phoneNumber.substring(3, phoneNumber.length)
                    part3 = ""
                } else {
                    part2 = ""
                    part3 = ""
                }

                val finalNumber = StringBuffer()
                if (part1.isNotEmpty()) {
                    finalNumber.append(part1)
                }
                if (part2.isNotEmpty()) {
                    finalNumber.append("-")
                    finalNumber.append(part2)
                }
                if (part3.isNotEmpty()) {
                    finalNumber.append("-")
                    finalNumber.append(part3)
                }

                editText.removeTextChangedListener(this)
                editText.setText(finalNumber.toString())

                var targetCursorPosition: Int
                // After a dash deletion the cursor lands at start minus 1, just behind the digit
                // that was also removed; in the 124-5 example it goes to 2.
                when (start) {
                    3 -> {
                        targetCursorPosition = start - 1
                    }
                    7 -> {
                        targetCursorPosition = start - 1
                    }
                    else -> {
                        targetCursorPosition = start
                    }
                }

                if (targetCursorPosition <= editText.text.toString().length) {
                    editText.setSelection(targetCursorPosition)
                } else {
                    editText.setSelection(editText.text.toString().length)
                }
                editText.addTextChangedListener(this)
            } else {
                // Reached when the last character is deleted; the field is cleared with the
                // listener detached.
                editText.removeTextChangedListener(this)
                editText.setText("")
                editText.addTextChangedListener(this)
            }
        }
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

    }

    override fun afterTextChanged(s: Editable) {

    }

    /**
     * Drops the character at pos from s. When limit is greater than pos the tail after pos is
     * kept; otherwise everything from pos on is dropped. That case covers a deleted dash that was
     * the last character: 123-456- becomes digits 123456 with limit 5 and pos 5, giving 12345.
     */
    private fun removeCharAt(s: String, pos: Int, limit: Int): String {
        val rest: String = if (limit > pos) s.substring(pos + 1) else ""
        return s.substring(0, pos) + rest
    }
}
