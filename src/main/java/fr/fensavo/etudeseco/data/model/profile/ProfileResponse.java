package fr.fensavo.etudeseco.data.model.profile;

import lombok.Getter;

/**
 * Answer of the user call: the signed-in user's profile.
 */
@Getter
public class ProfileResponse {
    private Profile content;

    @Getter
    public static class Profile {
        /**
         * Gson sets these by JSON key; an absent key leaves 0 or null.
         */
        private int id;
        private String email;
        private int gender;
        private String firstname;
        private String lastname;
    }
}
