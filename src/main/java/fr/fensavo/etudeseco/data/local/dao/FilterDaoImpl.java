/*
 * Stores and queries filter rows on top of the shared Realm DAO base, reusing its id and timestamp
 * stamping, its query builder and its sort hooks. Sorted lookups here list filters in ascending
 * update time. seedDefaults writes the starting language and content-type filters through save, so
 * it must run inside a Realm write transaction, as deleteByRemoteIds must. The lookups match on
 * the type, code, title and selection fields.
 */
package fr.fensavo.etudeseco.data.local.dao;

import fr.fensavo.etudeseco.App;
import fr.fensavo.etudeseco.R;
import fr.fensavo.etudeseco.data.local.model.realm.FilterEntity;

import io.realm.Case;
import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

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
    protected Sort sortOrder() {
        // Overrides the descending default, so sorted results list the least recently saved filter
        // first.
        return Sort.ASCENDING;
    }

    /**
     * Seeds the filters with default values.
     *
     * @param realm the default realm for offline warehouse
     */
    public void seedDefaults(Realm realm) {
        // Filter titles in both languages come from the app's string resources.
        final android.content.res.Resources res = App.getInstance().getResources();
        // A device in French ("fr") gets the French language filter selected and the English one
        // not; any other language, such as "de", gets the reverse.
        final boolean isFrench = Locale.getDefault().getLanguage().equals("fr");
        save(realm, new FilterEntity("fr", "FILTER_LANG", res.getString(R.string.tag_locale_french_fr), res.getString(R.string.tag_locale_french_en), isFrench));
        save(realm, new FilterEntity("en", "FILTER_LANG", res.getString(R.string.tag_locale_english_fr), res.getString(R.string.tag_locale_english_en), !isFrench));
        // Both content-type filters get true for the flag that the language filters take from the
        // locale.
        save(realm, new FilterEntity("PDF", "FILTER_CONTENT", res.getString(R.string.filter_content_type_pdf_fr), res.getString(R.string.filter_content_type_pdf_en), true));
        save(realm, new FilterEntity("VIDEO", "FILTER_CONTENT", res.getString(R.string.filter_content_type_video_fr), res.getString(R.string.filter_content_type_video_en), true));
    }

    // ------------------------------------------------------------------------------
    // FilterDao methods
    // ------------------------------------------------------------------------------

    @Override
    public RealmResults<FilterEntity> findByTitle(Realm realm, String filterTitle) {
        // Leaves out language and content filters, then matches the title in either language,
        // ignoring case. A null or empty title becomes "*" and matches everything; "big data"
        // becomes "*big*data*".
        return applySort(query(realm)
                .notEqualTo("type", "FILTER_LANG")
                .notEqualTo("type", "FILTER_CONTENT")
                .beginGroup()
                .like("titleFr", (filterTitle == null || filterTitle.isEmpty()) ? "*" : "*" + filterTitle.replaceAll("\\s+", "*") + "*", Case.INSENSITIVE)
                .or()
                .like("titleEn", (filterTitle == null || filterTitle.isEmpty()) ? "*" : "*" + filterTitle.replaceAll("\\s+", "*") + "*", Case.INSENSITIVE)
        )
                .endGroup()
                .findAll();
    }

    @Override
    public FilterEntity findByTypeAndRemoteId(Realm realm, String remoteId, String type) {
        // Compares the remoteId argument with the code field within the given type; returns the
        // first match or null, unsorted.
        return query(realm)
                .equalTo("type", type)
                .equalTo("code", remoteId)
                .findFirst();
    }

    @Override
    public RealmResults<FilterEntity> findByType(Realm realm, String type) {
        return applySort(query(realm)
                .equalTo("type", type)
        )
                .findAll();
    }

    @Override
    public List<String> findRemoteIdsByType(Realm realm, String type) {
        final List<String> ids = new ArrayList<>();
        // Keeps findByType's ascending update-time order; an unknown type gives an empty list.
        for (FilterEntity filterEntity : findByType(realm, type)) {
            ids.add(filterEntity.getRemoteId());
        }
        return ids;
    }

    @Override
    public RealmResults<FilterEntity> findByTypeAndSelected(Realm realm, String type, boolean isLocal) {
        return query(realm)
                .equalTo("type", type)
                .equalTo(isLocal ? "active" : "enabled", true)
                .findAll();
    }

    @Override
    public void deleteByRemoteIds(Realm realm, List<String> remoteIds) {
        // Matches remote ids against the code field regardless of type; a null list throws before
        // any query runs.
        query(realm).in("code", remoteIds.toArray(new String[remoteIds.size()])).findAll().deleteAllFromRealm();
    }

    @Override
    public RealmResults<FilterEntity> findFiltersExceptLanguageAndTag(Realm realm) {
        // The sort is set before the type conditions, and the results are still ordered by
        // ascending update time.
        return applySort(query(realm))
                .notEqualTo("type", "FILTER_LANG")
                .notEqualTo("type", "FILTER_TAG")
                .findAll();
    }
}
