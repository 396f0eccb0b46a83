// Part of the io.realm stand-in (Realm Java 10.15.1 needs Android native code; not a Realm API class):
// the in-memory data of one Realm file name, shared by every Realm instance opened on it. Rows are the
// stored Java objects themselves; a write transaction holds a lock and keeps the values it started from,
// so that cancelling puts them back; a commit tells the listeners of results whose content changed.
package io.realm;

import io.realm.annotations.PrimaryKey;
import io.realm.exceptions.RealmMigrationNeededException;
import io.realm.exceptions.RealmPrimaryKeyConstraintException;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.locks.ReentrantLock;

final class RealmStore {
    /**
     * The data lives only in this static map for the life of the process and is never written to
     * the file at the path, unlike Realm, which keeps it on disk.
     */
    private static final Map<String, RealmStore> STORES = new HashMap<>();
    private static final Map<Class<?>, List<Field>> FIELDS = new ConcurrentHashMap<>();

    final String name;
    private final byte[] key;
    private long schemaVersion;
    private Map<Class<?>, List<RealmModel>> tables = new LinkedHashMap<>();
    final Map<String, Map<String, Class<?>>> schema = new LinkedHashMap<>();
    private final ReentrantLock writeLock = new ReentrantLock();
    private final List<RealmResults<?>> watched = new CopyOnWriteArrayList<>();
    private final Object notifyMonitor = new Object();
    private boolean notifying;
    private boolean notifyAgain;
    private Map<Class<?>, List<RealmModel>> undoTables;
    private Map<RealmModel, Object[]> undoValues;

    private RealmStore(RealmConfiguration config) {
        name = config.getRealmFileName();
        key = config.getEncryptionKey();
        schemaVersion = config.getSchemaVersion();
    }

    /** The store of the configuration's file name; created, and given its initial data, on first open. */
    static RealmStore open(RealmConfiguration config) {
        RealmStore store;
        boolean created = false;
        synchronized (STORES) {
            store = STORES.get(config.getPath());
            if (store == null) {
                store = new RealmStore(config);
                STORES.put(config.getPath(), store);
                created = true;
            }
        }
        if (!created) {
            store.checkOpenedBy(config);
        } else if (config.getInitialDataTransaction() != null) {
            try {
                new Realm(store, config).executeTransaction(config.getInitialDataTransaction());
            } catch (RuntimeException | Error e) {
                synchronized (STORES) {
                    STORES.remove(config.getPath());
                }
                throw e;
            }
        }
        return store;
    }

    /**
     * The data is dropped even while Realm instances on this path are still open;
     * Realm.deleteRealm throws IllegalStateException in that case.
     */
    static boolean delete(RealmConfiguration config) {
        synchronized (STORES) {
            return STORES.remove(config.getPath()) != null;
        }
    }

    private void checkOpenedBy(RealmConfiguration config) {
        if (!Arrays.equals(key, config.getEncryptionKey())) {
            throw new IllegalArgumentException("Wrong key used to open the Realm file: " + name);
        }
        long version = config.getSchemaVersion();
        if (version < schemaVersion) {
            throw new IllegalArgumentException("Provided schema version " + version
                    + " is less than last set version " + schemaVersion + ".");
        }
        // The schema is compared only by version number here. A changed class at the same version
        // needs no migration, and nothing checks the schema after the migration runs. Realm throws
        // RealmMigrationNeededException whenever the model classes and the stored schema differ.
        if (version > schemaVersion) {
            if (config.getMigration() == null) {
                throw new RealmMigrationNeededException(name, "Migration is required due to schema version change from "
                        + schemaVersion + " to " + version + ".");
            }
            begin();
            try {
                config.getMigration().migrate(new DynamicRealm(this), schemaVersion, version);
                schemaVersion = version;
                commit();
            } catch (RuntimeException | Error e) {
                cancel();
                throw e;
            }
        }
    }

    long getSchemaVersion() {
        return schemaVersion;
    }

    // ---------------------------------------------------------------- rows

    private List<RealmModel> table(Class<?> clazz) {
        List<RealmModel> table = tables.get(clazz);
        if (table == null) {
            table = new ArrayList<>();
            tables.put(clazz, table);
            if (!schema.containsKey(clazz.getSimpleName())) {
                Map<String, Class<?>> fields = new LinkedHashMap<>();
                for (Field f : persistedFields(clazz)) {
                    fields.put(f.getName(), f.getType());
                }
                schema.put(clazz.getSimpleName(), fields);
            }
        }
        return table;
    }

    /** A copy of the stored objects of the class, in insertion order. */
    synchronized List<Object> rows(Class<?> clazz) {
        return new ArrayList<Object>(table(clazz));
    }

