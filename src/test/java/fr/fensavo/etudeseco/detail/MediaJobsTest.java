package fr.fensavo.etudeseco.detail;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.ui.PlayerView;
import com.radaee.reader.PDFViewAct;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;

import apistub.ApiStubServer;
import fr.fensavo.etudeseco.R;
import fr.fensavo.etudeseco.data.local.model.realm.PublicationEntity;
import fr.fensavo.etudeseco.data.remote.ApiClientFactory;
import fr.fensavo.etudeseco.ui.feature.videoplayer.VideoPlayerActivity;
import fr.fensavo.etudeseco.utils.helper.MediaLauncher;

/** PDF (stored and downloaded through the API) and video, as MediaLauncher opens them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class MediaJobsTest {

    private static final String PDF = "stubs/apistub/files/conjoncture-2024.pdf";
    private static ApiStubServer server;
    private static String origin;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new ApiStubServer(Paths.get("stubs/apistub/apistub-data.json"));
        origin = "http://127.0.0.1:" + server.start(0) + "/";
        System.setProperty(ApiClientFactory.BASE_URL_PROPERTY, origin);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    private static PublicationEntity publication(long revision, String pdfLink, String stream, String youtubeId) {
        PublicationEntity p = new PublicationEntity();
        p.setRevision(revision);
        p.setSubtitle(pdfLink);
        p.setTag(stream);
        p.setAuthor(youtubeId);
        return p;
    }

    /** Runs the main looper until a started activity shows up or 5 s pass. */
    private static Intent awaitStarted(Activity activity) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent started = shadowOf(activity).getNextStartedActivity();
            if (started != null) {
                return started;
            }
            Thread.sleep(50);
        }
        return null;
    }

    @Test
    public void pdfIsShownFromDiskElseDownloadedThroughTheApiFirst() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        boolean[] opened = {false};

        // not stored yet: downloaded from the server, written under the revision's name, then shown
        File file = new File(activity.getExternalFilesDir(null), "101.pdf");
        assertFalse(file.exists());
        MediaLauncher.openPdf(activity, publication(101, origin + "files/conjoncture-2024.pdf", null, null), () -> opened[0] = true);
        Intent shown = awaitStarted(activity);
        assertEquals(PDFViewAct.class.getName(), shown.getComponent().getClassName());
        assertEquals(file.getPath(), shown.getStringExtra("PDFPath"));
        assertArrayEquals(Files.readAllBytes(Paths.get(PDF)), Files.readAllBytes(file.toPath()));
        assertTrue(opened[0]);

        // stored: shown at once, without the network (the link no longer answers)
        MediaLauncher.openPdf(activity, publication(101, origin + "files/gone.pdf", null, null), null);
        assertEquals(file.getPath(), shadowOf(activity).getNextStartedActivity().getStringExtra("PDFPath"));
    }

    @Test
    public void failedPdfDownloadWritesNothingAndShowsNothing() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        boolean[] opened = {false};
        MediaLauncher.openPdf(activity, publication(7, origin + "files/missing.pdf", null, null), () -> opened[0] = true);
        assertNull(awaitStarted(activity));
        assertFalse(new File(activity.getExternalFilesDir(null), "7.pdf").exists());
        assertFalse(opened[0]);
    }

    @Test
    public void videoPlaysStoredFileFirstThenStreamElseOpensYouTube() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        File stored = new File(activity.getExternalFilesDir(null), "102.mp4");
        try (FileOutputStream out = new FileOutputStream(stored)) {
            out.write(new byte[]{0, 0, 0, 24});
        }
        MediaLauncher.playVideo(activity, publication(102, null, "http://videos.example/102.mp4", "etudeseco102"));
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoPlayerActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(stored.getPath(), play.getStringExtra(VideoPlayerActivity.EXTRA_VIDEO_LINK));

        MediaLauncher.playVideo(activity, publication(103, null, "http://videos.example/103.mp4", null));
        assertEquals("http://videos.example/103.mp4",
                shadowOf(activity).getNextStartedActivity().getStringExtra(VideoPlayerActivity.EXTRA_VIDEO_LINK));

        MediaLauncher.playVideo(activity, publication(104, null, null, "etudeseco104"));
        Intent youtube = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, youtube.getAction());
        assertEquals("vnd.youtube:etudeseco104", youtube.getDataString());

        // the player screen prepares its player with the link and releases it when stopped
        ActivityController<VideoPlayerActivity> controller = Robolectric.buildActivity(VideoPlayerActivity.class, play).setup();
        PlayerView view = controller.get().findViewById(R.id.player_view);
        SimpleExoPlayer player = (SimpleExoPlayer) view.getPlayer();
        assertTrue(player.getPlayWhenReady());
        assertEquals(stored.getPath(), ((ExtractorMediaSource) player.getMediaSource()).getUri().toString());
        controller.pause().stop();
        assertNull(player.getMediaSource());
    }
}
