/*
 * Lists search history entries from a live Realm query in the same suggestion layout used for
 * filters, showing the history icon and the entry's type text. A tap sends the entry id and that
 * text to the shared callback under the history icon's view id.
 */
package fr.fensavo.etudeseco.ui.feature.main.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import fr.fensavo.etudeseco.data.local.model.realm.HistoryEntity;
import fr.fensavo.etudeseco.databinding.SearchSuggestionBinding;
import fr.fensavo.etudeseco.ui.common.listener.CommonCallback;

import io.realm.RealmRecyclerViewAdapter;
import io.realm.RealmResults;

public class PublicationItemAdapter
        extends RealmRecyclerViewAdapter<HistoryEntity, PublicationItemAdapter.PublicationItemViewHolder> {
    private final CommonCallback listener;

    public PublicationItemAdapter(CommonCallback listener, RealmResults<HistoryEntity> itemList) {
        // Rows follow inserts, deletions and moves in the results, but are not rebound when an
        // existing entry's fields change.
        super(itemList, true, false);
        this.listener = listener;
    }

    @Override
    public PublicationItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PublicationItemViewHolder(SearchSuggestionBinding.inflate(LayoutInflater
                .from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(PublicationItemViewHolder holder, int position) {
        HistoryEntity item = getItem(position);
        holder.bind(item);
    }

    class PublicationItemViewHolder extends RecyclerView.ViewHolder {

        private final SearchSuggestionBinding binding;

        PublicationItemViewHolder(SearchSuggestionBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        void bind(HistoryEntity item) {
            // The suggestion icon is hidden but keeps its layout space.
            binding.iconSuggestion.setVisibility(View.INVISIBLE);
            binding.iconHistory.setVisibility(View.VISIBLE);
            binding.getRoot().setOnClickListener(v -> onItemClick(item, v));
            binding.textSuggestion.setText(item.getType());
        }

        private void onItemClick(HistoryEntity item, View view) {
            // Using the history icon's id lets the callback tell history taps apart from filter
            // suggestion taps, which send the suggestion icon's id from the same layout.
            listener.onAction(binding.iconHistory.getId(), 0L, item.getId(), null, item.getType());
        }

    }

}
