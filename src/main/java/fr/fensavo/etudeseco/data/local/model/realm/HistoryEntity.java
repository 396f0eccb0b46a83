/*
 * Persists a search-history entry as a Realm object keyed by id, with a type, a label and start
 * and end dates. The keyword constructor keeps the keyword unchanged in type and stores its
 * TextHelper.removeAccents form in label. The id and the dates stay unset until setId,
 * setStartDate, setEndDate or the store methods fill them. Equality and hash code use id alone.
 */
package fr.fensavo.etudeseco.data.local.model.realm;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import fr.fensavo.etudeseco.data.local.model.Entity;
import fr.fensavo.etudeseco.utils.helper.TextHelper;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

import java.util.Date;

/**
 * History Realm Entity.
 */
@ToString(of = {"id"})
@EqualsAndHashCode(of = {"id"}, callSuper = false)
public class HistoryEntity extends RealmObject implements Entity {
    @PrimaryKey @Getter private String id;
    @Getter private String type;
    private String label;

    @Getter private Date startDate;
    private Date endDate;

    // Realm needs this public no-argument constructor, and it leaves every field null.
    public HistoryEntity() {  }

    public HistoryEntity(final String keyword) {
        storeType(keyword);
        storeLabel(TextHelper.removeAccents(keyword));
    }

    /**
     * Setters.
     */
    public void setId(String id) { storeId(id); }
    public void setStartDate(Date startDate) { storeStartDate(startDate); }
    public void setEndDate(Date endDate) { storeEndDate(endDate); }

    /**
     * RealmObject storeData method.
     */
    public void storeId(String id) { this.id = id; }

    public void storeType(String type) { this.type = type; }

    public void storeStartDate(Date startDate) { this.startDate = startDate; }

    public void storeLabel(String label) { this.label = label; }

    // endDate has no getter and is read only through readEndDate.
    public void storeEndDate(Date endDate) { this.endDate = endDate; }

    /**
     * RealmObject readData method.
     */
    public String readId() { return id; }

    public Date readStartDate() { return startDate; }

    public Date readEndDate() { return endDate; }

    public String readType() { return type; }

    public String readLabel() { return label; }
}
