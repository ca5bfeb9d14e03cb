// Stands in for Realm (io.realm, realm-android-library 10.18.0), in memory, for the JVM host: thrown
// when insert meets an object whose primary key value is already stored.
package io.realm.exceptions;

public class RealmPrimaryKeyConstraintException extends RuntimeException {
    public RealmPrimaryKeyConstraintException(String detailMessage) {
        super(detailMessage);
    }
}
