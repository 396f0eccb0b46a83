package fr.fensavo.etudeseco.data.realm;

import fr.fensavo.etudeseco.data.local.model.realm.FilterEntity;
import fr.fensavo.etudeseco.data.local.model.realm.HistoryEntity;
import fr.fensavo.etudeseco.data.local.model.realm.PublicationEntity;
import fr.fensavo.etudeseco.data.local.model.realm.UserEntity;
import fr.fensavo.etudeseco.data.model.catalog.Country;
import fr.fensavo.etudeseco.data.model.catalog.Sector;
import fr.fensavo.etudeseco.data.model.page.PageSummary;
import fr.fensavo.etudeseco.data.remote.api.model.publication.PublicationDetail;
import fr.fensavo.etudeseco.ui.feature.main.language.LanguageViewModel;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.List;

/**
 * The local content the main and detail screens read and write: the user row, the filters, the
 * search history and the publications of each list slot (screen) with their downloads.
 * {@link ContentRepository} implements it.
 */
public interface RealmDao {

    UserEntity createRecord(Realm realm, int level, String firstname, String avatarUrl);

    void clearAll(Realm realm);

    void applyStatus(Realm realm, int itemId, LanguageViewModel vm);

    RealmResults<FilterEntity> findItemsByName(Realm realm, String code);

    void saveNamedFlags(Realm realm, String itemCode, boolean singular, boolean enabled);

    void saveNames(Realm realm, List<String> items);

    void saveIds(Realm realm, List<Long> ids);

    void saveSelectedIds(Realm realm, List<Long> ids);

    void saveFlaggedItem(Realm realm, String code, boolean singular, boolean flag);

    void saveThemes(Realm realm, List<PageSummary> items);

    void saveSectors(Realm realm, List<Sector> items);

    void saveCountries(Realm realm, List<Country> items);

    List<String> listEnabledNames(Realm realm, boolean status);

    List<String> listHiddenNames(Realm realm, boolean status);

    List<Long> listIds(Realm realm, boolean flag);

    List<Long> listFlaggedIds(Realm realm, boolean flag);

    void removeSectorByName(Realm realm, String sectorName);

    RealmResults<FilterEntity> findItemsByCategory(Realm realm, String itemName);

    RealmResults<FilterEntity> findAllItems(Realm realm);

    RealmResults<HistoryEntity> findAllSectors(Realm realm);

    void clearCache(Realm realm);

    void removeRecordsByCategory(Realm realm, int screenId);

    PublicationEntity findActiveRecord(Realm realm);

    RealmResults<PublicationEntity> findRecordsByCategory(Realm realm, int screenId);

    RealmResults<PublicationEntity> findAllRecords(Realm realm);

    void saveItemsPage(Realm bgRealm, List<PublicationDetail> items, int screenId, int offset);

    void saveItem(Realm bgRealm, PublicationDetail item);

    void removeRecordById(Realm bgRealm, long publicationId);

    PublicationEntity findRecordById(Realm realm, long itemId);

    void markRecordById(Realm realm, long itemId);

    void deleteItemByName(Realm realm, String documentName);

    boolean hasRecordId(Realm realm, long itemId);

    void deleteItemByKey(Realm realm, String itemKey);
}
