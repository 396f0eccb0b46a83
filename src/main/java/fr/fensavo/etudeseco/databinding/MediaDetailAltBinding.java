package fr.fensavo.etudeseco.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

/**
 * Binding of layout-land/activity_publication: the same views as layout/activity_publication.
 */
public class MediaDetailAltBinding extends MediaDetailBinding {

    /**
     * Reuses the parent's id table, so both layouts must keep the same view ids.
     */
    public MediaDetailAltBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
