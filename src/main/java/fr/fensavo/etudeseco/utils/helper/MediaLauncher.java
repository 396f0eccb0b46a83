/*
 * Starts media for publications and downloads, using the app's external files directory as the
 * local store. enqueueDownload hands a file to the system DownloadManager, and removeDownloads
 * cancels such downloads by id. playVideo prefers a local mp4 named after the revision, then a
 * stream link, then a YouTube id. openPdf shows a local revision-named PDF; if it is missing,
 * openPdf fetches it asynchronously with EzpService, writes it through writeResponseToFile and
 * then calls showPdf.
 */
package fr.fensavo.etudeseco.utils.helper;

import android.app.DownloadManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.radaee.pdf.Global;
import com.radaee.reader.PDFViewAct;

import fr.fensavo.etudeseco.R;
import fr.fensavo.etudeseco.data.local.model.realm.DownloadEntity;
import fr.fensavo.etudeseco.data.local.model.realm.PublicationEntity;
import fr.fensavo.etudeseco.data.remote.ApiClientFactory;
import fr.fensavo.etudeseco.data.remote.api.EzpService;
import fr.fensavo.etudeseco.ui.feature.videoplayer.VideoPlayerActivity;
import fr.fensavo.etudeseco.utils.validation.TextValidator;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

/**
 * The type Media launcher.
 */
public class MediaLauncher {
    /**
     * The interface Pdf open callback.
     */
    public interface PdfOpenCallback {
        /**
         * On opened.
         */
        void onOpened();
    }

