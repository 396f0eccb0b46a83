package fr.fensavo.etudeseco.data.local.dao;

import io.realm.ae;
import io.realm.aj;
import io.realm.w;

/**
 * Basic DAO methods for CRUD.
 *
 * @param <E> the entity type
 */
public interface RealmDao<E extends ae> {

    /**
     * Finds the entity by its primary key.
     *
     * @param realm the realm where to find the object.
     * @param id    the id of the entity to be retrieved.
     *
     * @return entity with the specified {@code id} primary key.
     */
    E findById(w realm, String id);

    /**
     * Retrieves all entities.
     *
     * @param realm the realm where to find the object.
     *
     * @return all entities that corresponds to our query.
     */
    aj<E> findAll(w realm);

    /**
     * Stores an entity.
     *
     * @param realm   the realm where to store the object.
     * @param element the entity to be stored.
     */
    void save(w realm, E element);

    /**
     * Upserts an entity.
     *
     * @param realm   the realm where to store the object.
     * @param element the entity to be stored.
     *
     * @return the stored entity.
     */
    E saveOrUpdate(w realm, E element);
}
