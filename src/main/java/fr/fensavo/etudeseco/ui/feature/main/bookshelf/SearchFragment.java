/*
 * Runs a publication search screen with a search field, a list of past queries with a clear row, a
 * list of title suggestions and a paged list of results. The view model reports back in two ways:
 * a status LiveData drives the loading and empty states in showState, and listener callbacks such
 * as onSearchLoaded rebuild the result rows from stored publications. A typed submit runs a text
 * search. Tapping a suggestion, or a history entry that matches a filter, runs a filter search,
 * and the selection fields record which kind of search the endless scroll listener should page.
 * The visibility of the history, clear row, suggestions and cancel text is recomputed from the
 * query length and the field's focus whenever either changes.
 */
package fr.fensavo.etudeseco.ui.feature.main.bookshelf;

import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;

import com.mikepenz.fastadapter.commons.adapters.FastItemAdapter;

import fr.fensavo.etudeseco.R;
import fr.fensavo.etudeseco.data.local.model.realm.FilterEntity;
import fr.fensavo.etudeseco.data.local.model.realm.PublicationEntity;
import fr.fensavo.etudeseco.data.remote.api.model.publication.PublicationDetail;
import fr.fensavo.etudeseco.databinding.SearchBinding;
import fr.fensavo.etudeseco.ui.common.base.BaseVmFragment;
import fr.fensavo.etudeseco.ui.common.widget.EndlessRecyclerOnScrollListener;
import fr.fensavo.etudeseco.ui.feature.main.adapter.LocalizedItemAdapter;
import fr.fensavo.etudeseco.ui.feature.main.adapter.PublicationItemAdapter;
import fr.fensavo.etudeseco.ui.feature.main.adapter.SearchHolderFactory;
import fr.fensavo.etudeseco.ui.feature.main.viewmodel.MainViewModel;
import fr.fensavo.etudeseco.utils.helper.KeyboardHelper;
import fr.fensavo.etudeseco.utils.resource.StatusResource;

import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

/**
 * Registers itself as the view model's TagListener in initViews, so the search result and fallback
 * callbacks below arrive here.
 */
public class SearchFragment extends BaseVmFragment<MainViewModel, SearchBinding> implements MainViewModel.TagListener {

    /**
     * Holds the result rows. Its item count also serves as the offset for the next page, so 20
     * shown rows make the next request start at 20.
     */
    private FastItemAdapter<SearchHolderFactory> itemAdapter = new FastItemAdapter<>();
    private PublicationItemAdapter historyAdapter;
    private LocalizedItemAdapter suggestionAdapter;
    /**
     * Cleared when a suggestion is picked, so the focus change caused by clearing focus afterwards
     * does not reopen the suggestion list. The next focus change with two or more characters sets
     * it back to true.
     */
    private boolean showSuggestions = true;
    /**
     * True while results come from a filter, meaning a suggestion or a history entry that matched
     * a filter, and false after a typed submit. onLoadMore reads it to decide which search to
     * page.
     */
    private boolean hasSelection = false;
    /**
     * Filter id and filter title of the current selection; they are meaningful only while
     * hasSelection is true.
     */
    private Long selectedId = 0L;
    private String selectedQuery = "";
    private EndlessRecyclerOnScrollListener scrollListener;

    public static SearchFragment newInstance() {
        return new SearchFragment();
    }

