package fr.fensavo.etudeseco.data.remote.api.request;

import lombok.AllArgsConstructor;

/**
 * Body of the logout call: the Android id of the device signing out.
 */
@AllArgsConstructor
public class LogoutRequest {
    /**
     * The field name is the JSON key Gson sends; a null value is left out.
     */
    private String deviceId;
}
