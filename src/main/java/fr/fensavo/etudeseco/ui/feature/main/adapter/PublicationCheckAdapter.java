/*
 * Shows filter entries from a Realm query as rows of a name and a check box, and reports each
 * toggle to the shared callback together with the section id given at construction. The
 * constructor flags decide whether the list follows data changes, which title and which
 * check-state field are shown, and whether the boxes can be changed at all.
 */
package fr.fensavo.etudeseco.ui.feature.main.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import fr.fensavo.etudeseco.data.local.model.realm.FilterEntity;
import fr.fensavo.etudeseco.databinding.HolderFilterBinding;
import fr.fensavo.etudeseco.ui.common.listener.CommonCallback;

import io.realm.RealmRecyclerViewAdapter;
import io.realm.RealmResults;

public class PublicationCheckAdapter
        extends RealmRecyclerViewAdapter<FilterEntity, PublicationCheckAdapter.CheckViewHolder> {
    private final CommonCallback listener;
    private final String sectionId;
    private final boolean useAltChecked;
    private final boolean checkable;
    private final boolean useAltTitle;

    public PublicationCheckAdapter(CommonCallback listener, RealmResults<FilterEntity> data, String sectionId,
            boolean updateOnChange, boolean useAltChecked, boolean checkable, boolean useAltTitle) {
        super(data, updateOnChange, false);
        this.listener = listener;
        this.sectionId = sectionId;
        this.useAltChecked = useAltChecked;
        this.checkable = checkable;
        this.useAltTitle = useAltTitle;
    }

    @Override
    public CheckViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CheckViewHolder(HolderFilterBinding.inflate(LayoutInflater.from(parent.getContext()),
                parent, false));
    }

    @Override
    public void onBindViewHolder(CheckViewHolder holder, int position) {
        FilterEntity item = getItem(position);
        holder.bind(item);
    }

    class CheckViewHolder extends RecyclerView.ViewHolder {

        private final HolderFilterBinding binding;

        CheckViewHolder(HolderFilterBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        void bind(FilterEntity item) {
            // A true useAltTitle shows the French title, false the English one.
            binding.nameText.setText(useAltTitle ? item.getTitleFr() : item.getTitleEn());
            binding.checkBox.setEnabled(checkable);
            // A recycled row still holds the listener of its previous item
            binding.checkBox.setOnCheckedChangeListener(null);
            // Setting the state while no listener is attached keeps this programmatic change from
            // being reported to the callback as a user toggle. When not checkable, the box is
            // disabled and always shown ticked; otherwise useAltChecked picks isActive over
            // isEnabled. For example, checkable false with an inactive item still shows a tick.
            binding.checkBox.setChecked(!checkable || (useAltChecked ? item.isActive() : item.isEnabled()));
            binding.checkBox.setOnCheckedChangeListener((button, checked) -> onCheckChanged(item, button, checked));
        }

        private void onCheckChanged(FilterEntity item, CompoundButton button, boolean checked) {
            // Sends the box's view id, the item id, the new state, the section id and the filter
            // code; 0L fills the slot where the download adapter passes a revision.
            listener.onAction(button.getId(), 0L, item.getId(), checked, sectionId, item.getCode());
        }

    }
}
