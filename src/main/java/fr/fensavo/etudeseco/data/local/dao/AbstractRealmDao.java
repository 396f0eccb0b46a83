package fr.fensavo.etudeseco.data.local.dao;

import fr.fensavo.etudeseco.data.local.model.Entity;

import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.Date;
import java.util.UUID;

/**
 * Implements basic DAO methods for CRUD,
 * over entities having timestamps sorted in descending order.
 *
 * @param <E> the entity type
 */
public abstract class AbstractRealmDao<E extends RealmObject & Entity>
        implements RealmDao<E> {

    /**
     * Newest first by default, so findAll returns the most recently updated entities at the top.
     */
    private static final Sort DEFAULT_SORT = Sort.DESCENDING;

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
        // The creation time (startDate) is set only once; later saves change only the update time
        // (endDate).
        if (entity.getStartDate() == null) {
            entity.setStartDate(now);
        }
        // Always refreshed, even when the id and creation time were just set, so both then carry
        // the same instant.
        entity.setEndDate(now);
    }

    /**
     * Every sorted query orders on this field, the update time, which stampTimestamps sets on
     * every save.
     */
    protected String sortField() {
        return "endDate";
    }

    protected Sort sortOrder() {
        return DEFAULT_SORT;
    }

    protected RealmQuery<E> query(Realm realm) {
        return realm.where(entityClass);
    }

    protected RealmQuery<E> queryById(Realm realm, String id) {
        return query(realm).equalTo("id", id);
    }

    protected RealmQuery<E> applySort(RealmQuery<E> query) {
        return query.sort(sortField(), sortOrder());
    }

    // ------------------------------------------------------------------------------
    // RealmDao methods
    // ------------------------------------------------------------------------------

    @Override
    public E findById(Realm realm, String id) {
        return queryById(realm, id).findFirst();
    }

    @Override
    public RealmResults<E> findAll(Realm realm) {
        return applySort(query(realm))
                .findAll();
    }

    @Override
    public void save(Realm realm, E element) {
        // Timestamps are stamped before the write so the stored row already carries them.
        stampTimestamps(element, new Date());
        realm.copyToRealm(element);
    }

    @Override
    public E saveOrUpdate(Realm realm, E element) {
        // Stamping runs before the upsert, so an update also moves the row in the update-time sort.
        stampTimestamps(element, new Date());
        return realm.copyToRealmOrUpdate(element);
    }
}
