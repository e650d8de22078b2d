// Stands in for Realm Java's io.realm.RealmMigration, which needs native code and a Gradle plugin.
package io.realm;

/** Brings a store's schema from oldVersion up to newVersion. */
public interface RealmMigration {
    void migrate(DynamicRealm realm, long oldVersion, long newVersion);
}
