// Stand-in for io.realm.rx.RxObservableFactory (Realm Java 10.15.1): makes the Rx streams of results.
package io.realm.rx;

import io.reactivex.Flowable;
import io.realm.Realm;
import io.realm.RealmResults;

public interface RxObservableFactory {
    <E> Flowable<RealmResults<E>> from(Realm realm, RealmResults<E> results);
}
