// Stands in for the Places SDK 3.x FindAutocompletePredictionsRequest
// (com.google.android.libraries.places, not served here): the typed text and the options the app
// sets on an autocomplete request.
package com.google.android.libraries.places.api.net;

import com.google.android.libraries.places.api.model.AutocompleteSessionToken;
import com.google.android.libraries.places.api.model.RectangularBounds;
import com.google.android.libraries.places.api.model.TypeFilter;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The builder stores the query, type filter, countries, location bias and session token, but only
 * the query has a getter here, so the local client sends only the typed text. The Places SDK has a
 * getter for each of these options.
 */
public final class FindAutocompletePredictionsRequest {

    private final String query;
    private final TypeFilter typeFilter;
    private final List<String> countries;
    private final RectangularBounds locationBias;
    private final AutocompleteSessionToken sessionToken;

    private FindAutocompletePredictionsRequest(Builder builder) {
        this.query = builder.query;
        this.typeFilter = builder.typeFilter;
        this.countries = builder.countries;
        this.locationBias = builder.locationBias;
        this.sessionToken = builder.sessionToken;
    }

    public static Builder builder() {
        return new Builder();
    }

    public String getQuery() {
        return query;
    }

    public static final class Builder {
        private String query;
        private TypeFilter typeFilter;
        private List<String> countries = Collections.emptyList();
        private RectangularBounds locationBias;
        private AutocompleteSessionToken sessionToken;

        public Builder setQuery(String query) {
            this.query = query;
            return this;
        }

        public Builder setTypeFilter(TypeFilter typeFilter) {
            this.typeFilter = typeFilter;
            return this;
        }

        public Builder setCountries(String... countries) {
            this.countries = Arrays.asList(countries);
            return this;
        }

        public Builder setLocationBias(RectangularBounds locationBias) {
            this.locationBias = locationBias;
            return this;
        }

        public Builder setSessionToken(AutocompleteSessionToken sessionToken) {
            this.sessionToken = sessionToken;
            return this;
        }

        public FindAutocompletePredictionsRequest build() {
            return new FindAutocompletePredictionsRequest(this);
        }
    }
}
