// Stands in for otaliastudios' Autocomplete (com.otaliastudios:autocomplete), which no registry
// serves any more: a popup under an EditText that shows the presenter's view when the policy says
// so, passes the query on every text change and hands clicked items to the callback.
package com.otaliastudios.autocomplete;

import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.Spannable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.PopupWindow;

public final class Autocomplete<T> implements TextWatcher {

    private final EditText source;
    private final AutocompletePresenter<T> presenter;
    private final AutocompleteCallback<T> callback;
    private final AutocompletePolicy policy;
    private final PopupWindow popup;
    /** Text set while a clicked item is handed over is the app's own, not typing. */
    private boolean dispatchingClick;

    private Autocomplete(Builder<T> builder) {
        this.source = builder.source;
        this.presenter = builder.presenter;
        this.callback = builder.callback;
        this.policy = builder.policy;
        AutocompletePresenter.PopupDimensions dimensions = presenter.getPopupDimensions();
        popup = new PopupWindow(source.getContext());
        popup.setContentView(presenter.getView());
        popup.setWidth(dimensions.width);
        popup.setHeight(dimensions.height);
        if (builder.background != null) popup.setBackgroundDrawable(builder.background);
        popup.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popup.setOutsideTouchable(true);
        popup.setOnDismissListener(() -> {
            policy.onDismiss(source.getText());
            presenter.onViewHidden();
            if (callback != null) callback.onPopupVisibilityChanged(false);
        });
        presenter.registerClickProvider(this::onItemClicked);
        source.addTextChangedListener(this);
    }

    public static <T> Builder<T> on(EditText source) {
        return new Builder<>(source);
    }

    private void dismissPopup() {
        if (popup.isShowing()) popup.dismiss();
    }

    private void showPopup() {
        if (popup.isShowing() || !source.isAttachedToWindow()) return;
        popup.showAsDropDown(source);
        presenter.onViewShown();
        if (callback != null) callback.onPopupVisibilityChanged(true);
    }

    private void onItemClicked(T item) {
        dispatchingClick = true;
        try {
            if (callback != null && callback.onPopupItemClicked(source.getText(), item)) {
                dismissPopup();
            }
        } finally {
            dispatchingClick = false;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (dispatchingClick) return;
        Spannable text = source.getText();
        int cursor = source.getSelectionEnd();
        if (popup.isShowing()) {
            if (policy.shouldDismissPopup(text, cursor)) {
                dismissPopup();
            } else {
                presenter.onQuery(policy.getQuery(text));
            }
        } else if (policy.shouldShowPopup(text, cursor)) {
            showPopup();
            presenter.onQuery(policy.getQuery(text));
        }
    }

    public static final class Builder<T> {
        private final EditText source;
        private AutocompletePresenter<T> presenter;
        private AutocompleteCallback<T> callback;
        private AutocompletePolicy policy;
        private Drawable background;

        private Builder(EditText source) {
            this.source = source;
        }

        public Builder<T> with(AutocompletePresenter<T> presenter) {
            this.presenter = presenter;
            return this;
        }

        public Builder<T> with(AutocompleteCallback<T> callback) {
            this.callback = callback;
            return this;
        }

        public Builder<T> with(AutocompletePolicy policy) {
            this.policy = policy;
            return this;
        }

        public Builder<T> with(Drawable background) {
            this.background = background;
            return this;
        }

        public Autocomplete<T> build() {
            if (presenter == null) throw new IllegalStateException("Autocomplete needs a presenter");
            if (policy == null) throw new IllegalStateException("Autocomplete needs a policy");
            return new Autocomplete<>(this);
        }
    }
}
