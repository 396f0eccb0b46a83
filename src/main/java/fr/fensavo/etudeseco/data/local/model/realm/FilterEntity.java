package fr.fensavo.etudeseco.data.local.model.realm;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import fr.fensavo.etudeseco.data.local.model.Entity;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

import java.util.Date;

/**
 * Filter Realm Entity.
 */
@ToString(of = {"id", "type", "titleFr", "titleEn"})
@EqualsAndHashCode(of = {"id"}, callSuper = false)
public class FilterEntity extends RealmObject implements Entity {
    @PrimaryKey @Getter private String id;
    // type is part of toString but not of equals and hashCode, which compare id alone.
    // It holds the filter kind (FILTER_LANG, FILTER_CONTENT, FILTER_SECTOR, FILTER_AREA, FILTER_TAG)
    // the queries match on; code holds the filter's own code (a language, a format or a remote id).
    private String type;

    private String titleFr;
    private String titleEn;

    private String code;

    // Two separate flags: enabled is always false at construction, while active depends on the
    // constructor.
    @Getter private boolean enabled;
    @Getter private boolean active;

    @Getter private Date startDate;
    private Date endDate;

    // Only enabled is set; active keeps the Java default false, unlike the four-argument
    // constructor.
    public FilterEntity() {
        storeEnabled(false);
    }

    // New filters start disabled and active; use the five-argument constructor to create an
    // inactive one.
    public FilterEntity(String code, String type, String titleFr, String titleEn) {
        storeEnabled(false);
        storeCode(code);
        storeType(type);
        storeTitleFr(titleFr);
        storeTitleEn(titleEn);
        storeActive(true);
    }

    public FilterEntity(String code, String type, String titleFr, String titleEn, boolean active) {
        storeEnabled(false);
        storeCode(code);
        storeType(type);
        storeTitleFr(titleFr);
        storeTitleEn(titleEn);
        storeActive(active);
    }

    /**
     * Setters.
     */
    public void setId(String id) { storeId(id); }
    public void setActive(boolean active) { storeActive(active); }
    public void setEnabled(boolean enabled) {storeEnabled(enabled); }
    /** Sets the title shown to a French user (the titleFr field). */
    public void setTitleFr(String title) { storeTitleFr(title); }
    /** Sets the title shown to other users (the titleEn field). */
    public void setTitleEn(String title) { storeTitleEn(title); }

    /**
     * Getters.
     */
    /** The filter's code: "fr", "PDF", or the remote id of a sector, area or tag. */
    public String getCode() { return readCode(); }
    public String getRemoteId() { return readCode(); }
    /** The filter kind, e.g. FILTER_SECTOR, sent with a picked filter. */
    public String getType() { return readType(); }
    /** The title shown to a French user. */
    public String getTitleFr() { return readTitleFr(); }
    /** The title shown to other users. */
    public String getTitleEn() { return readTitleEn(); }
    /** Checked in the local filters (active). */
    public boolean isLocalChecked() { return readActive(); }
    /** Checked in the account's remote filters (enabled). */
    public boolean isRemoteChecked() { return readEnabled(); }
    public void setStartDate(Date startDate) { storeStartDate(startDate); }
    public void setEndDate(Date endDate) { storeEndDate(endDate); }

    /**
     * RealmObject storeData method.
     */
    public void storeId(String id) { this.id = id; }

    public void storeStartDate(Date startDate) { this.startDate = startDate; }

    public void storeEndDate(Date endDate) { this.endDate = endDate; }

    public void storeActive(boolean active) { this.active = active; }

    public void storeEnabled(boolean enabled) { this.enabled = enabled; }

    public void storeType(String type) { this.type = type; }

    public void storeTitleFr(String titleFr) { this.titleFr = titleFr; }

    public void storeTitleEn(String titleEn) { this.titleEn = titleEn; }

    public void storeCode(String code) { this.code = code; }

    /**
     * RealmObject readData method.
     */
    public String readId() { return id; }

    public Date readStartDate() { return startDate; }

    public Date readEndDate() { return endDate; }

    public String readType() { return type; }

    public String readTitleFr() { return titleFr; }

    public String readTitleEn() { return titleEn; }

    public String readCode() { return code; }

    public boolean readActive() { return active; }

    public boolean readEnabled() { return enabled; }
}
