/*
 * Declares a binding for the filter row, a layout with a name text and a check box and no
 * variables. It offers two ways to inflate that layout.
 */
package fr.fensavo.etudeseco.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatCheckBox;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import fr.fensavo.etudeseco.R;

public abstract class HolderFilterBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatCheckBox checkBox;
    @NonNull
    public final TextView nameText;

    protected HolderFilterBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , AppCompatCheckBox checkBox
        , TextView nameText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.checkBox = checkBox;
        this.nameText = nameText;
    }

    @NonNull
    public static HolderFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent set for the app, which may be null if none was
        // set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HolderFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates R.layout.holder_filter and builds its binding. When
        // attachToRoot is false, root only supplies layout parameters and the row is not added to
        // it.
        return DataBindingUtil.<HolderFilterBinding>inflate(inflater, R.layout.holder_filter,
            root, attachToRoot, bindingComponent);
    }
}