    @Override
    protected void initViews() {
        viewModel.getSearchStatus().observe(getViewLifecycleOwner(), this::showState);
        viewModel.setTagListener(this);

        LinearLayoutManager layoutManager;
        layoutManager = new LinearLayoutManager(getContext());
        binding.searchRecycler.setLayoutManager(layoutManager);
        binding.searchRecycler.addItemDecoration(new DividerItemDecoration(getContext(), LinearLayoutManager.VERTICAL));
        binding.searchRecycler.setAdapter(itemAdapter);
        // Built on the same layout manager that the result list uses. resetState is called before
        // every new first-page search, so paging restarts from zero.
        scrollListener = new EndlessRecyclerOnScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                // Next page comes from the selected filter if any, otherwise from the typed query
                if(hasSelection)
                    viewModel.searchFilter(selectedId,itemAdapter.getItemCount(),selectedQuery);
                else
                    viewModel.searchText(binding.searchView.getQuery().toString(),itemAdapter.getItemCount());
            }
        };
        binding.searchRecycler.addOnScrollListener(scrollListener);

        binding.historyRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.historyRecycler.addItemDecoration(new DividerItemDecoration(getContext(), LinearLayoutManager.VERTICAL));
        // History rows come from the view model's stored queries. The history list and the clear
        // row are shown only when at least one entry exists.
        binding.historyRecycler.setAdapter(
                historyAdapter = new PublicationItemAdapter(this, viewModel.queryHistory()));
        binding.historyRecycler.setVisibility(historyAdapter.getItemCount() == 0 ? View.GONE : View.VISIBLE);
        binding.layoutClear.setVisibility(historyAdapter.getItemCount() == 0 ? View.GONE : View.VISIBLE);
        binding.layoutClear.setOnClickListener(this::onClearClicked);

        binding.suggestionRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.suggestionRecycler.addItemDecoration(new DividerItemDecoration(getContext(), LinearLayoutManager.VERTICAL));
        binding.suggestionRecycler.setHasFixedSize(true);
        // Starts with suggestions for the current, initially empty, query and the user's
        // French-title preference. It stays hidden until two characters are typed.
        binding.suggestionRecycler.setAdapter(suggestionAdapter = new LocalizedItemAdapter(this,
                viewModel.queryByTitle(binding.searchView.getQuery().toString()),viewModel.getUser().showsFrenchTitles()));
        binding.suggestionRecycler.setVisibility(View.GONE);

        // Expands the field and shows it non-iconified, then clears focus so the screen opens
        // unfocused; the cancel text below is therefore hidden until the field gains focus.
        binding.searchView.setActivated(true);
        binding.searchView.setQueryHint(getString(R.string.search_main_hint));
        binding.searchView.onActionViewExpanded();
        binding.searchView.setSubmitButtonEnabled(false);
        binding.searchView.setIconified(false);
        binding.searchView.clearFocus();
        binding.searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Resets paging and clears any filter selection, so later pages come from this
                // typed text. The search starts at offset 0.
                scrollListener.resetState();
                hasSelection = false;
                viewModel.addToHistory(query);
                viewModel.searchText(query,0);
                KeyboardHelper.hideKeyboardFromActivity(getActivity());
                tracker.tagTouch(getString(R.string.xiti_view_search_search),
                        getString(R.string.xiti_chapter_search_search),
                        query,
                        viewModel.getUser());
                // Returning false lets the SearchView perform its default submit action as well.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Suggestions start from two typed characters, history is shown below that
                if (null == newText || 2 > newText.length()) {
                    binding.suggestionRecycler.setVisibility(View.GONE);
                    // With one typed character, for example "a", suggestions are hidden and
                    // history reappears only if it holds entries. With "ab", suggestions are
                    // requeried and history is hidden.
                    binding.historyRecycler.setVisibility(null ==
                            historyAdapter || 0 == historyAdapter.getItemCount() ? View.GONE : View.VISIBLE);
                    binding.layoutClear.setVisibility(null ==
                            historyAdapter || 0 == historyAdapter.getItemCount() ? View.GONE : View.VISIBLE);
                } else {
                    suggestionAdapter.updateData(viewModel.queryByTitle(newText));
                    binding.suggestionRecycler.setVisibility(null != suggestionAdapter &&
                            0 != suggestionAdapter.getItemCount() ? View.VISIBLE : View.GONE);
                    binding.historyRecycler.setVisibility(View.GONE);
                    binding.layoutClear.setVisibility(View.GONE);
                }
                return false;
            }
        });
        binding.searchView.setOnQueryTextFocusChangeListener(this::onQueryFocusChanged);
        binding.cancelText.setVisibility(binding.searchView.hasFocus() ? View.VISIBLE : View.GONE);
        binding.cancelText.setOnClickListener(this::onCloseClicked);
        binding.loadingBar.setVisibility(View.GONE);
        // The no-content text shows only when there are no results and some text is typed. The
        // first-display text shows only when there are no results and the field is empty, which is
        // the state on first open.
        binding.noContentText.setVisibility((null != itemAdapter && 0 != itemAdapter.getItemCount() ||
                0 == binding.searchView.getQuery().length()) ? View.GONE : View.VISIBLE);
        binding.firstDisplayText.setVisibility((null != itemAdapter && 0 != itemAdapter.getItemCount() ||
                0 != binding.searchView.getQuery().length()) ? View.GONE : View.VISIBLE);
    }

    /**
     * Hides only the clear row and asks the view model to clear the stored history; the history
     * list's own visibility is not changed here.
     */
    private void onClearClicked(View view) {
        binding.layoutClear.setVisibility(View.GONE);
        viewModel.clearHistory();
    }

    /**
     * Uses the same two-character threshold as onQueryTextChange. Suggestions appear only with
     * focus, showSuggestions set and a non-empty suggestion list; history appears only with focus
     * and at least one entry.
     */
    private void onQueryFocusChanged(View view, boolean hasFocus) {
        CharSequence query = binding.searchView.getQuery();
        if (null != query && 2 <= binding.searchView.getQuery().length()) {
            binding.suggestionRecycler.setVisibility(showSuggestions && hasFocus && null != suggestionAdapter &&
                    0 != suggestionAdapter.getItemCount() ? View.VISIBLE : View.GONE);
            binding.historyRecycler.setVisibility(View.GONE);
            binding.layoutClear.setVisibility(View.GONE);
            showSuggestions = true;
        } else {
            binding.suggestionRecycler.setVisibility(View.GONE);
            binding.historyRecycler.setVisibility(hasFocus && null !=
                    historyAdapter && 0 != historyAdapter.getItemCount() ? View.VISIBLE : View.GONE);
            binding.layoutClear.setVisibility(hasFocus && null !=
                    historyAdapter && 0 != historyAdapter.getItemCount() ? View.VISIBLE : View.GONE);
        }
        binding.cancelText.setVisibility(hasFocus ? View.VISIBLE : View.GONE);
    }

    private void onCloseClicked(View view) {
        // Posts the reset so it runs on the field's message queue after the current click. The
        // result list and no-content text are hidden at once, and the first-display text is shown.
        binding.searchView.post(this::resetSearch);
        binding.searchRecycler.setVisibility(View.GONE);
        binding.noContentText.setVisibility(View.GONE);
        binding.firstDisplayText.setVisibility(View.VISIBLE);
        KeyboardHelper.hideKeyboardFromContext(getContext());
    }

    /**
     * Sets an empty query without submitting, which fires onQueryTextChange with "" and recomputes
     * history visibility. The history list is then forced visible while the clear row follows the
     * entry count.
     */
    private void resetSearch() {
        binding.searchView.setQuery("", false);
        binding.searchView.clearFocus();
        binding.historyRecycler.setVisibility(View.VISIBLE);
        binding.layoutClear.setVisibility(null != historyAdapter && 0 != historyAdapter.getItemCount() ? View.VISIBLE : View.GONE);
    }

    /**
     * Every status update hides the first-display text, suggestions, history and clear row.
     * Loading shows the bar. Any other status hides the bar, shows the result list and shows the
     * no-content text when there are zero rows. A null status updates only the bar and the
     * no-content text and leaves the result list's visibility unchanged.
     */
    private void showState(StatusResource status) {
        binding.firstDisplayText.setVisibility(View.GONE);
        binding.suggestionRecycler.setVisibility(View.GONE);
        binding.historyRecycler.setVisibility(View.GONE);
        binding.layoutClear.setVisibility(View.GONE);
        if (null != status) {
            if (status.isLoading()) {
                binding.loadingBar.setVisibility(View.VISIBLE);
                binding.noContentText.setVisibility(View.GONE);
            } else {
                binding.loadingBar.setVisibility(View.GONE);
                binding.noContentText.setVisibility(0 == itemAdapter.getItemCount() ? View.VISIBLE : View.GONE);
                binding.searchRecycler.setVisibility(View.VISIBLE);
            }
        } else {
            binding.loadingBar.setVisibility(View.GONE);
            binding.noContentText.setVisibility(0 == itemAdapter.getItemCount() ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Dispatches taps from result, history and suggestion rows. args[0] is used as a display or
     * lookup text, and the suggestion case also reads args[1].
     */
    @Override
    public void onAction(int action, long itemId, String itemKey, Boolean checked, String... args) {
        switch (action) {
            // A tap on a result row selects the publication by id, opens it and tags the touch
            // with args[0].
            case R.id.view_foreground:
                viewModel.selectPublication(itemId);
                navigator.openPublication(false);
                tracker.tagTouch(getString(R.string.xiti_view_search_publication),
                        getString(R.string.xiti_chapter_search_publication),
                        args[0],
                        viewModel.getUser());
                break;
            case R.id.icon_history:
                // A history text that names a known filter reruns that filter search from offset
                // 0. Long.parseLong on its code throws NumberFormatException if the code is not
                // numeric. The return skips the break with the same effect.
                FilterEntity filterEntity  = viewModel.findByNameOrCode(args[0]);
                tracker.tagTouch(getString(R.string.xiti_view_search_history),
                        getString(R.string.xiti_chapter_search_history),
                        args[0],
                        viewModel.getUser());
                // Posted so the field text is set without submitting, and focus is cleared after
                // the current tap has finished.
                binding.searchView.post(() ->  setHistoryQuery(args));
                if(filterEntity !=null){
                    scrollListener.resetState();
                    hasSelection = true;
                    selectedId = Long.parseLong(filterEntity.getCode());
                    selectedQuery = filterEntity.getType();
                    viewModel.searchFilter(Long.parseLong(filterEntity.getCode()),0,filterEntity.getType());
                    return;
                } else {
                    hasSelection = false;
                    // An unmatched history text is submitted, which goes through
                    // onQueryTextSubmit: paging reset, history update and a text search from 0.
                    // The posted setHistoryQuery later writes the same text again.
                    binding.searchView.setQuery(args[0], true);
                }
                break;
            case R.id.icon_suggestion:
                // itemKey carries the suggestion's numeric filter id. Long.parseLong throws
                // NumberFormatException when it is not a number. args[0] is the text shown in the
                // field and args[1] is the filter title used for paging.
                scrollListener.resetState();
                hasSelection = true;
                showSuggestions = false;
                selectedId = Long.parseLong(itemKey);
                selectedQuery = args[1];
                binding.searchView.post(() ->  setSuggestionQuery(args));
                viewModel.addToHistory(args[0]);
                viewModel.searchFilter(Long.parseLong(itemKey),0, args[1]);
                KeyboardHelper.hideKeyboardFromActivity(getActivity());
                // Unlike the other cases, this one tags the suggestion's itemKey rather than the
                // shown text.
                tracker.tagTouch(getString(R.string.xiti_view_search_search),
                        getString(R.string.xiti_chapter_search_search),
                        itemKey,
                        viewModel.getUser());
                break;
            default:
                Timber.i("Ignored Switch case : %s ", Integer.toString(action));
        }
    }

    /**
     * Passing false for submit fills the field without starting a search. Clearing focus fires
     * onQueryFocusChanged, which keeps suggestions hidden while showSuggestions is false.
     */
    private void setSuggestionQuery(String[] args){
        binding.searchView.setQuery(args[0], false);
        binding.searchView.clearFocus();
    }

    /**
     * Has the same effect as setSuggestionQuery, used for history taps.
     */
    private void setHistoryQuery(String[] args){
        binding.searchView.setQuery(args[0], false);
        binding.searchView.clearFocus();
    }
    /**
     * Rebuilds the entire list from viewModel.queryPublications(3) on every call rather than
     * appending. It scrolls to the top only when position is 0.
     */
    @Override
    public void onSearchLoaded(int position) {
        itemAdapter.clear();
        List<Long> items = new ArrayList<>();
        // The same PublicationDetail mapping is used in onTextSearchFailed and
        // onFilterSearchFailed: the title is passed twice, the two empty strings and the 0 are fixed
        // values, so all three lists build rows the same way.
        for (PublicationEntity value : viewModel.queryPublications(3)) {
            // A row is skipped when its revision value is already among the ids collected so far;
            // that list is filled with each added row's publication id.
            if(!items.contains(value.getRevision())){
                PublicationDetail detail = new PublicationDetail(value.getSequence(),
                        value.getRevision(),
                        value.getUrl(),
                        value.getType(),
                        value.getTitle(),
                        value.getTitle(),
                        value.getCategory(),
                        "",
                        value.getSortKey(),
                        value.getTagIds(),
                        value.getAuthorIds(),
                        value.getCategoryIds(),
                        "",
                        value.getSubtitle(),
                        0,
                        value.getImageUrl(),
                        value.getPdfUrl(),
                        value.getShareUrl(),
                        value.getSource(),
                        value.getNote(),
                        value.getTag(),value.getAuthor());
                itemAdapter.add(new SearchHolderFactory(detail, this, viewModel));
                items.add(detail.getPublicationId());
            }
        }
        itemAdapter.notifyDataSetChanged();
        if(position == 0) binding.searchRecycler.scrollToPosition(0);
    }

    /**
     * Rebuilds the results from all stored publications whose category or title contains the text,
     * ignoring case. A null category or title would throw here.
     */
    @Override
    public void onTextSearchFailed(String text) {
        RealmResults<PublicationEntity> list = viewModel.queryAllPublications();
        List<Long> ids = new ArrayList<>();
        itemAdapter.clear();
            for (PublicationEntity entity : list) {
                if (!ids.contains(entity.getRevision())) {
                    // Both sides are lowercased, so the text "Tax" matches a category "taxation".
                    // The results always scroll back to the top.
                    if(entity.getCategory().toLowerCase().contains(text.toLowerCase())
                            || entity.getTitle().toLowerCase().contains(text.toLowerCase())){
                            PublicationDetail detail = new PublicationDetail(entity.getSequence(),
                            entity.getRevision(),
                            entity.getUrl(),
                            entity.getType(),
                            entity.getTitle(),
                            entity.getTitle(),
                            entity.getCategory(),
                            "",
                            entity.getSortKey(),
                            entity.getTagIds(),
                            entity.getAuthorIds(),
                            entity.getCategoryIds(),
                            "",
                            entity.getSubtitle(),
                            0,
                            entity.getImageUrl(),
                            entity.getPdfUrl(),
                            entity.getShareUrl(),
                            entity.getSource(),
                            entity.getNote(),
                                entity.getTag(),entity.getAuthor());
                        itemAdapter.add(new SearchHolderFactory(detail, this, viewModel));
                        ids.add(detail.getPublicationId());
                    }
                }
            }
            itemAdapter.notifyDataSetChanged();
        binding.searchRecycler.scrollToPosition(0);
    }

    /**
     * Rebuilds the list from every stored publication whose author ids or tag ids contain the
     * filter id; for example, filter 42 matches an entity with tag ids [7, 42]. Category ids are
     * not checked.
     */
    @Override
    public void onFilterSearchFailed(Long filterId) {
        RealmResults<PublicationEntity> list = viewModel.queryAllPublications();
        itemAdapter.clear();
                List<Long> ids = new ArrayList<>();
                for (PublicationEntity entity : list) {
                    if (!ids.contains(entity.getRevision())) {
                        if(entity.getAuthorIds().contains(filterId) || entity.getTagIds().contains(filterId)){
                            PublicationDetail detail = new PublicationDetail(entity.getSequence(),
                            entity.getRevision(),
                            entity.getUrl(),
                            entity.getType(),
                            entity.getTitle(),
                            entity.getTitle(),
                            entity.getCategory(),
                            "",
                            entity.getSortKey(),
                            entity.getTagIds(),
                            entity.getAuthorIds(),
                            entity.getCategoryIds(),
                            "",
                            entity.getSubtitle(),
                            0,
                            entity.getImageUrl(),
                            entity.getPdfUrl(),
                            entity.getShareUrl(),
                            entity.getSource(),
                            entity.getNote(),
                                entity.getTag(),entity.getAuthor());
                            itemAdapter.add(new SearchHolderFactory(detail, this, viewModel));
                            ids.add(detail.getPublicationId());
                        }
                    }
                }
                itemAdapter.notifyDataSetChanged();
                binding.searchRecycler.scrollToPosition(0);
        }

    /**
     * Supplies the layout that the base fragment inflates into the SearchBinding used throughout.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_search;
    }
}
