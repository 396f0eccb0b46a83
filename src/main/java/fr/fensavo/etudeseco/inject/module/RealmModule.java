package fr.fensavo.etudeseco.inject.module;

import android.content.Context;

import fr.fensavo.etudeseco.data.realm2.InitialDataTransaction;
import fr.fensavo.etudeseco.data.realm2.PublicationEntityMigration;
import fr.fensavo.etudeseco.data.realm2.RealmKeyProvider;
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

import io.realm.w;
import io.realm.z;

/**
 * Database bindings plus interface-to-implementation mappings for the data access objects.
 */
public class RealmModule {

    /**
     * Sets up the library once and registers this configuration as the default before returning
     * it.
     */
    z provideRealmConfiguration(Context context){

        // Initialisation must precede building the configuration, which depends on it.
        w.a(context);

        // Realm configuration: schema version, file name, stored key, initial data and migration
        z config = new z.a_2()
                .a(20003L)
                .a("DATABASE_FILE_NAME.realm")
                .a(new RealmKeyProvider(context.getSharedPreferences("REALM_PREFS", Context.MODE_PRIVATE)).getKey())
                .a(new InitialDataTransaction())
                .a(new PublicationEntityMigration())
                .a(new io.realm.a.a_2())
                .a();

        // Registering the default lets code that opens an instance without a configuration use
        // these same settings.
        w.c(config);

        return config;
    }

    /**
     * Each call opens an instance from the configuration; the caller owns and must close it.
     */
    w provideRealm(z configuration){
        return w.b(configuration);
    }

    /**
     * Binds the interface to its implementation; the instance is returned unchanged.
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
