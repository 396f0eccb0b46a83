package fr.fensavo.etudeseco.data.local.dao;

import fr.fensavo.etudeseco.App;
import fr.fensavo.etudeseco.R;
import fr.fensavo.etudeseco.data.local.model.realm.FilterEntity;

import io.realm.aj;
import io.realm.am;
import io.realm.w;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Handles CRUD on the {@link FilterEntity} entity.
 */
public class FilterDaoImpl extends AbstractRealmDao<FilterEntity>
        implements FilterDao {

    public FilterDaoImpl() {
        super(FilterEntity.class);
    }

    // ------------------------------------------------------------------------------
    // Warehouse initialization with defaults
    // ------------------------------------------------------------------------------

    @Override
    protected am sortOrder() {
        // Filters list oldest updated first, unlike the descending default of the base class.
        return am.ASCENDING;
    }

    /**
     * Seeds the filters with default values.
     *
     * @param realm the default realm for offline warehouse
     */
    public void seedDefaults(w realm) {
        final android.content.res.Resources res = App.getInstance().getResources();
        // Only the language code is compared, so any French locale (such as a Canadian French one)
        // selects the French filter.
        final boolean isFrench = Locale.getDefault().getLanguage().equals("fr");
        // Exactly one language filter starts selected, based on the device language; both content
        // filters start selected.
        save(realm, new FilterEntity("fr", "FILTER_LANG", res.getString(R.string.tag_locale_french_fr), res.getString(R.string.tag_locale_french_en), isFrench));
        save(realm, new FilterEntity("en", "FILTER_LANG", res.getString(R.string.tag_locale_english_fr), res.getString(R.string.tag_locale_english_en), !isFrench));
        save(realm, new FilterEntity("PDF", "FILTER_CONTENT", res.getString(R.string.filter_content_type_pdf_fr), res.getString(R.string.filter_content_type_pdf_en), true));
        save(realm, new FilterEntity("VIDEO", "FILTER_CONTENT", res.getString(R.string.filter_content_type_video_fr), res.getString(R.string.filter_content_type_video_en), true));
    }

    // ------------------------------------------------------------------------------
    // FilterDao methods
    // ------------------------------------------------------------------------------

    @Override
    public aj<FilterEntity> findByTitle(w realm, String filterTitle) {
        // Restricts to language or content filters, then matches the title in either language,
        // ignoring case. A null or empty title becomes "*" and matches everything; "big data"
        // becomes "*big*data*".
        return applySort(query(realm)
                .b("type", "FILTER_LANG")
                .b("type", "FILTER_CONTENT")
                .a()
                .c("titleFr", (filterTitle == null || filterTitle.isEmpty()) ? "*" : "*" + filterTitle.replaceAll("\\s+", "*") + "*", io.realm.d.INSENSITIVE)
                .c()
                .c("titleEn", (filterTitle == null || filterTitle.isEmpty()) ? "*" : "*" + filterTitle.replaceAll("\\s+", "*") + "*", io.realm.d.INSENSITIVE)
        )
                .b()
                .d();
    }

    @Override
    public FilterEntity findByTypeAndRemoteId(w realm, String remoteId, String type) {
        return query(realm)
                .a("type", type)
                .a("remoteId", remoteId)
                .f();
    }

    @Override
    public aj<FilterEntity> findByType(w realm, String type) {
        return applySort(query(realm)
                .a("type", type)
        )
                .d();
    }

    @Override
    public List<String> findRemoteIdsByType(w realm, String type) {
        final List<String> ids = new ArrayList<>();
        // The remote ids are copied in the same ascending updatedAt order that findByType returns.
        for (FilterEntity filterEntity : findByType(realm, type)) {
            ids.add(filterEntity.getRemoteId());
        }
        return ids;
    }

    @Override
    public aj<FilterEntity> findByTypeAndSelected(w realm, String type, boolean isLocal) {
        return query(realm)
                .a("type", type)
                .a(isLocal ? "localFilterSelected" : "remoteFilterSelected", true)
                .d();
    }

    @Override
    public void deleteByRemoteIds(w realm, List<String> remoteIds) {
        // An empty list gives an empty array of ids for the match.
        query(realm).a("remoteId", remoteIds.toArray(new String[remoteIds.size()])).d().g();
    }

    @Override
    public aj<FilterEntity> findLanguageAndTagFilters(w realm) {
        return applySort(query(realm))
                .b("type", "FILTER_LANG")
                .b("type", "FILTER_TAG")
                .d();
    }
}
