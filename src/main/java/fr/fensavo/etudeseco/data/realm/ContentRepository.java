/*
 * Keeps the app's local Realm data: one user row, filter rows grouped by a type string, search
 * history entries, and publication rows with their download records. Each public write method
 * wraps a private helper in realm.executeTransaction. The helper's changes commit together, and an
 * exception cancels them all. The helpers assume an open transaction and should not be called
 * directly. Reads hand back RealmResults or lists built from them. Publication rows carry a screen
 * number in their status field. Status 4 marks the extra copy that toggleInLibrary adds, and
 * status 5 marks the single row that saveItem and copyRecordToDetail replace.
 */
package fr.fensavo.etudeseco.data.realm;

import android.app.DownloadManager;
import android.content.res.Resources;

import fr.fensavo.etudeseco.App;
import fr.fensavo.etudeseco.data.local.dao.DownloadDao;
import fr.fensavo.etudeseco.data.local.dao.FilterDao;
import fr.fensavo.etudeseco.data.local.dao.ScreenDao;
import fr.fensavo.etudeseco.data.local.dao.SettingsDao;
import fr.fensavo.etudeseco.data.local.dao.TagDao;
import fr.fensavo.etudeseco.data.local.model.realm.DownloadEntity;
import fr.fensavo.etudeseco.data.local.model.realm.FilterEntity;
import fr.fensavo.etudeseco.data.local.model.realm.HistoryEntity;
import fr.fensavo.etudeseco.data.local.model.realm.PublicationEntity;
import fr.fensavo.etudeseco.data.local.model.realm.UserEntity;
import fr.fensavo.etudeseco.data.model.catalog.Country;
import fr.fensavo.etudeseco.data.model.catalog.Sector;
import fr.fensavo.etudeseco.data.model.page.PageSummary;
import fr.fensavo.etudeseco.data.remote.api.model.publication.PublicationDetail;
import fr.fensavo.etudeseco.ui.feature.main.language.LanguageViewModel;
import fr.fensavo.etudeseco.utils.helper.MediaLauncher;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

/**
 * Passes the resources to ResourceRepository. All database access here goes through the five
 * stores below.
 */
public class ContentRepository extends ResourceRepository implements RealmDao {

    /**
     * The five stores are set only by the injected constructor. sessionStore supplies the single
     * user row through findSingleton.
     */
    private SettingsDao sessionStore;
    private FilterDao filterStore;
    private ScreenDao documentStore;
    private TagDao historyStore;
    private DownloadDao attachmentStore;

    /**
     * The constructor is package-private, so ContentRepositoryFactory in the same package is the
     * one that calls it.
     */
    @Inject
    ContentRepository(Resources resources, SettingsDao sessionStore, FilterDao filterStore, ScreenDao documentStore,
                      TagDao historyStore, DownloadDao attachmentStore) {
        super(resources);
        this.sessionStore = sessionStore;
        this.filterStore = filterStore;
        this.documentStore = documentStore;
        this.historyStore = historyStore;
        this.attachmentStore = attachmentStore;
    }

    /**
     * Only applyFilterValue checks this result for null. updateUser, the tag, sector and area
     * syncs and toggleLibraryCopy dereference it directly, so they need the user row to exist. If
     * it is missing they throw, and the surrounding transaction is cancelled.
     */
    private UserEntity findEntry(Realm realm) {
        return sessionStore.findSingleton(realm);
    }

    @Override
    public UserEntity updateUser(Realm realm, int level, String firstname, String avatarUrl) {
        // The entity is read again after the transaction commits, so the returned row already
        // holds the new level, first name and avatar.
        realm.executeTransaction(it -> writeEntryFields(level, firstname, avatarUrl, it));

        return findEntry(realm);
    }

    private void writeEntryFields(int level, String firstname, String avatarUrl, Realm realm) {
        UserEntity entity = findEntry(realm);
        entity.setLevel(level);
        entity.setFirstname(firstname);
        entity.setAvatarUrl(avatarUrl);
    }

