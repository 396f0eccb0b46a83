package fr.fensavo.etudeseco.data.remote.api.request;

import lombok.AllArgsConstructor;

/**
 * Body of the device registrations: the FCM token (may be null) and the Android id.
 */
@AllArgsConstructor
public class DeviceRegisterRequest {
    /**
     * By default Gson leaves null fields out, so a null token is not sent at all.
     */
    private String token;
    private String deviceId;
}
