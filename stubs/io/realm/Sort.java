// Stand-in for io.realm.Sort (Realm Java 10.15.1): sort order of queries and results.
package io.realm;

public enum Sort {
    ASCENDING,
    DESCENDING
}
