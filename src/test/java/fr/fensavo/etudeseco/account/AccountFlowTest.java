/*
 * Robolectric tests that drive the account screens end to end against a local stub HTTP server
 * loaded from a JSON file. The server starts once for the class on a free port, and its address is
 * published under ApiClientFactory.BASE_URL_PROPERTY. Each test opens AccountActivity with a
 * fragment tag, types into the data-bound form and clicks. It then polls the AccountViewModel's
 * loading status until a final answer arrives, and checks field errors, dialogs, toasts, the
 * stored user and the main drawer. The Realm file is deleted before each test so one test's stored
 * user cannot leak into the next.
 */
package fr.fensavo.etudeseco.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.view.Menu;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Paths;

import apistub.ApiStubServer;
import fr.fensavo.etudeseco.R;
import fr.fensavo.etudeseco.data.local.model.realm.UserEntity;
import fr.fensavo.etudeseco.data.remote.ApiClientFactory;
import fr.fensavo.etudeseco.databinding.AccountFormBinding;
import fr.fensavo.etudeseco.databinding.EmailConfirmBinding;
import fr.fensavo.etudeseco.databinding.PasswordResetBinding;
import fr.fensavo.etudeseco.ui.feature.account.AccountActivity;
import fr.fensavo.etudeseco.ui.feature.account.viewmodel.AccountViewModel;
import fr.fensavo.etudeseco.ui.feature.main.MainActivity;
import fr.fensavo.etudeseco.utils.resource.StatusResource;

import io.realm.Realm;
import io.realm.RealmConfiguration;

