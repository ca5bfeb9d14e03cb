// Stands in for the Places SDK 3.x FetchPlaceResponse (com.google.android.libraries.places, not
// served here): the place that was fetched.
package com.google.android.libraries.places.api.net;

import com.google.android.libraries.places.api.model.Place;

public final class FetchPlaceResponse {

    private final Place place;

    FetchPlaceResponse(Place place) {
        this.place = place;
    }

    public Place getPlace() {
        return place;
    }
}
