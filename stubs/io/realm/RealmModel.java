// Stand-in for io.realm.RealmModel (Realm Java 10.15.1, which needs Android native code): the marker
// interface of classes the in-memory Realm stores.
package io.realm;

public interface RealmModel {
}
