package fr.fensavo.etudeseco.data.local.dao;

import fr.fensavo.etudeseco.data.local.model.entity.ScreenEntity;

import io.realm.aj;
import io.realm.am;
import io.realm.w;

/**
 * Handles CRUD on the {@link ScreenEntity} entity.
 */
public class ScreenDaoImpl extends AbstractRealmDao<ScreenEntity>
        implements ScreenDao {

    ScreenDaoImpl() {
        super(ScreenEntity.class);
    }

    @Override
    protected am sortOrder() {
        // Screens list oldest updated first.
        return am.ASCENDING;
    }

    @Override
    public aj<ScreenEntity> findAllByRemoteId(w realm, long id) {
        return query(realm)
                .a("remoteId", id)
                .d();
    }

    @Override
    public ScreenEntity findByRemoteId(w realm, long id) {
        // First looks for an entry with screen 4; the second screen condition excludes screen 5.
        final ScreenEntity publication = query(realm)
                .a("remoteId", id)
                .a("screen", 4)
                .b("screen", 5)
                .f();

        // The screen-4 entry is kept only when aa() holds; otherwise any matching entry outside
        // screen 5 is returned, or null.
        return publication != null && publication.aa()
                ? publication
                : query(realm)
                .a("remoteId", id)
                .b("screen", 5)
                .f();
    }

    @Override
    public aj<ScreenEntity> findByScreen(w realm, int screenType) {
        return applySort(
                query(realm)
                        .a("screen", screenType))
                .d();
    }

    @Override
    public void deleteByScreen(w realm, int screenType) {
        final aj<ScreenEntity> results = query(realm)
                .a("screen", screenType).d();
        // deletes directly when already inside a transaction, otherwise within a new one
        if (realm.a()) {
            results.g();
        } else {
            realm.a((transactionRealm) -> deleteAllRows(results, transactionRealm));
        }
    }

    /**
     * Deletes all the rows of some data.
     *
     * @param results the results to be deleted.
     * @param realm   the realm of the transaction.
     */
    private static void deleteAllRows(aj<ScreenEntity> results, w realm) {
        results.g();
    }
}
