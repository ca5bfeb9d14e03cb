// Stands in for the Google Places SDK for Android 3.x entry point
// (com.google.android.libraries.places:places 3.x), which no registry here serves (6.x lacks the
// names the app uses). The clients it creates ask the local server for predictions, place details
// and photos instead of Google's service.
package com.google.android.libraries.places.api;

import android.content.Context;

import com.google.android.libraries.places.api.net.LocalPlacesClient;
import com.google.android.libraries.places.api.net.PlacesClient;

public final class Places {

    /**
     * Base URL of the local server that answers the Places requests (e.g. http://127.0.0.1:8080/).
     * When null, the "localserver.url" system property is used: the same setting that points the
     * app's own requests at the local server.
     */
    public static volatile String serverUrl;

    private static volatile String apiKey;

    private Places() {
    }

    public static synchronized void initialize(Context context, String key) {
        if (key == null || key.isEmpty()) {
            throw new IllegalArgumentException("API Key must not be null or empty.");
        }
        apiKey = key;
    }

    public static boolean isInitialized() {
        return apiKey != null;
    }

    public static PlacesClient createClient(Context context) {
        if (!isInitialized()) {
            throw new IllegalStateException("Places must be initialized first.");
        }
        return new LocalPlacesClient();
    }
}
