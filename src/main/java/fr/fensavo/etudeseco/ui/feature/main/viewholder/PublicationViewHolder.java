/*
 * Fills one publication card in a list from a PublicationDetail and sends its taps back through a
 * CommonCallback. bindView runs each time the holder is used for an item. It takes the publication
 * from the holder factory and asks the MainViewModel for the user's language and the favourite
 * state. It then sets texts, the image and icons, applies a lock state that can overwrite those
 * icons and disable the views, and finally attaches the click listeners. Each private handler
 * passes the tapped view's id with the publication and intranet ids, so the callback tells actions
 * apart by view id.
 */
package fr.fensavo.etudeseco.ui.feature.main.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.mikepenz.fastadapter.FastAdapter;
import com.bumptech.glide.request.RequestOptions;
import com.joanzapata.iconify.IconDrawable;

import fr.fensavo.etudeseco.R;
import fr.fensavo.etudeseco.data.remote.api.model.publication.PublicationDetail;
import fr.fensavo.etudeseco.network.auth.AuthUrlFactory;
import fr.fensavo.etudeseco.ui.common.listener.CommonCallback;
import fr.fensavo.etudeseco.ui.feature.main.adapter.PublicationHolderFactory;
import fr.fensavo.etudeseco.ui.feature.main.viewmodel.MainViewModel;
import fr.fensavo.etudeseco.utils.helper.DateFormatter;
import fr.fensavo.etudeseco.utils.helper.TextHelper;
import fr.fensavo.etudeseco.utils.iconif.CaIconsIcons;

