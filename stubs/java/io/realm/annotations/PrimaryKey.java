// Stands in for Realm (io.realm, realm-android-library 10.18.0), in memory, for the JVM host: marks the
// primary key field of a stored class. Kept at runtime because the in-memory store finds it by
// reflection (there are no generated proxies here).
package io.realm.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface PrimaryKey {
}
