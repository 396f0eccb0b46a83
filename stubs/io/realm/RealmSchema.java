// Stand-in for io.realm.RealmSchema (Realm Java 10.15.1): the classes of a Realm, by class name, as the
// in-memory store records them.
package io.realm;

public class RealmSchema {
    private final RealmStore store;

    RealmSchema(RealmStore store) {
        this.store = store;
    }

    /** The schema of the class, or null when the Realm has no such class. */
    public RealmObjectSchema get(String className) {
        return store.schema.containsKey(className) ? new RealmObjectSchema(className, store.schema.get(className)) : null;
    }
}
