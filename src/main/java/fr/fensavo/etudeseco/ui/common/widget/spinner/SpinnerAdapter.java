/*
 * Shows the entries of a SpinnerItemList as text rows, for both the field view and the drop-down.
 * Each label comes from the item's own text or, failing that, its string resource. The adapter
 * implements Filterable so it can serve an autocomplete field, and its filter only turns a picked
 * item into text.
 */
package fr.fensavo.etudeseco.ui.common.widget.spinner;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import fr.fensavo.etudeseco.R;

public class SpinnerAdapter extends BaseAdapter implements Filterable {

    public interface OnKeySelectedListener {

        void onKeySelected(String key, int position);
    }

    private final Context context;
    private final SpinnerItemList items;

    private String key;
    private OnKeySelectedListener listener;

    public SpinnerAdapter(Context context, SpinnerItemList items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the label string rather than the SpinnerItem, so convertResultToString writes
        // that label into the text field.
        return getItemText(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public String getItemText(int position) {
        // Explicit text wins; when it is null, textResId is resolved through the context. Items
        // built by SpinnerItem's constructors have null text, so they always take the resource
        // path.
        return items.get(position).getText() == null ? context.getString(items.get(position).getTextResId()) : items.get(position).getText();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A row is inflated only when no recycled view is given; a recycled view already carries
        // its ViewHolder in its tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.spinner_content_default, parent, false);
            holder = new ViewHolder();
            holder.labelView = convertView.findViewById(R.id.tv_spinner_inner);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The item click is wired only when both a listener and a key are present; it reports the
        // key together with the row position.
        if (listener != null && key != null) {
            convertView.setOnClickListener(v -> onItemClick(position, v));
        }
        holder.labelView.setTextColor(ContextCompat.getColor(context, R.color.color_text_dark));
        holder.labelView.setText(getItemText(position));
        return convertView;
    }

    private void onItemClick(int position, View view) {
        listener.onKeySelected(key, position);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.spinner_content_default, parent, false);
            holder = new ViewHolder();
            holder.labelView = convertView.findViewById(R.id.tv_spinner_inner);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.labelView.setTextColor(ContextCompat.getColor(context, R.color.color_text_dark));
        holder.labelView.setText(getItemText(position));
        return convertView;
    }

    @Override
    public Filter getFilter() {
        // performFiltering returns no results and publishResults does nothing, so typing never
        // changes the rows. convertResultToString turns a picked item into its text, or into an
        // empty string for null.
        return new Filter() {

            @Override
            public CharSequence convertResultToString(Object resultValue) {

                return (resultValue == null) ? "" : resultValue.toString();
            }

            @Override
            protected FilterResults performFiltering(CharSequence constraint) {

                return null;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {

            }
        };

    }

    private static class ViewHolder {

        private TextView labelView;
    }
}
