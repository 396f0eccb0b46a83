// Stand-in for io.realm.exceptions.RealmMigrationNeededException (Realm Java 10.15.1): thrown when a
// store of an older schema version is opened by a configuration without a migration.
package io.realm.exceptions;

public class RealmMigrationNeededException extends RuntimeException {
    private final String canonicalRealmPath;

    public RealmMigrationNeededException(String canonicalRealmPath, String detailMessage) {
        super(detailMessage);
        this.canonicalRealmPath = canonicalRealmPath;
    }

    public String getPath() {
        return canonicalRealmPath;
    }
}
