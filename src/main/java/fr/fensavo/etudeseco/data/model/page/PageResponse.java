package fr.fensavo.etudeseco.data.model.page;

import java.util.List;

import lombok.Getter;

/**
 * Answer of the tags call.
 */
@Getter
public class PageResponse {
    /**
     * Gson leaves content null when the answer lacks that key.
     */
    private List<PageSummary> content;
}