    /**
     * This only delegates to endSession on the settings store and removes nothing in this class.
     */
    @Override
    public void endSession(Realm realm) {
        sessionStore.endSession(realm);
    }

    @Override
    public void applyLanguageSetting(Realm realm, int itemId, LanguageViewModel vm) {
        // Realm passes the same instance back as it, so the helper works on the caller's Realm
        // inside the transaction.
        realm.executeTransaction(it -> applyFilterValue(itemId, vm, it));
    }

    private void applyFilterValue(int itemId, LanguageViewModel vm, Realm realm) {
        UserEntity entity = findEntry(realm);
        // If the user row is missing or invalid, the call changes nothing, although an empty
        // transaction still runs.
        if (entity != null && entity.isValid()) {
            // Only item ids 6 and 5 change anything. Id 6 copies the auto-locale flag into the
            // admin field, and id 5 rewrites the language filters and the user language. Any other
            // id leaves everything as it is.
            if (6 == itemId) {
                entity.setAdmin(vm.isAutoLocale());
            } else if (5 == itemId) {
                // At most the language filters whose code equals the new locale stay active, and
                // every other language filter is turned off. The comparison is case-sensitive.
                for (FilterEntity e : filterStore.findByType(realm, "FILTER_LANG")) {
                    e.setActive(e.getCode().equals(vm.getLocale()));
                }
                // The user language and the filter flags change in the same transaction, so they
                // cannot disagree after a commit.
                entity.setLanguage(vm.getLocale());
            }
        }
    }

    @Override
    public RealmResults<FilterEntity> findFiltersByType(Realm realm, String type) {
        return filterStore.findByType(realm, type);
    }

    @Override
    public void setFilterFlagById(Realm realm, String filterId, boolean isLocal, boolean enabled) {
        // An unknown filter id makes this a no-op, but it still runs an empty transaction.
        realm.executeTransaction(it -> updateFilterFlag(filterId, isLocal, enabled, it));
    }

    /**
     * The isLocal flag picks which field is written: true sets active, false sets enabled. An
     * unknown code is ignored.
     */
    private void updateFilterFlag(String filterId, boolean isLocal, boolean enabled, Realm realm) {
        FilterEntity entity = filterStore.findById(realm, filterId);
        if (entity != null && entity.isValid()) {
            if (isLocal) {
                entity.setActive(enabled);
            } else {
                entity.setEnabled(enabled);
            }
        }
    }

    @Override
    public void saveLanguages(Realm realm, List<String> items) {
        realm.executeTransaction(it -> updateLanguageFilters(items, it));
    }

    /**
     * The list is a raw type, so contains compares with equals against any object. A list of
     * non-String values never matches a code.
     */
    private void updateLanguageFilters(List items, Realm realm) {
        for (FilterEntity e : filterStore.findByType(realm, "FILTER_LANG")) {
            // Filter codes are upper-cased before the lookup, so the list must hold upper-case
            // codes. For example, a code "fr" is enabled only if the list contains "FR".
            e.setEnabled(items.contains(e.getCode().toUpperCase()));
        }
    }

    @Override
    public void saveSectorIds(Realm realm, List<Long> ids) {
        realm.executeTransaction(it -> applySectorIds(ids, it));
    }

    private void applySectorIds(List ids, Realm realm) {
        for (FilterEntity e : filterStore.findByType(realm, "FILTER_SECTOR")) {
            // Sector filter codes must parse as longs, or this throws NumberFormatException and
            // the transaction is cancelled. Boxing makes the value a Long, so ids supplied as
            // Integer would never match.
            e.setEnabled(ids.contains(Long.parseLong(e.getCode())));
        }
    }

    @Override
    public void saveAreaIds(Realm realm, List<Long> ids) {
        realm.executeTransaction(it -> applyAreaIds(ids, it));
    }

