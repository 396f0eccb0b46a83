/*
 * Runs the app with the application class from the manifest and checks two effects of its
 * start-up. Opening MainActivity sends a screen hit built from string resources and the site-id
 * system property. Errors logged through Timber end up as crash reports. Hits are read from the
 * tracker looked up by name, and that tracker keeps hits sent by earlier tests in the same JVM, so
 * the test counts the hits before the screen opens and inspects the first new one.
 */
package fr.fensavo.etudeseco.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.atinternet.tracker.ATInternet;
import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.core.CrashlyticsCore;
import com.atinternet.tracker.Tracker;

import fr.fensavo.etudeseco.R;
import fr.fensavo.etudeseco.logging.CrashlyticsTree;
import fr.fensavo.etudeseco.ui.feature.main.MainActivity;
import fr.fensavo.etudeseco.utils.helper.AnalyticsTracker;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.HashMap;
import java.util.List;

import timber.log.Timber;

/**
 * App started from the manifest: crash reporting and logging are set up, and the screens' page hits
 * go through the tracker the dependency graph gives them.
 */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {

    /**
     * Removes the site id set by a test so that later tests and app starts in the same JVM do not
     * pick it up.
     */
    @After
    public void tearDown() {
        System.clearProperty(AnalyticsTracker.SITE_ID_PROPERTY);
    }

    private static List<Tracker.Hit> hits() {
        return ATInternet.getInstance().getTracker("EtudesEcoTracker", new HashMap<String, Object>()).getSentHits();
    }

    @Test
    public void openingMainRecordsTheIndexPageHitForTheConfiguredSite() {
        System.setProperty(AnalyticsTracker.SITE_ID_PROPERTY, "site-from-setting");
        // Hits already sent by earlier tests stay in the list; only those from this index on
        // belong to the screen opened below.
        int before = hits().size();

        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();

        List<Tracker.Hit> sent = hits();
        assertTrue(sent.size() > before);
        Tracker.Hit hit = sent.get(before);
        assertEquals("screen", hit.getType());
        assertEquals(main.getString(R.string.xiti_view_index), hit.getName());
        // Chapter 1 joins a fixed prefix and two resources with underscores: a device chapter
        // "phone" and an index chapter "home" would give "ANDR_phone_home". No second chapter is
        // set.
        assertEquals("ANDR_" + main.getString(R.string.xiti_chapter_device) + "_"
                + main.getString(R.string.xiti_chapter_index), hit.getChapter1());
        assertNull(hit.getChapter2());
        assertEquals("site-from-setting", hit.getSite());
        controller.pause().stop().destroy();
    }

    @Test
    public void appStartHandsLoggedErrorsToCrashReporting() {
        boolean planted = false;
        for (Timber.Tree tree : Timber.forest()) {
            planted |= tree instanceof CrashlyticsTree;
        }
        assertTrue(planted);

        IllegalStateException failure = new IllegalStateException("failed");
        Timber.e(failure);

        List<CrashlyticsCore.Report> reports = Crashlytics.getInstance().core.getReports();
        assertSame(failure, reports.get(reports.size() - 1).getThrowable());
    }
}
