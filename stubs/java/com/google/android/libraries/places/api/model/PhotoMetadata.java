// Stands in for the Places SDK 3.x PhotoMetadata (com.google.android.libraries.places, not served
// here): names one photo of a place (by the local server's reference) and its attributions.
package com.google.android.libraries.places.api.model;

public final class PhotoMetadata {

    private final String reference;
    private final String attributions;

    /** Made by the stand-in client from the local server's answer. */
    public PhotoMetadata(String reference, String attributions) {
        this.reference = reference;
        this.attributions = attributions;
    }

    /** The local server's name for the photo, sent back when the photo is fetched. */
    public String getReference() {
        return reference;
    }

    public String getAttributions() {
        return attributions;
    }
}
