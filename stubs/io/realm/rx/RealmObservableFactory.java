// Stand-in for io.realm.rx.RealmObservableFactory (Realm Java 10.15.1): a Flowable of results that
// emits them at once and again after each commit that changes them, until cancelled.
package io.realm.rx;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.realm.Realm;
import io.realm.RealmChangeListener;
import io.realm.RealmResults;

public class RealmObservableFactory implements RxObservableFactory {
    private final boolean emitFrozen;

    public RealmObservableFactory(boolean emitFrozenObjects) {
        this.emitFrozen = emitFrozenObjects;
    }

    @Override
    public <E> Flowable<RealmResults<E>> from(Realm realm, final RealmResults<E> results) {
        // Ignores emitFrozen, unlike Realm, which emits frozen results when it is set.
        return Flowable.create(emitter -> {
            final RealmChangeListener<RealmResults<E>> listener = changed -> {
                if (!emitter.isCancelled()) {
                    emitter.onNext(changed);
                }
            };
            results.addChangeListener(listener);
            emitter.setCancellable(() -> results.removeChangeListener(listener));
            emitter.onNext(results);
        }, BackpressureStrategy.LATEST);
    }
}
