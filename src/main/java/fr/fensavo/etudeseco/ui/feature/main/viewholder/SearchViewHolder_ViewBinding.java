/*
 * Binds and releases the five view fields of a SearchViewHolder: the constructor finds each by id
 * in the item view as a required view of the field's type, and unbind clears them.
 */
package fr.fensavo.etudeseco.ui.feature.main.viewholder;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fr.fensavo.etudeseco.R;

public class SearchViewHolder_ViewBinding implements Unbinder
{
    private SearchViewHolder target;

    public SearchViewHolder_ViewBinding(SearchViewHolder target, View source)
    {
        this.target = target;

        target.viewForeground = Utils.findRequiredViewAsType(source, R.id.view_foreground, "field 'viewForeground'", ConstraintLayout.class);
        target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
        target.imageVideo = Utils.findRequiredViewAsType(source, R.id.image_video, "field 'imageVideo'", ImageView.class);
    }

    @Override
    public void unbind()
    {
        SearchViewHolder target = this.target;
        // A second unbind throws because target was already set to null by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields lets the views be released while the holder object lives on.
        target.viewForeground = null;
        target.tvDate = null;
        target.tvTitle = null;
        target.tvDesc = null;
        target.imageVideo = null;
    }
}
