/*
 * Shows the signed-in user's favorite publications as a paged, pull-to-refresh list, or a
 * sign-up/sign-in panel when the user is not active. Loads are requested from the shared
 * MainViewModel by row offset. The view model then calls back onFavoritesLoaded, which rebuilds
 * the whole adapter from stored publications of query type 2. Two LiveData streams drive the
 * screen: the user state decides which panel is visible and triggers the first load, and the
 * favorites status toggles the progress bar and empty text. Row taps come back through onAction
 * with an item id, which is resolved to a stored entity before any action runs.
 */
package fr.fensavo.etudeseco.ui.feature.main.bookshelf;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.mikepenz.fastadapter.commons.adapters.FastItemAdapter;

import fr.fensavo.etudeseco.R;
import fr.fensavo.etudeseco.data.local.model.realm.PublicationEntity;
import fr.fensavo.etudeseco.data.local.model.realm.UserEntity;
import fr.fensavo.etudeseco.data.remote.api.model.publication.PublicationDetail;
import fr.fensavo.etudeseco.databinding.FragmentFavoritesBinding;
import fr.fensavo.etudeseco.ui.common.base.BaseVmFragment;
import fr.fensavo.etudeseco.ui.common.widget.EndlessRecyclerOnScrollListener;
import fr.fensavo.etudeseco.ui.feature.main.adapter.PublicationHolderFactory;
import fr.fensavo.etudeseco.ui.feature.main.viewmodel.MainViewModel;
import fr.fensavo.etudeseco.utils.helper.MediaLauncher;
import fr.fensavo.etudeseco.utils.resource.StatusResource;

import java.util.ArrayList;
import java.util.List;

