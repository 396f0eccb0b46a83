package fr.fensavo.etudeseco.utils.helper;

import android.content.res.Resources;

import com.atinternet.tracker.ATInternet;
import com.atinternet.tracker.Gesture;
import com.atinternet.tracker.Screen;
import com.atinternet.tracker.Tracker;

import fr.fensavo.etudeseco.App;
import fr.fensavo.etudeseco.R;
import fr.fensavo.etudeseco.data.local.model.realm.UserEntity;

import timber.log.Timber;

import java.util.HashMap;

/**
 * Analytics trackers.
 */

public class AnalyticsTracker {

    /** System properties giving the AT Internet log and site ids (unset: none). */
    public static final String LOG_ID_PROPERTY = "etudeseco.atinternet.log";
    public static final String SITE_ID_PROPERTY = "etudeseco.atinternet.site";

    private static final String loggedLabel = "LOGGED";
    private static final String anonymousLabel = "ANONYMOUS";
    /**
     * Tracker and prefix are static, so constructing another instance replaces them for all
     * callers.
     */
    private static Tracker tracker;
    private static String devicePrefix;

    /**
     * Initializes Xiti trackers
     *
     * @param resources the resources
     */
    public AnalyticsTracker(Resources resources) {

        HashMap<String, Object> config = new HashMap<>();

        config.put("log", System.getProperty(LOG_ID_PROPERTY));
        config.put("site", System.getProperty(SITE_ID_PROPERTY));

        tracker = ATInternet.getInstance().getTracker("EtudesEcoTracker", config);

        // Page names get "ANDR_" plus a tablet or phone chapter string, e.g. "ANDR_" + chapter +
        // "_" + page.
        devicePrefix = "ANDR_" + resources.getString(resources.getBoolean(R.bool.is_tablet)
                ? R.string.xiti_chapter_tablet
                : R.string.xiti_chapter_device
        );
    }

    private String joinPageName(String chapterLabel, String pageLabel, String separator) {
        return chapterLabel + separator + pageLabel;
    }

    /**
     * Tag a view.
     *
     * @param chapterLabel the chapter label
     * @param pageLabel    the page label
     * @param levelTwo     the level two
     * @param user         the user
     */
    public void tagView(String chapterLabel, String pageLabel, String levelTwo, UserEntity user){
        Timber.d("tagView MESSAGE ARE : %s ::: %s", chapterLabel, joinPageName(devicePrefix, pageLabel, "_"));
        // Tag methods must not run before the constructor, or tracker and devicePrefix are still
        // null.
        Screen trackerView = tracker.Screens().add(chapterLabel).setChapter1(joinPageName(devicePrefix, pageLabel, "_"));
        if (levelTwo != null) {
            trackerView.setChapter2(levelTwo);
        }

        if (user != null) {
            // With no user the visitor level is left unset rather than marked anonymous.
            trackerView.setChapter3(user.isActive() ? loggedLabel : anonymousLabel);
        }

        trackerView.sendView();
    }

    /**
     * Tag a touched view.
     *
     * @param chapterLabel the chapter label
     * @param pageLabel    the page label
     * @param levelTwo     the level 2 label
     * @param user         the user connected when tracked
     */
    public void tagTouch(String chapterLabel, String pageLabel, String levelTwo, UserEntity user){
        Timber.d("tagTouch MESSAGE ARE : %s ::: %s", chapterLabel, joinPageName(devicePrefix, pageLabel, "_"));
        Gesture trackerTouch = tracker.Gestures().add(chapterLabel).setChapter1(joinPageName(devicePrefix, pageLabel, "_"));
        if (levelTwo != null) {
            trackerTouch.setChapter2(levelTwo);
        }

        if (user != null) {
            trackerTouch.setChapter3(user.isActive() ? loggedLabel : anonymousLabel);
        }

        trackerTouch.sendTouch();
    }

    /**
     * Tag a touched view.
     *
     * @param chapterLabel the chapter label
     * @param pageLabelRes the page label resource
     * @param levelTwo     the level 2 label
     * @param user         the user connected when tracked
     */
    public void tagTouchResource(int chapterLabel, int pageLabelRes, int levelTwo, UserEntity user){
        Resources resources = App.getInstance().getResources();
        // The chapter is logged as its resource id, not its string.
        Timber.d("tagTouch MESSAGE ARE : %s ::: %s", chapterLabel, joinPageName(devicePrefix, resources.getString(pageLabelRes), "_"));
        Gesture trackerTouch = tracker.Gestures().add(resources.getString(chapterLabel)).setChapter1(joinPageName(devicePrefix, resources.getString(pageLabelRes), "_"));

        // A levelTwo of 0 means no second level, since 0 is not a valid resource id.
        if (levelTwo != 0) {
            trackerTouch.setChapter2(resources.getString(levelTwo));
        }

        if (user != null) {
            trackerTouch.setChapter3(user.isActive() ? loggedLabel : anonymousLabel);
        }

        trackerTouch.sendTouch();
    }
}
