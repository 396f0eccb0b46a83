package fr.fensavo.etudeseco.data.model.catalog;

import java.util.List;

import lombok.Getter;

/**
 * Answer of the themes call: the sector and country (product) catalog of one language.
 */
@Getter
public class CatalogEnvelope {
    private Catalog catalog;

    @Getter
    public static class Catalog {
        private List<Sector> sectors;
        /**
         * Gson fills these by JSON key, so the countries must stay under the name products.
         */
        private List<Country> products;
    }
}
