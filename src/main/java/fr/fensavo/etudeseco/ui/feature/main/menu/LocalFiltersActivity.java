/*
 * Lets the user tick local filters in four lists: language, content, sector and area. Each list is
 * read from the view model by type and shown in its own RecyclerView. Spinners stay visible until
 * the user-state observer fires bindFilters, which builds the adapters and recomputes the sector
 * and area label icons. Item toggles come back through onAction, which records the local check,
 * sets the refresh-needed preference and sends an analytics tag. Tapping the sector or area label
 * sets that whole list in one call. LocalFiltersInjector must fill the tracker before onAction
 * runs.
 */
package fr.fensavo.etudeseco.ui.feature.main.menu;

import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.joanzapata.iconify.IconDrawable;

import fr.fensavo.etudeseco.R;
import fr.fensavo.etudeseco.data.local.model.realm.FilterEntity;
import fr.fensavo.etudeseco.data.local.model.realm.UserEntity;
import fr.fensavo.etudeseco.databinding.FiltersBinding;
import fr.fensavo.etudeseco.ui.common.base.BaseVmActivity;
import fr.fensavo.etudeseco.ui.feature.main.adapter.PublicationCheckAdapter;
import fr.fensavo.etudeseco.ui.feature.main.viewmodel.MainViewModel;
import fr.fensavo.etudeseco.utils.helper.AnalyticsTracker;
import fr.fensavo.etudeseco.utils.iconif.CaIconsIcons;

import timber.log.Timber;

/**
 * The Local filters activity.
 */
public class LocalFiltersActivity extends BaseVmActivity<MainViewModel, FiltersBinding> {

    /**
     * Package-private so that LocalFiltersInjector can set it. It stays null until then, yet
     * onAction dereferences it for two-argument content, sector and area actions.
     */
    AnalyticsTracker tracker;
    /**
     * Kept as fields, unlike the language and content adapters, because the label handlers and
     * updateFilterIcons read and reload them.
     */
    private PublicationCheckAdapter sectorAdapter;
    private PublicationCheckAdapter areaAdapter;
    /**
     * Both use the same archive glyph in two colours: the enabled colour marks a list with an
     * unchecked item, and white marks a fully checked list.
     */
    private IconDrawable enabledIcon, disabledIcon;
    /**
     * True when at least one item in that list is unchecked; recomputed by updateFilterIcons and
     * passed to setAllChecked as the current state.
     */
    private boolean sectorFilterActive, areaFilterActive;

    @Override
    protected void initViews() {
        // Each list's spinner stays visible until bindFilters hides it after binding data.
        binding.pbLoadingLanguage.setVisibility(View.VISIBLE);
        binding.pbLoadingContent.setVisibility(View.VISIBLE);
        binding.pbLoadingSector.setVisibility(View.VISIBLE);
        binding.pbLoadingArea.setVisibility(View.VISIBLE);

        enabledIcon = new IconDrawable(this, CaIconsIcons.ca_archive)
                .colorRes(R.color.colorEnabled)
                .actionBarSize();

        disabledIcon = new IconDrawable(this, CaIconsIcons.ca_archive)
                .colorRes(R.color.white_default)
                .actionBarSize();

        // All four lists get the same setup: a vertical linear layout, a divider between rows and
        // a fixed size.
        binding.recyclerLanguageFilters.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        binding.recyclerLanguageFilters.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        binding.recyclerLanguageFilters.setHasFixedSize(true);
        binding.recyclerContentFilters.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        binding.recyclerContentFilters.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        binding.recyclerContentFilters.setHasFixedSize(true);
        binding.recyclerSectorFilters.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        binding.recyclerSectorFilters.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        binding.recyclerSectorFilters.setHasFixedSize(true);
        binding.recyclerAreaFilters.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        binding.recyclerAreaFilters.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        binding.recyclerAreaFilters.setHasFixedSize(true);

        View.OnClickListener clickListener = this::onBackClicked;
        binding.btnBack.setOnClickListener(clickListener);
        binding.tvBack.setOnClickListener(clickListener);
        binding.tvBack.setText(getResources().getBoolean(R.bool.is_tablet) ?  preferences.getTitleRes():
                R.string.empty);

        binding.tvLabelSectors.setOnClickListener(this::onSectorFilterClicked);
        binding.tvLabelAreas.setOnClickListener(this::onAreaFilterClicked);
        // The sector and area adapters only exist after this observer fires: the label click
        // handlers do nothing before it, and updateFilterIcons must not run before it.
        viewModel.getUserStates().observe(this, this::bindFilters);
    }

    private void onBackClicked(View view) {
        navigator.finish();
    }

    private void onSectorFilterClicked(View view) {
        // The tap does nothing until bindFilters has built the adapter. After that, the whole
        // sector list is set in one call, with true (as onAction passes to setChecked on this
        // screen) and the current active state. The adapter is then reloaded from the view model
        // so that the rows and the icon match what was stored.
        if (sectorAdapter == null) return;
        preferences.setRefreshNeeded(true);
        viewModel.setAllChecked("FILTER_SECTOR",true,sectorFilterActive);
        sectorAdapter.updateData(viewModel.queryByType("FILTER_SECTOR"));
        updateFilterIcons();
    }

