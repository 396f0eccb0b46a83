/*
 * Sets up the encrypted Realm database and binds the local DAO interfaces to their
 * implementations. provideRealmConfiguration initialises Realm, builds the configuration and
 * registers it as the default. provideRealm then opens a Realm from a configuration, so the
 * configuration must be obtained first. The five static methods each return their argument typed
 * as the interface.
 */
package fr.fensavo.etudeseco.inject.module;

import android.content.Context;

import fr.fensavo.etudeseco.data.realm.InitialDataTransaction;
import fr.fensavo.etudeseco.data.realm.PublicationEntityMigration;
import fr.fensavo.etudeseco.data.realm.RealmKeyProvider;
import fr.fensavo.etudeseco.data.local.dao.DownloadDao;
import fr.fensavo.etudeseco.data.local.dao.DownloadDaoImpl;
import fr.fensavo.etudeseco.data.local.dao.FilterDao;
import fr.fensavo.etudeseco.data.local.dao.FilterDaoImpl;
import fr.fensavo.etudeseco.data.local.dao.ScreenDao;
import fr.fensavo.etudeseco.data.local.dao.ScreenDaoImpl;
import fr.fensavo.etudeseco.data.local.dao.SettingsDao;
import fr.fensavo.etudeseco.data.local.dao.SettingsDaoImpl;
import fr.fensavo.etudeseco.data.local.dao.TagDao;
import fr.fensavo.etudeseco.data.local.dao.TagDaoImpl;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.rx.RealmObservableFactory;

public class RealmModule {

    /**
     * Each call reruns init, builds a new configuration and reads the key again through
     * RealmKeyProvider from the private REALM_PREFS preferences.
     */
    RealmConfiguration provideRealmConfiguration(Context context){

        // RealmConfiguration.Builder requires Realm to be initialised first. Running init before
        // the builder avoids an exception.
        Realm.init(context);

        // Realm configuration: schema version, file name, stored key, initial data and migration
        RealmConfiguration config = new RealmConfiguration.Builder()
                .schemaVersion(20003L)
                .name("DATABASE_FILE_NAME.realm")
                .encryptionKey(new RealmKeyProvider(context.getSharedPreferences("REALM_PREFS", Context.MODE_PRIVATE)).getKey())
                .initialData(new InitialDataTransaction())
                .migration(new PublicationEntityMigration())
                .rxFactory(new RealmObservableFactory(false))
                .build();

        // Registering it as the default lets Realm.getDefaultInstance() open the same file with
        // the same key, schema version and migration.
        Realm.setDefaultConfiguration(config);

        return config;
    }

    /**
     * Realm instances are reference-counted and bound to the calling thread. Each returned
     * instance must be closed by its user.
     */
    Realm provideRealm(RealmConfiguration configuration){
        return Realm.getInstance(configuration);
    }

    /**
     * This method and the four DAO methods below it only change the declared type of their
     * argument.
     */
    static DownloadDao provideDownloadDao(DownloadDaoImpl dao) {
        return dao;
    }

    static FilterDao provideFilterDao(FilterDaoImpl dao) {
        return dao;
    }

    static TagDao provideTagDao(TagDaoImpl dao) {
        return dao;
    }

    static ScreenDao provideScreenDao(ScreenDaoImpl dao) {
        return dao;
    }

    static SettingsDao provideSettingsDao(SettingsDaoImpl dao) {
        return dao;
    }
}
