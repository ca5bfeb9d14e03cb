// Stands in for Firebase Remote Config's ConfigUpdateListener (firebase-config, not served here).
package com.google.firebase.remoteconfig;

public interface ConfigUpdateListener {
    void onUpdate(ConfigUpdate configUpdate);

    void onError(FirebaseRemoteConfigException error);
}
