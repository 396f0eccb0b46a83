package fr.fensavo.etudeseco.data.local.dao;

import fr.fensavo.etudeseco.data.local.model.entity.TagEntity;
import fr.fensavo.etudeseco.utils.helper.TextHelper;

import io.realm.aj;
import io.realm.w;

/**
 * Handles CRUD on the {@link TagEntity} entity.
 */
public class TagDaoImpl extends AbstractRealmDao<TagEntity>
        implements TagDao {

    /**
     * Tags use the base descending updatedAt order, which the trimming in save depends on.
     */
    TagDaoImpl() {
        super(TagEntity.class);
    }

    @Override
    public void save(w realm, TagEntity entity) {
        // once more than four tags are stored, the first one of the sorted results is removed
        final aj<TagEntity> tags = this.findAll(realm);
        final int takenCount = tags.size();
        // The check runs before this save, so the count can reach six: with five stored, one is
        // removed and the new one is added, giving five.
        if (4 < takenCount && tags.f() != null) {
            final TagEntity topTag = tags.f();
            // The entity being saved is never removed, even when it is the first result.
            if (topTag != null && !topTag.equals(entity)) {
                topTag.Z();
            }
        }
        super.save(realm, entity);
    }

    @Override
    public TagEntity findByTitleNormalized(w realm, String title) {
        // The lookup text has its accents stripped first, so the stored titleNormalized values
        // must be stripped the same way.
        final String normalized = TextHelper.removeAccents(title);
        return query(realm)
                .a("titleNormalized", normalized)
                .f();
    }
}
