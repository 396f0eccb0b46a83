/*
 * Checks TextValidator's rules on sample strings and LocaleManager's handling of the stored
 * language under a plain Application.
 */
package fr.fensavo.etudeseco.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import fr.fensavo.etudeseco.utils.helper.LocaleManager;
import fr.fensavo.etudeseco.utils.validation.TextValidator;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ValidationAndLocaleTest {

    @Test
    public void textRules() {
        assertTrue(TextValidator.isBlank(null));
        assertTrue(TextValidator.isBlank("  "));
        assertTrue(TextValidator.isValidEmail("jane.doe@example.org"));
        // An address that ends at the @ with no domain after it is rejected.
        assertFalse(TextValidator.isValidEmail("jane.doe@"));
        // Eight characters with a capital pass. "Abcdef1" fails with only seven characters, and
        // "abcdefg1" fails for lack of a capital.
        assertTrue(TextValidator.isStrongPassword("Abcdefg1"));
        assertFalse(TextValidator.isStrongPassword("Abcdef1"));
        assertFalse(TextValidator.isStrongPassword("abcdefg1"));
    }

    @Test
    public void storedLocaleIsAppliedAndUnsupportedFallsBackToFrench() {
        Context app = RuntimeEnvironment.getApplication();
        // setLocale returns a context whose configuration lists English first, and it also stores
        // the language.
        Context localized = LocaleManager.setLocale(app, "en");
        assertEquals("en", localized.getResources().getConfiguration().getLocales().get(0).getLanguage());
        assertEquals("en", LocaleManager.getStoredLanguage(app));

        // German is not supported, so French is stored instead, and applyStoredLocale then returns
        // a context whose first locale is French.
        LocaleManager.setLocale(app, "de");
        assertEquals("fr", LocaleManager.getStoredLanguage(app));
        assertEquals("fr", LocaleManager.applyStoredLocale(app).getResources().getConfiguration()
                .getLocales().get(0).getLanguage());
    }
}
