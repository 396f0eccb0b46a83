package fr.fensavo.etudeseco.data.remote.api.request;

import lombok.AllArgsConstructor;

/**
 * Body of the sign-up call; newsletter carries the newsletter consent.
 */
@AllArgsConstructor
public class RegisterRequest {
    private int gender;
    private String lastname;
    private String firstname;
    private String email;
    private String password;
    /**
     * This is a String, not a boolean, so Gson sends it as JSON text.
     */
    private String newsletter;
}
