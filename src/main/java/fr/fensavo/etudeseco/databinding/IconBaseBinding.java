package fr.fensavo.etudeseco.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;

/**
 * Base binding of a screen that shows one brand icon (the splash).
 */
public abstract class IconBaseBinding extends ViewDataBinding {
    /**
     * Final and set only in the constructor. The subclass chooses which view from its layout fills
     * it.
     */
    public final ImageView iconBrand;

    protected IconBaseBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
            ImageView iconBrand) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconBrand = iconBrand;
    }
}
