package fr.fensavo.etudeseco.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.AppCompatCheckBox;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import fr.fensavo.etudeseco.ui.common.widget.spinner.CommonAppSpinner;
import fr.fensavo.etudeseco.ui.feature.main.language.LanguageViewModel;

/**
 * Base binding of the settings screen: back header, language spinner and push opt-in, bound to a
 * LanguageViewModel.
 */
public abstract class SettingsBaseBinding extends ViewDataBinding {
    public final ImageView backButton;
    public final TextView backLabel;
    public final AppCompatCheckBox checkBox;
    public final CommonAppSpinner spinner;
    /**
     * Read by implementations in executeBindings and in listeners; null until setViewModel is
     * called.
     */
    @Bindable
    protected LanguageViewModel mViewModel;

    /**
     * Subclasses must pass the views in this parameter order: back button, back label, check box,
     * spinner.
     */
    protected SettingsBaseBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
            ImageView backButton,
            TextView backLabel,
            AppCompatCheckBox checkBox,
            CommonAppSpinner spinner) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backButton = backButton;
        this.backLabel = backLabel;
        this.checkBox = checkBox;
        this.spinner = spinner;
    }

    /**
     * Implementations register the view model for change notifications as well as store it.
     */
    public abstract void setViewModel(LanguageViewModel viewModel);

    /**
     * Returns null before any setViewModel call.
     */
    public LanguageViewModel getViewModel() {
        return mViewModel;
    }
}
