/*
 * Maps app screens onto a Navigator. Each open method starts a fixed activity class, adding extras
 * or clean-start flags through small static IntentConfigurer helpers. The fragment methods show
 * section fragments in R.id.container_fragment by string tag. An existing fragment is looked up by
 * tag before a new one is built, and each tag also serves as the name of its back stack entry.
 * shareText is the only method that bypasses the Navigator; it starts its chooser on the given
 * Context.
 */
package fr.fensavo.etudeseco.utils.navigation;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import fr.fensavo.etudeseco.R;
import fr.fensavo.etudeseco.ui.feature.account.AccountActivity;
import fr.fensavo.etudeseco.ui.feature.account.fragment.RecoveryFragment;
import fr.fensavo.etudeseco.ui.feature.account.fragment.SignInFragment;
import fr.fensavo.etudeseco.ui.feature.account.fragment.SignUpFragment;
import fr.fensavo.etudeseco.ui.feature.detail.PublicationActivity;
import fr.fensavo.etudeseco.ui.feature.main.MainActivity;
import fr.fensavo.etudeseco.ui.feature.main.bookshelf.FavoritesFragment;
import fr.fensavo.etudeseco.ui.feature.main.bookshelf.IndexFragment;
import fr.fensavo.etudeseco.ui.feature.main.bookshelf.LibraryFragment;
import fr.fensavo.etudeseco.ui.feature.main.bookshelf.SearchFragment;
import fr.fensavo.etudeseco.ui.feature.main.menu.AboutActivity;
import fr.fensavo.etudeseco.ui.feature.main.menu.LegalTermsActivity;
import fr.fensavo.etudeseco.ui.feature.main.menu.LocalFiltersActivity;
import fr.fensavo.etudeseco.ui.feature.main.menu.RemoteFiltersActivity;
import fr.fensavo.etudeseco.ui.feature.main.menu.SettingsActivity;
import timber.log.Timber;

public class AppNavigator {

    private final Navigator navigator;

    public AppNavigator(Navigator navigator){
        this.navigator = navigator;
    }

    public void shareText(Context context, String text){



        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        context.startActivity(Intent.createChooser(intent, context.getResources().getString(R.string.app_name)));
    }


    public void finish(){
        navigator.finish();
    }

    /**
     * With _clean, MainActivity is started with CLEAR_TOP and NEW_TASK, and the current activity
     * is finished after the start call. Without it, main is opened over the current screen, which
     * stays.
     */
    public void openMain(boolean _clean){
        navigator.startActivity(MainActivity.class, intent -> setClearTopFlag(_clean, intent));

        if(_clean){
            navigator.finish();
        }
    }

    /**
     * setFlags replaces any flags already on the Intent rather than adding to them.
     */
    private static void setClearTopFlag(boolean _clean, Intent intent) {
        if (_clean) {
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        }
    }

    public void openAccount(String _tag, boolean _fromTopic){
        navigator.startActivity(AccountActivity.class, intent -> putAccountExtras(_fromTopic, _tag, intent));
    }

    /**
     * EXTRA_FROM_TOPIC is put only when true, so a reader must treat a missing key as false.
     * FRAGMENT_TAG is always put, even when _tag is null.
     */
    private static void putAccountExtras(boolean _fromTopic, String _tag, Intent intent) {
        Bundle bundle = new Bundle();

        if(_fromTopic){
            bundle.putBoolean("EXTRA_FROM_TOPIC", _fromTopic);
        }
        bundle.putString("FRAGMENT_TAG", _tag);
        intent.putExtras(bundle);
    }



    public void openAbout(){
        navigator.startActivity(AboutActivity.class);
    }


    public void openLocalFilters(){
        navigator.startActivity(LocalFiltersActivity.class);
    }

    public void openLegalTerms(){
        navigator.startActivity(LegalTermsActivity.class);
    }

    public void openPublication(boolean _fromPush){
        navigator.startActivity(PublicationActivity.class, intent -> putPushExtras(_fromPush, intent));
    }

