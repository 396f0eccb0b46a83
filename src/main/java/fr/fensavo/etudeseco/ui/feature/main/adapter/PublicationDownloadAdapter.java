/*
 * Renders downloaded publications from a live Realm query as swipeable thumbnail rows with an
 * edition date, title, HTML category text, a cover image loaded through an authenticated URL, and
 * download status icons. The row foreground and each action icon forward the publication's
 * revision, id and a URL or subtitle to the shared callback. The view model supplies the user's
 * language flag for the date, and the callback supplies the Context used for resources, Glide and
 * the animated icon.
 */
package fr.fensavo.etudeseco.ui.feature.main.adapter;

import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.support.graphics.drawable.AnimatedVectorDrawableCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;

import fr.fensavo.etudeseco.R;
import fr.fensavo.etudeseco.data.local.model.realm.PublicationEntity;
import fr.fensavo.etudeseco.network.auth.AuthUrlFactory;
import fr.fensavo.etudeseco.databinding.ThumbnailSwipeBinding;
import fr.fensavo.etudeseco.ui.common.listener.CommonCallback;
import fr.fensavo.etudeseco.ui.feature.main.viewmodel.MainViewModel;
import fr.fensavo.etudeseco.utils.helper.DateFormatter;
import fr.fensavo.etudeseco.utils.helper.TextHelper;

import io.realm.RealmRecyclerViewAdapter;
import io.realm.RealmResults;

import java.util.Date;
import java.util.Locale;

public class PublicationDownloadAdapter
        extends RealmRecyclerViewAdapter<PublicationEntity, PublicationDownloadAdapter.DownloadViewHolder> {
    private CommonCallback listener;
    private final MainViewModel viewModel;

    public PublicationDownloadAdapter(CommonCallback listener, RealmResults<PublicationEntity> list,
            MainViewModel viewModel) {
        // Both flags are on, so field changes on an existing publication, such as its download
        // state, also rebind its row and refresh the status icons.
        super(list, true, true);
        this.listener = listener;
        this.viewModel = viewModel;
    }

    @Override
    public DownloadViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DownloadViewHolder(ThumbnailSwipeBinding.inflate(LayoutInflater
                .from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(DownloadViewHolder holder, int position) {
        PublicationEntity item = getItem(position);
        holder.bind(item);
    }

    class DownloadViewHolder extends RecyclerView.ViewHolder {

        private final ThumbnailSwipeBinding binding;

        DownloadViewHolder(ThumbnailSwipeBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        void bind(PublicationEntity item) {
            binding.layoutForeground.setOnClickListener(v -> onDetailsClick(item, v));
            // The date language follows the user's French flag. Every other value
            // falls back to English.
            Locale locale = viewModel.getUser().isFrench() ? Locale.FRANCE : Locale.ENGLISH;
            // new Date reads the sequence value as milliseconds since the epoch, and the formatted
            // date is inserted into the edition string resource.
            binding.textDate.setText(listener.getContext().getResources().getString(R.string.publication_tv_edition,
                    DateFormatter.formatDate(new Date(item.getSequence()), locale)));
            binding.textTitle.setText(item.getTitle());
            TextHelper.setHtmlText(binding.textDesc, item.getCategory());
            // Glide ties the request to the image view, so a recycled row's earlier load is
            // replaced by this one.
            Glide.with(listener.getContext()).load(AuthUrlFactory.createAuthUrl(item.getPdfUrl())).into(binding.imageVideo);
            // The callback identifies the action by view id.
            binding.iconShare.setOnClickListener(v -> onShareClick(item, v));
            binding.iconDelete.setOnClickListener(v -> onDeleteClick(item, v));
            // The PDF icon shows only when the parent publication has a link.
            binding.iconPdf.setVisibility(item.getParent().getLink() == null ? View.GONE : View.VISIBLE);
            binding.iconPdf.setOnClickListener(v -> onDownloadClick(item, v));

            binding.iconRunning.setVisibility(item.isDownloadRunning() ? View.VISIBLE : View.GONE);
            // The later cast holds because the compat animated vector drawable implements
            // Animatable.
            Drawable icon = AnimatedVectorDrawableCompat.create(listener.getContext(), R.drawable.ic_download_running);
            binding.iconRunning.setImageDrawable(icon);
            ((Animatable) icon).start();
            // The running, failed and pending indicators are each driven by their own flag, so
            // more than one can show at once if several flags are set.
            binding.iconFailed.setVisibility(item.isDownloadFailed() ? View.VISIBLE : View.GONE);
            binding.iconFailed.setOnClickListener(v -> onRetryClick(item, v));
            binding.progressPending.setVisibility(item.isDownloadPending() ? View.VISIBLE : View.GONE);
        }

        private void onDetailsClick(PublicationEntity item, View view) {
            // Details, delete and download send the same payload of revision, id, null and the web
            // URL.
            listener.onAction(view.getId(), item.getRevision(), item.getId(), null, item.getUrl());
        }

        private void onShareClick(PublicationEntity item, View view) {
            // Share adds the subtitle before the URL.
            listener.onAction(view.getId(), item.getRevision(), item.getId(), null,
                    item.getSubtitle(), item.getUrl());
        }

        private void onDeleteClick(PublicationEntity item, View view) {
            listener.onAction(view.getId(), item.getRevision(), item.getId(), null, item.getUrl());
        }

        private void onDownloadClick(PublicationEntity item, View view) {
            listener.onAction(view.getId(), item.getRevision(), item.getId(), null, item.getUrl());
        }

        private void onRetryClick(PublicationEntity item, View view) {
            // Retry sends the subtitle in place of the URL.
            listener.onAction(view.getId(), item.getRevision(), item.getId(), null, item.getSubtitle());
        }

    }

}
