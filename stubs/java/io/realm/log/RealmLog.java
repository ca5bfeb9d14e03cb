// Stands in for Realm (io.realm, realm-android-library 10.18.0), in memory, for the JVM host: Realm's
// log, which hands each message to every added logger.
package io.realm.log;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class RealmLog {
    private static final String REALM_JAVA_TAG = "REALM_JAVA";
    /** Realm's LogLevel.WARN. */
    private static final int WARN = 5;

    private static final List<RealmLogger> loggers = new CopyOnWriteArrayList<>();

    private RealmLog() {
    }

    public static void add(RealmLogger logger) {
        if (logger == null) {
            throw new IllegalArgumentException("A non-null logger has to be provided");
        }
        loggers.add(logger);
    }

    public static void warn(String message) {
        for (RealmLogger logger : loggers) {
            logger.log(WARN, REALM_JAVA_TAG, null, message);
        }
    }
}
