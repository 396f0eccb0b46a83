package fr.fensavo.etudeseco.data.realm;

import io.realm.Realm;

/**
 * Stores the signed-in user's profile.
 */
public interface ProfileWriter {

    /**
     * Writes the session token and the profile into the single user row, which then counts as
     * signed in.
     */
    void saveProfile(Realm realm, String token, String email, String password, int gender,
                     String firstname, String lastname);
}
