/*
 * Sets the RealmDao on a DetailViewModel's package-private field, which every data call there
 * reads.
 */
package fr.fensavo.etudeseco.ui.feature.detail.viewmodel;

import fr.fensavo.etudeseco.data.realm.RealmDao;

public final class DetailViewModelInjector {

    public static void injectRepository(DetailViewModel detailViewModel, RealmDao publicationDao) {
        detailViewModel.publicationDao = publicationDao;
    }

}
