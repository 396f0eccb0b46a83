package fr.fensavo.etudeseco.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.DownloadManager;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.leinardi.android.speeddial.SpeedDialActionItem;
import com.leinardi.android.speeddial.SpeedDialView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDownloadManager;

import java.io.File;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import apistub.ApiStubServer;
import fr.fensavo.etudeseco.R;
import fr.fensavo.etudeseco.data.local.model.realm.DownloadEntity;
import fr.fensavo.etudeseco.data.remote.ApiClientFactory;
import fr.fensavo.etudeseco.ui.feature.detail.PublicationActivity;
import fr.fensavo.etudeseco.ui.feature.detail.viewmodel.DetailViewModel;
import fr.fensavo.etudeseco.ui.feature.splash.SplashActivity;
import fr.fensavo.etudeseco.ui.common.base.BaseVmActivity;

import io.realm.Realm;
import io.realm.RealmConfiguration;

/** The publication screen from the real App, on the stand-in server's data. */
@RunWith(RobolectricTestRunner.class)
public class PublicationScreenTest {

    private ApiStubServer server;
    private String origin;
    private PublicationActivity activity;

    /** Leaves in the app state the section title that MainActivity sets before a card opens the screen. */
    private final Application.ActivityLifecycleCallbacks sectionTitle = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle state) {
            if (activity instanceof BaseVmActivity && ((BaseVmActivity<?, ?>) activity).preferences.getTitleRes() == 0) {
                ((BaseVmActivity<?, ?>) activity).preferences.setTitleRes(R.string.index_tv_title_main);
            }
        }

        public void onActivityStarted(Activity activity) { }

        public void onActivityResumed(Activity activity) { }

        public void onActivityPaused(Activity activity) { }

        public void onActivityStopped(Activity activity) { }

        public void onActivitySaveInstanceState(Activity activity, Bundle state) { }

        public void onActivityDestroyed(Activity activity) { }
    };

    @Before
    public void startServer() throws Exception {
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(sectionTitle);
        dropRealm();
        server = new ApiStubServer(Paths.get("stubs/apistub/apistub-data.json"));
        origin = "http://127.0.0.1:" + server.start(0);
        System.setProperty(ApiClientFactory.BASE_URL_PROPERTY, origin + "/");
    }

    @After
    public void stopServer() {
        RuntimeEnvironment.getApplication().unregisterActivityLifecycleCallbacks(sectionTitle);
        server.stop();
        System.clearProperty(ApiClientFactory.BASE_URL_PROPERTY);
        dropRealm();
    }

    private static void dropRealm() {
        Realm.init(RuntimeEnvironment.getApplication());
        Realm.deleteRealm(new RealmConfiguration.Builder().name("DATABASE_FILE_NAME.realm").build());
    }

    private static void waitFor(BooleanSupplier condition) {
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
                throw new AssertionError(e);
            }
        }
    }

    /** Opens the screen as a card (fromPush false), a push (null: no FROM_PUSH_KEY) or plainly, and waits for the title. */
    private void open(String id, String locale, Boolean fromPush) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PublicationActivity.class);
        if (id != null) {
            intent.putExtra("idPublication", id).putExtra("locale", locale);
        }
        if (fromPush != null) {
            intent.putExtra("FROM_PUSH_KEY", fromPush);
        }
        activity = Robolectric.buildActivity(PublicationActivity.class, intent).setup().get();
        waitFor(() -> text(R.id.tv_body).length() > 0);
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private List<Integer> dialIds() {
        List<Integer> ids = new ArrayList<>();
        for (SpeedDialActionItem item : ((SpeedDialView) activity.findViewById(R.id.speed_dial)).getActionItems()) {
            ids.add(item.getId());
        }
        return ids;
    }

    private Intent started() {
        return shadowOf(activity).getNextStartedActivity();
    }

    private DetailViewModel viewModel() {
        return ViewModelProviders.of(activity, null).get(DetailViewModel.class);
    }

    @Test
    public void cardOpensThePublicationFromTheServerAndBackCloses() {
        open("101", "fr", false);
        assertEquals("Conjoncture : la croissance française au premier trimestre", text(R.id.tv_body));
        assertTrue(text(R.id.tv_subtitle).contains("2024"));
        WebView web = activity.findViewById(R.id.web_content);
        assertTrue(shadowOf(web).getLastLoadData().data.contains("<p>La croissance reste modérée au premier trimestre.</p>"));
        assertEquals(View.GONE, activity.findViewById(R.id.progress_bottom).getVisibility());
        // a PDF without video: share, save and PDF, no play button
        assertEquals(java.util.Arrays.asList(R.id.fab_share, R.id.fab_save, R.id.fab_pdf), dialIds());
        assertEquals(View.GONE, activity.findViewById(R.id.image_play).getVisibility());

        activity.findViewById(R.id.btn_back).performClick();
        assertTrue(activity.isFinishing());
        assertNull(started());
    }

    @Test
    public void pushOpensThePublicationInItsLanguageAndBackGoesHome() {
        // a push read at start: the next opening of the screen shows it, in English, once
        Intent push = new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class)
                .putExtra("idPublication", "103").putExtra("locale", "EN");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, push).setup().get();
        open(null, null, true);
        assertEquals("Economic outlook: growth in Germany", text(R.id.tv_body));
        assertNull(splash.preferences.getPushPublicationId());

        // from a notification (no FROM_PUSH_KEY): back leads to the home screen
        open("102", "fr", null);
        activity.onBackPressed();
        Intent home = started();
        assertTrue(home.getComponent().getClassName().endsWith(".MainActivity"));
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void saveQueuesItsDownloadsWhoseFailureIsReportedAndUnsaveRemovesThem() {
        open("101", "fr", false);
        activity.findViewById(R.id.fab_save).performClick();
        assertTrue(viewModel().isSaved(101));
        assertEquals(R.id.fab_unsave, (int) dialIds().get(1));

        // the PDF is handed to the DownloadManager, to be stored under the revision's name
        Realm realm = viewModel().getRealm();
        waitFor(() -> realm.where(DownloadEntity.class).equalTo("status", 1).findAll().size() == 2);
        DownloadEntity pdf = realm.where(DownloadEntity.class).equalTo("url", "101.pdf").findFirst();
        DownloadManager manager = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
        ShadowDownloadManager shadowManager = shadowOf(manager);
        DownloadManager.Request request = shadowManager.getRequest(pdf.getSize());
        assertEquals(origin + "/files/conjoncture-2024.pdf", shadowOf(request).getUri().toString());
        assertTrue(shadowOf(request).getDestination().getPath().endsWith(File.separator + "101.pdf"));

        // the DownloadManager reports a failure: the download is marked failed and the user told
        shadowOf(request).setStatus(DownloadManager.STATUS_FAILED);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        waitFor(() -> realm.where(DownloadEntity.class).equalTo("url", "101.pdf").findFirst().getStatus() == 16);
        assertEquals(R.string.global_download_error_failed, viewModel().getErrors().getValue().getMessageResId());

        activity.findViewById(R.id.fab_unsave).performClick();
        assertFalse(viewModel().isSaved(101));
        assertEquals(0, realm.where(DownloadEntity.class).findAll().size());
    }

    @Test
    public void speedDialSharesTheLinkAndOpensThePdf() {
        open("101", "fr", false);
        activity.findViewById(R.id.fab_share).performClick();
        Intent chooser = started();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(origin + "/files/conjoncture-2024.pdf", send.getStringExtra(Intent.EXTRA_TEXT));

        activity.findViewById(R.id.fab_pdf).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.progress_top).getVisibility());
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent pdf = started();
        assertTrue(pdf.getComponent().getClassName().endsWith(".PDFViewAct"));
        assertTrue(new File(pdf.getStringExtra("PDFPath")).isFile());
    }

    @Test
    public void playButtonOfAVideoOpensIt() {
        open("102", "fr", false);
        View play = activity.findViewById(R.id.image_play);
        assertEquals(View.VISIBLE, play.getVisibility());
        assertFalse(dialIds().contains(R.id.fab_pdf));
        play.performClick();
        Intent video = started();
        assertEquals(Intent.ACTION_VIEW, video.getAction());
        assertEquals("vnd.youtube:etudeseco102", video.getDataString());
    }
}
