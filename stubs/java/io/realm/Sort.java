// Stands in for Realm (io.realm, realm-android-library 10.18.0), in memory, for the JVM host: the sort
// order of a query.
package io.realm;

public enum Sort {
    ASCENDING(true),
    DESCENDING(false);

    private final boolean value;

    Sort(boolean value) {
        this.value = value;
    }

    /** True for ascending order. */
    public boolean getValue() {
        return value;
    }
}
