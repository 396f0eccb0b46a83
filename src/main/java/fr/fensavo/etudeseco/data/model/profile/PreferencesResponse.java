package fr.fensavo.etudeseco.data.model.profile;

import java.util.List;

import lombok.Getter;

/**
 * The filter preferences the server keeps for a user.
 */
@Getter
public class PreferencesResponse {
    /**
     * Any level may be null when the server omits it, because Gson leaves missing keys unset.
     */
    private Preferences preferences;

    @Getter
    public static class Preferences {
        private List<String> formats;
        private Filters filters;
    }

    @Getter
    public static class Filters {
        private List<Long> sectors;
        private List<Long> tags;
    }
}