    private void applyAreaIds(List ids, Realm realm) {
        for (FilterEntity e : filterStore.findByType(realm, "FILTER_AREA")) {
            // This follows the same rule as the sector filters. A code that is not numeric aborts
            // the whole transaction.
            e.setEnabled(ids.contains(Long.parseLong(e.getCode())));
        }
    }

    @Override
    public void setFilterFlagByType(Realm realm, String type, boolean isLocal, boolean flag) {
        // This is the bulk form of setFilterFlagById: every filter of the given type gets the same
        // flag. A type with no filters changes nothing.
        realm.executeTransaction(it -> applyFilterFlags(type, isLocal, flag, it));
    }

    /**
     * As in updateFilterFlag, isLocal true writes active and false writes enabled.
     */
    private void applyFilterFlags(String type, boolean isLocal, boolean flag, Realm realm) {
        for (FilterEntity e : filterStore.findByType(realm, type)) {
            if (isLocal) {
                e.setActive(flag);
            } else {
                e.setEnabled(flag);
            }
        }
    }

    @Override
    public void saveTags(Realm realm, List<PageSummary> items) {
        realm.executeTransaction(it -> updateTags(items, it));
    }

    /**
     * This syncs the tag filters with the server list: entries are updated or created, and local
     * tags missing from the list are deleted. An empty list therefore deletes every tag filter.
     * A new entry gets the title, which is in the user's language, as both its French and its
     * other title; later syncs update the one the user's language reads.
     */
    private void updateTags(List<PageSummary> items, Realm realm) {
        // The list starts as every local tag remote id. Each incoming item removes its own id, and
        // the ids still left at the end are deleted. For example, local {1, 2, 3} with incoming
        // {2, 4} updates 2, creates 4, and deletes 1 and 3.
        List<String> remoteIds = filterStore.findRemoteIdsByType(realm, "FILTER_TAG");
        for (PageSummary item : items) {
            // The numeric server id becomes the string key, so id 42 is looked up and stored as
            // "42".
            String remoteId = Long.toString(item.getId());
            FilterEntity e = filterStore.findByTypeAndRemoteId(realm, remoteId, "FILTER_TAG");
            if (e != null && e.isValid()) {
                // When the user is French, the incoming title goes into the French title field;
                // otherwise it goes into the English one. This dereferences the user row, so that
                // row must exist.
                if (findEntry(realm).isFrench()) {
                    e.setTitleFr(item.getTitle());
                } else {
                    e.setTitleEn(item.getTitle());
                }
            } else {
                e = new FilterEntity(remoteId, "FILTER_TAG", item.getTitle(), item.getTitle());
            }
            // remoteId is a String, so this calls List.remove(Object), which removes the matching
            // id rather than the element at an index.
            if (remoteIds.contains(remoteId)) {
                remoteIds.remove(remoteId);
            }
            // Both updated and new entries are saved, so an item whose id is not local yet is
            // inserted on this pass.
            filterStore.save(realm, e);
        }
        filterStore.deleteByRemoteIds(realm, remoteIds);
    }

    @Override
    public void saveSectors(Realm realm, List<Sector> items) {
        realm.executeTransaction(it -> updateSectors(items, it));
    }

    private void updateSectors(List<Sector> items, Realm realm) {
        // This uses the same reconciliation as updateTags, applied to FILTER_SECTOR rows. A sector
        // missing from the list is deleted, and an empty list removes all of them.
        List<String> remoteIds = filterStore.findRemoteIdsByType(realm, "FILTER_SECTOR");
        for (Sector item : items) {
            String remoteId = Long.toString(item.getId());
            FilterEntity e = filterStore.findByTypeAndRemoteId(realm, remoteId, "FILTER_SECTOR");
            if (e != null && e.isValid()) {
                if (findEntry(realm).isFrench()) {
                    e.setTitleFr(item.getTitle());
                } else {
                    e.setTitleEn(item.getTitle());
                }
            } else {
                e = new FilterEntity(remoteId, "FILTER_SECTOR", item.getTitle(), item.getTitle());
            }
            if (remoteIds.contains(remoteId)) {
                remoteIds.remove(remoteId);
            }
            filterStore.save(realm, e);
        }
        filterStore.deleteByRemoteIds(realm, remoteIds);
    }

