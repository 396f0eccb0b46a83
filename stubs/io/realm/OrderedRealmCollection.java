// Stand-in for io.realm.OrderedRealmCollection (Realm Java 10.15.1): an ordered list of Realm data,
// what RealmResults and RealmList are and what RealmRecyclerViewAdapter shows.
package io.realm;

import java.util.List;

public interface OrderedRealmCollection<E> extends List<E> {
}
