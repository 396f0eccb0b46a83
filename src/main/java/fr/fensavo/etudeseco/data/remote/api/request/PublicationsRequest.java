package fr.fensavo.etudeseco.data.remote.api.request;

import java.util.List;

/**
 * Body of the listing call: page size and offset, then the languages, formats, sector ids,
 * country (area) ids and tag ids to keep. A null or empty list keeps everything.
 */
public class PublicationsRequest {
    /**
     * The lists are stored as given, not copied, so changes made to them before sending show in
     * the request.
     */
    private int size;
    private int offset;
    private List<String> languages;
    private List<String> formats;
    private List<Long> sectors;
    private List<Long> countries;
    private List<Long> tags;

    public PublicationsRequest(int size, int offset, List<String> languages, List<String> formats,
                               List<Long> sectors, List<Long> countries) {
        // The six-argument form sends no tags; Gson then leaves the key out, which keeps every
        // tag.
        this(size, offset, languages, formats, sectors, countries, null);
    }

    public PublicationsRequest(int size, int offset, List<String> languages, List<String> formats,
                               List<Long> sectors, List<Long> countries, List<Long> tags) {
        this.size = size;
        this.offset = offset;
        this.languages = languages;
        this.formats = formats;
        this.sectors = sectors;
        this.countries = countries;
        this.tags = tags;
    }
}
