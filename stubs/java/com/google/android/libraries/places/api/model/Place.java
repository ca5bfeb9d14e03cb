// Stands in for the Places SDK 3.x Place (com.google.android.libraries.places, not served here):
// a place as the local server described it, holding only the fields that were requested.
package com.google.android.libraries.places.api.model;

import com.google.android.gms.maps.model.LatLng;

import java.util.List;

public final class Place {

    public enum Field {
        ID, NAME, ADDRESS, LAT_LNG, ADDRESS_COMPONENTS, PHONE_NUMBER, PHOTO_METADATAS
    }

    private final String id;
    private final String name;
    private final String address;
    private final LatLng latLng;
    private final String phoneNumber;
    private final AddressComponents addressComponents;
    private final List<PhotoMetadata> photoMetadatas;

    /** Made by the stand-in client from the local server's answer. */
    public Place(String id, String name, String address, LatLng latLng, String phoneNumber,
                 AddressComponents addressComponents, List<PhotoMetadata> photoMetadatas) {
        this.id = id;
        this.name = name;
        this.address = address;
        this.latLng = latLng;
        this.phoneNumber = phoneNumber;
        this.addressComponents = addressComponents;
        this.photoMetadatas = photoMetadatas;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public LatLng getLatLng() {
        return latLng;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public AddressComponents getAddressComponents() {
        return addressComponents;
    }

    public List<PhotoMetadata> getPhotoMetadatas() {
        return photoMetadatas;
    }

    @Override
    public String toString() {
        return "Place{id=" + id + ", name=" + name + ", address=" + address + ", latLng=" + latLng + "}";
    }
}