    private boolean contains(Object object) {
        List<RealmModel> table = tables.get(object.getClass());
        if (table != null) {
            for (RealmModel row : table) {
                if (row == object) {
                    return true;
                }
            }
        }
        return false;
    }

    void requireWrite() {
        if (!writeLock.isHeldByCurrentThread()) {
            throw new IllegalStateException("Cannot modify managed objects outside of a write transaction.");
        }
    }

    /** copyToRealm (update false) and copyToRealmOrUpdate (update true), with the objects they link to. */
    @SuppressWarnings("unchecked")
    synchronized <E extends RealmModel> E insert(E object, boolean update) {
        requireWrite();
        if (object == null) {
            throw new IllegalArgumentException("Null objects cannot be copied into Realm.");
        }
        if (contains(object)) {
            return object;
        }
        Field pk = primaryKey(object.getClass());
        if (update && pk == null) {
            throw new IllegalArgumentException("A RealmObject with no @PrimaryKey cannot be updated: " + object.getClass());
        }
        if (pk != null) {
            Object value = read(pk, object);
            for (RealmModel row : table(object.getClass())) {
                if (Objects.equals(read(pk, row), value)) {
                    if (!update) {
                        throw new RealmPrimaryKeyConstraintException("Primary key value already exists: " + value + " .");
                    }
                    for (Field f : persistedFields(object.getClass())) {
                        write(f, row, read(f, object));
                    }
                    insertLinks(row, true);
                    return (E) row;
                }
            }
        }
        // The given instance itself becomes the row, so later setter calls on it change stored
        // data directly, even outside a write transaction. Realm's copyToRealm instead returns a
        // new managed object, leaves the argument unmanaged, and refuses writes to managed objects
        // outside a transaction.
        table(object.getClass()).add(object);
        if (object instanceof RealmObject) {
            ((RealmObject) object).realmStore = this;
            ((RealmObject) object).realmDeleted = false;
        }
        insertLinks(object, update);
        return object;
    }

    /** Stores the objects the fields link to; a stored object's list field is never null. */
    @SuppressWarnings("unchecked")
    private void insertLinks(Object object, boolean update) {
        for (Field f : persistedFields(object.getClass())) {
            Object value = read(f, object);
            if (value == null && f.getType() == RealmList.class) {
                write(f, object, new RealmList<>());
            } else if (value instanceof RealmModel) {
                write(f, object, insert((RealmModel) value, update && primaryKey(value.getClass()) != null));
            } else if (value instanceof List) {
                List<Object> list = (List<Object>) value;
                for (int i = 0; i < list.size(); i++) {
                    Object item = list.get(i);
                    if (item instanceof RealmModel) {
                        list.set(i, insert((RealmModel) item, update && primaryKey(item.getClass()) != null));
                    }
                }
            }
        }
    }

    synchronized void delete(Object object) {
        requireWrite();
        List<RealmModel> table = tables.get(object.getClass());
        if (table != null) {
            for (int i = 0; i < table.size(); i++) {
                if (table.get(i) == object) {
                    table.remove(i);
                    break;
                }
            }
        }
        if (object instanceof RealmObject) {
            ((RealmObject) object).realmDeleted = true;
        }
    }

    // ---------------------------------------------------------------- transactions

    boolean inTransaction() {
        return writeLock.isHeldByCurrentThread();
    }

    void begin() {
        if (writeLock.isHeldByCurrentThread()) {
            throw new IllegalStateException("The Realm is already in a write transaction in " + name);
        }
        writeLock.lock();
        synchronized (this) {
            undoTables = new LinkedHashMap<>();
            undoValues = new IdentityHashMap<>();
            for (Map.Entry<Class<?>, List<RealmModel>> e : tables.entrySet()) {
                undoTables.put(e.getKey(), new ArrayList<>(e.getValue()));
                for (RealmModel row : e.getValue()) {
                    undoValues.put(row, values(row));
                }
            }
        }
    }

