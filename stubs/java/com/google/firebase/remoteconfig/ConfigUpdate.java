// Stands in for Firebase Remote Config's ConfigUpdate (firebase-config, not served here): the keys
// a real-time config update changed.
package com.google.firebase.remoteconfig;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class ConfigUpdate {

    private final Set<String> updatedKeys;

    ConfigUpdate(Set<String> updatedKeys) {
        this.updatedKeys = Collections.unmodifiableSet(new HashSet<>(updatedKeys));
    }

    public Set<String> getUpdatedKeys() {
        return updatedKeys;
    }
}
