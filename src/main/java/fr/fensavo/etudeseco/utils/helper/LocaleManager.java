package fr.fensavo.etudeseco.utils.helper;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.preference.PreferenceManager;

import java.util.Locale;

/**
 * Enables to apply a common language to the whole application.
 */

@SuppressWarnings("deprecation")
public class LocaleManager {

    /**
     * Apply locale wrapped with app-stored language
     *
     * @param base Context to update
     */
    public static Context applyStoredLocale(Context base){
        String languageCode = getStoredLanguage(base);
        return createLocalizedContext(base, languageCode);
    }

    /**
     * Sets localized language using Resources configuration.
     *
     * @param base         Context to update
     * @param languageCode the language code
     * @return the locale
     */
    public static Context setLocale(Context base, String languageCode) {
        storeLanguage(base, languageCode);
        return createLocalizedContext(base, languageCode);
    }

    public static String getStoredLanguage(Context context) {
        String cachedLanguage = PreferenceManager.getDefaultSharedPreferences(context)
                .getString("language_key", Locale.getDefault().getLanguage());
        // Only "fr" and "en" are supported; any other stored or system language falls back to
        // "fr".
        if (!cachedLanguage.equals("fr") && !cachedLanguage.equals("en")) {
            cachedLanguage = "fr";
        }
        return cachedLanguage;
    }

    /**
     * Store language.
     *
     * @param context      the context
     * @param languageCode the language code
     */
    @SuppressLint("ApplySharedPref")
    private static void storeLanguage(Context context, String languageCode) {
        // commit writes synchronously so the choice is saved before the returned context is used.
        PreferenceManager.getDefaultSharedPreferences(context)
                .edit()
                .putString("language_key", languageCode)
                .commit();
    }

    /**
     * Create Localized context.
     *
     * @param base         the base
     * @param languageCode the local code
     * @return configuration context
     */
    private static Context createLocalizedContext(Context base, String languageCode) {
        Locale locale = new Locale(languageCode);
        // Also changes the JVM default locale, affecting formatting across the whole process.
        Locale.setDefault(locale);

        Resources res = base.getResources();
        // Copies the configuration so the base resources are not modified; the returned context
        // must be used to see the new locale.
        Configuration config = new Configuration(res.getConfiguration());

        config.setLocale(locale);
        return base.createConfigurationContext(config);
    }
}
