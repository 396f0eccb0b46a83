/*
 * Launches the app under Robolectric with the application class from the manifest and a local
 * ApiStubServer. The server's address reaches the app through a system property set before each
 * test. One test follows the launcher intent from the splash, which finishes at 3 s, through the
 * started activities to MainActivity. The other test checks how the splash handles push extras and
 * stale download files on start, and that the main screen then opens the pushed publication.
 */
package fr.fensavo.etudeseco.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Paths;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import apistub.ApiStubServer;
import fr.fensavo.etudeseco.App;
import fr.fensavo.etudeseco.data.local.model.realm.DownloadEntity;
import fr.fensavo.etudeseco.data.remote.ApiClientFactory;
import fr.fensavo.etudeseco.inject.module.RealmConfigurationFactory;
import fr.fensavo.etudeseco.inject.module.RealmModule;
import fr.fensavo.etudeseco.ui.feature.detail.PublicationActivity;
import fr.fensavo.etudeseco.ui.feature.main.MainActivity;
import fr.fensavo.etudeseco.ui.feature.splash.SplashActivity;
import io.realm.Realm;
import io.realm.RealmConfiguration;

/**
 * The start command: the app as Android starts it (App from the manifest, the MAIN/LAUNCHER
 * activity, the 3 s splash), against the API stand-in server. With -Dstart.print=true it prints
 * each screen reached and the texts it shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartAppTest {

    /**
     * Boolean.getBoolean is true only when the system property start.print equals "true", ignoring
     * case.
     */
    private static final boolean PRINT = Boolean.getBoolean("start.print");

    private ApiStubServer server;

    @Before
    public void startServer() throws Exception {
        server = new ApiStubServer(Paths.get("stubs/apistub/apistub-data.json"));
        // start(0) returns the port the stub listens on, and that port goes into the loopback base
        // URL the API client reads.
        System.setProperty(ApiClientFactory.BASE_URL_PROPERTY, "http://127.0.0.1:" + server.start(0) + "/");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void launcherSplashOpensMainAfterThreeSeconds() throws Exception {
        // No @Config application is given here, so Robolectric uses the one from the manifest;
        // this check confirms it is App.
        assertTrue(RuntimeEnvironment.getApplication() instanceof App);
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertNotNull("no MAIN/LAUNCHER activity", intent);
        assertEquals(SplashActivity.class.getName(), intent.getComponent().getClassName());

        Activity screen = launch(intent);
        // The splash itself tells when it moves on: it finishes as it opens the main screen (the
        // started-activity queue is shared, and late work of earlier test classes may reach it).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        // 2900 ms of main-looper time leave the splash open and 100 ms more finish it. This pins
        // the splash delay to more than 2.9 s and at most 3 s.
        assertFalse(screen.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(screen.isFinishing());

        Intent next;
        // Follows at most five started activities, so a chain that never reaches the main screen
        // cannot loop forever. The last screen launched must be MainActivity.
        for (int hops = 0; hops < 5 && (next = shadowOf(screen).getNextStartedActivity()) != null; hops++) {
            screen = launch(next);
        }
        assertEquals(MainActivity.class, screen.getClass());
    }

    @Test
    public void splashKeepsPushExtrasAndRemovesStaleFilesOfUnfinishedDownloads() throws Exception {
        File dir = RuntimeEnvironment.getApplication().getExternalFilesDir(null);
        // Four files are set up, and only the first two must be deleted by the splash. 1.pdf has
        // no download record, 2.pdf has a record with status 2 and 3.pdf has one with status 8;
        // all three are dated 25 hours back. 4.pdf is new.
        File unknown = stale(new File(dir, "1.pdf"));
        File unfinished = stale(new File(dir, "2.pdf"));
        File finished = stale(new File(dir, "3.pdf"));
        File recent = new File(dir, "4.pdf");
        assertTrue(recent.createNewFile());
        // The records go into the Realm built from the app's own configuration factory and module,
        // so the splash reads the same database.
        Realm.getInstance(realmConfiguration()).executeTransaction(r -> {
            r.copyToRealm(download("2.pdf", 2));
            r.copyToRealm(download("3.pdf", 8));
        });

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class)
                .putExtra("idPublication", "42").putExtra("locale", "en");
        // setup() runs create, start and resume, so the extras and the file cleanup are handled
        // before it returns.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, intent).setup().get();

        assertEquals("42", splash.preferences.getPushPublicationId());
        assertEquals("en", splash.preferences.getPushLocale());
        assertFalse(unknown.exists());
        assertFalse(unfinished.exists());
        assertTrue(finished.exists());
        assertTrue(recent.exists());

        // After the splash, the main screen opens the pushed publication over itself.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        // The main screen comes from the intent the splash started. It must in turn start
        // PublicationActivity for the publication saved from the push extras.
        Activity main = launch(shadowOf(splash).getNextStartedActivity());
        assertEquals(MainActivity.class, main.getClass());
        assertEquals(PublicationActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    private static RealmConfiguration realmConfiguration() {
        return RealmConfigurationFactory.create(new RealmModule(), RuntimeEnvironment::getApplication).get();
    }

    private static File stale(File file) throws Exception {
        assertTrue(file.createNewFile());
        // 25 × 3600 × 1000 = 90,000,000 ms, one day plus an hour before now. Since the brand-new
        // file is kept, the cleanup's age limit lies between zero and this.
        assertTrue(file.setLastModified(System.currentTimeMillis() - 25 * 3600 * 1000L));
        return file;
    }

    private static DownloadEntity download(String fileName, int status) {
        DownloadEntity entity = new DownloadEntity();
        entity.setId(fileName);
        entity.storeUrl(fileName);
        entity.setStatus(status);
        return entity;
    }

    @SuppressWarnings("unchecked")
    private static Activity launch(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
        // Runs the work posted to the main thread during creation before the screen is printed or
        // returned.
        shadowOf(Looper.getMainLooper()).idle();
        if (PRINT) {
            System.out.println("== " + cls.getSimpleName() + " (title: " + activity.getTitle() + ")");
            print(activity.getWindow().getDecorView(), activity);
        }
        return activity;
    }

    /**
     * Walks the view tree depth-first and skips hidden views together with their children. Groups
     * only recurse into their children. A TextView with text prints as "id: text", any other view
     * with an id prints as "id (Class)", and the rest print nothing.
     */
    private static void print(View view, Activity activity) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), activity);
            }
            return;
        }
        String id = view.getId() > 0 ? activity.getResources().getResourceEntryName(view.getId()) : "-";
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + id + ": " + ((TextView) view).getText());
        } else if (view.getId() > 0 && !(view instanceof TextView)) {
            System.out.println("  " + id + " (" + view.getClass().getSimpleName() + ")");
        }
    }
}
