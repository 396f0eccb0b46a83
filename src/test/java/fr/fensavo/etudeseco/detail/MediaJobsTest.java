/*
 * Calls MediaLauncher from a bare activity and inspects which activity it starts, using the server
 * and empty store set up by AppOnServerTest. The PDF test covers a download through the API, a
 * file already stored under the revision's name, a failed download and a connection cut off
 * midway, and checks the file left on disk and whether the callback ran. The video test checks
 * that a stored file wins over the stream link, then runs VideoPlayerActivity on the stored file's
 * intent and checks that stopping it releases the player.
 */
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

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.nio.file.Paths;

import fr.fensavo.etudeseco.R;
import fr.fensavo.etudeseco.data.local.model.realm.PublicationEntity;
import fr.fensavo.etudeseco.ui.feature.videoplayer.VideoPlayerActivity;
import fr.fensavo.etudeseco.utils.helper.MediaLauncher;

/** PDF (stored, else downloaded through the API) and video, as MediaLauncher opens them. */
public class MediaJobsTest extends AppOnServerTest {

    /**
     * JUnit builds a new test instance for each test, so each test gets its own launching
     * activity.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * The setters are used as MediaLauncher reads them: subtitle holds the PDF link, tag the
     * stream link and author the YouTube id.
     */
    private static PublicationEntity publication(long revision, String pdfLink, String stream, String youtubeId) {
        PublicationEntity p = new PublicationEntity();
        p.setRevision(revision);
        p.setSubtitle(pdfLink);
        p.setTag(stream);
        p.setAuthor(youtubeId);
        return p;
    }

    /** The next activity started within 3 s, or null. */
    private Intent awaitStarted() throws InterruptedException {
        // 150 rounds of 20 ms come to about 3 s. Peeking leaves the intent in place, and the final
        // get consumes it.
        for (int i = 0; i < 150 && shadowOf(activity).peekNextStartedActivity() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void pdfIsShownFromDiskElseDownloadedThroughTheApiFirstAndAFailedDownloadShowsNothing() throws Exception {
        boolean[] opened = {false};
        // Files are named by revision, so revision 101 gives "101.pdf" under the app's external
        // files directory.
        File file = new File(activity.getExternalFilesDir(null), "101.pdf");
        assertFalse(file.exists());
        MediaLauncher.openPdf(activity, publication(101, origin + "/files/conjoncture-2024.pdf", null, null), () -> opened[0] = true);
        Intent shown = awaitStarted();
        assertTrue(shown.getComponent().getClassName().endsWith(".PDFViewAct"));
        assertEquals(file.getPath(), shown.getStringExtra("PDFPath"));
        // The downloaded file must match the server's file byte for byte.
        assertArrayEquals(Files.readAllBytes(Paths.get("stubs/apistub/files/conjoncture-2024.pdf")), Files.readAllBytes(file.toPath()));
        assertTrue(opened[0]);

        // stored: shown at once, without the network (this link doesn't answer)
        MediaLauncher.openPdf(activity, publication(101, origin + "/files/gone.pdf", null, null), null);
        // No wait is needed here: a file already on disk is shown synchronously.
        assertEquals(file.getPath(), shadowOf(activity).getNextStartedActivity().getStringExtra("PDFPath"));

        // a failed download writes nothing and shows nothing
        opened[0] = false;
        // Revision 7 with a link the server does not serve.
        MediaLauncher.openPdf(activity, publication(7, origin + "/files/missing.pdf", null, null), () -> opened[0] = true);
        assertNull(awaitStarted());
        assertFalse(new File(activity.getExternalFilesDir(null), "7.pdf").exists());
        assertFalse(opened[0]);

        // a download cut off midway keeps no partial file and shows nothing
        try (ServerSocket cut = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            new Thread(() -> {
                try (Socket client = cut.accept()) {
                    BufferedReader request = new BufferedReader(new InputStreamReader(client.getInputStream()));
                    // Reads up to the blank line that ends the request headers.
                    while (!request.readLine().isEmpty()) {
                        // the request's headers
                    }
                    // Content-Length promises 100000 bytes but only 9 are sent; closing the socket
                    // then cuts the body short.
                    client.getOutputStream().write("HTTP/1.1 200 OK\r\nContent-Length: 100000\r\n\r\n%PDF-1.4".getBytes());
                } catch (IOException ignored) {
                    // the test fails on what the app shows
                }
            }).start();
            MediaLauncher.openPdf(activity, publication(8, "http://127.0.0.1:" + cut.getLocalPort() + "/cut.pdf", null, null), () -> opened[0] = true);
            assertNull(awaitStarted());
        }
        // Checked after the socket is closed, so the download has certainly ended.
        assertFalse(new File(activity.getExternalFilesDir(null), "8.pdf").exists());
        assertFalse(opened[0]);
    }

    @Test
    public void videoPlaysTheStoredFileElseTheStream() throws Exception {
        File stored = new File(activity.getExternalFilesDir(null), "102.mp4");
        // Four bytes are enough here: the launcher only checks that the file exists, and the
        // player isn't asked to decode it.
        Files.write(stored.toPath(), new byte[]{0, 0, 0, 24});
        // With a stored 102.mp4, the stored path is passed ahead of both the stream link and the
        // YouTube id.
        MediaLauncher.playVideo(activity, publication(102, null, "http://v.example/102.mp4", "etudeseco102"));
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoPlayerActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(stored.getPath(), play.getStringExtra(VideoPlayerActivity.EXTRA_VIDEO_LINK));

        // Nothing is stored for 103 and there is no YouTube id, so the stream link is passed as
        // is.
        MediaLauncher.playVideo(activity, publication(103, null, "http://v.example/103.mp4", null));
        assertEquals("http://v.example/103.mp4",
                shadowOf(activity).getNextStartedActivity().getStringExtra(VideoPlayerActivity.EXTRA_VIDEO_LINK));

        // the player screen plays the link and releases its player when stopped
        ActivityController<VideoPlayerActivity> controller = Robolectric.buildActivity(VideoPlayerActivity.class, play).setup();
        SimpleExoPlayer player = (SimpleExoPlayer) ((PlayerView) controller.get().findViewById(R.id.player_view)).getPlayer();
        assertTrue(player.getPlayWhenReady());
        assertEquals(stored.getPath(), ((ExtractorMediaSource) player.getMediaSource()).getUri().toString());
        // Pausing and stopping the screen leaves the player without a media source.
        controller.pause().stop();
        assertNull(player.getMediaSource());
    }
}
