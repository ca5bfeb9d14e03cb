// Stands in for otaliastudios autocomplete's AutocompletePolicy (com.otaliastudios:autocomplete,
// not served): decides from the text and cursor when the popup shows or goes, and what the query is.
package com.otaliastudios.autocomplete;

import android.text.Spannable;

public interface AutocompletePolicy {
    boolean shouldShowPopup(Spannable text, int cursorPos);

    boolean shouldDismissPopup(Spannable text, int cursorPos);

    CharSequence getQuery(Spannable text);

    void onDismiss(Spannable text);
}
