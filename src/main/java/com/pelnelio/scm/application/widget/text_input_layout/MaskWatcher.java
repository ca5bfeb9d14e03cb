/*
 * Formats text while it is typed against a mask in which '#' is an input slot and any other
 * character is a literal. beforeTextChanged flags deletions, afterTextChanged adds the literal
 * that comes next, and the latest text is stored so unMask can strip the literals out again.
 */
package com.pelnelio.scm.application.widget.text_input_layout;

import android.text.Editable;
import android.text.TextWatcher;

public class MaskWatcher implements TextWatcher {

    private boolean isDeleting;
    private boolean isRunning;
    private final String mask;
    private String maskedText;

    public MaskWatcher(String mask) {
        this.isRunning = false;
        this.isDeleting = false;
        this.maskedText = "";
        this.mask = mask;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // isRunning stops the watcher's own append or insert, which re-enters this callback, from
        // being masked again; while deleting, only the text is recorded.
        if (this.isRunning || this.isDeleting) {
            this.maskedText = editable.toString();
        } else {
            this.isRunning = true;
            int length = editable.length();
            if (length < this.mask.length() && length > 0) {
                // Mask ##/## with text 12: length is 2 and mask[2] is '/', so '/' is appended,
                // giving 12/.
                if (this.mask.charAt(length) != '#') {
                    editable.append(this.mask.charAt(length));
                } else if (this.mask.charAt(length - 1) != '#') {
                    int i = length - 1;
                    editable.insert(i, this.mask, i, length);
                }
            }
            this.maskedText = editable.toString();
            this.isRunning = false;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        // Backspace reports count 1 and after 0, so it is treated as deleting.
        this.isDeleting = count > after;
    }

    public String getMask() {
        return this.mask;
    }

    public String getMaskedText() {
        return this.maskedText;
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }

    public String unMask() {
        StringBuilder sb = new StringBuilder();
        // Count the literal characters of the mask so they can be stripped from the text
        String maskSymbols = getMask().replace("#", "");
        int[] symbolCounts = new int[Character.MAX_VALUE + 1];
        int length = maskSymbols.length();
        for (int i = 0; i < length; i++) {
            char symbol = maskSymbols.charAt(i);
            symbolCounts[symbol] = symbolCounts[symbol] + 1;
        }
        int maskedTextLength = getMaskedText().length();
        for (int i = 0; i < maskedTextLength; i++) {
            // Drops every character found among the literals, so with mask ##/## the text 12/34
            // becomes 1234.
            if (symbolCounts[getMaskedText().charAt(i)] == 0) {
                sb.append(getMaskedText().charAt(i));
            }
        }
        return sb.toString();
    }
}
