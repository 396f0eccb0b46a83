/*
 * Persists one file download as a Realm object keyed by id, with its URL, title, type, size,
 * status and start and end dates. Values are written through the store methods and read through
 * the read methods or the Lombok getters. The Entity setters only forward to their store methods.
 * Equality and hash code use id alone.
 */
package fr.fensavo.etudeseco.data.local.model.realm;

import android.app.DownloadManager;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import fr.fensavo.etudeseco.data.local.model.Entity;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

import java.util.Date;

/**
 * Download Realm Entity.
 */
@ToString(of = {"id"})
@EqualsAndHashCode(of = {"id"}, callSuper = false)
public class DownloadEntity extends RealmObject implements Entity {
    @PrimaryKey @Getter private String id;
    private String type;

    @Getter private String url;
    @Getter private String title;

    // @Setter adds setSize and setStatus, which write the same fields as storeSize and
    // storeStatus.
    @Setter @Getter private long size;
    @Setter @Getter private int status;

    @Getter private Date startDate;
    // endDate has no getter and is read only through readEndDate.
    private Date endDate;

    // Realm needs a public no-argument constructor. Status starts at 0, which matches none of the
    // DownloadManager status codes, and PublicationEntity.isDownloadPending counts 0 as pending.
    public DownloadEntity() {
        storeStatus(0);
    }

    // The numeric argument is stored as text in type, not in the primary key, which stays null
    // until setId or storeId is called.
    public DownloadEntity(long id, String title, String urlBase) {
        storeStatus(0);
        storeType(Long.toString(id));
        storeTitle(title);
        // storeType must run before this line, because readType supplies the prefix. For example,
        // id 42 and urlBase "/a.pdf" give the URL "42/a.pdf".
        storeUrl(readType() + urlBase);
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

    public void storeStartDate(Date startDate) { this.startDate = startDate; }

    public void storeEndDate(Date endDate) { this.endDate = endDate; }

    public void storeStatus(int status) { this.status = status; }

    public void storeSize(long size) { this.size = size; }

    public void storeType(String type) { this.type = type; }

    public void storeTitle(String title) { this.title = title; }

    public void storeUrl(String url) { this.url = url; }

    /**
     * RealmObject readData method.
     */
    public String readId() { return id; }

    public Date readStartDate() { return startDate; }

    public Date readEndDate() { return endDate; }

    public String readType() { return type; }

    public int readStatus() { return status; }

    public long readSize() { return size; }

    public String readTitle() { return title; }

    public String readUrl() { return url; }

    /**
     * The download link: the title field holds the URL the file is fetched from (see
     * MediaLauncher.enqueueDownload), null when the publication has no such link.
     */
    public String getLink() { return readTitle(); }

    /**
     * True once the system download succeeded: status 8, DownloadManager.STATUS_SUCCESSFUL.
     */
    public boolean isFinished() { return DownloadManager.STATUS_SUCCESSFUL == readStatus(); }
}
