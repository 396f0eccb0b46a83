/*
 * Edits remote filters in three lists (language, sector and area) and saves them together on back.
 * Each resume re-observes the user states, and bindFilters then rebuilds the adapters with the
 * user's active flag. Inactive users see the sign-in and sign-up links, and their sector and area
 * labels are disabled. Toggles pass through onAction to the view model and analytics. The save
 * outcome reaches handleLoadingState, which shows a dialog; its confirm closes the screen only on
 * success.
 */
package fr.fensavo.etudeseco.ui.feature.main.menu;

import android.content.DialogInterface;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.joanzapata.iconify.IconDrawable;

import fr.fensavo.etudeseco.R;
import fr.fensavo.etudeseco.data.local.model.realm.FilterEntity;
import fr.fensavo.etudeseco.data.local.model.realm.UserEntity;
import fr.fensavo.etudeseco.databinding.FilterBaseBinding;
import fr.fensavo.etudeseco.ui.common.base.BaseVmActivity;
import fr.fensavo.etudeseco.ui.feature.main.adapter.PublicationCheckAdapter;
import fr.fensavo.etudeseco.ui.feature.main.viewmodel.MainViewModel;
import fr.fensavo.etudeseco.utils.helper.AnalyticsTracker;
import fr.fensavo.etudeseco.utils.helper.DialogHelper;
import fr.fensavo.etudeseco.utils.iconif.CaIconsIcons;
import fr.fensavo.etudeseco.utils.resource.Status;
import fr.fensavo.etudeseco.utils.resource.StatusResource;

import timber.log.Timber;

/**
 * The Remote filters activity.
 */
public class RemoteFiltersActivity extends BaseVmActivity<MainViewModel, FilterBaseBinding> {

