package fr.fensavo.etudeseco.data.local.dao;

import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.RealmResults;

/**
 * Basic DAO methods for CRUD.
 *
 * @param <E> the entity type
 */
public interface RealmDao<E extends RealmObject> {

    /**
     * Finds the entity by its primary key.
     *
     * @param realm the realm where to find the object.
     * @param id    the id of the entity to be retrieved.
     *
     * @return entity with the specified {@code id} primary key.
     */
    E findById(Realm realm, String id);

    /**
     * Retrieves all entities.
     *
     * @param realm the realm where to find the object.
     *
     * @return all entities that corresponds to our query.
     */
    RealmResults<E> findAll(Realm realm);

    /**
     * Stores an entity.
     *
     * @param realm   the realm where to store the object.
     * @param element the entity to be stored.
     */
    void save(Realm realm, E element);

    /**
     * Upserts an entity.
     *
     * @param realm   the realm where to store the object.
     * @param element the entity to be stored.
     *
     * @return the stored entity.
     */
    E saveOrUpdate(Realm realm, E element);
}
