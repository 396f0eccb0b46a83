package fr.fensavo.etudeseco.ui.feature.main.adapter;

import android.view.View;

import com.a.a.c.a_2;

import fr.fensavo.etudeseco.R;
import fr.fensavo.etudeseco.data.remote.api.model.publication.PublicationDetail;
import fr.fensavo.etudeseco.ui.common.listener.CommonCallback;
import fr.fensavo.etudeseco.ui.feature.main.viewholder.SearchViewHolder;
import fr.fensavo.etudeseco.ui.feature.main.viewmodel.MainViewModel;

/**
 * Supplies the layout and view holder for search results. The callbacks object is only stored and
 * exposed through getCallbacks.
 */
public class SearchHolderFactory extends a_2 {
    private PublicationDetail callbacks;
    private CommonCallback listener;
    private final MainViewModel viewModel;

    public SearchHolderFactory(PublicationDetail callbacks, CommonCallback listener,
            MainViewModel viewModel) {
        this.callbacks = callbacks;
        this.listener = listener;
        this.viewModel = viewModel;
    }

    public SearchViewHolder createSearchViewHolder(View view) {
        return new SearchViewHolder(view, listener, viewModel);
    }

    public PublicationDetail getCallbacks() {
        return this.callbacks;
    }

    @Override
    public int g() {
        return 0;
    }

    @Override
    public int h() {
        // This layout must match the views SearchViewHolder binds.
        return R.layout.holder_thumbnail_default;
    }

    @Override
    public SearchViewHolder a(View view) {
        return createSearchViewHolder(view);
    }

}
