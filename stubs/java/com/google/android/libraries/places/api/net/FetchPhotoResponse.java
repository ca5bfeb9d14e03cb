// Stands in for the Places SDK 3.x FetchPhotoResponse (com.google.android.libraries.places, not
// served here): the fetched photo.
package com.google.android.libraries.places.api.net;

import android.graphics.Bitmap;

public final class FetchPhotoResponse {

    private final Bitmap bitmap;

    FetchPhotoResponse(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}
