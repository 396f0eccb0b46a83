/*
 * Builds each drawer screen as its own activity and checks it through its views, its MainViewModel
 * and the server that AppOnServerTest runs, using that class's server, origin and waitFor. Signing
 * in is simulated by editing the stored user row before the activity is created, and the settings
 * tests first wait until the screen has bound its language list. Remote effects such as saved
 * preferences and device registrations are read back from the server, while local ones are read
 * from the view model's queries and the activity's preferences.
 */
package fr.fensavo.etudeseco.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.NotificationManager;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.design.widget.BottomNavigationView;
import android.support.design.widget.NavigationView;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.AutoCompleteTextView;
import android.widget.CompoundButton;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import fr.fensavo.etudeseco.R;
import fr.fensavo.etudeseco.detail.AppOnServerTest;
import fr.fensavo.etudeseco.data.local.model.realm.FilterEntity;
import fr.fensavo.etudeseco.data.local.model.realm.UserEntity;
import fr.fensavo.etudeseco.ui.common.base.BaseVmActivity;
import fr.fensavo.etudeseco.ui.feature.account.AccountActivity;
import fr.fensavo.etudeseco.ui.feature.main.MainActivity;
import fr.fensavo.etudeseco.ui.feature.main.menu.AboutActivity;
import fr.fensavo.etudeseco.ui.feature.main.menu.LegalTermsActivity;
import fr.fensavo.etudeseco.ui.feature.main.menu.LocalFiltersActivity;
import fr.fensavo.etudeseco.ui.feature.main.menu.RemoteFiltersActivity;
import fr.fensavo.etudeseco.ui.feature.main.menu.SettingsActivity;
import fr.fensavo.etudeseco.ui.feature.main.viewmodel.MainViewModel;
import fr.fensavo.etudeseco.utils.helper.LocaleManager;


/** The menu screens, from the real App, on the stand-in server's data; the device speaks French. */
@Config(qualifiers = "fr")
public class MenuScreensTest extends AppOnServerTest {

    /**
     * Returns the activity's own MainViewModel, giving access to the same Realm and queries the
     * screen uses.
     */
    private static MainViewModel viewModel(BaseVmActivity<?, ?> activity) {
        return ViewModelProviders.of(activity, null).get(MainViewModel.class);
    }

