package fr.fensavo.etudeseco.data.local.dao;

import fr.fensavo.etudeseco.data.local.model.entity.TagEntity;

import io.realm.w;

/**
 * Methods for {@link TagEntity}
 */
public interface TagDao extends RealmDao<TagEntity> {
    /**
     * Overridden so each save can trim the oldest surplus tag.
     */
    void save(w realm, TagEntity entity);
    TagEntity findByTitleNormalized(w realm, String normalized);
}
