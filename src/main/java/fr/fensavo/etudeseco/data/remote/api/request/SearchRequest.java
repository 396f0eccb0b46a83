package fr.fensavo.etudeseco.data.remote.api.request;

import java.util.List;

import lombok.AllArgsConstructor;

/**
 * Body of the search call: title text, page size and offset, languages.
 */
@AllArgsConstructor
public class SearchRequest {
    /**
     * The field names are the JSON keys; a null languages list is left out.
     */
    private String text;
    private int size;
    private int offset;
    private List<String> languages;
}
