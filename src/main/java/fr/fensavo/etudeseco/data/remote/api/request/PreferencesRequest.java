package fr.fensavo.etudeseco.data.remote.api.request;

import java.util.List;

import lombok.AllArgsConstructor;

/**
 * Body of the preferences update: selected formats, sector ids and tag ids.
 */
@AllArgsConstructor
public class PreferencesRequest {
    /**
     * The field names are the JSON keys; Gson leaves a null list out.
     */
    private List<String> formats;
    private List<Long> sectors;
    private List<Long> tags;
}