    @Override
    public void saveCountries(Realm realm, List<Country> items) {
        // Countries are stored as FILTER_AREA filters, the same type that saveAreaIds and
        // listAreaIds read and write.
        realm.executeTransaction(it -> updateAreas(items, it));
    }

    private void updateAreas(List<Country> items, Realm realm) {
        // This follows the same rules as the tag and sector syncs, applied to FILTER_AREA rows.
        List<String> remoteIds = filterStore.findRemoteIdsByType(realm, "FILTER_AREA");
        for (Country item : items) {
            String remoteId = Long.toString(item.getId());
            FilterEntity e = filterStore.findByTypeAndRemoteId(realm, remoteId, "FILTER_AREA");
            if (e != null && e.isValid()) {
                if (findEntry(realm).isFrench()) {
                    e.setTitleFr(item.getTitle());
                } else {
                    e.setTitleEn(item.getTitle());
                }
            } else {
                e = new FilterEntity(remoteId, "FILTER_AREA", item.getTitle(), item.getTitle());
            }
            if (remoteIds.contains(remoteId)) {
                remoteIds.remove(remoteId);
            }
            filterStore.save(realm, e);
        }
        filterStore.deleteByRemoteIds(realm, remoteIds);
    }

    @Override
    public List<String> listLanguages(Realm realm, boolean isLocal) {
        List<String> result = new ArrayList<>();
        // Codes come back lower-case, the reverse of the upper-casing in updateLanguageFilters. A
        // stored "FR" is returned as "fr".
        for (FilterEntity e : filterStore.findByTypeAndSelected(realm, "FILTER_LANG", isLocal)) {
            result.add(e.getCode().toLowerCase());
        }

        return result;
    }

    @Override
    public List<String> listContentTypes(Realm realm, boolean isLocal) {
        List<String> result = new ArrayList<>();
        for (FilterEntity e : filterStore.findByTypeAndSelected(realm, "FILTER_CONTENT", isLocal)) {
            // Content type codes are returned as stored, with no change of case, unlike the
            // language codes.
            result.add(e.getCode());
        }

        return result;
    }

    @Override
    public List<Long> listSectorIds(Realm realm, boolean isLocal) {
        List<Long> result = new ArrayList<>();
        for (FilterEntity e : filterStore.findByTypeAndSelected(realm, "FILTER_SECTOR", isLocal)) {
            // The stored code is parsed back into an id; a value that is not numeric throws.
            result.add(Long.parseLong(e.getCode()));
        }

        return result;
    }

    @Override
    public List<Long> listAreaIds(Realm realm, boolean isLocal) {
        List<Long> result = new ArrayList<>();
        for (FilterEntity e : filterStore.findByTypeAndSelected(realm, "FILTER_AREA", isLocal)) {
            // This follows the same parsing rule as listSectorIds, so a code that is not numeric
            // throws NumberFormatException.
            result.add(Long.parseLong(e.getCode()));
        }

        return result;
    }

    @Override
    public void saveHistoryEntry(Realm realm, String query) {
        realm.executeTransaction(it -> storeHistoryEntry(query, it));
    }

    /**
     * This inserts a history entry whenever none matches the normalized title, and re-saves an
     * existing match. Nothing is deleted here.
     */
    private void storeHistoryEntry(String query, Realm realm) {
        HistoryEntity entry = historyStore.findByTitleNormalized(realm, query);
        if (entry == null || !entry.isValid()) {
            entry = new HistoryEntity(query);
        }
        historyStore.save(realm, entry);
    }

