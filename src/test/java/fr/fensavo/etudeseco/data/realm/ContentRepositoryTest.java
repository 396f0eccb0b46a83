/*
 * Builds the repository and the entity queries through the same provider factories the app uses,
 * on a Realm configured by RealmModule, and checks them against each other. Each test gets a fresh
 * Realm in openRealm, and dropRealm deletes its file afterwards. The repository and the queries
 * share one resources provider, one settings provider and one downloads provider, so rows written
 * through one are seen through the other. The tests cover pages saved into numbered screen slots,
 * saving to the library with the download rows it creates, the seeded and server-given filters,
 * and the search history.
 */
package fr.fensavo.etudeseco.data.realm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.res.Resources;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import fr.fensavo.etudeseco.App;
import fr.fensavo.etudeseco.data.local.dao.DownloadDao;
import fr.fensavo.etudeseco.data.local.dao.DownloadDaoImpl_Factory;
import fr.fensavo.etudeseco.data.local.dao.FilterDaoImpl_Factory;
import fr.fensavo.etudeseco.data.local.dao.ScreenDaoImpl_Factory;
import fr.fensavo.etudeseco.data.local.dao.SettingsDao;
import fr.fensavo.etudeseco.data.local.dao.SettingsDaoImpl_Factory;
import fr.fensavo.etudeseco.data.local.dao.TagDaoImpl_Factory;
import fr.fensavo.etudeseco.data.local.model.realm.DownloadEntity;
import fr.fensavo.etudeseco.data.local.model.realm.FilterEntity;
import fr.fensavo.etudeseco.data.local.model.realm.HistoryEntity;
import fr.fensavo.etudeseco.data.local.model.realm.PublicationEntity;
import fr.fensavo.etudeseco.data.model.catalog.Sector;
import fr.fensavo.etudeseco.data.remote.api.model.publication.PublicationDetail;
import fr.fensavo.etudeseco.inject.module.EntityQueriesFactory;
import fr.fensavo.etudeseco.inject.module.RealmDaoFactory;
import fr.fensavo.etudeseco.inject.module.DownloadDaoFactory;
import fr.fensavo.etudeseco.inject.module.FilterDaoFactory;
import fr.fensavo.etudeseco.inject.module.TagDaoFactory;
import fr.fensavo.etudeseco.inject.module.ScreenDaoFactory;
import fr.fensavo.etudeseco.inject.module.SettingsDaoFactory;
import fr.fensavo.etudeseco.inject.module.RealmConfigurationFactory;
import fr.fensavo.etudeseco.inject.module.RealmFactory;
import fr.fensavo.etudeseco.inject.module.RealmModule;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import javax.inject.Provider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * ContentRepository and EntityQueries wired as AppComponentImpl wires them, on the Realm that
 * RealmModule configures (seeded by InitialDataTransaction), called as the view models call them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class ContentRepositoryTest {

    /**
     * Kept after setup because dropRealm needs the same configuration to delete the file.
     */
    private RealmConfiguration config;
    private Realm realm;
    private RealmDao repository;
    private EntityQueries queries;

    /**
     * The configuration must exist before the Realm is opened from it. The providers built here
     * are handed to both the repository and the queries.
     */
    @Before
    @SuppressWarnings("unchecked")
    public void openRealm() {
        Context context = RuntimeEnvironment.getApplication();
        RealmModule module = new RealmModule();
        config = RealmConfigurationFactory.provideRealmConfiguration(module, context);
        realm = RealmFactory.provideRealm(module, config);
        // The lambda reads the application's resources only when a provider's get is called.
        Provider<Resources> resources = context::getResources;
        Provider<SettingsDao> settings = SettingsDaoFactory.create(SettingsDaoImpl_Factory.create());
        Provider<DownloadDao> downloads = DownloadDaoFactory.create(DownloadDaoImpl_Factory.create());
        // ContentRepositoryFactory.create returns a provider; its get builds the instance, which
        // provideRealmDao then exposes as a RealmDao.
        repository = RealmDaoFactory.provideRealmDao(ContentRepositoryFactory.create(resources, settings,
                FilterDaoFactory.create(FilterDaoImpl_Factory.create()),
                ScreenDaoFactory.create(ScreenDaoImpl_Factory.create()),
                TagDaoFactory.create(TagDaoImpl_Factory.create()), downloads).get());
        queries = EntityQueriesFactory.provideEntityQueries(EntityQueriesImplFactory.create(resources, settings, downloads).get());
    }

    /**
     * The Realm is closed first because Realm.deleteRealm refuses to delete a file while an
     * instance is still open.
     */
    @After
    public void dropRealm() {
        realm.close();
        Realm.deleteRealm(config);
    }

    /**
     * saveItemsPage takes the list, the slot number and an offset: offset 0 starts the slot over,
     * a nonzero offset appends to it.
     */
    @Test
    public void pageSavedToSlotIsListedBackBySlotAndOrder() {
        // The slot keeps the order the list was given in, 3, 1, 2, not the order of the ids.
        repository.saveItemsPage(realm, Arrays.asList(detail(3, null), detail(1, "https://v/1.mp4"), detail(2, null)), 1, 0);
        repository.saveItemsPage(realm, Arrays.asList(detail(9, null)), 2, 0);

        // This is a live RealmResults: the later checks re-read this same object and see the later
        // saves without querying again.
        RealmResults<PublicationEntity> slot = repository.findRecordsByScreen(realm, 1);
        assertEquals(Arrays.asList(3L, 1L, 2L), revisions(slot));
        assertEquals(Arrays.asList(9L), revisions(repository.findRecordsByScreen(realm, 2)));

        // Each value of a new row lands in the field the update path and the screens use.
        PublicationEntity video = repository.findRecordById(realm, 1);
        // The row is VIDEO even though the detail's format argument is "PDF", because a video link
        // was given.
        assertEquals("VIDEO", video.getType());
        // Stored as the detail's first argument times 1000: for id 1, 1700000001 becomes
        // 1700000001000.
        assertEquals(1700000001000L, video.getSequence());
        assertEquals("Content 1", video.getCategory());
        assertEquals("img1", video.getImageUrl());
        // The entity getters don't match what they hold. getPdfUrl returns the thumbnail argument,
        // getSubtitle the PDF link, getShareUrl, getSource and getNote the three share arguments,
        // and getTag the video link.
        assertEquals("thumb1", video.getPdfUrl());
        assertEquals("https://x/1.pdf", video.getSubtitle());
        assertEquals("fb1", video.getShareUrl());
        assertEquals("li1", video.getSource());
        assertEquals("tw1", video.getNote());
        assertEquals("https://v/1.mp4", video.getTag());
        // The detail's three id lists are [10], [20], [30]. Authors get the second list, tags the
        // first and categories the third.
        assertEquals(Arrays.asList(20L), video.getAuthorIds());
        assertEquals(Arrays.asList(10L), video.getTagIds());
        assertEquals(Arrays.asList(30L), video.getCategoryIds());

        // A next page adds to the slot; a first page again replaces the slot's list.
        repository.saveItemsPage(realm, Arrays.asList(detail(4, null)), 1, 16);
        assertEquals(Arrays.asList(3L, 1L, 2L, 4L), revisions(slot));
        // Offset 0 again: the slot now holds only revision 2, and the earlier rows leave the
        // slot's list.
        repository.saveItemsPage(realm, Arrays.asList(detail(2, null)), 1, 0);
        assertEquals(Arrays.asList(2L), revisions(slot));

        // A YouTube id alone makes a VIDEO, when the stored row is refreshed too.
        for (int i = 0; i < 2; i++) {
            // No video link, only the third argument, the YouTube id, is set.
            repository.saveItemsPage(realm, Arrays.asList(detail(5, null, "yt5")), 2, 0);
            assertEquals("VIDEO", repository.findRecordById(realm, 5).getType());
        }
    }

    @Test
    public void savingToLibraryAndUnsavingCreatesAndRemovesItsDownloads() {
        repository.saveItemsPage(realm, Arrays.asList(detail(7, "https://v/7.mp4")), 1, 0);
        // Live results for downloads in state 0, which this test treats as waiting to be enqueued.
        // The listener records their count on each change.
        RealmResults<DownloadEntity> waiting = queries.findDownloadsByStates(realm, 0);
        List<Integer> told = new ArrayList<>();
        waiting.addChangeListener(results -> told.add(results.size()));
        assertFalse(repository.isInLibrary(realm, 7));

        // Toggling an item that isn't in the library adds it to slot 4 and creates one download
        // row for its PDF and one for its video.
        repository.toggleInLibrary(realm, 7);

        assertTrue(repository.isInLibrary(realm, 7));
        PublicationEntity saved = repository.findRecordsByScreen(realm, 4).first();
        assertEquals(7L, saved.getRevision());
        // The parent download carries the PDF link and the child carries the video link.
        assertEquals("https://x/7.pdf", saved.getParent().getLink());
        assertEquals("https://v/7.mp4", saved.getChild().getLink());
        // Downloads are looked up by the revision and file extension, so revision 7 gives "7.pdf"
        // and "7.mp4".
        assertSame(saved.getParent(), queries.findDownload(realm, "7.pdf"));
        assertSame(saved.getChild(), queries.findDownload(realm, "7.mp4"));
        // One change notification, with both new downloads waiting.
        assertEquals(Arrays.asList(2), told);
        assertEquals(Arrays.asList(7L), revisions(repository.findRecordsByScreen(realm, 1)));

        // An enqueued download leaves the list of downloads to enqueue.
        queries.setDownloadManagerId(realm, saved.getParent().getId(), 42L);
        assertEquals(Arrays.asList(2, 1), told);

        // The second toggle takes the item out of the library and deletes both of its download
        // rows.
        repository.toggleInLibrary(realm, 7);

        assertFalse(repository.isInLibrary(realm, 7));
        assertTrue(repository.findRecordsByScreen(realm, 4).isEmpty());
        assertNull(queries.findDownload(realm, "7.pdf"));
        // findDownloadsByStates takes several states; none is left in state 0 or state 1.
        assertTrue(queries.findDownloadsByStates(realm, 0, 1).isEmpty());
        // The entity fetched earlier now refers to a deleted row.
        assertFalse(saved.isValid());
        // Unsaving touches only the library slot; the item stays in slot 1.
        assertEquals(Arrays.asList(7L), revisions(repository.findRecordsByScreen(realm, 1)));
    }

    @Test
    public void seededFiltersAreListedAndToggled() {
        // The expected selection follows the JVM's default language, so the test passes under
        // French and non-French locales alike.
        boolean french = "fr".equals(Locale.getDefault().getLanguage());
        RealmResults<FilterEntity> languages = repository.findFiltersByType(realm, "FILTER_LANG");
        assertEquals(Arrays.asList("fr", "en"), codes(languages));
        assertEquals("Français", languages.first().getTitleFr());
        assertEquals("French", languages.first().getTitleEn());
        // With true, the list calls read the locally toggled flags; with false, the account's
        // flags saved from the server (see saveLanguages below). The seeded data selects only the
        // device language.
        assertEquals(Arrays.asList(french ? "fr" : "en"), repository.listLanguages(realm, true));
        // Both seeded content types start selected.
        assertEquals(Arrays.asList("PDF", "VIDEO"), repository.listContentTypes(realm, true));

        // The local filter screen toggles one filter by id, or a whole list by type.
        repository.setFilterFlagById(realm, languages.get(french ? 1 : 0).getId(), true, true);
        assertEquals(Arrays.asList("fr", "en"), repository.listLanguages(realm, true));
        // Turning every FILTER_CONTENT filter off empties the list of content types.
        repository.setFilterFlagByType(realm, "FILTER_CONTENT", true, false);
        assertEquals(new ArrayList<String>(), repository.listContentTypes(realm, true));

        // The account's filters come from the server: language codes, then the sector catalog.
        repository.saveLanguages(realm, Arrays.asList("FR"));
        assertEquals(Arrays.asList("fr"), repository.listLanguages(realm, false));
        // Gson parses this single-quoted, unquoted-name JSON because its fromJson reads leniently.
        repository.saveSectors(realm, sectors("[{id:11,title:'Banque',locale:'fr'},{id:12,title:'Energie',locale:'fr'}]"));
        // Live results, re-read after the next save.
        RealmResults<FilterEntity> sectorList = repository.findFiltersByType(realm, "FILTER_SECTOR");
        assertEquals("Banque", sectorList.first().getTitleFr());
        // A second save holding only sector 12 drops sector 11. Sector 12 is kept under its id as
        // the code and takes the English title.
        repository.saveSectors(realm, sectors("[{id:12,title:'Energy',locale:'en'}]"));
        assertEquals(Arrays.asList("12"), codes(sectorList));
        assertEquals("Energy", sectorList.first().getTitleEn());
        repository.saveSectorIds(realm, Arrays.asList(12L));
        assertEquals(Arrays.asList(12L), repository.listSectorIds(realm, false));
    }

    @Test
    public void searchHistoryKeepsItsNewestEntries() throws InterruptedException {
        // Seven saves: "ete" matches the earlier "été" once accents are ignored, which leaves six
        // distinct entries.
        for (String query : new String[]{"été", "b", "c", "d", "e", "ete", "f"}) {
            repository.saveHistoryEntry(realm, query);
            // The short sleep keeps the saves at distinct times, so the newest-first order of the
            // history is deterministic.
            Thread.sleep(3);
        }
        // "ete" found "été" again (accents aside) and moved it to the top; "f" pushed out "b".
        List<String> shown = new ArrayList<>();
        for (HistoryEntity entry : repository.findHistory(realm)) {
            // getType holds the query text.
            shown.add(entry.getType());
        }
        // Five entries are kept: "été" moved to the top and then sat below "f", and "b", the
        // oldest, was dropped.
        assertEquals(Arrays.asList("f", "été", "e", "d", "c"), shown);
    }

    private static PublicationDetail detail(long id, String videoLink) {
        return detail(id, videoLink, null);
    }

    /**
     * The id is in every string and number, so each row can be told apart. Every detail has format
     * "PDF" and id lists [10], [20] and [30].
     */
    private static PublicationDetail detail(long id, String videoLink, String youtubeId) {
        return new PublicationDetail(1700000000L + id, id, "https://x/p/" + id, "PDF", "Title " + id, null,
                "Content " + id, null, 1800000000L, Arrays.asList(10L), Arrays.asList(20L), Arrays.asList(30L), null,
                "https://x/" + id + ".pdf", 0, "img" + id, "thumb" + id, "fb" + id, "li" + id, "tw" + id, videoLink, youtubeId);
    }

    private static List<Sector> sectors(String json) {
        // The anonymous TypeToken subclass keeps the generic type List<Sector>, which the class
        // List alone would lose.
        return new Gson().fromJson(json, new TypeToken<List<Sector>>() { }.getType());
    }

    private static List<Long> revisions(List<PublicationEntity> publications) {
        List<Long> ids = new ArrayList<>();
        for (PublicationEntity publication : publications) {
            ids.add(publication.getRevision());
        }
        return ids;
    }

    private static List<String> codes(List<FilterEntity> filters) {
        List<String> codes = new ArrayList<>();
        for (FilterEntity filter : filters) {
            codes.add(filter.getCode());
        }
        return codes;
    }
}
