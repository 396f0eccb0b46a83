/*
 * Wraps one publication detail as a FastAdapter item for search results, laid out with the default
 * thumbnail layout. FastAdapter inflates that layout, and this item builds a search holder that
 * gets the callback and view model.
 */
package fr.fensavo.etudeseco.ui.feature.main.adapter;

import android.view.View;

import com.mikepenz.fastadapter.items.AbstractItem;

import fr.fensavo.etudeseco.R;
import fr.fensavo.etudeseco.data.remote.api.model.publication.PublicationDetail;
import fr.fensavo.etudeseco.ui.common.listener.CommonCallback;
import fr.fensavo.etudeseco.ui.feature.main.viewholder.SearchViewHolder;
import fr.fensavo.etudeseco.ui.feature.main.viewmodel.MainViewModel;

/**
 * Supplies the layout and view holder for search results. The publication is only stored and
 * exposed through getPublication.
 */
public class SearchHolderFactory extends AbstractItem<SearchHolderFactory, SearchViewHolder> {
    private PublicationDetail publication;
    private CommonCallback listener;
    private final MainViewModel viewModel;

    public SearchHolderFactory(PublicationDetail publication, CommonCallback listener,
            MainViewModel viewModel) {
        this.publication = publication;
        this.listener = listener;
        this.viewModel = viewModel;
    }

    public SearchViewHolder createSearchViewHolder(View view) {
        return new SearchViewHolder(view, listener, viewModel);
    }

    public PublicationDetail getPublication() {
        return this.publication;
    }

    @Override
    public int getType() {
        // Zero is the view type reported to FastAdapter, the same value the publication item
        // factory returns.
        return 0;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.holder_thumbnail_default;
    }

    @Override
    public SearchViewHolder getViewHolder(View view) {
        // Receives the view inflated from getLayoutRes and hands it to a new search holder.
        return createSearchViewHolder(view);
    }

}
