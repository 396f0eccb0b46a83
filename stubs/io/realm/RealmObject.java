// Stand-in for io.realm.RealmObject (Realm Java 10.15.1, which needs Android native code): the base of
// stored classes. The in-memory Realm keeps the very instance it was given, so a stored object is its
// own managed copy; these fields say which store holds it and whether it was deleted.
package io.realm;

public abstract class RealmObject implements RealmModel {
    transient RealmStore realmStore;
    /**
     * Fields of a deleted object still read here; Realm throws on reading an invalid object.
     */
    transient boolean realmDeleted;

    public final boolean isValid() {
        return !realmDeleted;
    }

    public final boolean isManaged() {
        return realmStore != null;
    }

    public final void deleteFromRealm() {
        if (realmStore == null) {
            throw new IllegalArgumentException("Object not managed by Realm, so it cannot be removed.");
        }
        if (realmDeleted) {
            throw new IllegalStateException("Object malformed: missing object in Realm.");
        }
        realmStore.delete(this);
    }
}
