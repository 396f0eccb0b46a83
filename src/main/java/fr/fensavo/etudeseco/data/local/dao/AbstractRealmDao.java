package fr.fensavo.etudeseco.data.local.dao;

import fr.fensavo.etudeseco.data.local.model.Entity;

import io.realm.ae;
import io.realm.ah;
import io.realm.aj;
import io.realm.am;
import io.realm.w;

import java.util.Date;
import java.util.UUID;

/**
 * Implements basic DAO methods for CRUD,
 * over entities having timestamps sorted in descending order.
 *
 * @param <E> the entity type
 */
public abstract class AbstractRealmDao<E extends ae & Entity>
        implements RealmDao<E> {

    /**
     * Newest first by default, so findAll returns the most recently updated entities at the top.
     */
    private static final am DEFAULT_SORT = am.DESCENDING;

    private final Class<E> entityClass;

    protected AbstractRealmDao(Class<E> entityClass) {
        this.entityClass = entityClass;
    }

    /**
     * Hydrates the timestamps of an entity.
     *
     * @param entity the entity to updated with the specified {@code now} date and an identifier if it lacks one.
     * @param now    timestamp to use if updating {@link Entity}.
     */
    public static void stampTimestamps(Entity entity, Date now) {
        // An existing id is never replaced, so saving the same entity twice keeps its identity.
        if (entity.getId() == null) {
            entity.setId(UUID.randomUUID().toString());
        }
        // The creation time is set only once; later saves change only updatedAt.
        if (entity.getCreatedAt() == null) {
            entity.setCreatedAt(now);
        }
        // Always refreshed, even when the id and creation time were just set, so both then carry
        // the same instant.
        entity.setUpdatedAt(now);
    }

    /**
     * Every sorted query orders on this field, which stampTimestamps sets on every save.
     */
    protected String sortField() {
        return "updatedAt";
    }

    protected am sortOrder() {
        return DEFAULT_SORT;
    }

    protected ah<E> query(w realm) {
        return realm.a(entityClass);
    }

    protected ah<E> queryById(w realm, String id) {
        return query(realm).a("id", id);
    }

    protected ah<E> applySort(ah<E> query) {
        return query.a(sortField(), sortOrder());
    }

    // ------------------------------------------------------------------------------
    // RealmDao methods
    // ------------------------------------------------------------------------------

    @Override
    public E findById(w realm, String id) {
        return queryById(realm, id).f();
    }

    @Override
    public aj<E> findAll(w realm) {
        return applySort(query(realm))
                .d();
    }

    @Override
    public void save(w realm, E element) {
        // Timestamps are stamped before the write so the stored row already carries them.
        stampTimestamps(element, new Date());
        realm.a(element);
    }

    @Override
    public E saveOrUpdate(w realm, E element) {
        // Stamping runs before the upsert, so an update also moves the row in the updatedAt sort.
        stampTimestamps(element, new Date());
        return realm.b(element);
    }
}