    /**
     * Enqueue download long.
     *
     * @param context the context
     * @param download the download entity
     * @return the long
     */
    public static long enqueueDownload(Context context, DownloadEntity download) {
        // Returns -1 for a null entity or blank source address, since getTitle supplies the
        // address parsed below.
        if (download == null || TextValidator.isBlank(download.getTitle())) {
            return -1;
        }

        // Must name the same file that setDestinationInExternalFilesDir writes, so a finished
        // download is found here and not enqueued twice.
        File toDownloadFile = new File(context.getExternalFilesDir(null) + File.separator + download.getUrl());
        if (toDownloadFile.exists()) {
            return -1;
        }

        DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        if (manager == null) {
            // Returns 0, not -1, when the download service is unavailable, so callers can tell
            // this case from the skipped ones.
            return 0;
        }

        // The request is allowed on Wi-Fi or mobile data, including roaming and metered links.
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(download.getTitle()))
                .setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE)
                .setAllowedOverRoaming(true)
                .setAllowedOverMetered(true)
                .setTitle(context.getString(R.string.global_download_notification_title))
                .setDestinationInExternalFilesDir(context, null, File.separator + download.getUrl());

        // The id returned here is what removeDownloads takes to cancel or delete the download.
        return manager.enqueue(request);
    }

    /**
     * Remove downloads.
     *
     * @param context the context
     * @param ids the ids
     */
    public static void removeDownloads(Context context, long... ids) {
        DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        if (manager != null) {
            manager.remove(ids);
        }
    }

    /**
     * Play video.
     *
     * @param context the context
     * @param publication the publication entity
     */
    public static void playVideo(Context context, PublicationEntity publication) {
        // Example: revision 42 checks <external files dir>/42.mp4 and passes that same path to the
        // player.
        if (new File(context.getExternalFilesDir(null) + File.separator + publication.getRevision() + ".mp4").exists()) {
            Intent intent = new Intent(context, VideoPlayerActivity.class);
            intent.putExtra("videoLink", context.getExternalFilesDir(null) + File.separator + publication.getRevision() + ".mp4");
            context.startActivity(intent);
        } else if (publication.getTag() != null) {
            Intent intent = new Intent(context, VideoPlayerActivity.class);
            intent.putExtra("videoLink", publication.getTag());
            context.startActivity(intent);
        } else if (publication.getAuthor() != null) {
            // The vnd.youtube scheme targets an installed YouTube app; if no app handles it, the
            // watch URL is opened instead. If the author is also null, nothing happens.
            try {
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("vnd.youtube:" + publication.getAuthor())));
            } catch (ActivityNotFoundException ex) {
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.youtube.com/watch?v=" + publication.getAuthor())));
            }
        }
    }

    /**
     * Open pdf.
     *
     * @param context the context
     * @param publication the publication entity
     * @param onPdfOpenCallback the on pdf open callback
     */
    public static void openPdf(Context context, PublicationEntity publication, PdfOpenCallback onPdfOpenCallback) {
        // The subtitle is the download address, so it must be present even when the file is
        // already stored locally.
        if (publication == null || !publication.isValid() || TextValidator.isBlank(publication.getSubtitle())) {
            return;
        }

        String fileName = context.getExternalFilesDir(null) + File.separator + publication.getRevision() + ".pdf";

        File fileToOpen = new File(fileName);
        if (fileToOpen.exists()){
            showPdf(context, fileName, onPdfOpenCallback);
        } else {
            downloadPdf(context, publication.getSubtitle(), fileName, onPdfOpenCallback);
        }

    }

    private static void showPdf(Context context, String fileName, PdfOpenCallback onPdfOpenCallback) {
        // The PDF library is initialised before its viewer activity starts. The callback runs
        // before startActivity, not after the viewer appears.
        Global.Init(context);
        if (onPdfOpenCallback != null) {
            onPdfOpenCallback.onOpened();
        }

        Intent intent = new Intent();
        intent.setClass(context, PDFViewAct.class);
        intent.putExtra("PDFPath", fileName);
        context.startActivity(intent);
    }

    private static void downloadPdf(Context context, String fileUrl, String fileName, PdfOpenCallback onPdfOpenCallback) {
        EzpService downloadPdfService = ApiClientFactory.create().create(EzpService.class);
        // enqueue returns at once; the result arrives later in onResponse or onFailure.
        Call<ResponseBody> downloadPdfCall =  downloadPdfService.downloadFile(fileUrl);
        downloadPdfCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                ResponseBody responseBody = response.body();
                // A failed status or empty body writes nothing, shows nothing and never calls the
                // callback.
                if (response.isSuccessful() && responseBody != null) {
                    File pdfFile = new File(fileName);

                    // writeResponseToFile deletes a partly written file, so a failed copy shows
                    // nothing and is downloaded again on the next open.
                    if (pdfFile.exists() || writeResponseToFile(responseBody, pdfFile).exists()) {
                        showPdf(context, fileName, onPdfOpenCallback);
                    }
                }

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Network failures are only logged, and the callback is not called.
                Timber.e(t);
            }
        });
    }

    /**
     * Always returns the same File it was given, so callers check exists() to learn whether the
     * copy survived.
     */
    private static File writeResponseToFile(ResponseBody body, File pdfFile) {
        InputStream is = null;
        FileOutputStream os = null;
        try {
            // Copies in 4096-byte chunks. Example: a 10,000-byte body is read as 4096, 4096 and
            // 1808 bytes, then -1 ends the loop.
            byte[] buffer = new byte[4096];

            is = body.byteStream();
            os = new FileOutputStream(pdfFile);

            while (true) {
                int read = is.read(buffer);
                if (read == -1) {
                    break;
                }

                // Writes only the bytes actually read, because the last chunk is usually shorter
                // than the buffer.
                os.write(buffer, 0, read);
            }

            os.flush();
        } catch (IOException e) {
            Timber.e(e);
            // Removes the partly written file so that a later open retries the download.
            pdfFile.delete();
        } finally {
            // Closing is done in finally, so both streams are released on success and on failure;
            // a close error is only logged.
            try {
                if (is != null) {
                    is.close();
                }
                if (os != null) {
                    os.close();
                }
            } catch (IOException e) {
                Timber.e(e);
            }
        }
        return pdfFile;
    }
}
