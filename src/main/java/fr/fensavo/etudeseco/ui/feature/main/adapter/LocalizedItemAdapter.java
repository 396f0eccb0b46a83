/*
 * Lists filter entries from a live Realm query as search suggestions, each row showing the
 * filter's French or English title next to the suggestion icon. A tap hands the filter's code, the
 * shown title and its type to the shared callback under the suggestion icon's view id.
 */
package fr.fensavo.etudeseco.ui.feature.main.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import fr.fensavo.etudeseco.data.local.model.realm.FilterEntity;
import fr.fensavo.etudeseco.databinding.SearchSuggestionBinding;
import fr.fensavo.etudeseco.ui.common.listener.CommonCallback;

import io.realm.RealmRecyclerViewAdapter;
import io.realm.RealmResults;

public class LocalizedItemAdapter
        extends RealmRecyclerViewAdapter<FilterEntity, LocalizedItemAdapter.LocalizedItemViewHolder> {

    private final CommonCallback listener;
    private final boolean showLocalizedTitle;

    public LocalizedItemAdapter(CommonCallback listener, RealmResults<FilterEntity> itemList,
            boolean showLocalizedTitle) {
        // Auto-update is on, so inserts, deletions and moves in the results refresh the list; the
        // false flag skips rebinding a row when an existing filter's fields change.
        super(itemList, true, false);
        this.listener = listener;
        this.showLocalizedTitle = showLocalizedTitle;
    }

    @Override
    public LocalizedItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new LocalizedItemViewHolder(SearchSuggestionBinding
                .inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(LocalizedItemViewHolder holder, int position) {
        FilterEntity item = getItem(position);
        holder.bind(item);
    }

    class LocalizedItemViewHolder extends RecyclerView.ViewHolder {

        private final SearchSuggestionBinding binding;

        LocalizedItemViewHolder(SearchSuggestionBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        void bind(FilterEntity item) {
            binding.iconSuggestion.setVisibility(View.VISIBLE);
            binding.iconHistory.setVisibility(View.INVISIBLE);
            binding.getRoot().setOnClickListener(v -> onItemClick(item, v));
            // A true showLocalizedTitle shows the French title, false the English one.
            binding.textSuggestion.setText(showLocalizedTitle ? item.getTitleFr() : item.getTitleEn());
        }

        private void onItemClick(FilterEntity item, View view) {
            // Sends the suggestion icon's id rather than the tapped view's id, and picks the title
            // the same way bind does, so the callback gets the text on screen.
            listener.onAction(binding.iconSuggestion.getId(), 0L, item.getCode(), null,
                    showLocalizedTitle ? item.getTitleFr() : item.getTitleEn(), item.getType());
        }
    }

}
