package fr.fensavo.etudeseco.utils.helper;

import android.os.Build;
import android.text.Html;
import android.widget.TextView;

import fr.fensavo.etudeseco.utils.validation.TextValidator;

import java.text.Normalizer;

/**
 * The type Text helper.
 */
public class TextHelper {

    /**
     * Capitalize first letter.
     *
     * @param str the str
     *
     * @return the string
     */
    public static String capitalizeFirst(String str) {
        // Null or blank input gives an empty string rather than null.
        if (TextValidator.isBlank(str)) {
            return "";
        }

        char firstChar = str.charAt(0);

        if (Character.isUpperCase(firstChar)) {
            return str;
        } else {
            // Only the first char is changed; a surrogate pair or already-uppercase first letter
            // is returned as is.
            return Character.toUpperCase(firstChar) + str.substring(1);
        }
    }

    /**
     * Remove diacritical marks
     *
     * @param str the str
     * @return the string
     */
    public static String removeAccents (String str) {
        if (str == null) {
            return null;
        }
        // NFD splits accented letters into base letter plus mark, then all non-ASCII is dropped,
        // e.g. "é" becomes "e", but characters without an ASCII base vanish entirely.
        return Normalizer.normalize( str, Normalizer.Form.NFD).replaceAll( "[^\\p{ASCII}]", "" );
    }

    /**
     * Gets text view builded with html
     *
     * @param textView          the text view
     * @param string            the string
     */
    public static void setHtmlText (TextView textView, String string) {
        // The mode-taking fromHtml exists only from API N; older devices use the deprecated
        // overload.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            textView.setText(Html.fromHtml(string, Html.FROM_HTML_MODE_COMPACT));
        } else {
            textView.setText(Html.fromHtml(string));
        }
    }
}
