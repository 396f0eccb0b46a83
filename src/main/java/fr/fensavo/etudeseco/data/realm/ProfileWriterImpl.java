package fr.fensavo.etudeseco.data.realm;

import android.content.res.Resources;

import fr.fensavo.etudeseco.data.local.dao.SettingsDao;
import fr.fensavo.etudeseco.data.local.model.realm.UserEntity;

import io.realm.Realm;

/**
 * Realm-backed {@link ProfileWriter} over the settings store.
 */
public class ProfileWriterImpl extends ResourceRepository implements ProfileWriter {

    private final SettingsDao sessionStore;

    public ProfileWriterImpl(Resources resources, SettingsDao sessionStore) {
        super(resources);
        this.sessionStore = sessionStore;
    }

    /**
     * The token goes where every per-user request reads it (lastName) and the last name where
     * updateUser puts it and the drawer reads it (avatarUrl). The gender has no field.
     */
    @Override
    public void saveProfile(Realm realm, String token, String email, String password, int gender,
                            String firstname, String lastname) {
        realm.executeTransaction(it -> {
            // If no user row exists, the next line throws, and executeTransaction cancels the
            // write and rethrows.
            UserEntity user = sessionStore.findSingleton(it);
            user.setLastName(token);
            user.setEmail(email);
            user.setPassword(password);
            user.setFirstname(firstname);
            user.setAvatarUrl(lastname);
            // This is committed with the fields above in one transaction, so no reader sees the
            // row active without its token.
            user.setActive(true);
        });
    }
}
