package fr.fensavo.etudeseco.data.local.dao;

import fr.fensavo.etudeseco.data.local.model.realm.HistoryEntity;
import fr.fensavo.etudeseco.utils.helper.TextHelper;

import io.realm.RealmResults;
import io.realm.Realm;

/**
 * Handles CRUD on the {@link HistoryEntity} entity.
 */
public class TagDaoImpl extends AbstractRealmDao<HistoryEntity>
        implements TagDao {

    /**
     * Tags use the base descending updatedAt order, which the trimming in save depends on.
     */
    TagDaoImpl() {
        super(HistoryEntity.class);
    }

    @Override
    public void save(Realm realm, HistoryEntity entity) {
        // once more than four tags are stored, the last (oldest) one of the sorted results is removed
        final RealmResults<HistoryEntity> tags = this.findAll(realm);
        final int takenCount = tags.size();
        // The check runs before this save, so the count can reach six: with five stored, one is
        // removed and the new one is added, giving five.
        if (4 < takenCount && tags.last() != null) {
            final HistoryEntity oldestTag = tags.last();
            // The entity being saved is never removed, even when it is the last result.
            if (oldestTag != null && !oldestTag.equals(entity)) {
                oldestTag.deleteFromRealm();
            }
        }
        super.save(realm, entity);
    }

    @Override
    public HistoryEntity findByTitleNormalized(Realm realm, String title) {
        // The lookup text has its accents stripped first, as the stored label values are.
        final String normalized = TextHelper.removeAccents(title);
        return query(realm)
                .equalTo("label", normalized)
                .findFirst();
    }
}
