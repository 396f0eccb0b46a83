// Stand-in for io.realm.RealmQuery (Realm Java 10.15.1): conditions on the fields of stored objects
// (read by reflection), joined by AND unless or() stands between them, grouped by beginGroup/endGroup,
// with an optional sort. A field the class does not have, or a value of the wrong type, is refused as
// the real Realm refuses it.
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Deque;
import java.util.List;
import java.util.Locale;
import java.util.function.Predicate;
import java.util.regex.Pattern;

public class RealmQuery<E> {
    private final Realm realm;
    private final Class<E> clazz;
    private final RealmResults<E> source;
    private final Deque<Group> groups = new ArrayDeque<>();
    private String sortField;
    private Sort sortOrder = Sort.ASCENDING;

    RealmQuery(Realm realm, Class<E> clazz, RealmResults<E> source) {
        this.realm = realm;
        this.clazz = clazz;
        this.source = source;
        groups.push(new Group());
    }

    /** Conditions of one group: OR of AND-lists. */
    private static final class Group implements Predicate<Object> {
        final List<List<Predicate<Object>>> terms = new ArrayList<>();

        Group() {
            terms.add(new ArrayList<>());
        }

        @Override
        public boolean test(Object o) {
            for (List<Predicate<Object>> and : terms) {
                boolean all = true;
                for (Predicate<Object> p : and) {
                    if (!p.test(o)) {
                        all = false;
                        break;
                    }
                }
                if (all) {
                    return true;
                }
            }
            return false;
        }
    }

    private RealmQuery<E> add(Predicate<Object> condition) {
        List<List<Predicate<Object>>> terms = groups.peek().terms;
        terms.get(terms.size() - 1).add(condition);
        return this;
    }

    private Field checked(String fieldName, Object value) {
        // Only fields declared directly on the queried class are found, so a dotted path through a
        // linked object throws here, while Realm accepts such link paths in query conditions.
        Field f = RealmStore.field(clazz, fieldName);
        Class<?> t = f.getType();
        boolean ok = value == null ? !t.isPrimitive()
                : t == String.class ? value instanceof String
                : t == boolean.class || t == Boolean.class ? value instanceof Boolean
                : (t.isPrimitive() || Number.class.isAssignableFrom(t)) ? value instanceof Number
                : t.isInstance(value);
        if (!ok) {
            throw new IllegalArgumentException("Field '" + fieldName + "': type mismatch. Was " + value.getClass().getSimpleName()
                    + ", expected " + t.getSimpleName() + ".");
        }
        return f;
    }

    private static boolean same(Object stored, Object value, Case casing) {
        if (stored == null || value == null) {
            return stored == value;
        }
        if (stored instanceof Number && value instanceof Number) {
            if (stored instanceof Double || stored instanceof Float || value instanceof Double || value instanceof Float) {
                return ((Number) stored).doubleValue() == ((Number) value).doubleValue();
            }
            return ((Number) stored).longValue() == ((Number) value).longValue();
        }
        if (casing == Case.INSENSITIVE && stored instanceof String) {
            return ((String) stored).equalsIgnoreCase((String) value);
        }
        return stored.equals(value);
    }

    private RealmQuery<E> equal(String fieldName, Object value, Case casing, boolean negate) {
        final Field f = checked(fieldName, value);
        return add(o -> same(RealmStore.read(f, o), value, casing) != negate);
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return equal(fieldName, value, Case.SENSITIVE, false);
    }

    public RealmQuery<E> equalTo(String fieldName, String value, Case casing) {
        return equal(fieldName, value, casing, false);
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        return equal(fieldName, value, Case.SENSITIVE, false);
    }

    public RealmQuery<E> equalTo(String fieldName, Long value) {
        return equal(fieldName, value, Case.SENSITIVE, false);
    }

    public RealmQuery<E> equalTo(String fieldName, Boolean value) {
        return equal(fieldName, value, Case.SENSITIVE, false);
    }

    public RealmQuery<E> notEqualTo(String fieldName, String value) {
        return equal(fieldName, value, Case.SENSITIVE, true);
    }

    public RealmQuery<E> notEqualTo(String fieldName, Integer value) {
        return equal(fieldName, value, Case.SENSITIVE, true);
    }

