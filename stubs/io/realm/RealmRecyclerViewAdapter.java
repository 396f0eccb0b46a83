// Stand-in for io.realm.RealmRecyclerViewAdapter (io.realm:android-adapters, not served): a RecyclerView
// adapter over Realm data. With autoUpdate it listens to its results while attached to a RecyclerView
// and redraws when they change; without updateOnModification only a change of which objects are shown,
// or of their order, redraws.
package io.realm;

import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class RealmRecyclerViewAdapter<T extends RealmModel, S extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<S> {
    private final boolean autoUpdate;
    private final boolean updateOnModification;
    private final RealmChangeListener<RealmResults<T>> listener;
    private OrderedRealmCollection<T> adapterData;
    private List<T> shown;
    private int attached;

    public RealmRecyclerViewAdapter(OrderedRealmCollection<T> data, boolean autoUpdate) {
        this(data, autoUpdate, true);
    }

    public RealmRecyclerViewAdapter(OrderedRealmCollection<T> data, boolean autoUpdate, boolean updateOnModification) {
        // Unmanaged data is accepted here without a check, unlike the library adapter, which
        // refuses data that is not managed by Realm.
        this.adapterData = data;
        this.autoUpdate = autoUpdate;
        this.updateOnModification = updateOnModification;
        this.listener = autoUpdate ? this::onDataChanged : null;
        this.shown = data == null ? null : new ArrayList<>(data);
    }

    /**
     * Any change redraws the whole list through notifyDataSetChanged here, while the library
     * adapter sends the ranges of inserted, removed and changed items from Realm's change set.
     */
    private void onDataChanged(RealmResults<T> results) {
        List<T> now = new ArrayList<>(results);
        boolean moved = !sameObjects(shown, now);
        shown = now;
        if (moved || updateOnModification) {
            notifyDataSetChanged();
        }
    }

    private static boolean sameObjects(List<?> a, List<?> b) {
        if (a == null || a.size() != b.size()) {
            return false;
        }
        for (int i = 0; i < a.size(); i++) {
            if (a.get(i) != b.get(i)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Only RealmResults get a listener here; the library adapter also listens to a RealmList.
        if (autoUpdate && attached++ == 0 && adapterData instanceof RealmResults) {
            ((RealmResults<T>) adapterData).addChangeListener(listener);
        }
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        if (autoUpdate && --attached == 0 && adapterData instanceof RealmResults) {
            ((RealmResults<T>) adapterData).removeChangeListener(listener);
        }
    }

    @Override
    public long getItemId(int index) {
        return index;
    }

    @Override
    public int getItemCount() {
        return adapterData == null ? 0 : adapterData.size();
    }

    public T getItem(int index) {
        return adapterData != null && index >= 0 && index < adapterData.size() ? adapterData.get(index) : null;
    }

    public OrderedRealmCollection<T> getData() {
        return adapterData;
    }

    /** Shows other data: the listener moves to it, and the list is redrawn. */
    public void updateData(OrderedRealmCollection<T> data) {
        if (autoUpdate && attached > 0) {
            if (adapterData instanceof RealmResults) {
                ((RealmResults<T>) adapterData).removeChangeListener(listener);
            }
            if (data instanceof RealmResults) {
                ((RealmResults<T>) data).addChangeListener(listener);
            }
        }
        adapterData = data;
        shown = data == null ? null : new ArrayList<>(data);
        notifyDataSetChanged();
    }
}
