// Stand-in for io.realm.Case (Realm Java 10.15.1): case sensitivity of string query conditions.
package io.realm;

public enum Case {
    SENSITIVE,
    INSENSITIVE
}
