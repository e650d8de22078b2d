// Stands in for Realm Java's io.realm.DynamicRealm, which needs native code and a Gradle plugin.
package io.realm;

/** The store as a migration sees it: its schema by class name. */
public class DynamicRealm {

    private final RealmSchema schema;

    DynamicRealm(RealmSchema schema) {
        this.schema = schema;
    }

    public RealmSchema getSchema() {
        return schema;
    }
}