    @Override
    public RealmResults<FilterEntity> findFiltersByTitle(Realm realm, String title) {
        return filterStore.findByTitle(realm, title);
    }

    @Override
    public RealmResults<FilterEntity> findFiltersExceptLanguageAndTag(Realm realm) {
        return filterStore.findFiltersExceptLanguageAndTag(realm);
    }

    @Override
    public RealmResults<HistoryEntity> findHistory(Realm realm) {
        return historyStore.findAll(realm);
    }

    private void removeAllHistory(Realm realm) {
        // deleteAllFromRealm needs an open write transaction, which clearHistory provides.
        historyStore.findAll(realm).deleteAllFromRealm();
    }

    @Override
    public void clearHistory(Realm realm) {
        // Every history entry is removed in one transaction, so either all of them go or none do.
        realm.executeTransaction(it -> removeAllHistory(it));
    }

    @Override
    public void removeRecordsByScreen(Realm realm, int screenId) {
        // Unlike the other writers, this opens no transaction of its own.
        documentStore.deleteByScreen(realm, screenId);
    }

    @Override
    public PublicationEntity findDetailRecord(Realm realm) {
        // Returns the first row for screen 5, or null when there is none. The query runs a second
        // time only when the first found rows.
        return documentStore.findByScreen(realm, 5).isEmpty() ? null : documentStore.findByScreen(realm, 5).first();
    }

    @Override
    public RealmResults<PublicationEntity> findRecordsByScreen(Realm realm, int screenId) {
        return documentStore.findByScreen(realm, screenId);
    }

    @Override
    public RealmResults<PublicationEntity> findAllRecords(Realm realm) {
        return documentStore.findAll(realm);
    }

    public void resetDocuments(Realm bgRealm, int screenId) {
        // executeTransaction hands back the same Realm, so using bgRealm inside the lambda works
        // on the transaction's instance.
        bgRealm.executeTransaction(stagingRealm -> clearDocumentProgress(bgRealm, screenId, stagingRealm));
    }

    private void clearDocumentProgress(Realm bgRealm, int screenId, Realm realm) {
        for (PublicationEntity document : documentStore.findByScreen(bgRealm, screenId)) {
            // Every row found for the screen drops to status 0. saveItemsPage then sets the screen
            // id again only for publications in the new page.
            document.setStatus(0);
            documentStore.save(bgRealm, document);
        }
    }

    @Override
    public void saveItemsPage(Realm bgRealm, List<PublicationDetail> items, int screenId, int offset) {
        // Offset 0 marks a first page, so the screen's rows are reset before the page is stored.
        // The reset and the store are two separate transactions, so a failure while storing leaves
        // the rows reset.
        if (0 == offset) {
            resetDocuments(bgRealm, screenId);
        }
        bgRealm.executeTransaction(it -> storeDocuments(items, screenId, bgRealm, it));
    }