/**
 * The account screens as AppNavigator.openAccount opens them, typing into the forms and answered
 * by the API stand-in server on a free port.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountFlowTest {

    private static ApiStubServer server;
    private static String baseUrl;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new ApiStubServer(Paths.get("stubs/apistub/apistub-data.json"));
        // Port 0 lets the system pick a free port, and the port returned is the one used to build
        // the base URL.
        baseUrl = "http://127.0.0.1:" + server.start(0) + "/";
        // Set once for the class, before any test builds a screen.
        System.setProperty(ApiClientFactory.BASE_URL_PROPERTY, baseUrl);
    }

    @Before
    public void freshStore() {
        // Each test's app has new files and preferences (so a new Realm key): the Realm file of an
        // earlier test in this JVM must not be met again.
        Realm.init(RuntimeEnvironment.getApplication());
        // The name must be the Realm file name the app uses, otherwise this delete clears nothing.
        Realm.deleteRealm(new RealmConfiguration.Builder().name("DATABASE_FILE_NAME.realm").build());
    }

    @AfterClass
    public static void stopServer() {
        // Cleared so later test classes in the same JVM do not pick up the address of a stopped
        // server.
        System.clearProperty(ApiClientFactory.BASE_URL_PROPERTY);
        server.stop();
    }

    private static AccountActivity open(String tag) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AccountActivity.class)
                .putExtra("FRAGMENT_TAG", tag);
        // setup() takes the activity through create, start and resume, so initViews has already
        // added the first fragment.
        return Robolectric.buildActivity(AccountActivity.class, intent).setup().get();
    }

    @SuppressWarnings("unchecked")
    private static <T extends ViewDataBinding> T form(AccountActivity activity, String tag) {
        // Pending main-looper work runs first, so the fragment transaction has committed and its
        // view exists.
        idle();
        // This relies on the fragment being added under the same tag as the FRAGMENT_TAG extra;
        // otherwise findFragmentByTag returns null and this throws.
        T binding = (T) DataBindingUtil.getBinding(activity.getSupportFragmentManager().findFragmentByTag(tag).getView());
        // Installs the two-way listeners now rather than on the next frame.
        binding.executePendingBindings();
        return binding;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The view model the screen made (a null factory: it exists already). */
    private static AccountViewModel viewModel(AccountActivity activity) {
        return ViewModelProviders.of(activity, null).get(AccountViewModel.class);
    }

    /** Lets the request run on Rx's io thread and its answer reach the main thread. */
    private static StatusResource awaitAnswer(AccountActivity activity) throws InterruptedException {
        AccountViewModel viewModel = viewModel(activity);
        // Up to 500 rounds of 20 ms, about ten seconds, before failing; each round drains the main
        // looper so results posted from the io thread get delivered.
        for (int i = 0; i < 500; i++) {
            idle();
            StatusResource status = viewModel.getLoadingStates().getValue();
            // A null status means nothing has been posted yet, and a loading status means the
            // request is still out; both keep the loop waiting.
            if (status != null && !status.isLoading()) {
                return status;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("no answer");
    }

    private static String dialogMessage() {
        // Reads the most recently shown dialog, so each assertion must follow directly after the
        // step that opens the dialog it expects.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(dialog);
        return shadowOf(dialog).getMessage().toString();
    }

    private static String text(int res) {
        return RuntimeEnvironment.getApplication().getString(res);
    }

    private static void signUp(AccountFormBinding form, String email, String password, String confirm) {
        // Calls the spinner's item-click listener directly with position 1 instead of opening the
        // list.
        form.genderSpinner.getOnItemClickListener().onItemClick(null, null, 1, 1);
        form.firstNameInput.setText("Jeanne");
        form.lastNameInput.setText("Moreau");
        form.emailInput.setText(email);
        form.passwordInput.setText(password);
        form.passwordConfirmInput.setText(confirm);
        // This does not wait; callers either await the server's answer or read the field errors at
        // once.
        form.confirmButton.performClick();
    }

    private static StatusResource signIn(AccountActivity activity, String email, String password) throws InterruptedException {
        PasswordResetBinding form = form(activity, "SIGN_IN");
        form.emailInput.setText(email);
        form.passwordInput.setText(password);
        form.primaryButton.performClick();
        return awaitAnswer(activity);
    }

    private static void activate(String email) throws Exception {
        // The link of the activation mail.
        HttpURLConnection link = (HttpURLConnection) new URL(baseUrl + "activate?email=" + email).openConnection();
        // The stub account must be activated before sign-in, or sign-in ends in the activation
        // error dialog that the last test checks.
        assertEquals(200, link.getResponseCode());
    }

    @Test
    public void newUserSignsUpThenSignsInAndIsStoredAsSignedIn() throws Exception {
        AccountActivity activity = open("SIGN_UP");
        signUp(form(activity, "SIGN_UP"), "jeanne.moreau@example.org", "Secret12", "Secret12");
        // A success carrying this message id makes AccountActivity show a confirm dialog instead
        // of closing.
        assertEquals(R.string.sign_up_popup_success, awaitAnswer(activity).getMessageResId());
        assertEquals(text(R.string.sign_up_popup_success), dialogMessage());

        activate("jeanne.moreau@example.org");
        AccountActivity signInScreen = open("SIGN_IN");
        assertTrue(signIn(signInScreen, "jeanne.moreau@example.org", "Secret12").isSuccess());
        idle();
        // A success with message id 0 is a sign-in, and the screen was not opened from the topics
        // screen, so the activity finishes.
        assertTrue(signInScreen.isFinishing());

        // The user the view model stored must be active and must carry the values sent at sign-up.
        UserEntity user = viewModel(signInScreen).getUser();
        assertTrue(user.isActive());
        assertEquals("jeanne.moreau@example.org", user.getEmail());
        assertEquals("Jeanne", user.getFirstname());

        // The main screen's drawer reads the stored user: signed in.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Menu drawer = ((NavigationView) main.findViewById(R.id.view_drawer_nav)).getMenu();
        // Polled the same way as awaitAnswer, since the drawer may change only after background
        // work reaches the main thread.
        for (int i = 0; i < 500 && !drawer.findItem(R.id.nav_disconnect).isVisible(); i++) {
            idle();
            Thread.sleep(20);
        }
        assertTrue(drawer.findItem(R.id.nav_disconnect).isVisible());
        assertFalse(drawer.findItem(R.id.nav_login).isVisible());
    }

    @Test
    public void recoveryAnswersForKnownAndUnknownEmail() throws Exception {
        AccountActivity activity = open("RECOVERY");
        EmailConfirmBinding form = form(activity, "RECOVERY");
        form.emailInput.setText("demo@example.org");
        form.confirmButton.performClick();
        // A recovery success carries a message that is neither 0 nor the sign-up id, so
        // AccountActivity shows it as a toast.
        assertEquals(R.string.recovery_toast_send, awaitAnswer(activity).getMessageResId());
        assertEquals(text(R.string.recovery_toast_send), ShadowToast.getTextOfLatestToast());

        activity = open("RECOVERY");
        form = form(activity, "RECOVERY");
        form.emailInput.setText("nobody@example.org");
        form.confirmButton.performClick();
        // An unknown address is reported in a dialog, not a toast.
        awaitAnswer(activity);
        assertEquals(text(R.string.recovery_error_invalid_email), dialogMessage());
    }

    @Test
    public void checkedMistakesAreReported() throws Exception {
        AccountActivity activity = open("SIGN_IN");
        PasswordResetBinding signInForm = form(activity, "SIGN_IN");
        signInForm.passwordInput.setText("whatever1");
        signInForm.primaryButton.performClick();
        // Only the email is empty here, and the password is filled so it adds no error of its own.
        assertEquals(text(R.string.account_error_required), signInForm.emailLayout.getError().toString());
        // The address is no longer blank, so it now fails on format instead of presence.
        signInForm.emailInput.setText("demo@example");
        signInForm.primaryButton.performClick();
        assertEquals(text(R.string.account_error_email_format), signInForm.emailLayout.getError().toString());
        // Nothing was sent.
        assertNull(viewModel(activity).getLoadingStates().getValue());

        // Wrong password, then an account not yet activated: the server's answers.
        signIn(activity, "demo@example.org", "wrong-password");
        assertEquals(text(R.string.sign_in_error_invalid_credential), dialogMessage());
        // A valid resubmission clears the earlier local email error, because errors are reset on
        // every click.
        assertNull(signInForm.emailLayout.getError());
        signIn(activity, "pending@example.org", "pending1");
        assertEquals(text(R.string.sign_up_popup_error_activation), dialogMessage());
        // An error answer leaves the screen open; only a sign-in success finishes it.
        assertFalse(activity.isFinishing());

        AccountActivity signUpScreen = open("SIGN_UP");
        AccountFormBinding signUpForm = form(signUpScreen, "SIGN_UP");
        signUp(signUpForm, "new.user@example.org", "weakpass", "weakpass");
        assertEquals(text(R.string.account_error_password_weak), signUpForm.passwordLayout.getError().toString());
        // Matching but weak passwords give only the strength error, since the two checks are
        // separate.
        assertNull(signUpForm.passwordConfirmLayout.getError());
        // clearing the field leaves the error shown
        signUpForm.passwordInput.setText("");
        // Errors are computed only when confirming, so editing the field does not recompute them.
        assertEquals(text(R.string.account_error_password_weak), signUpForm.passwordLayout.getError().toString());
        signUp(signUpForm, "new.user@example.org", "Secret12", "Secret13");
        assertNull(signUpForm.passwordLayout.getError());
        // Only the confirmation differs here, so strength passes and the mismatch check fails.
        assertEquals(text(R.string.account_error_password_mismatch), signUpForm.passwordConfirmLayout.getError().toString());
        // An email already registered.
        signUp(signUpForm, "demo@example.org", "Secret12", "Secret12");
        awaitAnswer(signUpScreen);
        // All local checks pass this time, so the request goes out and the server's
        // duplicate-email answer appears in a dialog.
        assertEquals(text(R.string.sign_up_popup_error_exist), dialogMessage());
    }
}
