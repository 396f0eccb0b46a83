/*
 * Runs MainActivity under Robolectric against a local ApiStubServer and checks each section
 * through its real views and the MainViewModel. The server data is written once per class from
 * stubs/apistub, with 14 more publications added. A fresh server starts on a free port before each
 * test, and ApiClientFactory is pointed at it through a system property, so start() builds the
 * activity only after that URL is set. The helpers poll the main looper until a condition holds,
 * read list counts, fetch cards, switch tabs and drawer items, and consume the next started
 * Intent. Signing in is simulated by editing the stored user row and cycling pause/resume.
 */
package fr.fensavo.etudeseco.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.arch.lifecycle.LifecycleRegistry;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.design.widget.BottomNavigationView;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import apistub.ApiStubServer;
import fr.fensavo.etudeseco.R;
import fr.fensavo.etudeseco.data.local.model.realm.DownloadEntity;
import fr.fensavo.etudeseco.data.local.model.realm.UserEntity;
import fr.fensavo.etudeseco.data.remote.ApiClientFactory;
import fr.fensavo.etudeseco.ui.feature.main.MainActivity;
import fr.fensavo.etudeseco.ui.feature.main.viewmodel.MainViewModel;
import fr.fensavo.etudeseco.utils.helper.NetworkChangeReceiver;
import fr.fensavo.etudeseco.utils.resource.Status;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

