/*
 * Seeds default data into Realm: execute, which Realm runs inside one write transaction, logs and
 * calls seedData, which inserts default settings and then default filter entries.
 */
package fr.fensavo.etudeseco.data.realm;

import fr.fensavo.etudeseco.data.local.dao.FilterDaoImpl;
import fr.fensavo.etudeseco.data.local.dao.SettingsDaoImpl;

import io.realm.Realm;

import timber.log.Timber;

public class InitialDataTransaction implements Realm.Transaction {

    @Override
    public void execute(Realm realm) {
        Timber.d("execute()");
        seedData(realm);
    }

    private void seedData(Realm realm) {
        Timber.d("START initDataDev()");
        new SettingsDaoImpl().insertDefault(realm);
        new FilterDaoImpl().seedDefaults(realm);
        Timber.d("END initDataDev()");
    }
}
