package fr.fensavo.etudeseco.data.remote.api.common;

import lombok.Getter;

/**
 * Error body of the server: a numeric error code (4016 = account not activated yet).
 */
@Getter
public class ValueHolder {
    /**
     * Gson sets this from the error body's value key; it stays 0 when absent.
     */
    private int value;
}
