package fr.fensavo.etudeseco.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

/**
 * Binding of layout-land/activity_about: the same views as layout/activity_about.
 */
public class HeaderBackAltBindingImpl extends HeaderBackBindingImpl {

    /**
     * Reuses the parent's id-to-slot map and casts, so this layout must keep the same ids and view
     * types.
     */
    public HeaderBackAltBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