    private void storeDocuments(List<PublicationDetail> items, int screenId, Realm bgRealm, Realm realm) {
        for (PublicationDetail item : items) {
            // isNew stays true only when no row has this publication id. Every matching row is
            // updated, for example both a screen row and its status 4 copy.
            boolean isNew = true;
            // The list names do not match their sources: countries go into authorIds, sectors into
            // tagIds and tags into categoryIds. Code that reads them back must keep this pairing.
            // Each item gets fresh lists, and the same lists are set on every matching row.
            RealmList<Long> authorIds = new RealmList<>();
            authorIds.addAll(item.getCountries());
            RealmList<Long> tagIds = new RealmList<>();
            tagIds.addAll(item.getSectors());
            RealmList<Long> categoryIds = new RealmList<>();
            categoryIds.addAll(item.getTags());
            for (PublicationEntity document : documentStore.findAllByRemoteId(realm, item.getPublicationId())) {
                isNew = false;
                // Updates move only the end date to now and leave the start date and url
                // untouched. The url is written only when a row is created.
                document.setEndDate(new Date());
                // The L suffix makes the multiplication long. A value of 3,000,000 scaled by 1000
                // gives 3,000,000,000, which would overflow an int.
                document.setSequence(item.getPublicationDate() * 1000L);
                document.setSortKey(item.getEndExclusiveDate() * 1000L);
                // A video link or a YouTube id makes a VIDEO, as for new rows.
                document.setType(item.getVideoLink() == null && item.getYoutubeId() == null ? "PDF" : "VIDEO");
                document.setTitle(item.getTitle());
                document.setCategory(item.getContent());
                document.setSubtitle(item.getMediaLink());
                document.setTag(item.getVideoLink());
                document.setAuthor(item.getYoutubeId());
                document.setImageUrl(item.getImageLink());
                document.setPdfUrl(item.getImageThumbailLink());
                document.setShareUrl(item.getFacebookLink());
                document.setSource(item.getLinkedinLink());
                document.setNote(item.getTwitterLink());
                document.setAuthorIds(authorIds);
                // A status 4 copy keeps its status. Any other matching row moves to this page's
                // screen.
                if (document.getStatus() != 4) {
                    document.setStatus(screenId);
                }
                document.setTagIds(tagIds);
                document.setCategoryIds(categoryIds);
                // bgRealm and realm are the same instance here, so saving through bgRealm stays
                // inside this transaction.
                documentStore.save(bgRealm, document);
            }
            if (isNew) {
                Date now = new Date();
                // New rows take screenId as their status. The two nulls sit where
                // copyDocumentToScreen passes parent and child, so new rows start without download
                // records.
                documentStore.save(realm, new PublicationEntity(item.getPublicationId(), item.getUrl(), now, now,
                        item.getPublicationDate() * 1000L, item.getEndExclusiveDate() * 1000L,
                        item.getVideoLink() == null && item.getYoutubeId() == null ? "PDF" : "VIDEO",
                        item.getTitle(), item.getContent(), screenId, item.getImageLink(),
                        item.getImageThumbailLink(), item.getMediaLink(), item.getFacebookLink(),
                        item.getLinkedinLink(), item.getTwitterLink(), item.getVideoLink(), item.getYoutubeId(),
                        null, null, authorIds, tagIds, categoryIds));
            }
        }
    }

    @Override
    public void saveItem(Realm bgRealm, PublicationDetail item) {
        bgRealm.executeTransaction(it -> storeDocument(item, it));
    }

    private void storeDocument(PublicationDetail document, Realm realm) {
        Date now = new Date();
        // Every screen 5 row is deleted before the insert. Each call therefore leaves exactly one
        // screen 5 row, built from the item with no country, sector or tag id lists.
        documentStore.findByScreen(realm, 5).deleteAllFromRealm();
        documentStore.save(realm, new PublicationEntity(document.getPublicationId(), document.getUrl(), now, now,
                document.getPublicationDate() * 1000L, document.getEndExclusiveDate() * 1000L,
                document.getVideoLink() == null && document.getYoutubeId() == null ? "PDF" : "VIDEO",
                document.getTitle(), document.getContent(), 5, document.getImageLink(),
                document.getImageThumbailLink(), document.getMediaLink(), document.getFacebookLink(),
                document.getLinkedinLink(), document.getTwitterLink(), document.getVideoLink(),
                document.getYoutubeId(), null, null, null, null, null));
    }

    @Override
    public void copyRecordToDetail(Realm bgRealm, long publicationId) {
        bgRealm.executeTransaction(it -> copyDocumentToScreen(bgRealm, publicationId, it));
    }

