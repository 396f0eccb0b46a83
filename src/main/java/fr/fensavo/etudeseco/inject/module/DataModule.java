/*
 * Binds data-layer interfaces to their implementations: ProfileWriter to ProfileWriterImpl,
 * EntityQueries to EntityQueriesImpl and RealmDao to ContentRepository. Each method returns its
 * argument unchanged, so only the declared type differs.
 */
package fr.fensavo.etudeseco.inject.module;

import fr.fensavo.etudeseco.data.realm.ContentRepository;
import fr.fensavo.etudeseco.data.realm.EntityQueries;
import fr.fensavo.etudeseco.data.realm.EntityQueriesImpl;
import fr.fensavo.etudeseco.data.realm.ProfileWriter;
import fr.fensavo.etudeseco.data.realm.ProfileWriterImpl;
import fr.fensavo.etudeseco.data.realm.RealmDao;

public class DataModule {

    static ProfileWriter provideProfileWriter(ProfileWriterImpl profileWriter) {
        return profileWriter;
    }

    static EntityQueries provideEntityQueries(EntityQueriesImpl entityQueries) {
        return entityQueries;
    }

    static RealmDao provideRealmDao(ContentRepository contentRepository) {
        return contentRepository;
    }
}
