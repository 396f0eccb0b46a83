package fr.fensavo.etudeseco.data.realm;

import android.content.SharedPreferences;
import android.util.Base64;

import java.security.SecureRandom;

/**
 * Fournisseur de clé de chiffrement pour la base de données Realm
 */
public class RealmKeyProvider {

    private static final String KEY_PREF = "REALM_KEY";

    private final SharedPreferences prefs;

    /**
     * The preferences passed in hold the key; losing or clearing them makes an existing encrypted
     * database unreadable with a newly generated key.
     */
    public RealmKeyProvider(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    /**
     * Retourne une clé de chiffrement de 64 octets stockée dans les préférences
     * Une nouvelle clé est créée la première fois.
     *
     * @return une clé de chiffrement aléatoire
     */
    public byte[] getKey() {
        byte[] key;

        String keyString = readPref(KEY_PREF);

        // An absent or whitespace-only value counts as no key, so a new one is generated and
        // persisted.
        if (isBlank(keyString)) {
            key = generateKey();
            keyString = encodeKey(key);
            // The write is asynchronous via apply(), so the key is returned before it reaches
            // disk.
            writePref(keyString);
        } else {
            key = decodeKey(keyString);
        }

        return key;
    }

    private String readPref(String key) {
        return prefs.getString(key, "");
    }

    private void writePref(String value) {
        // Always writes under KEY_PREF.
        prefs.edit().putString(KEY_PREF, value).apply();
    }

    private String encodeKey(byte[] key) {
        return Base64.encodeToString(key, Base64.DEFAULT);
    }

    private byte[] decodeKey(String key) {
        return Base64.decode(key, Base64.DEFAULT);
    }

    private byte[] generateKey() {
        // Realm requires an encryption key of exactly 64 bytes.
        byte[] key = new byte[64];
        new SecureRandom().nextBytes(key);
        return key;
    }

    private boolean isBlank(String text) {
        return text.trim().isEmpty();
    }
}
