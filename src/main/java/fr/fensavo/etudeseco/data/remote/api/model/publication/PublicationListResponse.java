package fr.fensavo.etudeseco.data.remote.api.model.publication;

import java.util.List;

import lombok.Getter;

/**
 * Answer of the listing and search calls: one page of publications.
 */
@Getter
public class PublicationListResponse {
    /**
     * Gson leaves data or publications null when the page lacks either key.
     */
    private Data data;

    @Getter
    public static class Data {
        private List<PublicationDetail> publications;
    }
}
