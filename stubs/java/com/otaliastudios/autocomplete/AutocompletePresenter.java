// Stands in for otaliastudios autocomplete's AutocompletePresenter (com.otaliastudios:autocomplete,
// not served): supplies the popup's view, receives the queries and reports clicked items.
package com.otaliastudios.autocomplete;

import android.content.Context;
import android.view.ViewGroup;

public abstract class AutocompletePresenter<T> {

    interface ClickProvider<T> {
        void click(T item);
    }

    private final Context context;
    private ClickProvider<T> clickProvider;

    public AutocompletePresenter(Context context) {
        this.context = context;
    }

    protected final Context getContext() {
        return context;
    }

    final void registerClickProvider(ClickProvider<T> provider) {
        this.clickProvider = provider;
    }

    /** The view shown in the popup; asked for once, when the popup is built. */
    protected abstract ViewGroup getView();

    protected PopupDimensions getPopupDimensions() {
        return new PopupDimensions();
    }

    /** Called with the policy's query on every text change while the popup shows. */
    protected abstract void onQuery(CharSequence query);

    protected void onViewShown() {
    }

    protected void onViewHidden() {
    }

    /** Hands a clicked item to the Autocomplete's callback. */
    protected final void dispatchClick(T item) {
        if (clickProvider != null) clickProvider.click(item);
    }

    public static class PopupDimensions {
        public int width = ViewGroup.LayoutParams.MATCH_PARENT;
        public int height = ViewGroup.LayoutParams.WRAP_CONTENT;
    }
}
