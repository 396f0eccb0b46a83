package fr.fensavo.etudeseco.data.remote.api.model.publication;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Getter;

/**
 * A publication as the server sends it; the lists also build one from a stored entity.
 * Dates are in seconds; sectors, countries and tags are remote catalog ids.
 */
@Getter
@AllArgsConstructor
public class PublicationDetail {
    /**
     * Dates are in seconds, not milliseconds: multiply by 1000 for java.util.Date, e.g. 1000
     * becomes 1000000.
     */
    private long publicationDate;
    private long publicationId;
    private String url;
    private String type;
    private String title;
    private String subtitle;
    private String content;
    private String intranetId;
    private long endExclusiveDate;
    /**
     * The entity keeps these three lists under other names (see PublicationEntityMigration), and
     * Gson may leave any of them null.
     */
    private List<Long> sectors;
    private List<Long> countries;
    private List<Long> tags;
    private String author;
    private String mediaLink;
    private int pageCount;
    private String imageLink;
    private String imageThumbailLink;
    private String facebookLink;
    private String linkedinLink;
    private String twitterLink;
    private String videoLink;
    private String youtubeId;
}