    // Replaces the screen 5 entry with a copy of the publication, taking its screen 4 copy first if there is one
    private void copyDocumentToScreen(Realm bgRealm, long publicationId, Realm realm) {
        Date now = new Date();
        // When no row has this publication id, nothing changes and any existing screen 5 row
        // stays.
        RealmResults<PublicationEntity> documentRecords = documentStore.findAllByRemoteId(bgRealm, publicationId);
        if (!documentRecords.isEmpty()) {
            // A status 4 copy is preferred. Otherwise any row that is not status 5 is used, so the
            // screen 5 row is never copied onto itself.
            PublicationEntity source = documentRecords.where().equalTo("status", 4).findFirst();
            if (source == null) {
                source = documentRecords.where().notEqualTo("status", 5).findFirst();
            }
            // The deletion runs even when no source was found. If only a screen 5 row exists, it
            // is removed and nothing replaces it.
            documentStore.findByScreen(realm, 5).deleteAllFromRealm();
            if (source != null && source.isValid()) {
                // getRevision returns what the constructor's first argument stored, which
                // storeDocuments fills from the publication id. The copy links the same parent and
                // child download records as the source rather than new ones, and it drops the id
                // lists.
                documentStore.save(realm, new PublicationEntity(source.getRevision(), source.getUrl(), now, now,
                        source.getSequence(), source.getSortKey(),
                        source.getType(), source.getTitle(), source.getCategory(),
                        5, source.getImageUrl(), source.getPdfUrl(), source.getSubtitle(),
                        source.getShareUrl(), source.getSource(), source.getNote(),
                        source.getTag(), source.getAuthor(), source.getParent(), source.getChild(),
                        null, null, null));
            }
        }
    }

    @Override
    public PublicationEntity findRecordById(Realm realm, long itemId) {
        return documentStore.findByRemoteId(realm, itemId);
    }

    @Override
    public void toggleInLibrary(Realm realm, long itemId) {
        realm.executeTransaction(it -> toggleLibraryCopy(itemId, it));
    }

    // Adds a screen 4 copy of the publication, or removes the existing one together with its downloads
    private void toggleLibraryCopy(long documentId, Realm realm) {
        // The verified flag is cleared on every call, even when no publication is found. This
        // needs the user row to exist.
        findEntry(realm).setVerified(false);
        // The original can be any row with this id that is not status 4, including the screen 5
        // row. If only a status 4 copy exists, nothing is added or removed.
        PublicationEntity originalDocument = documentStore.findAllByRemoteId(realm, documentId).where().notEqualTo("status", 4).findFirst();
        if (originalDocument != null && originalDocument.isValid()) {
            PublicationEntity libraryCopy = documentStore.findAllByRemoteId(realm, documentId).where().equalTo("status", 4).findFirst();
            if (libraryCopy == null || !libraryCopy.isValid()) {
                PublicationEntity bookmark = new PublicationEntity();
                bookmark.setRevision(originalDocument.getRevision());
                bookmark.setUrl(originalDocument.getUrl());
                bookmark.setStartDate(originalDocument.getStartDate());
                bookmark.setEndDate(originalDocument.getEndDate());
                bookmark.setSequence(originalDocument.getSequence());
                bookmark.setSortKey(originalDocument.getSortKey());
                bookmark.setType(originalDocument.getType());
                bookmark.setTitle(originalDocument.getTitle());
                bookmark.setCategory(originalDocument.getCategory());
                bookmark.setStatus(4);
                bookmark.setImageUrl(originalDocument.getImageUrl());
                bookmark.setPdfUrl(originalDocument.getPdfUrl());
                bookmark.setSubtitle(originalDocument.getSubtitle());
                bookmark.setShareUrl(originalDocument.getShareUrl());
                bookmark.setSource(originalDocument.getSource());
                bookmark.setNote(originalDocument.getNote());
                bookmark.setTag(originalDocument.getTag());
                bookmark.setAuthor(originalDocument.getAuthor());
                // Two download records are created from the copied fields: subtitle, which holds
                // the media link, with ".pdf", and tag, which holds the video link, with ".mp4".
                // Each is keyed by the publication id, and the object returned by saveOrUpdate is
                // the one linked.
                bookmark.setParent(attachmentStore.saveOrUpdate(realm, new DownloadEntity(bookmark.getRevision(), bookmark.getSubtitle(), ".pdf")));
                bookmark.setChild(attachmentStore.saveOrUpdate(realm, new DownloadEntity(bookmark.getRevision(), bookmark.getTag(), ".mp4")));
                documentStore.save(realm, bookmark);
            } else {
                // A download that has not reached STATUS_SUCCESSFUL is handed to
                // MediaLauncher.removeDownloads, with the value from getSize as its only element.
                // A successful download keeps its file, and only its record is deleted.
                if (libraryCopy.getParent() != null) {
                    if (DownloadManager.STATUS_SUCCESSFUL != libraryCopy.getParent().getStatus()) {
                        MediaLauncher.removeDownloads(App.getInstance(), new long[]{libraryCopy.getParent().getSize()});
                    }
                    libraryCopy.getParent().deleteFromRealm();
                }
                if (libraryCopy.getChild() != null) {
                    if (DownloadManager.STATUS_SUCCESSFUL != libraryCopy.getChild().getStatus()) {
                        MediaLauncher.removeDownloads(App.getInstance(), new long[]{libraryCopy.getChild().getSize()});
                    }
                    libraryCopy.getChild().deleteFromRealm();
                }
                // The copy is deleted last, because its parent and child links are read through it
                // while it is still valid.
                libraryCopy.deleteFromRealm();
            }
        }
    }

