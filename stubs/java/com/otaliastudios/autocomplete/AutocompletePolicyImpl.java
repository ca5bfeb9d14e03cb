// Stands in for the AutocompletePolicyImpl the app extends in the otaliastudios autocomplete
// package (not served): a policy that only needs shouldShowPopup and getQuery; the popup goes
// when it should no longer show.
package com.otaliastudios.autocomplete;

import android.text.Spannable;

public abstract class AutocompletePolicyImpl implements AutocompletePolicy {

    @Override
    public boolean shouldDismissPopup(Spannable text, int cursorPos) {
        return !shouldShowPopup(text, cursorPos);
    }

    @Override
    public void onDismiss(Spannable text) {
    }
}