    /**
     * Unlike the account extras, FROM_PUSH_KEY is written when false too.
     */
    private static void putPushExtras(boolean _fromPush, Intent intent) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("FROM_PUSH_KEY", _fromPush);
        intent.putExtras(bundle);
    }

    public void openSettings(boolean _clean){
        navigator.startActivity(SettingsActivity.class, intent -> addClearTopFlag(_clean, intent));
        if(_clean){
            navigator.finish();
        }
    }

    private static void addClearTopFlag(boolean _clean, Intent intent) {
        if (_clean) {
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        }
    }

    public void openRemoteFilters(){
        navigator.startActivity(RemoteFiltersActivity.class);
    }

    /**
     * True means a pop happened and back is handled.
     */
    public boolean popBackStack(){
        return navigator.popBackStack();
    }


    /**
     * Gives "" when no fragment is visible, but null when the visible fragment was added without a
     * tag.
     */
    public String getCurrentFragmentTag(){
        Fragment fragment = navigator.findVisibleFragment();

        return fragment == null ? "" : fragment.getTag();
    }


    public void navigateToFragment(String _fragmentTag){
        Timber.d("navigateToFragment : %s", _fragmentTag);

        // An instance already held by the manager is reused. If it is already visible, the method
        // returns with no transaction, so reopening the current section adds no back stack entry.
        Fragment fragment = navigator.findFragment(_fragmentTag);

        if(fragment == null){

            fragment = createFragment(_fragmentTag);

        }else{
            if(fragment.isVisible()){
                return ;
            }
        }

        // The cast passes a null array, not an array holding one null View, so the transition
        // setup is skipped. The tag also names the back stack entry.
        navigator.replaceFragment(R.id.container_fragment, fragment, _fragmentTag, null, _fragmentTag, (View[]) null);
    }

    /**
     * New instance of the section fragment registered under the tag; null for an unknown tag.
     */
    private static Fragment createFragment(String _fragmentTag){
        // A string switch throws NullPointerException on a null tag, so callers must pass a
        // non-null one.
        switch (_fragmentTag){
            case "INDEX":
                return IndexFragment.newInstance();
            case "FAVORITE":
                return FavoritesFragment.newInstance();
            case "SEARCH":
                return SearchFragment.newInstance();
            case "LIBRARY":
                return LibraryFragment.newInstance();
            case "SIGN_IN":
                return SignInFragment.newInstance();
            case "RECOVERY":
                return RecoveryFragment.newInstance();
            case "SIGN_UP":
                return SignUpFragment.newInstance();
            default:
                return null;
        }
    }

    /**
     * Leaves the launch screen for the main screen; once launched the launch screen is finished
     * (same clean behaviour as openMain).
     */
    public void setLaunched(boolean _launched){
        // With false, main is opened over the current screen and nothing is finished.
        openMain(_launched);
    }

    /**
     * Shows a new instance of the visible section under its tag, so its content is loaded again;
     * does nothing when no section is visible or when _force is false.
     */
    public void refresh(boolean _force){
        Fragment visible = navigator.findVisibleFragment();
        // Example: with SEARCH visible and _force true, a fresh SearchFragment replaces it under
        // the same tag and stack name. With _force false, nothing is shown.
        if (!_force || visible == null || visible.getTag() == null) {
            return;
        }
        // A tag that has no case in createFragment yields null, and the refresh is skipped.
        Fragment fragment = createFragment(visible.getTag());
        if (fragment != null) {
            navigator.replaceFragment(R.id.container_fragment, fragment, visible.getTag(), null, visible.getTag(), (View[]) null);
        }
    }

    /**
     * Leaves the app from its main screen.
     */
    public void exit(){
        navigator.finish();
    }

    /**
     * Hands pending changes to the main screen by opening it again (with _clean, over a cleared
     * stack, finishing the current screen), so it is rebuilt with them.
     */
    public void notifyChanges(boolean _clean){
        openMain(_clean);
    }

}
