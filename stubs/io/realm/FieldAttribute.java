// Stands in for Realm Java's io.realm.FieldAttribute, which needs native code and a Gradle plugin.
package io.realm;

public enum FieldAttribute {
    REQUIRED
}
