package fr.fensavo.etudeseco.data.model.catalog;

import lombok.Getter;

/**
 * A country (area) of the remote catalog, titled in one language.
 */
@Getter
public class Country {
    /**
     * Gson sets the fields by JSON key; a renamed field stays 0 or null.
     */
    private long id;
    private String title;
    private String locale;
}
