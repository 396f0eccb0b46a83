/*
 * Holds the language choice for a settings form. bind copies the user's values, picks French or
 * English option labels, preselects an option from the stored app language, and marks the form
 * ready after a short delay. selectLocale updates the locale key and raises change notifications
 * that bound views, including getLocaleLabel, react to. bind must run before the other methods,
 * since items is only set there.
 */
package fr.fensavo.etudeseco.ui.feature.main.language;

import android.content.Context;
import android.databinding.Bindable;
import android.os.Handler;

import fr.fensavo.etudeseco.R;
import fr.fensavo.etudeseco.data.local.model.realm.UserEntity;
import fr.fensavo.etudeseco.ui.common.base.LoadableObservable;
import fr.fensavo.etudeseco.ui.common.widget.spinner.SpinnerItemList;
import fr.fensavo.etudeseco.utils.helper.LocaleManager;
import fr.fensavo.etudeseco.utils.options.LocaleOptions;
import fr.fensavo.etudeseco.utils.validation.TextValidator;

public class LanguageViewModel extends LoadableObservable<UserEntity> {

    private SpinnerItemList items;
    private String locale;
    private boolean autoLocale;

    public SpinnerItemList getItems() {
        return this.items;
    }

    /**
     * Label options come from the stored app language when the user's language is "none", and from
     * isFrench otherwise. The preselected index always follows the stored language: stored "fr"
     * picks index 0, and anything else picks 1.
     */
    public LanguageViewModel bind(UserEntity user, Context context) {
        this.label = user.getId();
        this.locale = user.getLanguage();
        this.autoLocale = user.isAdmin();
        if (user.getLanguage().equals("none")) {
            items = LocaleManager.getStoredLanguage(context).equals("fr") ? LocaleOptions.frenchLabelOptions : LocaleOptions.englishLabelOptions;
            selectLocale(LocaleManager.getStoredLanguage(context).equals("fr") ? 0 : 1);
        } else {
            items = user.isFrench() ? LocaleOptions.frenchLabelOptions : LocaleOptions.englishLabelOptions;
            selectLocale(LocaleManager.getStoredLanguage(context).equals("fr") ? 0 : 1);
        }
        // The Handler uses the calling thread's looper, so bind must run on a thread that has one.
        // ready turns true 512 ms later.
        new Handler().postDelayed(this::markReady, 512L);
        return this;
    }

    /**
     * Marks the view as ready after the initial delay
     */
    private void markReady() {
        ready = true;
    }

    @Bindable
    public String getLocale() {
        return locale;
    }

    @Bindable({"locale"})
    public int getLocaleLabel() {
        // A blank locale shows the default empty label. Otherwise the label comes from the option
        // whose key equals locale, so locale must be one of the item keys.
        return TextValidator.isBlank(locale) ? R.string.default_empty : items.findByKey(locale).getTextResId();
    }


    public void selectLocale(int index) {
        String selectedLocale = items.get(index).getKey();
        // Property 5 is notified only when the key actually changes, while property 4 is notified
        // on every call.
        if (!selectedLocale.equals(locale)) {
            locale = selectedLocale;
            notifyPropertyChanged(5);
        }
        notifyPropertyChanged(4);
    }


    @Bindable
    public boolean isAutoLocale() {
        return autoLocale;
    }


    public void setAutoLocale(boolean autoLocale) {
        this.autoLocale = autoLocale;
        // Notifies property 6 on every call, even when the value is unchanged.
        notifyPropertyChanged(6);
    }
}
