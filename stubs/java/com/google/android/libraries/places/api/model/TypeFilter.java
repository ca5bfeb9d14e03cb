// Stands in for the Places SDK 3.x TypeFilter (com.google.android.libraries.places, not served
// here): the kind of predictions an autocomplete request asks for.
package com.google.android.libraries.places.api.model;

public enum TypeFilter {
    ADDRESS
}
