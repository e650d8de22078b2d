// Stands in for Realm Java's io.realm.Sort, which needs native code and a Gradle plugin.
package io.realm;

public enum Sort {
    ASCENDING, DESCENDING
}
