package fr.fensavo.etudeseco.data.model.page;

import lombok.Getter;

/**
 * A tag of the remote catalog, titled in one language.
 */
@Getter
public class PageSummary {
    /**
     * Gson sets the fields by JSON key; a renamed field stays 0 or null.
     */
    private long id;
    private String title;
    private String locale;
}
