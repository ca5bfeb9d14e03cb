// Stands in for the Places SDK 3.x AutocompletePrediction (com.google.android.libraries.places,
// not served here): one suggestion for the typed text. A style passed to the text getters is
// applied to the part of the text that matches what was typed.
package com.google.android.libraries.places.api.model;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.CharacterStyle;

import java.util.Locale;

public final class AutocompletePrediction {

    private final String placeId;
    private final String primaryText;
    private final String secondaryText;
    private final String fullText;
    private final String query;

    /** Made by the stand-in client from the local server's answer to the query. */
    public AutocompletePrediction(String placeId, String primaryText, String secondaryText, String fullText, String query) {
        this.placeId = placeId;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.fullText = fullText;
        this.query = query;
    }

    public String getPlaceId() {
        return placeId;
    }

    public SpannableString getPrimaryText(CharacterStyle matchStyle) {
        return styled(primaryText, matchStyle);
    }

    public SpannableString getFullText(CharacterStyle matchStyle) {
        return styled(fullText, matchStyle);
    }

    private SpannableString styled(String text, CharacterStyle matchStyle) {
        SpannableString spannable = new SpannableString(text == null ? "" : text);
        if (matchStyle != null && query != null && !query.isEmpty()) {
            int start = spannable.toString().toLowerCase(Locale.ROOT).indexOf(query.toLowerCase(Locale.ROOT));
            if (start >= 0) {
                spannable.setSpan(CharacterStyle.wrap(matchStyle), start, start + query.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return spannable;
    }

    @Override
    public String toString() {
        return fullText;
    }
}
