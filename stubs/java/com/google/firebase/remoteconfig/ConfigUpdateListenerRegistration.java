// Stands in for Firebase Remote Config's ConfigUpdateListenerRegistration (firebase-config, not
// served here): removes a listener added with FirebaseRemoteConfig.addOnConfigUpdateListener.
package com.google.firebase.remoteconfig;

public interface ConfigUpdateListenerRegistration {
    void remove();
}
