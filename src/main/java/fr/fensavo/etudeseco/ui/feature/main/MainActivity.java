package fr.fensavo.etudeseco.ui.feature.main;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.joanzapata.iconify.IconDrawable;

import fr.fensavo.etudeseco.R;
import fr.fensavo.etudeseco.data.local.model.realm.UserEntity;
import fr.fensavo.etudeseco.databinding.MainBinding;
import fr.fensavo.etudeseco.ui.common.base.BaseVmActivity;
import fr.fensavo.etudeseco.ui.feature.main.viewmodel.MainViewModel;
import fr.fensavo.etudeseco.utils.helper.AnalyticsTracker;
import fr.fensavo.etudeseco.utils.helper.DialogHelper;
import fr.fensavo.etudeseco.utils.helper.NetworkChangeReceiver;
import fr.fensavo.etudeseco.utils.helper.TextHelper;
import fr.fensavo.etudeseco.utils.iconif.CaIconsIcons;
import fr.fensavo.etudeseco.utils.resource.StatusResource;
import fr.fensavo.etudeseco.utils.state.Flag;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Hosts the four main sections (Index, Favorite, Search, Library), switched from the bottom
 * navigation or the drawer. The tracker must be injected before initViews runs, because initViews
 * and every section switch call it.
 */
public class MainActivity extends BaseVmActivity<MainViewModel, MainBinding> {

    /**
     * Posts the delayed pending refresh on the thread that created this activity.
     */
    private Handler handler = new Handler();

    /**
     * Kept so an earlier scheduled refresh can be cancelled before a new one is posted. At most
     * one is ever waiting.
     */
    private Runnable pendingRefresh;

    AnalyticsTracker tracker;


    /**
     * Menu options are set by default to the main one (Index).
     */
    private int menuResId = R.menu.menu_toolbar_main_index;



    /**
     * Runs again after every invalidateOptionsMenu call, so the filter icon is recomputed on
     * resume and after each navigation or section change.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Inflate the menu, this adds items to the action bar if it is present
        getMenuInflater().inflate(menuResId, menu);

        // Display the ca logo icon
        menu.findItem(R.id.toolbar_logo_ca)
            .setIcon(new IconDrawable(this, CaIconsIcons.ca_ca)
                .color(Color.WHITE)
                .actionBarSize());

        // Update filter icon if needed
        MenuItem item = menu.findItem(R.id.item_filter);

        // Only some menu resources contain the filter item, so it can be missing here.
        if (item != null) {

            // The checked icon shows that the filter has unapplied changes.
            if (viewModel.hasPendingChanges(this)) {

                item.setIcon(R.drawable.ico_filter_check);

            } else {

                item.setIcon(R.drawable.ico_filter);
            }
        }

        return true;
    }


    /**
     * Handles the toolbar menu items.
     *
     * @param item Selected menu item
     *
     * @return <code>true</code> if this menu is processed, <code>false</code> if not.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Any id not handled here is passed to the superclass, which then decides the return
        // value.
        switch (item.getItemId()) {

            case android.R.id.home:
                binding.drawerLayout.openDrawer(Gravity.START);
                return true;

            case R.id.item_topic:
                navigator.openRemoteFilters();
                return true;

            case R.id.item_filter:
                navigator.openLocalFilters();
                return true;

            default:

                return super.onOptionsItemSelected(item);
        }
    }


    /**
     * Utility Method to handle Main menu item based on the name of the current section
     *
     * @param sectionName Use this param to affect different menu based on the current Section (BottomNavigation
     *                    or navigation drawer)
     */
    private void selectSection(String sectionName) {

        // The keys must match the section names used with navigator and showFragment. An unknown
        // name is only logged, and the title and menu stay as they were.
        switch (sectionName) {

            case "INDEX":
                preferences.setTitleRes(R.string.index_tv_title_main);
                getSupportActionBar().setTitle(R.string.index_tv_title_main);
                // menuResId is read by onCreateOptionsMenu, so it must be set before
                // invalidateOptionsMenu is called.
                menuResId = R.menu.menu_toolbar_main_index;
                invalidateOptionsMenu();
                // Expands the app bar, so a section never opens with the toolbar collapsed from
                // scrolling in another section.
                binding.layoutAppbarTop.setExpanded(true);
                break;

            case "FAVORITE":
                preferences.setTitleRes(R.string.favorite_tv_title_main);
                getSupportActionBar().setTitle(R.string.favorite_tv_title_main);
                menuResId = R.menu.menu_toolbar_main_favorite;
                invalidateOptionsMenu();
                binding.layoutAppbarTop.setExpanded(true);
                break;

            case "SEARCH":
                preferences.setTitleRes(R.string.search_tv_title_main);
                getSupportActionBar().setTitle(R.string.search_tv_title_main);
                // Search and Library share the default menu, which has no filter or favorite
                // items.
                menuResId = R.menu.menu_toolbar_main_default;
                invalidateOptionsMenu();
                binding.layoutAppbarTop.setExpanded(true);
                break;

            case "LIBRARY":
                preferences.setTitleRes(R.string.library_tv_title_main);
                getSupportActionBar().setTitle(R.string.library_tv_title_main);
                menuResId = R.menu.menu_toolbar_main_default;
                invalidateOptionsMenu();
                binding.layoutAppbarTop.setExpanded(true);
                break;

            default:
                /* Ignored switch case */
                timber.log.Timber.i("Ignored Switch case : %s ", sectionName);
                break;
        }
    }


