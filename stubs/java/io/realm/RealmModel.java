// Stands in for Realm (io.realm, realm-android-library 10.18.0), in memory, for the JVM host where
// Realm's annotation processor, bytecode transformer and native library can't run: the marker
// interface of the classes Realm stores.
package io.realm;

public interface RealmModel {
}
