/*
 * Wraps one publication detail as a FastAdapter item whose rows use the publication layout. The
 * library inflates that layout and asks this item for a holder, which receives the callback and
 * view model passed in here.
 */
package fr.fensavo.etudeseco.ui.feature.main.adapter;

import android.view.View;

import com.mikepenz.fastadapter.items.AbstractItem;

import fr.fensavo.etudeseco.R;
import fr.fensavo.etudeseco.data.remote.api.model.publication.PublicationDetail;
import fr.fensavo.etudeseco.ui.common.listener.CommonCallback;
import fr.fensavo.etudeseco.ui.feature.main.viewholder.PublicationViewHolder;
import fr.fensavo.etudeseco.ui.feature.main.viewmodel.MainViewModel;

/**
 * Supplies the layout and view holder for publication rows. The publication is only stored
 * and exposed through getPublication, never used here.
 */
public class PublicationHolderFactory extends AbstractItem<PublicationHolderFactory, PublicationViewHolder> {
    private CommonCallback listener;
    private PublicationDetail publication;
    private MainViewModel viewModel;

    public PublicationHolderFactory(CommonCallback listener, PublicationDetail publication,
            MainViewModel viewModel) {
        this.listener = listener;
        this.viewModel = viewModel;
        this.publication = publication;
    }

    public PublicationViewHolder createPublicationViewHolder(View view) {
        return new PublicationViewHolder(view, listener, viewModel);
    }

    public PublicationDetail getPublication() {
        return this.publication;
    }

    @Override
    public int getType() {
        // FastAdapter uses this value as the item's view type; the search item factory also
        // returns zero.
        return 0;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.holder_publication;
    }

    @Override
    public PublicationViewHolder getViewHolder(View view) {
        // Called with the view already inflated from getLayoutRes.
        return createPublicationViewHolder(view);
    }

}