    /**
     * Package-private so that RemoteFiltersInjector can set it; onAction uses it for sector and
     * area tags.
     */
    AnalyticsTracker tracker;
    private PublicationCheckAdapter languageAdapter;
    private PublicationCheckAdapter sectorAdapter;
    private PublicationCheckAdapter areaAdapter;
    private IconDrawable enabledIcon, disabledIcon;
    /**
     * Set by updateFilterIcons to true when that list has an item that is not remotely checked.
     * The value is passed to setAllChecked on label taps.
     */
    private boolean sectorFilterActive, areaFilterActive;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_remote_filters;
    }

    @Override
    protected void initViews() {
        // Only ERROR sync statuses act here; other statuses are ignored by showLoadingMessage.
        viewModel.getSyncStatus().observe(this, this::showLoadingMessage);

        // The saving spinner starts hidden. The sign-in block stays hidden until bindFilters knows
        // whether the user is active.
        binding.pbSaving.setVisibility(View.GONE);
        binding.pbLoadingLanguage.setVisibility(View.VISIBLE);
        binding.pbLoadingSector.setVisibility(View.VISIBLE);
        binding.pbLoadingArea.setVisibility(View.VISIBLE);
        binding.layoutSignIn.setVisibility(View.GONE);

        enabledIcon = new IconDrawable(this, CaIconsIcons.ca_archive)
                .colorRes(R.color.colorEnabled)
                .actionBarSize();

        disabledIcon = new IconDrawable(this, CaIconsIcons.ca_archive)
                .colorRes(R.color.white_default)
                .actionBarSize();

        binding.recyclerLanguageFilters.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        binding.recyclerLanguageFilters.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        binding.recyclerLanguageFilters.setHasFixedSize(true);
        binding.recyclerSectorFilters.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        binding.recyclerSectorFilters.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        binding.recyclerSectorFilters.setHasFixedSize(true);
        binding.recyclerAreaFilters.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        binding.recyclerAreaFilters.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        binding.recyclerAreaFilters.setHasFixedSize(true);

        View.OnClickListener clickListener = this::onClick;
        binding.tvSignIn.setOnClickListener(clickListener);
        binding.tvSignUp.setOnClickListener(clickListener);
        binding.tvLabelSectors.setOnClickListener(clickListener);
        binding.tvLabelAreas.setOnClickListener(clickListener);
        binding.btnBack.setOnClickListener(clickListener);
        binding.tvBack.setOnClickListener(clickListener);
        binding.tvBack.setText(getResources().getBoolean(R.bool.is_tablet) ? preferences.getTitleRes() :
                R.string.empty);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered anew on every resume, so the adapters are rebuilt after returning from the
        // sign-in or sign-up screens; the observer of the previous resume is dropped first.
        viewModel.getUserStates().removeObservers(this);
        viewModel.getUserStates().observe(this, this::bindFilters);
    }

    @Override
    public boolean handleBackPressed() {
        // The short-circuit keeps saveFilters from running while any adapter is missing, in which
        // case the screen closes at once. A false result from saveFilters also closes the screen.
        // A true result leaves it open, and after a successful save the dialog confirm in
        // handleLoadingState closes it. The method returns true in every case.
        if (languageAdapter == null || sectorAdapter == null || areaAdapter == null || !viewModel.saveFilters(languageAdapter.getData(), sectorAdapter.getData(), areaAdapter.getData()))
            navigator.finish();
        return true;
    }

    @Override
    public void onAction(int action, long itemId, String filterId, Boolean checked, String... args) {
        // Icons are recomputed from the adapters' current items before the view model records the
        // change. Here setChecked gets false, where the local screen passes true, and no refresh
        // preference is set.
        updateFilterIcons();
        viewModel.setChecked(filterId, false, checked);
        // Only sector and area toggles are tagged, and only with exactly two extras; language and
        // any other type are logged by the default branch.
        if (2 == args.length) {
            switch (args[0]) {
                case "FILTER_SECTOR":
                    tracker.tagTouch(getString(checked ? R.string.xiti_view_remote_filter_sector_add : R.string.xiti_view_remote_filter_sector_delete),
                            getString(checked ? R.string.xiti_chapter_remote_filter_sector_add : R.string.xiti_chapter_remote_filter_sector_delete),
                            args[1], viewModel.getUser());
                    break;
                case "FILTER_AREA":
                    tracker.tagTouch(getString(checked ? R.string.xiti_view_remote_filter_zone_add : R.string.xiti_view_remote_filter_zone_delete),
                            getString(checked ? R.string.xiti_chapter_remote_filter_zone_add : R.string.xiti_chapter_remote_filter_zone_delete),
                            args[1], viewModel.getUser());
                    break;
                default:
                    Timber.i("Ignored Switch case : %s ", args[0]);
                    break;
            }
        }
    }

    private void bindFilters(UserEntity userEntity) {
        // Every emission rebuilds all three lists from the view model. Each adapter gets two false
        // flags, where the local screen passes true, along with the user's active and French
        // flags.
        languageAdapter = new PublicationCheckAdapter(
                this, viewModel.queryByType("FILTER_LANG"),
                "FILTER_LANG", false, false, userEntity.isActive(), userEntity.isFrench());
        binding.recyclerLanguageFilters.setAdapter(languageAdapter);

        sectorAdapter = new PublicationCheckAdapter(
                this, viewModel.queryByType("FILTER_SECTOR"),
                "FILTER_SECTOR", false, false, userEntity.isActive(), userEntity.isFrench());
        binding.recyclerSectorFilters.setAdapter(sectorAdapter);

        areaAdapter = new PublicationCheckAdapter(
                this, viewModel.queryByType("FILTER_AREA"),
                "FILTER_AREA", false, false, userEntity.isActive(), userEntity.isFrench());
        binding.recyclerAreaFilters.setAdapter(areaAdapter);
        // Runs once all adapters exist, because it reads the sector and area data.
        updateFilterIcons();

        // An inactive user cannot set whole lists from the labels and sees the sign-in block
        // instead.
        binding.tvLabelSectors.setEnabled(userEntity.isActive());
        binding.tvLabelAreas.setEnabled(userEntity.isActive());

        binding.layoutSignIn.setVisibility(userEntity.isActive() ? View.GONE : View.VISIBLE);

        binding.pbLoadingLanguage.setVisibility(View.GONE);
        binding.pbLoadingSector.setVisibility(View.GONE);
        binding.pbLoadingArea.setVisibility(View.GONE);
    }

    /**
     * The back button and back text go through handleBackPressed, so they save the same way as
     * system back. The account links open sign-in or sign-up, and onResume re-reads the user state
     * on return.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_sign_in:
                navigator.openAccount("SIGN_IN", true);
                break;
            case R.id.tv_sign_up:
                navigator.openAccount("SIGN_UP", true);
                break;
            case R.id.btn_back:
            case R.id.tv_back:
                handleBackPressed();
                break;
            case R.id.tv_label_sectors:
                // Nothing to toggle until bindFilters has built the adapters.
                if (sectorAdapter == null) break;
                // The current active state goes in, with false where the local screen passes true.
                // For example, with one sector unchecked, true is passed. The adapter is then
                // reloaded, and the icons are recomputed so the next tap sees the new state.
                viewModel.setAllChecked("FILTER_SECTOR",false,sectorFilterActive);
                sectorAdapter.updateData(viewModel.queryByType("FILTER_SECTOR"));
                updateFilterIcons();
                break;
            case R.id.tv_label_areas:
                if (areaAdapter == null) break;
                viewModel.setAllChecked("FILTER_AREA",false,areaFilterActive);
                areaAdapter.updateData(viewModel.queryByType("FILTER_AREA"));
                updateFilterIcons();
                break;
            default:
                break;
        }
    }

    /**
     * Marks a list active when at least one item is not remotely checked. For example, 3 areas
     * that are all checked give false and the white icon, and an empty list also counts as
     * inactive.
     */
    private void updateFilterIcons(){
        //get sectors excluded items
        sectorFilterActive = false;
        for (FilterEntity item : sectorAdapter.getData()) {
            if (!item.isRemoteChecked()) sectorFilterActive = true;
        }
        binding.tvLabelSectors.setCompoundDrawables(null, null, sectorFilterActive ? enabledIcon : disabledIcon, null);
        //get areas excluded items
        areaFilterActive = false;
        for (FilterEntity item : areaAdapter.getData()) {
            if (!item.isRemoteChecked()) areaFilterActive = true;
        }
        binding.tvLabelAreas.setCompoundDrawables(null, null, areaFilterActive ? enabledIcon : disabledIcon, null);
    }

    @Override
    protected void handleLoadingState(StatusResource status) {
        super.handleLoadingState(status);
        // A null status is ignored. Once loading ends, the saving spinner hides and the
        // pending-refresh preference is set whether or not the result succeeded. The dialog then
        // shows the status message, and only a success gets a confirm listener that closes the
        // screen.
        if (null != status) {
            if (status.isLoading()) {
                binding.pbSaving.setVisibility(View.VISIBLE);
            } else {
                binding.pbSaving.setVisibility(View.GONE);
                preferences.setPendingRefresh(true);
                DialogInterface.OnClickListener listener = status.isSuccess() ? this::onDialogConfirm : null;
                DialogHelper.showConfirmMessage(this, status.getMessageResId(), listener);
            }
        }
    }

    private void onDialogConfirm(DialogInterface dialogInterface, int i) {
        navigator.finish();
    }

    private void showLoadingMessage(StatusResource status) {
        if (null != status && status.getStatus() == Status.ERROR) {
            binding.layoutFilters.setVisibility(View.GONE);
            // Hides the filter layout and posts a new error resource with the same message through
            // the view model.
            viewModel.postLoadingState(StatusResource.error(status.getMessageResId()).consume());
        }
    }
}
