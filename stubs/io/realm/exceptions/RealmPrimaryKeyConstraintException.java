// Stand-in for io.realm.exceptions.RealmPrimaryKeyConstraintException (Realm Java 10.15.1): thrown when
// copyToRealm meets a primary key value that is already stored.
package io.realm.exceptions;

public class RealmPrimaryKeyConstraintException extends RuntimeException {
    public RealmPrimaryKeyConstraintException(String message) {
        super(message);
    }
}
