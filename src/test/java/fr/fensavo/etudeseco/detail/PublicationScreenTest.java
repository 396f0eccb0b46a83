package fr.fensavo.etudeseco.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.leinardi.android.speeddial.SpeedDialView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import fr.fensavo.etudeseco.R;
import fr.fensavo.etudeseco.data.local.model.realm.DownloadEntity;
import fr.fensavo.etudeseco.ui.feature.detail.PublicationActivity;
import fr.fensavo.etudeseco.ui.feature.detail.viewmodel.DetailViewModel;
import fr.fensavo.etudeseco.ui.feature.splash.SplashActivity;

import io.realm.Realm;

/** The publication screen, from the real App, on the stand-in server's data. */
public class PublicationScreenTest extends AppOnServerTest {

    private PublicationActivity activity;

    /** Opens the screen as from a card (fromPush false) or a notification (null), and waits for it. */
    private void open(String id, String locale, Boolean fromPush) {
        // The id and the locale travel as strings, the same extras a notification carries.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PublicationActivity.class);
        if (id != null) {
            intent.putExtra("idPublication", id).putExtra("locale", locale);
        }
        if (fromPush != null) {
            intent.putExtra("FROM_PUSH_KEY", fromPush);
        }
        activity = Robolectric.buildActivity(PublicationActivity.class, intent).setup().get();
        // setup returns before the publication is loaded. Waits until its title is bound.
        waitFor(() -> text(R.id.tv_body).length() > 0);
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private Intent started() {
        return shadowOf(activity).getNextStartedActivity();
    }

    private DetailViewModel viewModel() {
        // A null factory gives the default one. This returns the same view model the screen holds.
        return ViewModelProviders.of(activity, null).get(DetailViewModel.class);
    }

    @Test
    public void cardOpensThePublicationFromTheServerAndBackCloses() {
        open("101", "fr", false);
        assertEquals("Conjoncture : la croissance française au premier trimestre", text(R.id.tv_body));
        assertTrue(text(R.id.tv_subtitle).contains("2024"));
        WebView web = activity.findViewById(R.id.web_content);
        assertTrue(shadowOf(web).getLastLoadData().data.contains("<p>La croissance reste modérée au premier trimestre.</p>"));
        // a PDF without video: share, save and PDF, no play button
        for (int action : new int[]{R.id.fab_share, R.id.fab_save, R.id.fab_pdf}) {
            assertNotNull(activity.findViewById(action));
        }
        assertEquals(View.GONE, activity.findViewById(R.id.image_play).getVisibility());

        // the publication stored anew (a refetch) is shown again with the same three actions
        viewModel().getRealm().executeTransaction(r -> viewModel().getPublicationHolder().getValue().setTitle("Conjoncture"));
        waitFor(() -> text(R.id.tv_body).equals("Conjoncture"));
        assertEquals(3, ((SpeedDialView) activity.findViewById(R.id.speed_dial)).getActionItems().size());

        activity.findViewById(R.id.btn_back).performClick();
        assertTrue(activity.isFinishing());
        // Opened from a card, back only finishes and starts nothing.
        assertNull(started());
    }

    @Test
    public void pushOpensThePublicationInItsLanguageAndBackGoesHomeAndAVideoPlays() {
        // a push read at start: the next opening of the screen shows it, in English, once
        Intent push = new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class)
                .putExtra("idPublication", "103").putExtra("locale", "EN");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, push).setup().get();
        open(null, null, true);
        assertEquals("Economic outlook: growth in Germany", text(R.id.tv_body));
        assertNull(splash.preferences.getPushPublicationId());

        // a video from a notification (no FROM_PUSH_KEY): play opens it on YouTube, back leads home
        open("102", "fr", null);
        waitFor(() -> text(R.id.tv_body).startsWith("Vidéo"));
        activity.findViewById(R.id.image_play).performClick();
        // The play button opens YouTube's scheme with the publication's video id.
        assertEquals("vnd.youtube:etudeseco102", started().getDataString());
        activity.onBackPressed();
        Intent home = started();
        assertTrue(home.getComponent().getClassName().endsWith(".MainActivity"));
        // CLEAR_TOP makes the home screen come back on top of an existing MainActivity instead of
        // stacking another.
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(activity.isFinishing());
    }

    /** Saves the open publication and returns the DownloadManager's request for its PDF. */
    private DownloadManager.Request save(Realm realm) {
        activity.findViewById(R.id.fab_save).performClick();
        assertTrue(viewModel().isSaved(101));
        assertNull(activity.findViewById(R.id.fab_save));

        // the PDF is handed to the DownloadManager, to be stored under the revision's name; the
        // video, without a link, is queued nowhere and left done, not pending
        waitFor(() -> realm.where(DownloadEntity.class).equalTo("status", 1).findAll().size() == 1);
        assertEquals(8, realm.where(DownloadEntity.class).equalTo("url", "101.mp4").findFirst().getStatus());
        DownloadEntity pdf = realm.where(DownloadEntity.class).equalTo("url", "101.pdf").findFirst();
        // The record's size field is read as the DownloadManager id of its request.
        DownloadManager.Request request = shadowOf((DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE)).getRequest(pdf.getSize());
        assertEquals(origin + "/files/conjoncture-2024.pdf", shadowOf(request).getUri().toString());
        assertTrue(shadowOf(request).getDestination().getPath().endsWith(File.separator + "101.pdf"));
        return request;
    }

    /** The DownloadManager reports the request ended in the given state. */
    private void complete(Realm realm, DownloadManager.Request request, int status, int stored) {
        shadowOf(request).setStatus(status);
        // The broadcast carries no download id, so the app must look up its requests itself.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        waitFor(() -> realm.where(DownloadEntity.class).equalTo("url", "101.pdf").findFirst().getStatus() == stored);
    }

    @Test
    public void saveQueuesItsDownloadsWhoseEndIsReportedAndUnsaveRemovesThem() {
        open("101", "fr", false);
        Realm realm = viewModel().getRealm();

        // the DownloadManager reports the PDF done: no record is left failed
        complete(realm, save(realm), DownloadManager.STATUS_SUCCESSFUL, 8);
        assertEquals(0, realm.where(DownloadEntity.class).equalTo("status", 16).findAll().size());
        activity.findViewById(R.id.fab_unsave).performClick();
        assertFalse(viewModel().isSaved(101));
        // Unsaving deletes every download record, whatever its state.
        assertEquals(0, realm.where(DownloadEntity.class).findAll().size());

        // the DownloadManager reports a failure: the download is marked failed and the user told
        complete(realm, save(realm), DownloadManager.STATUS_FAILED, 16);
        assertEquals(R.string.global_download_error_failed, viewModel().getErrors().getValue().getMessageResId());
        activity.findViewById(R.id.fab_unsave).performClick();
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
        // The progress bar shows while the PDF is fetched, before the viewer starts.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.progress_top).getVisibility());
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent pdf = started();
        assertTrue(pdf.getComponent().getClassName().endsWith(".PDFViewAct"));
        assertTrue(new File(pdf.getStringExtra("PDFPath")).isFile());
    }
}
