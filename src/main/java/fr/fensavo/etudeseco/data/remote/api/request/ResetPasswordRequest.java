package fr.fensavo.etudeseco.data.remote.api.request;

import lombok.AllArgsConstructor;

/**
 * Body of the password recovery call.
 */
@AllArgsConstructor
public class ResetPasswordRequest {
    /**
     * Gson sends this under the email key; a null email is left out.
     */
    private String email;
}
