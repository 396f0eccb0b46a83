/*
 * Checks CrashlyticsTree on its own, under a plain Application so that no app start-up plants
 * trees. With crash reporting started and enabled, only the warning and error log calls become
 * reports, each carrying its Log priority and message as keys.
 */
package fr.fensavo.etudeseco.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.core.CrashlyticsCore;

import fr.fensavo.etudeseco.logging.CrashlyticsTree;

import io.fabric.sdk.android.Fabric;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

import timber.log.Timber;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CrashReportingTest {

    @After
    public void tearDown() {
        Timber.uprootAll();
    }

    @Test
    public void crashlyticsTreeReportsOnlyWarningsAndErrors() {
        Context context = RuntimeEnvironment.getApplication();
        // Crash reporting must be started before anything is logged, since the reports are read
        // back from this Crashlytics instance.
        Fabric.with(context, new Crashlytics.Builder()
                .core(new CrashlyticsCore.Builder().disabled(false).build()).build());
        // Trees planted by the apps of earlier tests in this JVM would report too.
        Timber.uprootAll();
        Timber.plant(new CrashlyticsTree());

        // Debug and info calls add no report, which is why exactly two reports are expected below.
        Timber.d("debug %s", "dropped");
        Timber.i("info dropped");
        Timber.w("disk almost full");
        IllegalStateException failure = new IllegalStateException("boom");
        Timber.e(failure, "sync failed");

        List<CrashlyticsCore.Report> reports = Crashlytics.getInstance().core.getReports();
        assertEquals(2, reports.size());
        // A warning without throwable is reported as an exception carrying its message.
        assertEquals("disk almost full", reports.get(0).getThrowable().getMessage());
        // Priorities are the android.util.Log constants as strings: WARN is 5 and ERROR is 6.
        assertEquals("5", reports.get(0).getKeys().get("priority"));
        assertSame(failure, reports.get(1).getThrowable());
        assertEquals("6", reports.get(1).getKeys().get("priority"));
        // Only the start is compared because Timber appends the throwable's stack trace to the
        // message when both are given.
        assertTrue(reports.get(1).getKeys().get("message").startsWith("sync failed"));
    }
}
