/*
 * Base for tests that run the real App against an ApiStubServer loaded from the stubs data file.
 * Before each test it deletes the app's Realm file, starts the server on a free port and points
 * ApiClientFactory at it through a system property. After each test it stops the server, clears
 * the property and deletes the Realm file again. waitFor lets subclasses poll for asynchronous
 * results while the main looper is drained.
 */
package fr.fensavo.etudeseco.detail;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import apistub.ApiStubServer;
import fr.fensavo.etudeseco.data.remote.ApiClientFactory;

import io.realm.Realm;
import io.realm.RealmConfiguration;

/** The real App on an empty store, its API on the stand-in server (in-process, on a free port). */
@RunWith(RobolectricTestRunner.class)
public abstract class AppOnServerTest {

    /**
     * Protected so that subclasses can switch the server's behaviour and build links from origin.
     */
    protected ApiStubServer server;
    protected String origin;

    @Before
    public void startServer() throws Exception {
        // Deleting first makes each test start on an empty store, whatever a previous run left
        // behind.
        dropRealm();
        server = new ApiStubServer(Paths.get("stubs/apistub/apistub-data.json"));
        origin = "http://127.0.0.1:" + server.start(0);
        System.setProperty(ApiClientFactory.BASE_URL_PROPERTY, origin + "/");
    }

    @After
    public void stopServer() {
        server.stop();
        System.clearProperty(ApiClientFactory.BASE_URL_PROPERTY);
        dropRealm();
    }

    private static void dropRealm() {
        // Realm.init must run before a RealmConfiguration can be built.
        Realm.init(RuntimeEnvironment.getApplication());
        Realm.deleteRealm(new RealmConfiguration.Builder().name("DATABASE_FILE_NAME.realm").build());
    }

    /**
     * Each pass runs the tasks queued on the main looper, then checks the condition. It retries
     * every 20 ms for up to 15000 ms and fails with "timed out" after that.
     */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt is turned into a test failure, because the method can't throw a
                // checked exception.
                throw new AssertionError(e);
            }
        }
    }
}
