package fr.fensavo.etudeseco.utils.helper;

import android.content.res.Resources;

import com.atinternet.tracker.aq;
import com.atinternet.tracker.az;
import com.atinternet.tracker.s;

import fr.fensavo.etudeseco.App;
import fr.fensavo.etudeseco.R;
import fr.fensavo.etudeseco.data.local.model.realm.UserEntity;

import b.a.a_2;

import java.util.HashMap;

/**
 * Analytics trackers.
 */

public class AnalyticsTracker {

    private static final String loggedLabel = "LOGGED";
    private static final String anonymousLabel = "ANONYMOUS";
    /**
     * Tracker and prefix are static, so constructing another instance replaces them for all
     * callers.
     */
    private static az tracker;
    private static String devicePrefix;

    /**
     * Initializes Xiti trackers
     *
     * @param resources the resources
     */
    public AnalyticsTracker(Resources resources) {

        HashMap<String, Object> config = new HashMap<>();

        config.put("log", "YOUR_LOG_ID");
        config.put("site", "YOUR_SITE_ID");

        tracker = com.atinternet.tracker.a_2.a().a("EtudesEcoTracker", config);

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
        a_2.a("tagView MESSAGE ARE : %s ::: %s", chapterLabel, joinPageName(devicePrefix, pageLabel, "_"));
        // Tag methods must not run before the constructor, or tracker and devicePrefix are still
        // null.
        aq trackerView = tracker.i().a(chapterLabel).b(joinPageName(devicePrefix, pageLabel, "_"));
        if (levelTwo != null) {
            trackerView.c(levelTwo);
        }

        if (user != null) {
            // With no user the visitor level is left unset rather than marked anonymous.
            trackerView.d(user.isActive() ? loggedLabel : anonymousLabel);
        }

        trackerView.b();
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
        a_2.a("tagTouch MESSAGE ARE : %s ::: %s", chapterLabel, joinPageName(devicePrefix, pageLabel, "_"));
        s trackerTouch = tracker.j().a(chapterLabel).b(joinPageName(devicePrefix, pageLabel, "_"));
        if (levelTwo != null) {
            trackerTouch.c(levelTwo);
        }

        if (user != null) {
            trackerTouch.d(user.isActive() ? loggedLabel : anonymousLabel);
        }

        trackerTouch.b();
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
        a_2.a("tagTouch MESSAGE ARE : %s ::: %s", chapterLabel, joinPageName(devicePrefix, resources.getString(pageLabelRes), "_"));
        s trackerTouch = tracker.j().a(resources.getString(chapterLabel)).b(joinPageName(devicePrefix, resources.getString(pageLabelRes), "_"));

        // A levelTwo of 0 means no second level, since 0 is not a valid resource id.
        if (levelTwo != 0) {
            trackerTouch.c(resources.getString(levelTwo));
        }

        if (user != null) {
            trackerTouch.d(user.isActive() ? loggedLabel : anonymousLabel);
        }

        trackerTouch.b();
    }
}
