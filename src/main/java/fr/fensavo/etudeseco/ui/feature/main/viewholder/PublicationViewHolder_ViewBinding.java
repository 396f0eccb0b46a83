/*
 * Binds and releases the view fields of a PublicationViewHolder. The constructor looks up each of
 * the eleven views by id in the item view and assigns it to the holder's field with the expected
 * type, and unbind clears them again. An instance holds the target only between those two calls.
 */
package fr.fensavo.etudeseco.ui.feature.main.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fr.fensavo.etudeseco.R;

public class PublicationViewHolder_ViewBinding implements Unbinder
{
    private PublicationViewHolder target;

    public PublicationViewHolder_ViewBinding(PublicationViewHolder target, View source)
    {
        this.target = target;

        // Each lookup is required: a missing id or a view of another class fails the binding, and
        // the string names the field in that error.
        target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tvSave'", TextView.class);
        target.tvPdf = Utils.findRequiredViewAsType(source, R.id.tv_pdf, "field 'tvPdf'", TextView.class);
        target.tvUnsave = Utils.findRequiredViewAsType(source, R.id.tv_unsave, "field 'tvUnsave'", TextView.class);
        target.tvShare = Utils.findRequiredViewAsType(source, R.id.tv_share, "field 'tvShare'", TextView.class);
        target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
        target.imageMedia = Utils.findRequiredViewAsType(source, R.id.image_media, "field 'imageMedia'", ImageView.class);
        target.imagePlay = Utils.findRequiredViewAsType(source, R.id.image_play, "field 'imagePlay'", ImageView.class);
        target.layoutContent = Utils.findRequiredViewAsType(source, R.id.layout_content, "field 'layoutContent'", LinearLayout.class);
        target.loader = Utils.findRequiredViewAsType(source, R.id.loader, "field 'loader'", ProgressBar.class);
    }

    @Override
    public void unbind()
    {
        PublicationViewHolder target = this.target;
        // Clearing target before the fields makes a second unbind throw instead of silently doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every field drops the holder's references to the views, so they can be released
        // while the holder object lives on.
        target.tvDate = null;
        target.tvTitle = null;
        target.tvSave = null;
        target.tvPdf = null;
        target.tvUnsave = null;
        target.tvShare = null;
        target.tvDesc = null;
        target.imageMedia = null;
        target.imagePlay = null;
        target.layoutContent = null;
        target.loader = null;
    }
}
