// Stand-in for io.realm.RealmResults (Realm Java 10.15.1): live results of a query. Every read runs the
// query again on the store, so later writes show; iteration walks a snapshot. Change listeners are told
// after a commit that changed which objects match, their order or their values.
package io.realm;

import io.reactivex.Flowable;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class RealmResults<E> extends AbstractList<E> implements OrderedRealmCollection<E> {
    private final Realm realm;
    private final Class<E> clazz;
    private final RealmQuery<E> query;
    private final List<RealmChangeListener<RealmResults<E>>> listeners = new CopyOnWriteArrayList<>();
    private Object lastPrint;

    RealmResults(Realm realm, Class<E> clazz, RealmQuery<E> query) {
        this.realm = realm;
        this.clazz = clazz;
        this.query = query;
    }

    List<E> rows() {
        return query.evaluate();
    }

    @Override
    public E get(int location) {
        return rows().get(location);
    }

    @Override
    public int size() {
        return rows().size();
    }

    @Override
    public Iterator<E> iterator() {
        return new ArrayList<>(rows()).iterator();
    }

    public E first() {
        List<E> rows = rows();
        if (rows.isEmpty()) {
            throw new IndexOutOfBoundsException("No results were found.");
        }
        return rows.get(0);
    }

    public E last() {
        List<E> rows = rows();
        if (rows.isEmpty()) {
            throw new IndexOutOfBoundsException("No results were found.");
        }
        return rows.get(rows.size() - 1);
    }

    public boolean deleteAllFromRealm() {
        realm.checkOpen();
        realm.store.requireWrite();
        List<E> rows = rows();
        for (E row : rows) {
            realm.store.delete(row);
        }
        return !rows.isEmpty();
    }

    public RealmQuery<E> where() {
        realm.checkOpen();
        return new RealmQuery<>(realm, clazz, this);
    }

    public RealmResults<E> sort(String fieldName) {
        return sort(fieldName, Sort.ASCENDING);
    }

    public RealmResults<E> sort(String fieldName, Sort sortOrder) {
        return new RealmResults<>(realm, clazz, query.sorted(fieldName, sortOrder));
    }

    public boolean isValid() {
        return !realm.isClosed();
    }

    public boolean isLoaded() {
        return true;
    }

    public boolean isManaged() {
        return true;
    }

    /**
     * No Looper is needed here, unlike Realm, which refuses to add a change listener on a thread
     * without one.
     */
    public void addChangeListener(RealmChangeListener<RealmResults<E>> listener) {
        if (listener == null) {
            throw new IllegalArgumentException("Listener should not be null");
        }
        realm.checkOpen();
        if (listeners.isEmpty()) {
            lastPrint = RealmStore.fingerprint(rows());
            realm.store.watch(this);
        }
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeChangeListener(RealmChangeListener<RealmResults<E>> listener) {
        if (listener == null) {
            throw new IllegalArgumentException("Listener should not be null");
        }
        listeners.remove(listener);
        if (listeners.isEmpty()) {
            realm.store.unwatch(this);
        }
    }

    public void removeAllChangeListeners() {
        listeners.clear();
        realm.store.unwatch(this);
    }

    void deliverIfChanged() {
        if (realm.isClosed()) {
            removeAllChangeListeners();
            return;
        }
        Object print = RealmStore.fingerprint(rows());
        if (!print.equals(lastPrint)) {
            lastPrint = print;
            for (RealmChangeListener<RealmResults<E>> listener : listeners) {
                listener.onChange(this);
            }
        }
    }

    public Flowable<RealmResults<E>> asFlowable() {
        realm.checkOpen();
        return realm.getConfiguration().getRxFactory().from(realm, this);
    }
}
