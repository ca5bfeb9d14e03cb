// Stands in for the Places SDK 3.x AddressComponents (com.google.android.libraries.places, not
// served here): the address parts of a place, in order.
package com.google.android.libraries.places.api.model;

import java.util.Collections;
import java.util.List;

public final class AddressComponents {

    private final List<AddressComponent> components;

    /** Made by the stand-in client from the local server's answer. */
    public AddressComponents(List<AddressComponent> components) {
        this.components = Collections.unmodifiableList(components);
    }

    public List<AddressComponent> asList() {
        return components;
    }
}
