// Stands in for Firebase Remote Config's FirebaseRemoteConfigException (firebase-config, not
// served here): the error a ConfigUpdateListener receives.
package com.google.firebase.remoteconfig;

import com.google.firebase.FirebaseException;

public class FirebaseRemoteConfigException extends FirebaseException {
    public FirebaseRemoteConfigException(String message) {
        super(message);
    }
}
