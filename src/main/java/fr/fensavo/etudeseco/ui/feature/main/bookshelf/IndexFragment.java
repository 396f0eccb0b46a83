/*
 * Shows publications in a paged, pull-to-refresh list and can rebuild that list from the filter
 * selections held in the shared MainViewModel. Loads are requested by row offset, and the view
 * model's ResultListener callbacks rebuild the rows. onIndexLoaded uses stored publications of
 * query type 1. onRetry uses query type 4 plus the full stored set, keeping only entries that pass
 * both selected-id filters. The index status LiveData toggles the progress bar and empty text, and
 * onResume reloads from offset 0 when the list is empty or the preferences ask for it. Row taps
 * arrive in onAction with an id resolved to a stored entity.
 */
package fr.fensavo.etudeseco.ui.feature.main.bookshelf;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.mikepenz.fastadapter.commons.adapters.FastItemAdapter;

import fr.fensavo.etudeseco.R;
import fr.fensavo.etudeseco.data.local.model.realm.PublicationEntity;
import fr.fensavo.etudeseco.data.remote.api.model.publication.PublicationDetail;
import fr.fensavo.etudeseco.databinding.SwipeListBinding;
import fr.fensavo.etudeseco.ui.common.base.BaseVmFragment;
import fr.fensavo.etudeseco.ui.common.widget.EndlessRecyclerOnScrollListener;
import fr.fensavo.etudeseco.ui.feature.main.adapter.PublicationHolderFactory;
import fr.fensavo.etudeseco.ui.feature.main.viewmodel.MainViewModel;
import fr.fensavo.etudeseco.utils.helper.MediaLauncher;
import fr.fensavo.etudeseco.utils.resource.StatusResource;

import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

