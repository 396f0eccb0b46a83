// Stand-in for io.realm.RealmChangeListener (Realm Java 10.15.1): told when live results change.
package io.realm;

public interface RealmChangeListener<T> {
    void onChange(T t);
}
