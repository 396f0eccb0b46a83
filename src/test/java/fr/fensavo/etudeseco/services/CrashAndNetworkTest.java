package fr.fensavo.etudeseco.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.core.CrashlyticsCore;

import fr.fensavo.etudeseco.logging.CrashlyticsTree;
import fr.fensavo.etudeseco.utils.helper.NetworkChangeReceiver;
import fr.fensavo.etudeseco.utils.state.Flag;

import io.fabric.sdk.android.Fabric;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CrashAndNetworkTest {

    private final List<Boolean> posted = new ArrayList<>();

    @After
    public void tearDown() {
        Timber.uprootAll();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe
    public void onConnectivity(Flag flag) {
        posted.add(flag.getFlag());
    }

    @Test
    public void crashlyticsTreeReportsOnlyWarningsAndErrors() {
        Context context = RuntimeEnvironment.getApplication();
        Fabric.with(context, new Crashlytics.Builder()
                .core(new CrashlyticsCore.Builder().disabled(false).build()).build());
        Timber.plant(new CrashlyticsTree());

        Timber.d("debug %s", "dropped");
        Timber.i("info dropped");
        Timber.w("disk almost full");
        IllegalStateException failure = new IllegalStateException("boom");
        Timber.e(failure, "sync failed");

        List<CrashlyticsCore.Report> reports = Crashlytics.getInstance().core.getReports();
        assertEquals(2, reports.size());
        // A warning without throwable is reported as an exception carrying its message.
        assertEquals("disk almost full", reports.get(0).getThrowable().getMessage());
        assertEquals("5", reports.get(0).getKeys().get("priority"));
        assertSame(failure, reports.get(1).getThrowable());
        assertEquals("6", reports.get(1).getKeys().get("priority"));
        assertTrue(reports.get(1).getKeys().get("message").startsWith("sync failed"));
    }

    @Test
    public void networkChangeReceiverPostsConnectivityOnEventBus() {
        Application context = RuntimeEnvironment.getApplication();
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        EventBus.getDefault().register(this);
        NetworkChangeReceiver receiver = new NetworkChangeReceiver();
        context.registerReceiver(receiver, new android.content.IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));

        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, false, NetworkInfo.State.DISCONNECTED));
        context.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(android.os.Looper.getMainLooper()).idle();

        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        context.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(android.os.Looper.getMainLooper()).idle();

        // Other actions are ignored.
        receiver.onReceive(context, new Intent(Intent.ACTION_SCREEN_ON));

        assertEquals(2, posted.size());
        assertEquals(Boolean.FALSE, posted.get(0));
        assertEquals(Boolean.TRUE, posted.get(1));
        context.unregisterReceiver(receiver);
    }
}