    public RealmQuery<E> notEqualTo(String fieldName, Long value) {
        return equal(fieldName, value, Case.SENSITIVE, true);
    }

    public RealmQuery<E> notEqualTo(String fieldName, Boolean value) {
        return equal(fieldName, value, Case.SENSITIVE, true);
    }

    private RealmQuery<E> anyOf(String fieldName, Object[] values) {
        final Field f = RealmStore.field(clazz, fieldName);
        for (Object v : values) {
            checked(fieldName, v);
        }
        return add(o -> {
            Object stored = RealmStore.read(f, o);
            for (Object v : values) {
                if (same(stored, v, Case.SENSITIVE)) {
                    return true;
                }
            }
            return false;
        });
    }

    public RealmQuery<E> in(String fieldName, String[] values) {
        return anyOf(fieldName, values);
    }

    public RealmQuery<E> in(String fieldName, Integer[] values) {
        return anyOf(fieldName, values);
    }

    public RealmQuery<E> in(String fieldName, Long[] values) {
        return anyOf(fieldName, values);
    }

    /** '*' matches any run of characters and '?' any one character. */
    public RealmQuery<E> like(String fieldName, String value, Case casing) {
        final Field f = checked(fieldName, value);
        StringBuilder regex = new StringBuilder();
        for (char c : value.toCharArray()) {
            regex.append(c == '*' ? ".*" : c == '?' ? "." : Pattern.quote(String.valueOf(c)));
        }
        final Pattern pattern = Pattern.compile(regex.toString(),
                casing == Case.INSENSITIVE ? Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE | Pattern.DOTALL : Pattern.DOTALL);
        return add(o -> {
            Object stored = RealmStore.read(f, o);
            return stored != null && pattern.matcher((String) stored).matches();
        });
    }

    public RealmQuery<E> beginGroup() {
        groups.push(new Group());
        return this;
    }

    public RealmQuery<E> or() {
        groups.peek().terms.add(new ArrayList<>());
        return this;
    }

    public RealmQuery<E> endGroup() {
        if (groups.size() < 2) {
            throw new UnsupportedOperationException("Missing left-parenthesis before right-parenthesis");
        }
        return add(groups.pop());
    }

    public RealmQuery<E> sort(String fieldName) {
        return sort(fieldName, Sort.ASCENDING);
    }

    public RealmQuery<E> sort(String fieldName, Sort sortOrder) {
        RealmStore.field(clazz, fieldName);
        this.sortField = fieldName;
        this.sortOrder = sortOrder;
        return this;
    }

    public RealmResults<E> findAll() {
        realm.checkOpen();
        if (groups.size() != 1) {
            throw new UnsupportedOperationException("Missing right-parenthesis");
        }
        return new RealmResults<>(realm, clazz, this);
    }

    public E findFirst() {
        List<E> rows = findAll().rows();
        return rows.isEmpty() ? null : rows.get(0);
    }

    /** A query with the same conditions and another sort, for RealmResults.sort. */
    RealmQuery<E> sorted(String fieldName, Sort order) {
        RealmQuery<E> copy = new RealmQuery<>(realm, clazz, source);
        copy.groups.clear();
        copy.groups.push(groups.peekLast());
        return copy.sort(fieldName, order);
    }

    /** The stored objects matching now, in order; the results re-run this on every read. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    List<E> evaluate() {
        realm.checkOpen();
        List<Object> candidates = source != null ? new ArrayList<Object>(source.rows()) : realm.store.rows(clazz);
        Group root = groups.peekLast();
        List<E> rows = new ArrayList<>();
        for (Object candidate : candidates) {
            if (root.test(candidate)) {
                rows.add((E) candidate);
            }
        }
        if (sortField != null) {
            final Field f = RealmStore.field(clazz, sortField);
            Comparator<E> byField = (a, b) -> {
                Comparable x = (Comparable) RealmStore.read(f, a);
                Comparable y = (Comparable) RealmStore.read(f, b);
                if (x == null || y == null) {
                    return x == y ? 0 : x == null ? -1 : 1;
                }
                return x.compareTo(y);
            };
            Collections.sort(rows, sortOrder == Sort.DESCENDING ? byField.reversed() : byField);
        }
        return rows;
    }
}
