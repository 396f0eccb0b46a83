package fr.fensavo.etudeseco.utils.validation;

import android.support.v4.util.PatternsCompat;

/**
 * Validation helper.
 */

public class TextValidator {

    /**
     * Is blank.
     *
     * @param text the text
     *
     * @return the boolean
     */
    public static boolean isBlank(String text) {
        // Null, empty and whitespace-only text all count as blank, so callers need no separate
        // null check.
        return text==null || text.trim().isEmpty();
    }

    /**
     * Is valid email.
     *
     * @param text the text
     * @return the boolean
     */
    public static boolean isValidEmail (String text) {
        // Null or empty text passes, so an empty optional field is treated as valid and only
        // non-empty text is matched.
        return text==null || text.isEmpty() || PatternsCompat.EMAIL_ADDRESS.matcher(text).matches();
    }

    /**
     * Is strong password boolean.
     *
     * @param password the password
     * @return the boolean
     */
    public static boolean isStrongPassword(String password) {
        // Have to check for the following conditions (at least 8 characters, 1 upper, 1 lower, 1 digit)
        if (isBlank(password)) {
            return false;
        }

        // The three flags accumulate over the loop; a character that is none of these, such as a
        // symbol, sets no flag.
        boolean isThereDigit = false;
        boolean isThereUpperCase = false;
        boolean isThereLowerCase = false;

        for (int i = 0; i < password.length(); i++) {
            char c = password.charAt(i);

            if (Character.isDigit(c)) {
                isThereDigit = true;
            } else if (Character.isUpperCase(c)) {
                isThereUpperCase = true;
            } else if (Character.isLowerCase(c)) {
                isThereLowerCase = true;
            }

            // Returns as soon as length is at least 8 and all three classes have been seen, e.g.
            // "Abcdefg1" succeeds on its last character.
            if (password.length() > 7 && isThereDigit
                    && isThereUpperCase && isThereLowerCase) {
                return true;
            }
        }
        return false;
    }
}
