// Stands in for Realm (io.realm, realm-android-library 10.18.0), in memory, for the JVM host: the base
// class of stored classes. An object read from a Realm is the stored one itself (managed), so changes
// made to it inside a write transaction are the stored data, as with Realm's live objects.
package io.realm;

public abstract class RealmObject implements RealmModel {
    /** The store holding this object while it is managed, else null. */
    transient RealmStore store;

    public final void deleteFromRealm() {
        if (store == null) {
            throw new IllegalArgumentException("Object not managed by Realm, so it cannot be removed.");
        }
        store.delete(this);
    }
}
