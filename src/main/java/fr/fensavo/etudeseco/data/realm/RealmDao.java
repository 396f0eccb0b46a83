/*
 * Declares the local content operations without implementing them, and every method takes the
 * Realm to work on from its caller. The operations fall into the user row and session, filter rows
 * with their flags, search history, and publication records grouped by an int screen id, plus one
 * detail record. Writes into a given screen go through saveItemsPage and saveItem, and reads go
 * through the find methods.
 */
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

    UserEntity updateUser(Realm realm, int level, String firstname, String avatarUrl);

    void endSession(Realm realm);

    /**
     * Takes the LanguageViewModel itself, so this data contract depends on a class from the UI
     * layer.
     */
    void applyLanguageSetting(Realm realm, int itemId, LanguageViewModel vm);

    RealmResults<FilterEntity> findFiltersByType(Realm realm, String type);

    /**
     * The boolean isLocal also appears in setFilterFlagByType and in the four list readers.
     * Callers pass it explicitly each time rather than relying on a default.
     */
    void setFilterFlagById(Realm realm, String filterId, boolean isLocal, boolean enabled);

    void saveLanguages(Realm realm, List<String> items);

    void saveSectorIds(Realm realm, List<Long> ids);

    void saveAreaIds(Realm realm, List<Long> ids);

    void setFilterFlagByType(Realm realm, String type, boolean isLocal, boolean flag);

    void saveTags(Realm realm, List<PageSummary> items);

    void saveSectors(Realm realm, List<Sector> items);

    void saveCountries(Realm realm, List<Country> items);

    List<String> listLanguages(Realm realm, boolean isLocal);

    List<String> listContentTypes(Realm realm, boolean isLocal);

    List<Long> listSectorIds(Realm realm, boolean isLocal);

    List<Long> listAreaIds(Realm realm, boolean isLocal);

    void saveHistoryEntry(Realm realm, String query);

    RealmResults<FilterEntity> findFiltersByTitle(Realm realm, String title);

    RealmResults<FilterEntity> findFiltersExceptLanguageAndTag(Realm realm);

    RealmResults<HistoryEntity> findHistory(Realm realm);

    void clearHistory(Realm realm);

    void removeRecordsByScreen(Realm realm, int screenId);

    PublicationEntity findDetailRecord(Realm realm);

    RealmResults<PublicationEntity> findRecordsByScreen(Realm realm, int screenId);

    RealmResults<PublicationEntity> findAllRecords(Realm realm);

    /**
     * Takes a page of server publications with the screen id and offset they belong to. The same
     * int screen id keys findRecordsByScreen and removeRecordsByScreen.
     */
    void saveItemsPage(Realm bgRealm, List<PublicationDetail> items, int screenId, int offset);

    void saveItem(Realm bgRealm, PublicationDetail item);

    /**
     * Takes a remote publication id, while findDetailRecord takes none, so this contract exposes a
     * single detail record at a time.
     */
    void copyRecordToDetail(Realm bgRealm, long publicationId);

    PublicationEntity findRecordById(Realm realm, long itemId);

    void toggleInLibrary(Realm realm, long itemId);

    /**
     * Uses the record's String id, like resetUnfinishedDownloads. findRecordById, toggleInLibrary
     * and isInLibrary take a long item id instead, and the two kinds of key cannot be swapped.
     */
    void deleteRecordAndDownloads(Realm realm, String recordId);

    boolean isInLibrary(Realm realm, long itemId);

    void resetUnfinishedDownloads(Realm realm, String recordId);
}
