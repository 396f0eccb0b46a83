package fr.fensavo.etudeseco.data.remote.api.request;

import lombok.AllArgsConstructor;

/**
 * Body of the login call.
 */
@AllArgsConstructor
public class LoginRequest {
    /**
     * Gson sends the field names as the JSON keys, so renaming one changes the request.
     */
    private String email;
    private String password;
    private String deviceId;
}
