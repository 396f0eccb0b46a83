package fr.fensavo.etudeseco.data.local.dao;

import fr.fensavo.etudeseco.data.local.model.realm.PublicationEntity;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

/**
 * Handles CRUD on the {@link PublicationEntity} entity.
 */
public class ScreenDaoImpl extends AbstractRealmDao<PublicationEntity>
        implements ScreenDao {

    ScreenDaoImpl() {
        super(PublicationEntity.class);
    }

    @Override
    protected Sort sortOrder() {
        // Screens list oldest updated first.
        return Sort.ASCENDING;
    }

    @Override
    public RealmResults<PublicationEntity> findAllByRemoteId(Realm realm, long id) {
        return query(realm)
                .equalTo("revision", id)
                .findAll();
    }

    @Override
    public PublicationEntity findByRemoteId(Realm realm, long id) {
        // First looks for an entry with screen 4; the second screen condition excludes screen 5.
        final PublicationEntity publication = query(realm)
                .equalTo("revision", id)
                .equalTo("status", 4)
                .notEqualTo("status", 5)
                .findFirst();

        // The screen-4 entry is kept only when it is valid; otherwise any matching entry outside
        // screen 5 is returned, or null.
        return publication != null && publication.isValid()
                ? publication
                : query(realm)
                .equalTo("revision", id)
                .notEqualTo("status", 5)
                .findFirst();
    }

    @Override
    public RealmResults<PublicationEntity> findByScreen(Realm realm, int screenType) {
        return applySort(
                query(realm)
                        .equalTo("status", screenType))
                .findAll();
    }

    @Override
    public void deleteByScreen(Realm realm, int screenType) {
        final RealmResults<PublicationEntity> results = query(realm)
                .equalTo("status", screenType).findAll();
        // deletes directly when already inside a transaction, otherwise within a new one
        if (realm.isInTransaction()) {
            results.deleteAllFromRealm();
        } else {
            realm.executeTransaction((transactionRealm) -> deleteAllRows(results, transactionRealm));
        }
    }

    /**
     * Deletes all the rows of some data.
     *
     * @param results the results to be deleted.
     * @param realm   the realm of the transaction.
     */
    private static void deleteAllRows(RealmResults<PublicationEntity> results, Realm realm) {
        results.deleteAllFromRealm();
    }
}
