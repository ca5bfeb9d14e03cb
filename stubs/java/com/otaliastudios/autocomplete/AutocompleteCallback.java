// Stands in for otaliastudios autocomplete's AutocompleteCallback (com.otaliastudios:autocomplete,
// not served): told of clicked items (true dismisses the popup) and of the popup showing/hiding.
package com.otaliastudios.autocomplete;

import android.text.Editable;

public interface AutocompleteCallback<T> {
    boolean onPopupItemClicked(Editable editable, T item);

    void onPopupVisibilityChanged(boolean shown);
}