    /**
     * Shows the message of the status when the status asks for it.
     */
    @Override
    protected void handleLoadingState(StatusResource statusResource) {

        super.handleLoadingState(statusResource);

        // A null status still reaches the superclass. Only the message dialog is skipped.
        if (statusResource != null) {

            // The message dialog is shown only when the status reports itself as consumed.
            if (statusResource.isConsumed()) {

                DialogHelper.showMessage(this, statusResource.getMessageResId());
            }
        }
    }


    private BroadcastReceiver networkReceiver;


    @Override
    protected void onResume() {

        super.onResume();

        // Register networkReceiver
        networkReceiver = new NetworkChangeReceiver();
        // Listens for connectivity changes while the activity is resumed: a new receiver instance
        // is created on every resume and unregistered on pause.
        registerReceiver(networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));

        // Reloads the user so that a sign-in or sign-out done in another screen shows up in the
        // drawer.
        viewModel.refreshUser(this);

        invalidateOptionsMenu();
    }

    @Override
    protected void onPause() {
        super.onPause();
        unregisterReceiver(networkReceiver);
    }


    /**
     * Sets up the toolbar, the navigation menus and the user observer.
     */
    @Override
    protected void initViews() {

        // The toolbar must become the action bar before getSupportActionBar is used below, or it
        // would not be this toolbar.
        setSupportActionBar(binding.toolbarShared);
        // Add back button with a text description for accessibility
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_nav);
        getSupportActionBar().setHomeActionContentDescription(R.string.appbar_icon_navigation);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);


        // Set bottom navigation listener
        binding.viewBottomNav.setOnNavigationItemSelectedListener(
            item -> handleNavigationItem(item)
        );

        // Set NavigationView Nav item menu listener for Drawer
        binding.viewDrawerNav.setNavigationItemSelectedListener(
            item -> handleNavigationItem((item))
        );

        // Set brand icon in navigation drawer header
        binding.iconDrawerBrand.setImageDrawable(
            new IconDrawable(this, CaIconsIcons.ca_ca)
                .colorRes(R.color.white_default)
        );

        // Search results start empty each time this activity's views are created.
        viewModel.clearSearchResults();

        // Position 0 highlights Index, matching the selectSection("INDEX") call below.
        updateNavIcons(0);
        updateDrawerIcons();

        // The drawer user info is refreshed on every emission, including a null user.
        viewModel.getUserStates().observe(this, user -> updateUserInfo(user));

        selectSection("INDEX");

        showFragment("INDEX");

        tracker.tagView(
            getString(R.string.xiti_view_index),
            getString(R.string.xiti_chapter_index),
            null,
            viewModel.getUser()
        );

        // A publication pushed while the app was closed, kept by the splash, opens over this screen.
        if (preferences.getPushPublicationId() != null) {
            navigator.openPublication(true);
        }
    }


    private void updateUserInfo(UserEntity user) {

        // The version label is a fixed literal and does not follow the build version.
        binding.tvVersion.setText("2.0.3");

        // Assumes the drawer has a header view at index 0 containing tv_user_drawer.
        TextView uiTvUserDrawer = binding.viewDrawerNav.getHeaderView(0).findViewById(R.id.tv_user_drawer);

        // Login and disconnect are always shown as exclusive opposites: exactly one of the two is
        // visible.
        if (user != null && user.isActive()) {

            binding.viewDrawerNav.getMenu().findItem(R.id.nav_login).setVisible(false);
            binding.viewDrawerNav.getMenu().findItem(R.id.nav_disconnect).setVisible(true);
            uiTvUserDrawer.setText(TextHelper.capitalizeFirst(user.getFirstname()) + " " + TextHelper.capitalizeFirst(user.getAvatarUrl()));
            uiTvUserDrawer.setVisibility(View.VISIBLE);

        } else {

            binding.viewDrawerNav.getMenu().findItem(R.id.nav_login).setVisible(true);
            binding.viewDrawerNav.getMenu().findItem(R.id.nav_disconnect).setVisible(false);
            // INVISIBLE keeps the header's space, so the layout does not shift when the user logs
            // in or out.
            uiTvUserDrawer.setVisibility(View.INVISIBLE);
        }


        // Schedule the pending refresh if one is stored
        if (preferences.getPendingRefresh() != null) {

            // Cancels any refresh still waiting, so repeated user updates only lead to one
            // refresh.
            handler.removeCallbacks(pendingRefresh);
            pendingRefresh = () -> applyPendingRefresh();
            // The refresh runs 256 ms after the latest user update.
            handler.postDelayed(pendingRefresh, 256);
        }


    }


    private void applyPendingRefresh() {

        navigator.refresh(true);
    }


    /**
     * Handles the back action: closes the drawer if opened, leaves from the Index section, or
     * returns to the root of the current main section (Index, Favorite, Search or Library).
     *
     * @return <code>true</code> to indicate event has been handled.
     */
    @Override
    public boolean handleBackPressed() {

        /* Close the navigation drawer first if opened */
        if (binding.drawerLayout.isDrawerOpen(Gravity.START)) {

            // When the drawer is open, back only closes it and does nothing else.
            binding.drawerLayout.closeDrawer(Gravity.START);
        } else {

            if ("INDEX".equals(navigator.getCurrentFragmentTag())) {

                navigator.exit();
            } else {

                // Leaving a non-Index section first goes back, then the selection is restored.
                goBack();

                // Reselects the bottom item and highlight of the current section and tags the view
                // again. A section name not listed here does nothing.
                switch (navigator.getCurrentFragmentTag()) {

                    case "INDEX":
                        binding.viewBottomNav.setSelectedItemId(R.id.nav_index);
                        updateNavIcons(0);
                        tracker.tagView(
                            getString(R.string.xiti_view_index),
                            getString(R.string.xiti_chapter_index),
                            null,
                            viewModel.getUser()
                        );
                        break;

                    case "FAVORITE":
                        binding.viewBottomNav.setSelectedItemId(R.id.nav_favorite);
                        updateNavIcons(1);
                        tracker.tagView(
                            getString(R.string.xiti_view_favorite),
                            getString(R.string.xiti_chapter_favorite),
                            null,
                            viewModel.getUser()
                        );
                        break;

                    case "SEARCH":
                        binding.viewBottomNav.setSelectedItemId(R.id.nav_search);
                        updateNavIcons(2);
                        tracker.tagView(
                            getString(R.string.xiti_view_search),
                            getString(R.string.xiti_chapter_search),
                            null,
                            viewModel.getUser()
                        );
                        break;

                    case "LIBRARY":
                        binding.viewBottomNav.setSelectedItemId(R.id.nav_library);
                        updateNavIcons(3);
                        tracker.tagView(
                            getString(R.string.xiti_view_library),
                            getString(R.string.xiti_chapter_library),
                            null,
                            viewModel.getUser()
                        );
                        break;
                }
            }
        }

        return true;
    }


    /**
     * Every icon starts disabled, and only the icon at position is rebuilt as enabled. Positions
     * are 0 Index, 1 Favorite, 2 Search, 3 Library; any other value leaves all four disabled.
     */
    private void updateNavIcons(int position) {

        IconDrawable indexIcon = new IconDrawable(this, CaIconsIcons.ca_feuille1)
            .colorRes(R.color.colorDisabled)
            .actionBarSize();

        IconDrawable favoriteIcon = new IconDrawable(this, CaIconsIcons.ca_favori)
            .colorRes(R.color.colorDisabled)
            .actionBarSize();

        IconDrawable searchIcon = new IconDrawable(this, CaIconsIcons.ca_loupe)
            .colorRes(R.color.colorDisabled)
            .actionBarSize();

        IconDrawable libraryIcon = new IconDrawable(this, CaIconsIcons.ca_livre1)
            .colorRes(R.color.colorDisabled)
            .actionBarSize();


        switch (position) {

            case 0:
                indexIcon = new IconDrawable(this, CaIconsIcons.ca_feuille1)
                    .colorRes(R.color.colorEnabled)
                    .actionBarSize();
                break;

            case 1:
                favoriteIcon = new IconDrawable(this, CaIconsIcons.ca_favori)
                    .colorRes(R.color.colorEnabled)
                    .actionBarSize();
                break;

            case 2:
                searchIcon = new IconDrawable(this, CaIconsIcons.ca_loupe)
                    .colorRes(R.color.colorEnabled)
                    .actionBarSize();
                break;

            case 3:
                libraryIcon = new IconDrawable(this, CaIconsIcons.ca_livre1)
                    .colorRes(R.color.colorEnabled)
                    .actionBarSize();
                break;
        }

        // Menu order does not matter here, because each icon is matched by item id.
        binding.viewBottomNav.getMenu().findItem(R.id.nav_index).setIcon(indexIcon);
        binding.viewBottomNav.getMenu().findItem(R.id.nav_favorite).setIcon(favoriteIcon);
        binding.viewBottomNav.getMenu().findItem(R.id.nav_search).setIcon(searchIcon);
        binding.viewBottomNav.getMenu().findItem(R.id.nav_library).setIcon(libraryIcon);
    }


    /**
     * Update Drawer Menu Icons
     */
    private void updateDrawerIcons() {

        IconDrawable menuIcLogin = new IconDrawable(this, CaIconsIcons.ca_individu_seul2)
            .colorRes(R.color.white_default)
            .actionBarSize();

        IconDrawable menuIcTopics = new IconDrawable(this, CaIconsIcons.ca_service_unit)
            .colorRes(R.color.white_default)
            .actionBarSize();

        IconDrawable menuIcAbout = new IconDrawable(this, CaIconsIcons.ca_question2)
            .colorRes(R.color.white_default)
            .actionBarSize();

        // Set Drawer options icons
        binding.viewDrawerNav.getMenu().findItem(R.id.nav_login).setIcon(menuIcLogin);
        // Login and disconnect share one drawable instance, since only one of them is visible at a
        // time.
        binding.viewDrawerNav.getMenu().findItem(R.id.nav_disconnect).setIcon(menuIcLogin);
        binding.viewDrawerNav.getMenu().findItem(R.id.nav_topics).setIcon(menuIcTopics);
        binding.viewDrawerNav.getMenu().findItem(R.id.nav_about).setIcon(menuIcAbout);
    }


    /**
     * Handle bottom navigation and drawer menu item actions
     *
     * @param item selected menu item
     *
     * @return <code>true</code> to indicate event has been handled.
     */
    private boolean handleNavigationItem(MenuItem item) {

        // Checked explicitly so the drawer and the bottom navigation both show the item as
        // selected.
        item.setChecked(true);

        // Close drawer on click
        binding.drawerLayout.closeDrawers();

        switch (item.getItemId()) {


            case R.id.nav_index:

                showFragment("INDEX");
                selectSection("INDEX");
                tracker.tagView(
                    getString(R.string.xiti_view_index),
                    getString(R.string.xiti_chapter_index),
                    null,
                    viewModel.getUser()
                );
                updateNavIcons(0);
                break;


            case R.id.nav_favorite:

                showFragment("FAVORITE");
                selectSection("FAVORITE");
                tracker.tagView(
                    getString(R.string.xiti_view_favorite),
                    getString(R.string.xiti_chapter_favorite),
                    null,
                    viewModel.getUser()
                );
                updateNavIcons(1);
                break;


            case R.id.nav_search:

                showFragment("SEARCH");
                selectSection("SEARCH");
                tracker.tagView(
                    getString(R.string.xiti_view_search),
                    getString(R.string.xiti_chapter_search),
                    null,
                    viewModel.getUser()
                );
                updateNavIcons(2);
                break;


            case R.id.nav_library:

                showFragment("LIBRARY");
                selectSection("LIBRARY");
                tracker.tagView(
                    getString(R.string.xiti_view_library),
                    getString(R.string.xiti_chapter_library),
                    null,
                    viewModel.getUser()
                );
                updateNavIcons(3);
                break;


            // Opens sign-in without changing section, so the bottom highlight stays as it was.
            case R.id.nav_login:

                navigator.openAccount("SIGN_IN", false);

                tracker.tagView(
                    getString(R.string.xiti_view_sign_in),
                    getString(R.string.xiti_chapter_sign_in),
                    null,
                    viewModel.getUser()
                );
                break;


            case R.id.nav_disconnect:
                viewModel.logout(this);
                break;


            case R.id.nav_topics:

                navigator.openRemoteFilters();
                break;


            case R.id.nav_about:

                navigator.openAbout();
                break;


            case R.id.nav_legal_terms:

                navigator.openLegalTerms();
                break;


            case R.id.nav_settings:

                // Stores false before settings opens.
                preferences.setPendingRefresh(false);
                navigator.openSettings(false);
                break;
        }

        /* Refresh the toolbar menu */

        invalidateOptionsMenu();

        return true;
    }




    /**
     * Subscribe to EventBus events
     *
     * @param flagEvent Flag indicating the state of network connection
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Flag flagEvent) {

        // A true flag means connected and hides the banner. False shows it.
        binding.networkBanner.setVisibility(flagEvent.getFlag() ? View.GONE : View.VISIBLE);
    }


    /**
     * Register on {@link EventBus}
     */
    @Override
    protected void onStart() {

        super.onStart();
        // Registration is paired with onStop, so events arrive only while the activity is visible.
        EventBus.getDefault().register(this);
    }


    /**
     * Unregister from {@link EventBus}
     */
    @Override
    protected void onStop() {

        super.onStop();
        EventBus.getDefault().unregister(this);
    }


    /**
     * @return The layout of this Activity
     */
    @Override
    protected int getLayoutId() {

        return R.layout.activity_main;
    }


}