import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class PublicationViewHolder extends FastAdapter.ViewHolder<PublicationHolderFactory> {

    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.tv_pdf)
    TextView tvPdf;
    @BindView(R.id.tv_unsave)
    TextView tvUnsave;
    @BindView(R.id.tv_share)
    TextView tvShare;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.image_media)
    ImageView imageMedia;
    @BindView(R.id.image_play)
    ImageView imagePlay;
    @BindView(R.id.layout_content)
    LinearLayout layoutContent;
    @BindView(R.id.loader)
    ProgressBar loader;

    /**
     * Supplies the Context for resources, Glide and icons, and receives every action; it is set
     * once in the constructor.
     */
    private CommonCallback clickCallback;
    /**
     * Queried on each bind for the user's language and for whether the publication is a favourite.
     */
    private MainViewModel viewModel;

    public PublicationViewHolder(View itemView, CommonCallback clickCallback, MainViewModel viewModel) {
        super(itemView);
        // Fills the @BindView fields from itemView, so it must run before bindView touches any of
        // them.
        ButterKnife.bind(this, itemView);
        this.clickCallback = clickCallback;
        this.viewModel = viewModel;
    }

    /**
     * Does nothing, so listeners and images from the last item stay until the next bindView
     * overwrites them.
     */
    @Override
    public void unbindView(PublicationHolderFactory itemHolderFactory) {

    }

    @Override
    public void bindView(PublicationHolderFactory itemHolderFactory, List<Object> payloads) {

        final PublicationDetail publication = itemHolderFactory.getPublication();
        // Dates read in French only when the user says so; every other case falls back
        // to English.
        Locale defaultLocale = viewModel.getUser().isFrench() ? Locale.FRANCE : Locale.ENGLISH;

        // The publication date is a millisecond timestamp wrapped in a Date, formatted in the
        // chosen locale and inserted into the edition string resource.
        tvDate.setText(clickCallback.getContext()
                .getResources()
                .getString(R.string.publication_tv_edition, DateFormatter.formatDate(new Date(publication.getPublicationDate()), defaultLocale)));
        tvTitle.setText(publication.getTitle());
        TextHelper.setHtmlText(tvDesc, publication.getContent());

        // The image URL goes through AuthUrlFactory before loading, and the image is
        // center-cropped with a placeholder shown until it arrives.
        Glide.with(clickCallback.getContext())
                .load(AuthUrlFactory.createAuthUrl(publication.getImageLink()))
                .apply(RequestOptions.centerCropTransform())
                .apply(new RequestOptions().placeholder(R.drawable.placeholder_publication))
                .into(imageMedia);

        tvSave.setCompoundDrawablesWithIntrinsicBounds(new IconDrawable(clickCallback.getContext(), CaIconsIcons.ca_livre1)
                .colorRes(R.color.colorPrimary)
                .actionBarSize(), null, null, null);
        tvSave.setText(R.string.publication_tv_save);

        tvUnsave.setCompoundDrawablesWithIntrinsicBounds(new IconDrawable(clickCallback.getContext(), CaIconsIcons.ca_livre1)
                .colorRes(R.color.colorPrimary)
                .actionBarSize(), null, null, null);
        tvUnsave.setText(R.string.publication_tv_unsave);

        // Exactly one of save and unsave is visible; INVISIBLE rather than GONE keeps the hidden
        // one's space in the layout.
        if (viewModel.isFavorite(publication.getPublicationId())) {
            tvSave.setVisibility(View.INVISIBLE);
            tvUnsave.setVisibility(View.VISIBLE);
        } else {
            tvSave.setVisibility(View.VISIBLE);
            tvUnsave.setVisibility(View.INVISIBLE);
        }

        tvPdf.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_open_pdf, 0, 0, 0);
        tvPdf.setText(R.string.publication_tv_pdf);
        // Hidden when there is no media link; openPdf checks the same link again because
        // imageMedia also triggers it.
        tvPdf.setVisibility(publication.getMediaLink() == null ? View.GONE : View.VISIBLE);

        tvShare.setText(R.string.publication_tv_share);
        tvShare.setCompoundDrawablesWithIntrinsicBounds(new IconDrawable(clickCallback.getContext(), CaIconsIcons.ca_tous_reseaux)
                .colorRes(R.color.colorPrimary)
                .actionBarSize(), null, null, null);

        // Only a type of exactly "VIDEO" shows the play icon; the comparison is case-sensitive and
        // a null type is simply not a video.
        if ("VIDEO".equals(publication.getType())) {
            imagePlay.setBackground(new IconDrawable(clickCallback.getContext(), CaIconsIcons.ca_play).colorRes(R.color.colorPrimary));
            imagePlay.setVisibility(View.VISIBLE);
        } else {
            imagePlay.setVisibility(View.GONE);
        }

        // Runs after the icons above are set, so on a locked item the lock icon replaces the save,
        // unsave, PDF, share and play icons. Both branches set every enabled flag because a reused
        // holder may still carry the other state.
        if (isLocked(publication.getEndExclusiveDate())) {
            IconDrawable lockDrawable = new IconDrawable(clickCallback.getContext(), CaIconsIcons.ca_cadenas).colorRes(R.color.colorPrimary).actionBarSize();
            imagePlay.setBackground(lockDrawable);
            tvSave.setCompoundDrawablesWithIntrinsicBounds(lockDrawable, null, null, null);
            tvUnsave.setCompoundDrawablesWithIntrinsicBounds(lockDrawable, null, null, null);
            tvPdf.setCompoundDrawablesWithIntrinsicBounds(lockDrawable, null, null, null);
            tvShare.setCompoundDrawablesWithIntrinsicBounds(lockDrawable, null, null, null);

            imageMedia.setEnabled(false);
            imagePlay.setEnabled(false);
            layoutContent.setEnabled(false);
            tvPdf.setEnabled(false);
            tvShare.setEnabled(false);
            tvSave.setEnabled(false);
            tvUnsave.setEnabled(false);
        } else {
            imageMedia.setEnabled(true);
            imagePlay.setEnabled(true);
            layoutContent.setEnabled(true);
            tvPdf.setEnabled(true);
            tvShare.setEnabled(true);
            tvSave.setEnabled(true);
            tvUnsave.setEnabled(true);
        }

        // Listeners are attached even on locked cards, but a disabled view does not turn touches
        // into clicks, so they fire only on unlocked ones.
        View.OnClickListener openAction = view -> openItem(publication, view);
        View.OnClickListener openPdf = view -> openPdf(publication, view);
        View.OnClickListener playVideo = view -> playMedia(publication, view);

        // The image opens the PDF, not the item; layoutContent and tvShare share openAction and
        // are told apart by view id in the callback.
        imageMedia.setOnClickListener(openPdf);
        layoutContent.setOnClickListener(openAction);
        tvPdf.setOnClickListener(openPdf);
        tvShare.setOnClickListener(openAction);
        imagePlay.setOnClickListener(playVideo);
        tvSave.setOnClickListener(v -> saveItem(publication, v));
        tvUnsave.setOnClickListener(v -> unsaveItem(publication, v));

        // Hides a spinner that openPdf or playMedia may have left showing when this holder
        // displayed an earlier item.
        loader.setVisibility(View.INVISIBLE);
    }

    private void openItem(PublicationDetail publication, View view) {
        clickCallback.onAction(view.getId(), publication.getPublicationId(), publication.getIntranetId(), null);
    }

    /**
     * Does nothing without a media link. Otherwise it reports the tap, shows the loader and
     * removes the image and PDF listeners, so repeat taps send no more actions until the next
     * bindView attaches them again.
     */
    private void openPdf(PublicationDetail publication, View view) {
        if (publication.getMediaLink() != null) {
            clickCallback.onAction(view.getId(), publication.getPublicationId(), publication.getIntranetId(), null);
            loader.setVisibility(View.VISIBLE);
            imageMedia.setOnClickListener(null);
            tvPdf.setOnClickListener(null);
        }
    }

    /**
     * Needs either a video link or a YouTube id; like openPdf it shows the loader and clears the
     * image and PDF listeners, while the play listener stays attached.
     */
    private void playMedia(PublicationDetail publication, View view) {
        if (publication.getVideoLink() != null || publication.getYoutubeId() != null) {
            clickCallback.onAction(view.getId(), publication.getPublicationId(), publication.getIntranetId(), null);
            loader.setVisibility(View.VISIBLE);
            imageMedia.setOnClickListener(null);
            tvPdf.setOnClickListener(null);
        }
    }

    /**
     * Flips the buttons before reporting so the card shows the new state at once; the next bind
     * takes it from viewModel.isFavorite instead.
     */
    private void saveItem(PublicationDetail publication, View view) {
        tvSave.setVisibility(View.INVISIBLE);
        tvUnsave.setVisibility(View.VISIBLE);
        clickCallback.onAction(view.getId(), publication.getPublicationId(), publication.getIntranetId(), null);
    }

    /**
     * Mirrors saveItem, with the unsave view's id telling the callback which action to run.
     */
    private void unsaveItem(PublicationDetail publication, View view) {
        tvSave.setVisibility(View.VISIBLE);
        tvUnsave.setVisibility(View.INVISIBLE);
        clickCallback.onAction(view.getId(), publication.getPublicationId(), publication.getIntranetId(), null);
    }

    // The date is in milliseconds (the cards are built from stored items); the item stays locked
    // until it has passed
    private boolean isLocked(long endExclusiveDate) {
        // Compares against the device clock: with now at 1000 and an end of 2000 this returns
        // true, while an end of 0 or any past time returns false.
        return Calendar.getInstance().getTimeInMillis() < endExclusiveDate;
    }

}