    @Override
    public void deleteRecordAndDownloads(Realm realm, String recordId) {
        realm.executeTransaction(it -> removeDocumentFiles(recordId, it));
    }

    private void removeDocumentFiles(String recordId, Realm realm) {
        // Lookup is by the row's own string id, not the publication id, so any single row can be
        // removed, whatever its status.
        PublicationEntity item = documentStore.findById(realm, recordId);
        if (item != null && item.isValid()) {
            if (item.getParent() != null) {
                if (DownloadManager.STATUS_SUCCESSFUL != item.getParent().getStatus()) {
                    MediaLauncher.removeDownloads(App.getInstance(), new long[]{item.getParent().getSize()});
                }
                item.getParent().deleteFromRealm();
            }
            if (item.getChild() != null) {
                if (DownloadManager.STATUS_SUCCESSFUL != item.getChild().getStatus()) {
                    MediaLauncher.removeDownloads(App.getInstance(), new long[]{item.getChild().getSize()});
                }
                item.getChild().deleteFromRealm();
            }
            item.deleteFromRealm();
        }
    }

    @Override
    public boolean isInLibrary(Realm realm, long itemId) {
        // This is read-only and needs no transaction. It is true only while a valid status 4 row
        // exists for the id.
        PublicationEntity entity = documentStore.findAllByRemoteId(realm, itemId).where().equalTo("status", 4).findFirst();

        return entity != null && entity.isValid();
    }

    @Override
    public void resetUnfinishedDownloads(Realm realm, String recordId) {
        realm.executeTransaction(it -> clearAttachmentFlags(recordId, it));
    }

    private void clearAttachmentFlags(String recordId, Realm realm) {
        PublicationEntity entity = documentStore.findById(realm, recordId);
        if (entity != null && entity.isValid()) {
            DownloadEntity pdf = entity.getParent();
            // Only downloads that have not succeeded are reset to 0, which is not one of
            // DownloadManager's STATUS_ values. Successful downloads are left alone, and no system
            // download is removed here.
            if (pdf != null && pdf.isValid() && DownloadManager.STATUS_SUCCESSFUL != pdf.getStatus()) {
                pdf.setStatus(0);
            }
            DownloadEntity video = entity.getChild();
            if (video != null && video.isValid() && DownloadManager.STATUS_SUCCESSFUL != video.getStatus()) {
                video.setStatus(0);
            }
        }
    }
}
