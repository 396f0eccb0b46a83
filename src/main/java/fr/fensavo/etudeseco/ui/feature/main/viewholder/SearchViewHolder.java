/*
 * Fills one search result row from a PublicationDetail with the edition date in the user's
 * language, the title, an HTML description and a thumbnail, and sends a tap on the foreground view
 * to the CommonCallback. bindView takes the publication from the SearchHolderFactory and the user
 * from the MainViewModel each time the holder is used for an item. unbindView leaves the views as
 * they are.
 */
package fr.fensavo.etudeseco.ui.feature.main.viewholder;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.mikepenz.fastadapter.FastAdapter;

import fr.fensavo.etudeseco.R;
import fr.fensavo.etudeseco.data.remote.api.model.publication.PublicationDetail;
import fr.fensavo.etudeseco.network.auth.AuthUrlFactory;
import fr.fensavo.etudeseco.ui.common.listener.CommonCallback;
import fr.fensavo.etudeseco.ui.feature.main.adapter.SearchHolderFactory;
import fr.fensavo.etudeseco.ui.feature.main.viewmodel.MainViewModel;
import fr.fensavo.etudeseco.utils.helper.DateFormatter;
import fr.fensavo.etudeseco.utils.helper.TextHelper;

import java.util.Date;
import java.util.List;
import java.util.Locale;

public class SearchViewHolder extends FastAdapter.ViewHolder<SearchHolderFactory> {

    @BindView(R.id.view_foreground)
    ConstraintLayout viewForeground;

    @BindView(R.id.image_video)
    ImageView imageVideo;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.tv_date)
    TextView tvDate;

    @BindView(R.id.tv_desc)
    TextView tvDesc;

    private CommonCallback clickCallback;
    private MainViewModel viewModel;

    public SearchViewHolder(View itemView, CommonCallback clickCallback, MainViewModel viewModel) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.clickCallback = clickCallback;
        this.viewModel = viewModel;
    }

    @Override
    public void unbindView(SearchHolderFactory itemHolderFactory) {

    }

    @Override
    public void bindView(SearchHolderFactory itemHolderFactory, List<Object> payloads) {
        final PublicationDetail publication = itemHolderFactory.getPublication();
        // Replaced on each bind so the listener refers to this item's publication, not one from an
        // earlier use of the holder.
        viewForeground.setOnClickListener(view -> openItem(publication, view));

        // Same choice as on the publication cards: the French locale only when the user is French,
        // English otherwise.
        Locale defaultLocale = viewModel.getUser().isFrench() ? Locale.FRANCE : Locale.ENGLISH;

        tvDate.setText(clickCallback.getContext()
                .getResources()
                .getString(R.string.publication_tv_edition, DateFormatter.formatDate(new Date(publication.getPublicationDate()), defaultLocale)));
        tvTitle.setText(publication.getTitle());
        TextHelper.setHtmlText(tvDesc, publication.getContent());

        // Loads the thumbnail link rather than the full image, through AuthUrlFactory, with no
        // placeholder or crop options.
        Glide.with(clickCallback.getContext())
                .load(AuthUrlFactory.createAuthUrl(publication.getImageThumbailLink()))
                .into(imageVideo);

    }

    private void openItem(PublicationDetail publication, View view) {
        // Uses the five-argument onAction and passes the intranet id both as the third and as the
        // last argument.
        clickCallback.onAction(view.getId(), publication.getPublicationId(), publication.getIntranetId(), null, publication.getIntranetId());
    }
}
