// Stand-in for io.realm.DynamicRealm (Realm Java 10.15.1): the untyped Realm a migration receives,
// here giving the schema the in-memory store keeps.
package io.realm;

public class DynamicRealm {
    private final RealmStore store;

    DynamicRealm(RealmStore store) {
        this.store = store;
    }

    public RealmSchema getSchema() {
        return new RealmSchema(store);
    }
}