/**
 * MainActivity and its four sections, from the real App, on the stand-in server's data (plus 14 older
 * French PDFs, so that the Index has more than one page of 16). The device speaks French.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "fr")
public class MainScreenTest {

    /**
     * Path of the written data.json, shared by every test of the class and handed to each new
     * server in startServer.
     */
    private static Path data;
    private ApiStubServer server;
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private MainViewModel vm;

    @BeforeClass
    public static void writeData() throws IOException {
        // Works on a copy in a temporary directory, so stubs/apistub is only read; that relative
        // path resolves against the test run's working directory.
        Path dir = Files.createTempDirectory("apistub");
        Path source = Paths.get("stubs/apistub");
        JsonObject json = new JsonParser().parse(new String(Files.readAllBytes(source.resolve("apistub-data.json")),
                StandardCharsets.UTF_8)).getAsJsonObject();
        JsonArray publications = json.getAsJsonArray("publications");
        // Each added publication gets id 200 + i and date 1600000000 - i, so ids run from 200 to
        // 213 and dates run from 1600000000 down to 1599999987, each one second older than the one
        // before.
        for (int i = 0; i < 14; i++) {
            // deepCopy leaves publication 0 unchanged; editing it directly would rename it and add
            // the same object 14 times.
            JsonObject p = publications.get(0).getAsJsonObject().deepCopy();
            p.addProperty("publicationId", 200 + i);
            p.addProperty("publicationDate", 1600000000 - i);
            p.addProperty("title", "Note " + i);
            publications.add(p);
        }
        data = Files.write(dir.resolve("data.json"), json.toString().getBytes(StandardCharsets.UTF_8));
        // The server gets a files folder next to data.json, with every file from the source folder
        // copied by name.
        Files.createDirectory(dir.resolve("files"));
        for (File f : source.resolve("files").toFile().listFiles()) {
            Files.copy(f.toPath(), dir.resolve("files").resolve(f.getName()));
        }
    }

    @Before
    public void startServer() throws IOException {
        server = new ApiStubServer(data);
        // start(0) lets the server choose a free port and returns it; the base URL keeps its
        // trailing slash.
        System.setProperty(ApiClientFactory.BASE_URL_PROPERTY, "http://127.0.0.1:" + server.start(0) + "/");
    }

    @After
    public void stopServer() {
        server.stop();
        // Clearing the property keeps a later test from reusing the URL of a stopped server.
        System.clearProperty(ApiClientFactory.BASE_URL_PROPERTY);
    }

    private void start() {
        // setup() takes the activity through create, start and resume, so its sections and lists
        // exist on return.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        // The provider is scoped to this activity, so it returns the MainViewModel instance the
        // activity itself holds, and the test sees the same Realm and LiveData.
        vm = ViewModelProviders.of(activity, null).get(MainViewModel.class);
        // count returns -1 until the index list is shown with an adapter, so this waits for the
        // first feed page to arrive.
        waitFor(() -> count(R.id.recycler_index) > 0);
    }

    /** What a sign-in leaves in the store: the user's key as session token, the row active. */
    private void signInAndResume() {
        // Updates the first stored user in a single transaction. The pause/resume that follows
        // makes the activity read it again, and the wait ends when the drawer header shows a name.
        vm.getRealm().executeTransaction(r -> {
            UserEntity user = r.where(UserEntity.class).findFirst();
            user.setLastName("u-demo-0001");
            user.setActive(true);
        });
        controller.pause().resume();
        waitFor(() -> userName().getVisibility() == View.VISIBLE);
    }

    private static void waitFor(BooleanSupplier condition) {
        // The deadline is 15 s of real time. Each round advances the main looper clock by 20 ms
        // and then sleeps 20 ms, so network and database threads can post their results, which
        // makes about 375 rounds at most.
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return;
            }
            // Checked only after the condition, so the last looper pass before the deadline still
            // gets its check before the test fails with "timed out".
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    private static void idle() {
        // Runs the tasks that are due now without moving the looper clock, unlike idleFor in
        // waitFor.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private int count(int recyclerId) {
        RecyclerView list = activity.findViewById(recyclerId);
        // Returns -1 rather than 0 when the list is missing, has no adapter or is hidden, so tests
        // can tell a hidden list from an empty one.
        return list == null || list.getAdapter() == null || !list.isShown() ? -1 : list.getAdapter().getItemCount();
    }

    private View card(int recyclerId, int position) {
        RecyclerView list = activity.findViewById(recyclerId);
        // Scrolling, then idling, lays out the holder for that position; without this,
        // findViewHolderForAdapterPosition can return null for an off-screen row. Scrolling to the
        // last row also triggers paging in the index tests.
        list.scrollToPosition(position);
        idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private void select(int bottomItem) {
        ((BottomNavigationView) activity.findViewById(R.id.view_bottom_nav)).setSelectedItemId(bottomItem);
        idle();
    }

    private Menu drawerMenu() {
        return ((NavigationView) activity.findViewById(R.id.view_drawer_nav)).getMenu();
    }

    private void drawer(int item) {
        // Flags 0 runs the drawer item's action as if the user had tapped it.
        drawerMenu().performIdentifierAction(item, 0);
        idle();
    }

    private TextView userName() {
        return ((NavigationView) activity.findViewById(R.id.view_drawer_nav)).getHeaderView(0).findViewById(R.id.tv_user_drawer);
    }

    private String section() {
        // Returns the tag of the first visible fragment in the manager's order, or null when none
        // is visible.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f.isVisible()) {
                return f.getTag();
            }
        }
        return null;
    }

    private Intent started() {
        // getNextStartedActivity removes the intent from the queue, so each call checks a new
        // launch. The assert turns "nothing started" into a clear failure instead of a
        // NullPointerException.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertNotNull("no activity started", intent);
        return intent;
    }

    private String startedClass() {
        return started().getComponent().getClassName();
    }

    private void pullToRefresh() throws Exception {
        // Reads SwipeRefreshLayout's private mListener by reflection and calls onRefresh directly,
        // the same callback a swipe gesture reaches; this depends on that field's name in the
        // support library.
        java.lang.reflect.Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(activity.findViewById(R.id.layout_swipe))).onRefresh();
    }

    @Test
    public void resumeRefreshesTheSignedInSession() {
        start();
        // Before the simulated sign-in the drawer offers the login item.
        assertTrue(drawerMenu().findItem(R.id.nav_login).isVisible());
        signInAndResume();

        assertEquals("Claire Martin", userName().getText().toString());
        assertFalse(drawerMenu().findItem(R.id.nav_login).isVisible());
        assertTrue(drawerMenu().findItem(R.id.nav_disconnect).isVisible());
        // The sync status stays null until the first sync after sign-in has finished.
        waitFor(() -> vm.getSyncStatus().getValue() != null);
        assertTrue(vm.getSyncStatus().getValue().isSuccess());
        // The server keeps every device registration; the test waits for one that carries the
        // user's key.
        waitFor(() -> server.getDevices().stream().anyMatch(d -> d.has("user") && "u-demo-0001".equals(d.get("user").getAsString())));
        // catalogs and tags of the server stored as filters
        assertEquals(4, vm.queryByType("FILTER_SECTOR").size());
        assertEquals(3, vm.queryByType("FILTER_AREA").size());
        assertEquals(3, vm.queryByType("FILTER_TAG").size());
    }

    @Test
    public void shellSwitchesSectionsWithTheirMenusAndGoesBack() {
        start();
        Toolbar toolbar = activity.findViewById(R.id.toolbar_shared);
        assertEquals("INDEX", section());
        // The Index section puts a filter item in the shared toolbar, and it opens the local
        // filter screen.
        assertNotNull(toolbar.getMenu().findItem(R.id.item_filter));
        activity.onOptionsItemSelected(toolbar.getMenu().findItem(R.id.item_filter));
        // Only the class name's suffix is compared, so the package of the started screen does not
        // matter.
        assertTrue(startedClass().endsWith(".LocalFiltersActivity"));

        select(R.id.nav_favorite);
        assertEquals("FAVORITE", section());
        assertEquals(activity.getString(R.string.favorite_tv_title_main), activity.getSupportActionBar().getTitle().toString());
        activity.onOptionsItemSelected(toolbar.getMenu().findItem(R.id.item_topic));
        assertTrue(startedClass().endsWith(".RemoteFiltersActivity"));
        select(R.id.nav_search);
        assertEquals("SEARCH", section());
        // Switching to Search takes the filter item out of the shared toolbar again.
        assertNull(toolbar.getMenu().findItem(R.id.item_filter));
        select(R.id.nav_library);
        assertEquals("LIBRARY", section());
        assertEquals(activity.getString(R.string.library_tv_title_main), activity.getSupportActionBar().getTitle().toString());

        drawer(R.id.nav_login);
        assertEquals("SIGN_IN", started().getStringExtra("FRAGMENT_TAG"));
        drawer(R.id.nav_topics);
        assertTrue(startedClass().endsWith(".RemoteFiltersActivity"));
        drawer(R.id.nav_about);
        assertTrue(startedClass().endsWith(".AboutActivity"));
        drawer(R.id.nav_legal_terms);
        assertTrue(startedClass().endsWith(".LegalTermsActivity"));
        drawer(R.id.nav_settings);
        assertTrue(startedClass().endsWith(".SettingsActivity"));
        assertEquals("2.0.3", ((TextView) activity.findViewById(R.id.tv_version)).getText().toString());

        // The observer count is taken before going back, so the recreated Search view can be
        // compared against it.
        int observers = ((LifecycleRegistry) activity.getLifecycle()).getObserverCount();
        // Back returns to the previous section, SEARCH, which was shown before LIBRARY, rather
        // than leaving the app.
        activity.onBackPressed();
        idle();
        assertEquals("SEARCH", section());
        // the section's view made anew observes through that view, not through the activity
        assertEquals(observers, ((LifecycleRegistry) activity.getLifecycle()).getObserverCount());
        select(R.id.nav_index);
        // From the Index section, back finishes the activity.
        activity.onBackPressed();
        idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void indexListsTheFeedByPagesOf16AndRefreshes() throws Exception {
        start();
        waitFor(() -> count(R.id.recycler_index) == 16);
        // French, PDF and video, newest first
        assertEquals("Perspectives : l'immobilier en 2030",
                ((TextView) card(R.id.recycler_index, 0).findViewById(R.id.tv_title)).getText().toString());
        // Scrolling to position 15, the last row of a 16-item page, loads the next page. The count
        // becomes 18 because that page holds only 2 items.
        card(R.id.recycler_index, 15);
        waitFor(() -> count(R.id.recycler_index) == 18);

        // A refresh starts the paging again, so the list drops back to the first 16 items.
        pullToRefresh();
        waitFor(() -> count(R.id.recycler_index) == 16);
    }

    @Test
    public void indexFallsBackOnStoredItemsWhenTheServerIsDown() throws Exception {
        start();
        waitFor(() -> count(R.id.recycler_index) == 16);
        card(R.id.recycler_index, 15);
        waitFor(() -> count(R.id.recycler_index) == 18);
        // With the server stopped, the refresh fails with ERROR while the list keeps the 18 stored
        // items.
        server.stop();

        pullToRefresh();
        waitFor(() -> vm.getIndexStatus().getValue().getStatus() == Status.ERROR);
        assertEquals(18, count(R.id.recycler_index));
    }

    @Test
    public void networkBannerShowsWhileOfflineAndHidesBackOnline() {
        start();
        ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        View banner = activity.findViewById(R.id.network_banner);
        // Reports a disconnected Wi-Fi network, then broadcasts the connectivity change; the
        // receiver runs when the looper idles.
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, false, NetworkInfo.State.DISCONNECTED));
        activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle();
        assertEquals(View.VISIBLE, banner.getVisibility());

        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle();
        assertEquals(View.GONE, banner.getVisibility());

        // listening while resumed only: one receiver after leaving and coming back
        controller.pause().resume();
        // Exactly one NetworkChangeReceiver after pause/resume shows that pausing unregisters the
        // receiver that resuming registers again; a leftover receiver would make the count 2.
        assertEquals(1, shadowOf(activity.getApplication()).getRegisteredReceivers().stream()
                .filter(r -> r.getBroadcastReceiver() instanceof NetworkChangeReceiver).count());
    }

    @Test
    public void http503SetsTheMaintenanceFlag() throws Exception {
        start();
        assertFalse(activity.preferences.isServerUnavailable());
        // In maintenance mode the server answers with HTTP 503, which should set the preference
        // flag and show an alert.
        server.setMaintenance(true);

        pullToRefresh();
        waitFor(() -> activity.preferences.isServerUnavailable());
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals(activity.getString(R.string.global_error_server_available),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void favoriteAsksToSignInThenListsThePersonalFeed() {
        start();
        select(R.id.nav_favorite);
        View signedOut = activity.findViewById(R.id.card_logged_out);
        assertEquals(View.VISIBLE, signedOut.getVisibility());
        // Both links on the signed-out card open AccountActivity, and the FRAGMENT_TAG extra
        // chooses the sign-in or the sign-up form.
        activity.findViewById(R.id.tv_sign_in).performClick();
        Intent account = started();
        assertTrue(account.getComponent().getClassName().endsWith(".AccountActivity"));
        assertEquals("SIGN_IN", account.getStringExtra("FRAGMENT_TAG"));
        activity.findViewById(R.id.tv_sign_up).performClick();
        assertEquals("SIGN_UP", started().getStringExtra("FRAGMENT_TAG"));

        signInAndResume();
        // After sign-in the personal feed fills its first page of 16, and the signed-out card is
        // hidden.
        waitFor(() -> count(R.id.recycler_favorite) == 16);
        assertEquals(View.GONE, signedOut.getVisibility());
    }

    @Test
    public void searchListsResultsKeepsHistoryAndSuggests() {
        start();
        select(R.id.nav_search);
        SearchView search = activity.findViewById(R.id.searchView);
        // Passing true submits the query, so it is searched and kept in the history.
        search.setQuery("croissance", true);
        // the list asks for a next page at once: wait until that one is in too
        waitFor(() -> count(R.id.recycler_search) == 2 && vm.getSearchStatus().getValue().isSuccess());

        // Without submitting, "C" matches the stored history entry, giving 1 history row, while
        // the suggestion list stays hidden and count returns -1.
        search.setQuery("C", false);
        idle();
        assertEquals(1, count(R.id.recycler_history));
        assertEquals(-1, count(R.id.recycler_suggestion));
        // "Clim" shows one tag suggestion.
        search.setQuery("Clim", false);
        idle();
        assertEquals(1, count(R.id.recycler_suggestion));
        // picking the tag "Climat" lists its publications
        card(R.id.recycler_suggestion, 0).performClick();
        // The wait also checks the first publication returned by queryPublications(3), so it ends
        // only once the tag's results have replaced the earlier ones.
        waitFor(() -> count(R.id.recycler_search) == 2 && vm.queryPublications(3).first().getRevision() == 105);

        search.setQuery("", false);
        idle();
        // The history now holds the typed query and the picked tag, so it has 2 entries.
        assertEquals(2, vm.queryHistory().size());
        activity.findViewById(R.id.layout_clear).performClick();
        idle();
        assertEquals(0, vm.queryHistory().size());
    }

    @Test
    public void cardsOpenShareSaveAndLockEmbargoedOnes() {
        start();
        waitFor(() -> count(R.id.recycler_index) == 16);
        // Card 0 is embargoed, so its save and play controls are disabled; card 1 can be saved and
        // has a loaded image.
        View embargoed = card(R.id.recycler_index, 0);
        assertFalse(embargoed.findViewById(R.id.tv_save).isEnabled());
        assertFalse(embargoed.findViewById(R.id.image_play).isEnabled());
        View card = card(R.id.recycler_index, 1);
        assertTrue(card.findViewById(R.id.tv_save).isEnabled());
        assertNotNull(((android.widget.ImageView) card.findViewById(R.id.image_media)).getDrawable());

        card.findViewById(R.id.tv_share).performClick();
        // Sharing goes through a system chooser intent.
        assertEquals(Intent.ACTION_CHOOSER, started().getAction());
        card.findViewById(R.id.tv_save).performClick();
        // Save and unsave toggle publication 101 in the stored favorites.
        assertTrue(vm.isFavorite(101));
        card.findViewById(R.id.tv_unsave).performClick();
        assertFalse(vm.isFavorite(101));
        card.findViewById(R.id.layout_content).performClick();
        assertTrue(startedClass().endsWith(".PublicationActivity"));
        assertEquals(101, vm.queryPublications(5).first().getRevision());
        card.findViewById(R.id.tv_pdf).performClick();
        // The PDF opens only after a background step, so the test peeks without consuming the
        // queue until an intent appears.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertTrue(startedClass().endsWith(".PDFViewAct"));

        View video = card(R.id.recycler_index, 2);
        assertEquals(View.VISIBLE, video.findViewById(R.id.image_play).getVisibility());
        video.findViewById(R.id.image_play).performClick();
        // The video card starts an intent whose data string ends with the publication's
        // identifier.
        assertTrue(started().getDataString().endsWith("etudeseco102"));
    }

    @Test
    public void libraryShowsSavedPublicationsAndTheirDownloads() {
        start();
        waitFor(() -> count(R.id.recycler_index) == 16);
        card(R.id.recycler_index, 1).findViewById(R.id.tv_save).performClick();
        // Status 1 shows the pending progress, 2 the running icon, 16 the failed icon and 8 none
        // of them.
        View row = libraryRow(1);
        assertEquals(View.VISIBLE, row.findViewById(R.id.progress_pending).getVisibility());
        assertEquals(View.VISIBLE, libraryRow(2).findViewById(R.id.icon_running).getVisibility());
        row = libraryRow(16);
        assertEquals(View.VISIBLE, row.findViewById(R.id.icon_failed).getVisibility());
        // Tapping the failed icon retries, so afterwards no stored download is still at status 16.
        row.findViewById(R.id.icon_failed).performClick();
        for (DownloadEntity d : vm.getRealm().where(DownloadEntity.class).findAll()) {
            assertTrue(d.getStatus() != 16);
        }
        row = libraryRow(8);
        assertEquals(View.GONE, row.findViewById(R.id.icon_failed).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.progress_pending).getVisibility());

        row.findViewById(R.id.view_foreground).performClick();
        assertTrue(startedClass().endsWith(".PublicationActivity"));
        // Deleting the row removes the saved publication, so queryPublications(4) returns nothing.
        row.findViewById(R.id.tv_delete).performClick();
        idle();
        assertEquals(0, vm.queryPublications(4).size());
    }

    /** The Library's row once its downloads are in the given state. */
    private View libraryRow(int status) {
        // Sets every stored download to the given status, then leaves the Library and comes back
        // so the row is built from the new state.
        vm.getRealm().executeTransaction(r -> {
            for (DownloadEntity d : r.where(DownloadEntity.class).findAll()) {
                d.storeStatus(status);
            }
        });
        select(R.id.nav_index);
        select(R.id.nav_library);
        waitFor(() -> count(R.id.recycler_library) == 1);
        return card(R.id.recycler_library, 0);
    }

    @Test
    public void logoutTellsTheServerAndSignsOut() {
        start();
        signInAndResume();

        // Disconnecting records one logout on the server, marks the stored user inactive and hides
        // the header name.
        drawer(R.id.nav_disconnect);
        waitFor(() -> drawerMenu().findItem(R.id.nav_login).isVisible());
        assertEquals(1, server.getLogouts().size());
        assertFalse(vm.getUser().isActive());
        assertEquals(View.INVISIBLE, userName().getVisibility());
    }
}