    void commit() {
        if (!writeLock.isHeldByCurrentThread()) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        }
        undoTables = null;
        undoValues = null;
        writeLock.unlock();
        notifyWatchers();
    }

    /** Puts back the rows and the field values the transaction started from. */
    @SuppressWarnings("unchecked")
    void cancel() {
        if (!writeLock.isHeldByCurrentThread()) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        }
        synchronized (this) {
            for (List<RealmModel> table : tables.values()) {
                for (RealmModel row : table) {
                    if (!undoValues.containsKey(row) && row instanceof RealmObject) {
                        ((RealmObject) row).realmStore = null;
                    }
                }
            }
            tables = undoTables;
            for (Map.Entry<RealmModel, Object[]> e : undoValues.entrySet()) {
                List<Field> fields = persistedFields(e.getKey().getClass());
                for (int i = 0; i < fields.size(); i++) {
                    Object value = e.getValue()[i];
                    if (value instanceof Object[]) {
                        List<Object> list = (List<Object>) ((Object[]) value)[0];
                        list.clear();
                        list.addAll((List<Object>) ((Object[]) value)[1]);
                        value = list;
                    }
                    write(fields.get(i), e.getKey(), value);
                }
                if (e.getKey() instanceof RealmObject) {
                    ((RealmObject) e.getKey()).realmStore = this;
                    ((RealmObject) e.getKey()).realmDeleted = false;
                }
            }
            undoTables = null;
            undoValues = null;
        }
        writeLock.unlock();
    }

    private static Object[] values(Object row) {
        List<Field> fields = persistedFields(row.getClass());
        Object[] values = new Object[fields.size()];
        for (int i = 0; i < values.length; i++) {
            Object value = read(fields.get(i), row);
            values[i] = value instanceof List ? new Object[]{value, new ArrayList<Object>((List<?>) value)} : value;
        }
        return values;
    }

    // ---------------------------------------------------------------- change listeners

    void watch(RealmResults<?> results) {
        for (RealmResults<?> r : watched) {
            if (r == results) {
                return;
            }
        }
        watched.add(results);
    }

    void unwatch(RealmResults<?> results) {
        watched.removeIf(r -> r == results);
    }

    /**
     * Listeners run on the committing thread before commit returns, while Realm delivers them
     * later, on the looper of each thread that registered them.
     */
    private void notifyWatchers() {
        synchronized (notifyMonitor) {
            if (notifying) {
                notifyAgain = true;
                return;
            }
            notifying = true;
            try {
                do {
                    notifyAgain = false;
                    for (RealmResults<?> results : watched) {
                        results.deliverIfChanged();
                    }
                } while (notifyAgain);
            } finally {
                notifying = false;
            }
        }
    }

    /** What the listeners of results compare: which objects, in which order, holding which values. */
    static Object fingerprint(List<?> rows) {
        List<Object> print = new ArrayList<>();
        for (Object row : rows) {
            print.add(new Identity(row));
            for (Field f : persistedFields(row.getClass())) {
                print.add(printValue(read(f, row), 1));
            }
        }
        return print;
    }

    /** A linked object prints as which object it is, and down to {@code depth} links its values too. */
    private static Object printValue(Object value, int depth) {
        if (value instanceof RealmModel) {
            if (depth == 0) {
                return new Identity(value);
            }
            List<Object> linked = new ArrayList<>();
            linked.add(new Identity(value));
            for (Field f : persistedFields(value.getClass())) {
                linked.add(printValue(read(f, value), depth - 1));
            }
            return linked;
        }
        if (value instanceof Date) {
            return ((Date) value).getTime();
        }
        if (value instanceof List) {
            List<Object> items = new ArrayList<>();
            for (Object item : (List<?>) value) {
                items.add(printValue(item, depth));
            }
            return items;
        }
        return value;
    }

    private static final class Identity {
        private final Object object;

        Identity(Object object) {
            this.object = object;
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof Identity && ((Identity) o).object == object;
        }

        @Override
        public int hashCode() {
            return System.identityHashCode(object);
        }
    }

    // ---------------------------------------------------------------- fields

    /** The stored fields of a class: its own and its superclasses' below RealmObject, not static or transient. */
    static List<Field> persistedFields(Class<?> clazz) {
        List<Field> fields = FIELDS.get(clazz);
        if (fields == null) {
            fields = new ArrayList<>();
            for (Class<?> c = clazz; c != null && c != RealmObject.class && c != Object.class; c = c.getSuperclass()) {
                for (Field f : c.getDeclaredFields()) {
                    int m = f.getModifiers();
                    // Fields marked with Realm's @Ignore are still stored here; Realm leaves them
                    // out, just as it does static and transient fields.
                    if (!Modifier.isStatic(m) && !Modifier.isTransient(m) && !f.isSynthetic()) {
                        f.setAccessible(true);
                        fields.add(f);
                    }
                }
            }
            FIELDS.put(clazz, fields);
        }
        return fields;
    }

    static Field field(Class<?> clazz, String name) {
        for (Field f : persistedFields(clazz)) {
            if (f.getName().equals(name)) {
                return f;
            }
        }
        throw new IllegalArgumentException("Invalid query: field '" + name + "' not found in class '"
                + clazz.getSimpleName() + "'.");
    }

    static Field primaryKey(Class<?> clazz) {
        for (Field f : persistedFields(clazz)) {
            if (f.isAnnotationPresent(PrimaryKey.class)) {
                return f;
            }
        }
        return null;
    }

    static Object read(Field f, Object object) {
        try {
            return f.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void write(Field f, Object object, Object value) {
        try {
            f.set(object, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
