// Stands in for Realm (io.realm, realm-android-library 10.18.0), in memory, for the JVM host: a
// receiver of Realm's log output (levels as in Realm's LogLevel: TRACE 2 ... WARN 5, ERROR 6).
package io.realm.log;

import javax.annotation.Nullable;

public interface RealmLogger {
    void log(int level, String tag, @Nullable Throwable throwable, @Nullable String message);
}