    private void onAreaFilterClicked(View view) {
        // Same steps as the sector label, applied to the area list and areaFilterActive.
        if (areaAdapter == null) return;
        preferences.setRefreshNeeded(true);
        viewModel.setAllChecked("FILTER_AREA",true,areaFilterActive);
        areaAdapter.updateData(viewModel.queryByType("FILTER_AREA"));
        updateFilterIcons();
    }

    @Override
    public boolean handleBackPressed() {
        // Closes at once without a save step, because each toggle was already passed to setChecked
        // when it happened.
        navigator.finish();
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_local_filters;
    }

    @Override
    public void onAction(int action, long itemId, String filterId, Boolean checked, String... args) {
        // The view model gets the new state first. updateFilterIcons then re-reads the adapters'
        // items, and the adapters always exist here because the toggle comes from one of their
        // rows.
        viewModel.setChecked(filterId, true, checked);
        preferences.setRefreshNeeded(true);
        updateFilterIcons();
        // Analytics are sent only when exactly two extras arrive: the filter type in args[0] and
        // the tag value in args[1]. Language toggles and any other type fall to the default branch
        // and are only logged.
        if (2 == args.length) {
            switch (args[0]) {
                case "FILTER_CONTENT":
                    // The view and chapter tags are chosen by the checked flag; for example checked
                    // true picks the add tags.
                    tracker.tagTouch(getString(checked ? R.string.xiti_view_local_filter_type_add : R.string.xiti_view_local_filter_type_delete),
                            getString(checked ? R.string.xiti_chapter_local_filter_type_add : R.string.xiti_chapter_local_filter_type_delete),
                            args[1], viewModel.getUser());
                    break;
                case "FILTER_SECTOR":
                    tracker.tagTouch(getString(checked ? R.string.xiti_view_local_filter_sector_add : R.string.xiti_view_local_filter_sector_delete),
                            getString(checked ? R.string.xiti_chapter_local_filter_sector_add : R.string.xiti_chapter_local_filter_sector_delete),
                            args[1], viewModel.getUser());
                    break;
                case "FILTER_AREA":
                    tracker.tagTouch(getString(checked ? R.string.xiti_view_local_filter_zone_add : R.string.xiti_view_local_filter_zone_delete),
                            getString(checked ? R.string.xiti_chapter_local_filter_zone_add : R.string.xiti_chapter_local_filter_zone_delete),
                            args[1], viewModel.getUser());
                    break;
                default:
                    Timber.i("Ignored Switch case : %s ", args[0]);
                    break;
            }
        }
    }

    private void bindFilters(UserEntity userEntity) {
        // Runs on every user-state emission and builds fresh adapters each time, so the lists are
        // replaced rather than updated. All four lists get the same three true flags and the
        // user's French flag.
        binding.recyclerLanguageFilters.setAdapter(new PublicationCheckAdapter(
                this, viewModel.queryByType("FILTER_LANG"), "FILTER_LANG", true, true, true, userEntity.isFrench()));
        binding.recyclerContentFilters.setAdapter(new PublicationCheckAdapter(
                this, viewModel.queryByType("FILTER_CONTENT"), "FILTER_CONTENT", true, true, true, userEntity.isFrench()));

        sectorAdapter = new PublicationCheckAdapter(
                this, viewModel.queryByType("FILTER_SECTOR"), "FILTER_SECTOR", true, true, true, userEntity.isFrench());
        binding.recyclerSectorFilters.setAdapter(sectorAdapter);

        areaAdapter = new PublicationCheckAdapter(
                this, viewModel.queryByType("FILTER_AREA"), "FILTER_AREA", true, true, true, userEntity.isFrench());
        binding.recyclerAreaFilters.setAdapter(areaAdapter);
        // Must come after both the sector and area adapters are assigned, because it iterates over
        // their data.
        updateFilterIcons();

        binding.pbLoadingLanguage.setVisibility(View.GONE);
        binding.pbLoadingContent.setVisibility(View.GONE);
        binding.pbLoadingSector.setVisibility(View.GONE);
        binding.pbLoadingArea.setVisibility(View.GONE);
    }

    /**
     * A list counts as active when any of its items is not locally checked. For example, 5 sectors
     * with 1 unchecked give true and the enabled icon, while an empty list leaves false and the
     * white icon. The results feed the next label tap.
     */
    private void updateFilterIcons(){
        //get sectors excluded items
        sectorFilterActive = false;
        for (FilterEntity item : sectorAdapter.getData()) {
            if (!item.isLocalChecked()) sectorFilterActive = true;
        }
        binding.tvLabelSectors.setCompoundDrawables(null, null, sectorFilterActive ? enabledIcon : disabledIcon, null);

        //get areas excluded items
        areaFilterActive = false;
        for (FilterEntity item : areaAdapter.getData()) {
            if (!item.isLocalChecked()) areaFilterActive = true;
        }
        binding.tvLabelAreas.setCompoundDrawables(null, null, areaFilterActive ? enabledIcon : disabledIcon, null);
    }
}