public class FavoritesFragment
        extends BaseVmFragment<MainViewModel, FragmentFavoritesBinding>
        implements MainViewModel.ProductListener, MediaLauncher.PdfOpenCallback {

    /**
     * Created in initViews and reset whenever a load restarts from offset 0, so its page
     * bookkeeping matches the rebuilt list.
     */
    private EndlessRecyclerOnScrollListener scrollListener;
    /**
     * One adapter instance lives as long as the fragment and is cleared and refilled on each load;
     * the shown code never replaces it.
     */
    private FastItemAdapter<PublicationHolderFactory> adapter = new FastItemAdapter<>();

    public static FavoritesFragment newInstance() {
        return new FavoritesFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_favorite;
    }

    @Override
    protected void initViews() {
        // Both observers are tied to the view lifecycle, so they are removed when the view is
        // destroyed and registered again when initViews runs for a new view.
        viewModel.getFavoritesStatus().observe(getViewLifecycleOwner(), this::updateEmptyState);
        // Registers this fragment to receive onFavoritesLoaded callbacks from the view model.
        viewModel.setProductListener(this);
        viewModel.getUserStates().observe(getViewLifecycleOwner(), this::updateState);

        binding.swipeLayout.setOnRefreshListener(this::refreshList);
        // Tablets get a two-column grid. GridLayoutManager extends LinearLayoutManager, so one
        // variable serves both cases and can be handed to the scroll listener.
        LinearLayoutManager layout = getResources().getBoolean(R.bool.is_tablet) ?
                new GridLayoutManager(getActivity(), 2) :
                new LinearLayoutManager(getActivity());
        binding.recycler.setLayoutManager(layout);
        binding.recycler.setAdapter(adapter);
        binding.recycler.setHasFixedSize(true);
        // Next pages use the current row count as offset; for example, 20 rows shown asks for the
        // page starting at 20.
        binding.recycler.addOnScrollListener(scrollListener = new EndlessRecyclerOnScrollListener(layout) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                viewModel.loadFavoritesPage(adapter.getItemCount());
            }
        });
        binding.signUpButton.setOnClickListener(this::onSignUpClick);
        binding.signInButton.setOnClickListener(this::onSignInClick);
    }

    private void refreshList() {
        // The swipe spinner is stopped at once instead of waiting for the load to finish.
        binding.swipeLayout.setRefreshing(false);
        // Resetting the scroll listener before requesting offset 0 lets endless paging start over
        // on the rebuilt list.
        scrollListener.resetState();
        viewModel.loadFavoritesPage(0);
    }

    private void onSignUpClick(View view) {
        navigator.openAccount("SIGN_UP", false);
    }

    private void onSignInClick(View view) {
        navigator.openAccount("SIGN_IN", false);
    }

    @Override
    public void onOpened() {

    }

    @Override
    public void onResume() {
        // Rebinds every row on return, so visible rows redraw from their current data.
        super.onResume();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Expects a non-null user. An active user sees the list, and a fresh load from offset 0 is
     * triggered only when the list is empty or the preferences flag a refresh; otherwise the
     * current rows are kept.
     */
    private void updateState(UserEntity user) {
        if (user.isActive()) {
            binding.swipeLayout.setVisibility(View.VISIBLE);
            binding.signedOutLayout.setVisibility(View.GONE);
            if (adapter.getItemCount() == 0 || preferences.isFavoritesRefreshNeeded()) {
                scrollListener.resetState();
                viewModel.loadFavoritesPage(0);
            }
        } else {
            binding.swipeLayout.setVisibility(View.GONE);
            binding.signedOutLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A null status is treated like a finished load. While loading, the list stays visible only if
     * it already has rows, so a first load shows just the progress bar. Once done, the empty text
     * appears only when no rows were built.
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
        // valid (deleted or its realm closed), ends the action silently.
        PublicationEntity result = viewModel.findById(itemId);
        if (result == null || !result.isValid()) return;
        // Each case records a touch event with the publication URL before acting. tv_pdf and
        // image_media both open the PDF. tv_save and tv_unsave both call toggleFavorite, so the
        // view model's current state decides which way it flips.
        switch (action) {
            case R.id.tv_share:
                tracker.tagTouch(getString(R.string.xiti_view_favorite_share), getString(R.string.xiti_chapter_favorite_share), result.getUrl(), viewModel.getUser());
                navigator.shareText(getContext(), result.getSubtitle());
                break;
            case R.id.tv_pdf:
                tracker.tagTouch(getString(R.string.xiti_view_favorite_pdf), getString(R.string.xiti_chapter_favorite_pdf), result.getUrl(), viewModel.getUser());
                MediaLauncher.openPdf(getActivity(), result, this);
                break;
            case R.id.image_media:
                tracker.tagTouch(getString(R.string.xiti_view_favorite_media), getString(R.string.xiti_chapter_favorite_media), result.getUrl(), viewModel.getUser());
                MediaLauncher.openPdf(getActivity(), result, this);
                break;
            case R.id.image_play:
                tracker.tagTouch(getString(R.string.xiti_view_favorite_video), getString(R.string.xiti_chapter_favorite_video), result.getUrl(), viewModel.getUser());
                MediaLauncher.playVideo(getContext(), result);
                break;
            case R.id.layout_content:
                tracker.tagTouch(getString(R.string.xiti_view_publication), getString(R.string.xiti_chapter_publication), result.getUrl(), viewModel.getUser());
                viewModel.selectPublication(result.getRevision());
                navigator.openPublication(false);
                break;
            case R.id.tv_save:
                tracker.tagTouch(getString(R.string.xiti_view_favorite_save), getString(R.string.xiti_chapter_favorite_save), result.getUrl(), viewModel.getUser());
                viewModel.toggleFavorite(result.getRevision());
                break;
            case R.id.tv_unsave:
                tracker.tagTouch(getString(R.string.xiti_view_favorite_delete), getString(R.string.xiti_chapter_favorite_delete), result.getUrl(), viewModel.getUser());
                viewModel.toggleFavorite(result.getRevision());
                break;
        }
    }


    @Override
    public void onFavoritesLoaded(int count) {
        // The list is rebuilt from scratch on each call: cleared, refilled, then refreshed once
        // with notifyDataSetChanged().
        adapter.clear();
        List<Long> ids = new ArrayList<>();
        // Entities arrive in the order the view model returns them. An entity is skipped when its
        // revision is already in ids, which collects the publication id of each added item.
        for (PublicationEntity entity : viewModel.queryPublications(2)) {
            if (!ids.contains(entity.getRevision())) {
                // The detail is filled from the entity. The title is passed for two arguments, and
                // three arguments are fixed at an empty string or 0.
                PublicationDetail item = new PublicationDetail(
                        entity.getSequence(),
                        entity.getRevision(),
                        entity.getUrl(),
                        entity.getType(),
                        entity.getTitle(),
                        entity.getTitle(),
                        entity.getCategory(),
                        "", entity.getSortKey(),
                        entity.getTagIds(),
                        entity.getAuthorIds(),
                        entity.getCategoryIds(), "",
                        entity.getSubtitle(),
                        0, entity.getImageUrl(),
                        entity.getPdfUrl(),
                        entity.getShareUrl(),
                        entity.getSource(), entity.getNote(),
                        entity.getTag(),
                        entity.getAuthor());

                adapter.add(new PublicationHolderFactory(this, item, viewModel));
                ids.add(item.getPublicationId());

            }
        }
        adapter.notifyDataSetChanged();
        // Empty-text visibility follows the rebuilt row count directly, independent of the status
        // observer.
        binding.noContentText.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
        if (count == 0) {
            binding.recycler.scrollToPosition(0);
        }
    }


    @Override
    public void onRetry() {

    }
}
