// Stand-in for io.realm.RealmList (Realm Java 10.15.1): a list field of a Realm object; here a plain
// list kept inside the stored object itself.
package io.realm;

import java.util.ArrayList;

public class RealmList<E> extends ArrayList<E> implements OrderedRealmCollection<E> {
    public RealmList() {
    }
}