public class IndexFragment
        extends BaseVmFragment<MainViewModel, SwipeListBinding>
        implements MainViewModel.ResultListener, MediaLauncher.PdfOpenCallback {

    /**
     * Assigned in initViews; onResume and refreshList both reset it, so initViews must have run
     * before either.
     */
    private EndlessRecyclerOnScrollListener scrollListener;
    /**
     * Kept for the fragment's life and refilled in place by onIndexLoaded and onRetry.
     */
    private FastItemAdapter<PublicationHolderFactory> adapter = new FastItemAdapter<>();

    public static IndexFragment newInstance() {
        return new IndexFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_index;
    }

    @Override
    protected void initViews() {
        // The status observer follows the view lifecycle and is removed when the view is
        // destroyed.
        viewModel.getIndexStatus().observe(getViewLifecycleOwner(), this::updateEmptyState);
        // Makes this fragment the receiver of onIndexLoaded and onRetry from the view model.
        viewModel.setResultListener(this);

        binding.swipeLayout.setOnRefreshListener(this::refreshList);
        // Tablets get a two-column grid. GridLayoutManager extends LinearLayoutManager, so one
        // variable can feed both the recycler and the scroll listener.
        LinearLayoutManager layout = getResources().getBoolean(R.bool.is_tablet) ?
                new GridLayoutManager(getActivity(), 2) :
                new LinearLayoutManager(getActivity());
        binding.recycler.setLayoutManager(layout);
        binding.recycler.setAdapter(adapter);
        binding.recycler.setHasFixedSize(true);
        // Next pages use the current row count as offset; for example, 40 rows shown requests the
        // page starting at 40.
        binding.recycler.addOnScrollListener(scrollListener = new EndlessRecyclerOnScrollListener(layout) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                viewModel.loadIndexPage(adapter.getItemCount());
            }
        });

        // Hides the list while it has no rows; it stays hidden until the status observer makes it
        // visible.
        binding.swipeLayout.setVisibility(adapter.getItemCount() == 0 ? View.GONE : View.VISIBLE);
    }

    private void refreshList() {
        // The swipe spinner is stopped at once, and paging restarts from offset 0.
        binding.swipeLayout.setRefreshing(false);
        scrollListener.resetState();
        viewModel.loadIndexPage(0);
    }


    @Override
    public void onOpened() {

    }


    @Override
    public void onResume() {
        super.onResume();
        // Loads page 0 on a resume when the list is empty or the preferences flag a refresh. For
        // example, returning with 30 rows and no flag only rebinds the existing rows.
        if (adapter == null || adapter.getItemCount() == 0 || preferences.isIndexRefreshNeeded()) {
            scrollListener.resetState();
            viewModel.loadIndexPage(0);
        }
        if (adapter != null) {
            // Rebinds every row so visible rows redraw from their current data.
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * A null status is treated like a finished load. While loading, the list stays visible only if
     * it already has rows. Once done, the empty text appears only when no rows were built.
     */
    private void updateEmptyState(StatusResource resource) {
        if (resource != null) {
            if (resource.isLoading()) {
                binding.loadingBar.setVisibility(View.VISIBLE);
                binding.swipeLayout.setVisibility(adapter.getItemCount() == 0 ? View.GONE : View.VISIBLE);
                binding.noContentText.setVisibility(View.GONE);
            } else {
                binding.loadingBar.setVisibility(View.GONE);
                binding.swipeLayout.setVisibility(View.VISIBLE);
                binding.noContentText.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
            }
        } else {
            binding.loadingBar.setVisibility(View.GONE);
            binding.swipeLayout.setVisibility(View.VISIBLE);
            binding.noContentText.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
        }
    }


    /**
     * Managed actions for this fragment
     */
    @Override
    public void onAction(final int action, final long itemId, final String itemKey, final Boolean checked, final String... params) {
        // The entity is looked up fresh by id. A missing entity, or one Realm no longer reports as
        // valid, ends the action silently.
        PublicationEntity result = viewModel.findById(itemId);
        if (result == null || !result.isValid()) return;
        // Each case records a touch event with the publication URL before acting. tv_pdf and
        // image_media both open the PDF. tv_save and tv_unsave both call toggleFavorite, so the
        // current favorite state decides the result.
        switch (action) {
            case R.id.tv_share:
                tracker.tagTouch(getString(R.string.xiti_view_index_share), getString(R.string.xiti_chapter_index_share), result.getUrl(), viewModel.getUser());
                navigator.shareText(getContext(), result.getSubtitle());
                break;
            case R.id.tv_pdf:
                tracker.tagTouch(getString(R.string.xiti_view_index_pdf), getString(R.string.xiti_chapter_index_pdf), result.getUrl(), viewModel.getUser());
                MediaLauncher.openPdf(getActivity(), result, this);
                break;
            case R.id.image_media:
                tracker.tagTouch(getString(R.string.xiti_view_index_media), getString(R.string.xiti_chapter_index_media), result.getUrl(), viewModel.getUser());
                MediaLauncher.openPdf(getActivity(), result, this);
                break;
            case R.id.image_play:
                tracker.tagTouch(getString(R.string.xiti_view_index_video), getString(R.string.xiti_chapter_index_video), result.getUrl(), viewModel.getUser());
                MediaLauncher.playVideo(getContext(), result);
                break;
            case R.id.layout_content:
                tracker.tagTouch(getString(R.string.xiti_view_publication), getString(R.string.xiti_chapter_publication), result.getUrl(), viewModel.getUser());
                // Opening a publication calls selectPublication with its revision before opening
                // the detail view.
                viewModel.selectPublication(result.getRevision());
                navigator.openPublication(false);
                break;
            case R.id.tv_save:
                tracker.tagTouch(getString(R.string.xiti_view_index_save), getString(R.string.xiti_chapter_index_save), result.getUrl(), viewModel.getUser());
                viewModel.toggleFavorite(result.getRevision());
                break;
            case R.id.tv_unsave:
                tracker.tagTouch(getString(R.string.xiti_view_index_delete), getString(R.string.xiti_chapter_index_delete), result.getUrl(), viewModel.getUser());
                viewModel.toggleFavorite(result.getRevision());
                break;
        }
    }


    @Override
    public void onIndexLoaded(int count) {
        adapter.clear();
        List<Long> ids = new ArrayList<>();
        // An entity is skipped when its revision is already in ids, which collects the publication
        // id of each added item.
        for (PublicationEntity results : viewModel.queryPublications(1)) {
            if (!ids.contains(results.getRevision())) {
                // The title fills two arguments, and three arguments are fixed at an empty string
                // or 0.
                PublicationDetail item = new PublicationDetail(
                        results.getSequence(),
                        results.getRevision(),
                        results.getUrl(),
                        results.getType(),
                        results.getTitle(),
                        results.getTitle(),
                        results.getCategory(),
                        "", results.getSortKey(),
                        results.getTagIds(),
                        results.getAuthorIds(),
                        results.getCategoryIds(), "",
                        results.getSubtitle(),
                        0, results.getImageUrl(),
                        results.getPdfUrl(),
                        results.getShareUrl(),
                        results.getSource(), results.getNote(),
                        results.getTag(),
                        results.getAuthor());

                adapter.add(new PublicationHolderFactory(this, item, viewModel));
                ids.add(item.getPublicationId());

            }
        }
        adapter.notifyDataSetChanged();
        // Empty-text visibility follows the rebuilt row count, independent of the status observer.
        binding.noContentText.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
        // When the view model reports a count of 0, the list also returns to its first row.
        if (count == 0) {
            binding.recycler.scrollToPosition(0);
        }
    }


    /**
     * Rebuilds the list from the filtered publications, then adds the remaining
     * publications that match the selected filters.
     */
    @Override
    public void onRetry() {

        // Two sources feed the rebuild: query type 4 first, then every stored publication. Both
        // passes apply the same two filters.
        RealmResults<PublicationEntity> filteredResults = viewModel.queryPublications(4);
        RealmResults<PublicationEntity> fullUnfiltered = viewModel.queryAllPublications();
        // ids records the publication ids added by the first pass, so the second pass skips those
        // revisions.
        List<Long> ids = new ArrayList<>();

        adapter.clear();

        // An entity is kept only when its author ids match the selected tag ids and its tag ids
        // match the selected ids. An empty selection lets every entity through that filter.
        for (PublicationEntity results : filteredResults) {
            if (containsAny(results.getAuthorIds(), viewModel.getSelectedTagIds()) &&
                    containsAny(results.getTagIds(), viewModel.getSelectedIds())) {
                PublicationDetail item = new PublicationDetail(
                        results.getSequence(),
                        results.getRevision(),
                        results.getUrl(),
                        results.getType(),
                        results.getTitle(),
                        results.getTitle(),
                        results.getCategory(),
                        "", results.getSortKey(),
                        results.getTagIds(),
                        results.getAuthorIds(),
                        results.getCategoryIds(), "",
                        results.getSubtitle(),
                        0, results.getImageUrl(),
                        results.getPdfUrl(),
                        results.getShareUrl(),
                        results.getSource(), results.getNote(),
                        results.getTag(),
                        results.getAuthor());

                ids.add(item.getPublicationId());
                adapter.add(new PublicationHolderFactory(this, item, viewModel));
            }
        }

        for (PublicationEntity results : fullUnfiltered) {
            // ids is not updated in this loop, so it only excludes revisions added by the first
            // pass.
            if (!ids.contains(results.getRevision())) {
                if (containsAny(results.getAuthorIds(), viewModel.getSelectedTagIds()) &&
                        containsAny(results.getTagIds(), viewModel.getSelectedIds())) {
                    PublicationDetail item = new PublicationDetail(
                            results.getSequence(),
                            results.getRevision(),
                            results.getUrl(),
                            results.getType(),
                            results.getTitle(),
                            results.getTitle(),
                            results.getCategory(),
                            "", results.getSortKey(),
                            results.getTagIds(),
                            results.getAuthorIds(),
                            results.getCategoryIds(), "",
                            results.getSubtitle(),
                            0, results.getImageUrl(),
                            results.getPdfUrl(),
                            results.getShareUrl(),
                            results.getSource(), results.getNote(),
                            results.getTag(),
                            results.getAuthor());
                    adapter.add(new PublicationHolderFactory(this, item, viewModel));
                }
            }
        }
        adapter.notifyDataSetChanged();
        binding.noContentText.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
        // Unlike onIndexLoaded, this rebuild always returns the list to its first row.
        binding.recycler.scrollToPosition(0);
    }


    /**
     * Returns true if a value of {@code realmList} is found in {@code filters},
     * or if {@code filters} is empty.
     */
    public boolean containsAny(List<Long> realmList, List<Long> filters) {
        // Stops at the first equal pair. For example, realmList [3, 7] returns true with filters
        // [7] and false with [5], and with [] it returns true through the final check. Long.equals
        // compares values by number, not by reference.
        for (Long realmListValue : realmList) {
            for (Long filter : filters) {
                if (realmListValue.equals(filter)) {
                    return true;
                }
            }
        }
        // Reached only when no value matched, so a non-empty filter list yields false and an empty
        // one yields true, whatever realmList holds.
        return filters.isEmpty();
    }
}
