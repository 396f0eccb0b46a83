// Stand-in for io.realm.FieldAttribute (Realm Java 10.15.1): attributes of a field added by a migration.
package io.realm;

public enum FieldAttribute {
    INDEXED,
    PRIMARY_KEY,
    REQUIRED
}