    private static int count(android.app.Activity activity, int recyclerId) {
        RecyclerView list = activity.findViewById(recyclerId);
        // Returns -1 while the list has no adapter. Unlike the main screen helper, it does not
        // check visibility, and it throws if the view is missing.
        return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    private static CompoundButton checkBox(BaseVmActivity<?, ?> activity, int recyclerId, int position) {
        RecyclerView list = activity.findViewById(recyclerId);
        // measure(0, 0) is unspecified in both directions, and the fixed 1000×2000 layout creates
        // the row holders without a window pass; without it, findViewHolderForAdapterPosition
        // would return null.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.cb_selected);
    }

    /**
     * Counts the filters of the given type whose local flag is checked.
     */
    private static int localChecked(MainViewModel vm, String list) {
        int checked = 0;
        for (FilterEntity f : vm.queryByType(list)) {
            checked += f.isLocalChecked() ? 1 : 0;
        }
        return checked;
    }

    @Test
    public void aboutAndLegalTermsShowAndGoBack() {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        about.findViewById(R.id.tv_back).performClick();
        assertTrue(about.isFinishing());

        // online: the legal terms page; offline: the text
        LegalTermsActivity legal = Robolectric.buildActivity(LegalTermsActivity.class).setup().get();
        // On the default network the WebView loads the legal terms URL and the text view stays
        // hidden.
        assertEquals(legal.getString(R.string.legal_terms_url), shadowOf((WebView) legal.findViewById(R.id.web_main)).getLastLoadedUrl());
        assertEquals(View.GONE, legal.findViewById(R.id.tv_legal_text).getVisibility());
        legal.onBackPressed();
        assertTrue(legal.isFinishing());

        // A null active network means offline; it is set on the shared ConnectivityManager, so the
        // next LegalTermsActivity built sees it.
        shadowOf((ConnectivityManager) legal.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        legal = Robolectric.buildActivity(LegalTermsActivity.class).setup().get();
        assertEquals(View.GONE, legal.findViewById(R.id.web_main).getVisibility());
        assertEquals(View.VISIBLE, legal.findViewById(R.id.tv_legal_text).getVisibility());
    }

    @Test
    public void localFiltersChangeTheLocalSelectionAndFlagTheFeed() {
        LocalFiltersActivity activity = Robolectric.buildActivity(LocalFiltersActivity.class).setup().get();
        // Sectors and areas arrive asynchronously, 4 and 3 of them, while the language and content
        // lists show their 2 entries each right away.
        waitFor(() -> count(activity, R.id.recycler_sector_filters) == 4 && count(activity, R.id.recycler_area_filters) == 3);
        assertEquals(2, count(activity, R.id.recycler_language_filters));
        assertEquals(2, count(activity, R.id.recycler_content_filters));
        MainViewModel vm = viewModel(activity);
        assertEquals(4, localChecked(vm, "FILTER_SECTOR"));
        assertFalse(activity.preferences.isIndexRefreshNeeded());

        // one sector unchecked: the selection and the feed follow
        checkBox(activity, R.id.recycler_sector_filters, 0).performClick();
        // Unchecking one of the 4 sectors leaves 3 checked and flags the index for a refresh.
        assertEquals(3, localChecked(vm, "FILTER_SECTOR"));
        assertTrue(activity.preferences.isIndexRefreshNeeded());

        // the list's label checks the whole list, then unchecks it
        activity.findViewById(R.id.tv_label_sectors).performClick();
        // With 3 checked, the label checks all 4; with 4 checked, a second tap unchecks all of
        // them.
        assertEquals(4, localChecked(vm, "FILTER_SECTOR"));
        activity.findViewById(R.id.tv_label_sectors).performClick();
        assertEquals(0, localChecked(vm, "FILTER_SECTOR"));

        activity.findViewById(R.id.btn_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void remoteFiltersAskToSignInElseSendTheSelectionOnBack() throws Exception {
        ActivityController<RemoteFiltersActivity> signedOut = Robolectric.buildActivity(RemoteFiltersActivity.class).setup();
        RemoteFiltersActivity activity = signedOut.get();
        // The sector spinner is hidden once loading ends, and only then are the sign-in prompt and
        // the disabled labels checked.
        waitFor(() -> activity.findViewById(R.id.pb_loading_sector).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_sign_in).getVisibility());
        assertFalse(activity.findViewById(R.id.tv_label_sectors).isEnabled());
        activity.findViewById(R.id.tv_sign_in).performClick();
        Intent signIn = shadowOf(activity).getNextStartedActivity();
        assertTrue(signIn.getComponent().getClassName().endsWith(".AccountActivity"));
        assertEquals("SIGN_IN", signIn.getStringExtra("FRAGMENT_TAG"));

        // signed in: the user's key as session token, the row active
        viewModel(activity).getRealm().executeTransaction(r -> {
            UserEntity user = r.where(UserEntity.class).findFirst();
            user.setLastName("u-demo-0001");
            user.setActive(true);
        });
        // The signed-out activity is destroyed before a new one is built, so the new one reads the
        // signed-in row when it is created.
        signedOut.pause().stop().destroy();

        RemoteFiltersActivity signedIn = Robolectric.buildActivity(RemoteFiltersActivity.class).setup().get();
        waitFor(() -> signedIn.findViewById(R.id.layout_sign_in).getVisibility() == View.GONE && count(signedIn, R.id.recycler_sector_filters) == 4);
        CompoundButton first = checkBox(signedIn, R.id.recycler_sector_filters, 0);
        assertTrue(first.isEnabled());
        first.performClick();
        // Reads the code of the first sector whose enabled field is true after the click, to
        // compare it with what the server stores.
        String sectorId = viewModel(signedIn).queryByType("FILTER_SECTOR").where().equalTo("enabled", true).findFirst().getCode();

        signedIn.findViewById(R.id.btn_back).performClick();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(signedIn.getString(R.string.filter_popup_success), shadowOf(confirm).getMessage().toString());
        // Reads the user's preferences with a direct HTTP GET outside the app, and expects the
        // sectors array to hold exactly that one code.
        String prefs = new OkHttpClient().newCall(new Request.Builder().url(origin + "/api/users/u-demo-0001/preferences").build())
                .execute().body().string();
        assertTrue(prefs, prefs.contains("\"sectors\":[" + sectorId + "]"));
        // Confirming the success dialog finishes the screen once the looper idles.
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(signedIn.isFinishing());

        // the server down, the user's lists don't come: their labels do nothing meanwhile
        server.setMaintenance(true);
        // With the server in maintenance mode, the user's lists never load, so tapping the label
        // leaves the sector spinner showing.
        RemoteFiltersActivity waiting = Robolectric.buildActivity(RemoteFiltersActivity.class).setup().get();
        waiting.findViewById(R.id.tv_label_sectors).performClick();
        assertEquals(View.VISIBLE, waiting.findViewById(R.id.pb_loading_sector).getVisibility());
    }

    /** The settings screen, once bound to the user and ready (512 ms later). */
    private static ActivityController<SettingsActivity> openSettings() {
        ActivityController<SettingsActivity> controller = Robolectric.buildActivity(SettingsActivity.class).setup();
        // Waits for the language adapter, then advances the looper clock by 600 ms so the delayed
        // setup has run before the test acts.
        waitFor(() -> ((AutoCompleteTextView) controller.get().findViewById(R.id.spinner_language)).getAdapter() != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        return controller;
    }

    @Test
    public void settingsPushOptInReRegistersTheDeviceWithOrWithoutItsToken() {
        // commit() writes synchronously, so the token is stored before the settings screen reads
        // it.
        RuntimeEnvironment.getApplication().getSharedPreferences("FCM_TOKEN_KEY", Context.MODE_PRIVATE)
                .edit().putString("tokenFCM", "token-42").commit();
        ActivityController<SettingsActivity> controller = openSettings();
        SettingsActivity activity = controller.get();
        CompoundButton push = activity.findViewById(R.id.cb_push);
        assertTrue(push.isEnabled());

        // each change of the opt-in registers the device again, with its token only when opted in
        for (int i = 0; i < 2; i++) {
            // optIn is the state after the click, and before is the number of registrations so
            // far, so only newer ones are checked. For example, if the box starts unchecked, pass
            // one expects a registration with token-42 and pass two expects one without any token.
            boolean optIn = !push.isChecked();
            int before = server.getDevices().size();
            push.performClick();
            waitFor(() -> server.getDevices().subList(before, server.getDevices().size()).stream()
                    .anyMatch(d -> optIn ? d.has("token") && "token-42".equals(d.get("token").getAsString()) : !d.has("token")));
            // The stored user's admin flag follows the opt-in after each change.
            assertEquals(optIn, viewModel(activity).getUser().isAdmin());
        }

        // notifications not allowed: the opt-in can't be changed
        shadowOf((NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
        // Resuming makes the screen read the notification permission again, which disables the
        // box.
        controller.pause().resume();
        assertFalse(push.isEnabled());
    }

    @Test
    public void settingsLanguageSwitchesTheAppAndRestartsIntoIt() {
        // English, then French again: the app's own texts follow (a bottom tab, a drawer item, a
        // form error)
        String[][] languages = {{"en", "Headlines", "Settings", "This field is required."},
                {"fr", "À la une", "Paramètres", "Ce champ est obligatoire."}};
        // Row 0 switches from French to English and row 1 switches back, so languages[1 - row][0]
        // is the language stored before the pick.
        for (int row = 0; row < 2; row++) {
            SettingsActivity activity = openSettings().get();
            assertEquals(languages[1 - row][0], LocaleManager.getStoredLanguage(activity));
            // the rows are French, then English
            ((AutoCompleteTextView) activity.findViewById(R.id.spinner_language)).getOnItemClickListener().onItemClick(null, null, 1 - row, 1 - row);
            assertEquals(languages[row][0], LocaleManager.getStoredLanguage(activity));
            Intent main = shadowOf(activity).getNextStartedActivity();
            assertTrue(main.getComponent().getClassName().endsWith(".MainActivity"));
            // Picking a language restarts MainActivity with CLEAR_TOP, marks a pending refresh and
            // finishes the settings screen.
            assertTrue((main.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
            assertTrue(activity.preferences.getPendingRefresh());
            assertTrue(activity.isFinishing());

            // Builds MainActivity from that same intent to check its bottom tab and drawer texts
            // in the new language.
            MainActivity home = Robolectric.buildActivity(MainActivity.class, main).setup().get();
            assertEquals(languages[row][1], ((BottomNavigationView) home.findViewById(R.id.view_bottom_nav)).getMenu()
                    .findItem(R.id.nav_index).getTitle().toString());
            assertEquals(languages[row][2], ((NavigationView) home.findViewById(R.id.view_drawer_nav)).getMenu()
                    .findItem(R.id.nav_settings).getTitle().toString());
            AccountActivity account = Robolectric.buildActivity(AccountActivity.class,
                    new Intent(home, AccountActivity.class).putExtra("FRAGMENT_TAG", "SIGN_IN")).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            // Confirming the empty sign-in form shows the required-field error, which checks a
            // third text in the chosen language.
            account.findViewById(R.id.btn_confirm).performClick();
            assertEquals(languages[row][3], ((TextInputLayout) account.findViewById(R.id.layout_login)).getError().toString());
        }
    }
}
