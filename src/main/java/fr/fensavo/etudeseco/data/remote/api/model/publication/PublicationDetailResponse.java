package fr.fensavo.etudeseco.data.remote.api.model.publication;

import lombok.Getter;

/**
 * Answer of the publication call.
 */
@Getter
public class PublicationDetailResponse {
    /**
     * Null when the answer has no content key; Gson does not fail on that.
     */
    private PublicationDetail content;
}
