/*
 * Writes a RealmDao into MainViewModel's localRepository field from outside the class, after the
 * view model is built.
 */
package fr.fensavo.etudeseco.ui.feature.main.viewmodel;

import fr.fensavo.etudeseco.data.realm.RealmDao;

public final class MainViewModelInjector {
    public static void injectRepository(MainViewModel instance, RealmDao localRepository) {
        instance.localRepository = localRepository;
    }
}
