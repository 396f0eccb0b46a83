// Stand-in for io.realm.RealmObjectSchema (Realm Java 10.15.1): the fields of one stored class; a
// migration adds fields to it.
package io.realm;

import java.util.Map;

public class RealmObjectSchema {
    private final String className;
    private final Map<String, Class<?>> fields;

    RealmObjectSchema(String className, Map<String, Class<?>> fields) {
        this.className = className;
        this.fields = fields;
    }

    /**
     * Attributes are ignored here; Realm applies them, such as REQUIRED or PRIMARY_KEY.
     */
    public RealmObjectSchema addField(String fieldName, Class<?> fieldType, FieldAttribute... attributes) {
        checkNew(fieldName);
        fields.put(fieldName, fieldType);
        return this;
    }

    /** A list of values of a primitive or String type, such as RealmList<Long>. */
    public RealmObjectSchema addRealmListField(String fieldName, Class<?> primitiveType) {
        checkNew(fieldName);
        fields.put(fieldName, RealmList.class);
        return this;
    }

    private void checkNew(String fieldName) {
        if (fieldName == null || fieldName.isEmpty()) {
            throw new IllegalArgumentException("Field name can not be null or empty");
        }
        if (fields.containsKey(fieldName)) {
            throw new IllegalArgumentException("Field already exists in '" + className + "': " + fieldName);
        }
    }
}
