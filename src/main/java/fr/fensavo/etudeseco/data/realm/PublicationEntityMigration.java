package fr.fensavo.etudeseco.data.realm;

import io.realm.DynamicRealm;
import io.realm.RealmMigration;
import io.realm.RealmSchema;

/**
 * Realm migration for PublicationEntity, run when an on-disk schema version is below the one the
 * app now declares.
 */
public class PublicationEntityMigration implements RealmMigration {

    @Override
    public void migrate(DynamicRealm realm, long oldVersion, long newVersion) {
        RealmSchema schema = realm.getSchema();

        // Schemas older than version 20003 lack the countries, sectors and tags id lists, which the
        // entity keeps as authorIds, tagIds and categoryIds
        if (oldVersion < 20003) {
            // Each of the three fields is added as a list of Long; existing rows get empty lists.
            schema.get("PublicationEntity")
                    .addRealmListField("authorIds", Long.class)
                    .addRealmListField("tagIds", Long.class)
                    .addRealmListField("categoryIds", Long.class);
        }
    }
}
