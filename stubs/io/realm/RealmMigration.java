// Stand-in for io.realm.RealmMigration (Realm Java 10.15.1): upgrades a stored schema to the version
// the configuration declares.
package io.realm;

public interface RealmMigration {
    void migrate(DynamicRealm realm, long oldVersion, long newVersion);
}
