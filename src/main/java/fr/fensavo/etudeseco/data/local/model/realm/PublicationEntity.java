/*
 * Persists one publication as a Realm object keyed by id. It holds URLs, ordering numbers, texts,
 * a status, start and end dates, lists of numeric author, tag and category ids, and links to two
 * DownloadEntity records named parent and child. Values come in through the long constructor, the
 * set methods or the store methods, which all end in plain field writes. They are read back
 * through the Lombok getters or the read methods. The three isDownload checks derive a download
 * state from the statuses of the linked parent and child, not from the publication's own status
 * field. Equality and hash code use id alone.
 */
package fr.fensavo.etudeseco.data.local.model.realm;

import android.app.DownloadManager;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import fr.fensavo.etudeseco.data.local.model.Entity;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

import java.util.Date;

/**
 * Publication Realm Entity.
 */
@ToString(of = {"id", "type", "title"})
@EqualsAndHashCode(of = {"id"}, callSuper = false)
public class PublicationEntity extends RealmObject implements Entity {
    // The long constructor does not set id. Because equals and hashCode compare only this field,
    // two publications built that way compare equal until each is given an id.
    @PrimaryKey @Getter private String id;
    @Getter private String type;
    @Getter private String url;

    // revision, sortKey and sequence are plain longs with no range check, and they read as 0 when
    // left unset.
    @Getter private long revision;
    @Getter private long sortKey;
    @Getter private long sequence;

    @Getter private String title;
    @Getter private String subtitle;
    @Getter private String category;

    // pdfUrl, imageUrl and shareUrl are kept apart from url, and none of them is derived from
    // another here.
    @Getter private String pdfUrl;
    @Getter private String imageUrl;
    @Getter private String shareUrl;

    @Getter private String source;
    @Getter private String author;

    @Getter private String note;
    @Getter private String tag;

    // This status is set only through the constructor, setStatus or storeStatus, and the
    // isDownload checks ignore it.
    @Getter private int status;
    @Getter private Date startDate;
    // Unlike in DownloadEntity and HistoryEntity, endDate here also has a Lombok getter.
    @Getter private Date endDate;

    // Parent and child are linked DownloadEntity objects whose status drives isDownloadRunning,
    // isDownloadFailed and isDownloadPending.
    @Getter private DownloadEntity parent;

    // A null child makes isDownloadPending false even when the parent is pending. The running and
    // failed checks still look at the parent.
    @Getter private DownloadEntity child;

    // The id lists are stored as the caller passes them, null included, and nothing in this class
    // reads their contents.
    @Getter private RealmList<Long> authorIds;
    @Getter private RealmList<Long> tagIds;
    @Getter private RealmList<Long> categoryIds;

    // Realm needs a public no-argument constructor, and every field starts at null, 0 or false.
    public PublicationEntity() {  }

    // The parameter order differs from the field order: category comes after title, author after
    // tag, and the lists come as authorIds, tagIds, categoryIds. Positional arguments are
    // therefore easy to swap. The store calls below do not depend on each other, so their order
    // does not matter.
    public PublicationEntity(long revision, String url, Date startDate, Date endDate, long sequence, long sortKey,
                             String type, String title, String category, int status, String imageUrl, String pdfUrl,
                             String subtitle, String shareUrl, String source, String note, String tag,
                             String author, DownloadEntity parent, DownloadEntity child, RealmList<Long> authorIds,
                             RealmList<Long> tagIds, RealmList<Long> categoryIds) {
        storeRevision(revision);
        storeUrl(url);
        storeStartDate(startDate);
        storeEndDate(endDate);
        storeSequence(sequence);
        storeSortKey(sortKey);
        storeType(type);
        storeTitle(title);
        storeSource(source);
        storeStatus(status);
        storeNote(note);
        storeTag(tag);
        storeSubtitle(subtitle);
        storeImageUrl(imageUrl);
        storePdfUrl(pdfUrl);
        storeShareUrl(shareUrl);
        storeCategory(category);
        storeAuthor(author);
        // parent and child are linked as given. Passing null leaves that link empty, and the
        // download checks then skip it.
        storeParent(parent);
        storeChild(child);
        storeCategoryIds(categoryIds);
        storeTagIds(tagIds);
        storeAuthorIds(authorIds);
    }

    /**
     * Setters.
     */
    public void setId(String id) { storeId(id); }
    // Each setter only forwards to its store method with no check, so null strings, lists and
    // links are accepted as they are.
    public void setRevision(long revision) { storeRevision(revision); }
    public void setUrl(final String url) { storeUrl(url); }
    public void setSequence(long sequence) { storeSequence(sequence); }
    public void setSortKey(long sortKey) { storeSortKey(sortKey); }
    public void setType(String type) { storeType(type); }
    public void setSubtitle(String subtitle) {storeSubtitle(subtitle); }
    public void setAuthor(String author) { storeAuthor(author); }
    public void setTitle(String title) { storeTitle(title); }
    public void setCategory(String category) { storeCategory(category); }
    public void setImageUrl(final String imageUrl) { storeImageUrl(imageUrl); }
    public void setPdfUrl(final String pdfUrl) { storePdfUrl(pdfUrl); }
    public void setShareUrl(final String shareUrl) { storeShareUrl(shareUrl); }
    public void setSource(final String source) { storeSource(source); }
    public void setNote(final String note) { storeNote(note); }
    public void setTag(final String tag) { storeTag(tag); }
    // setStartDate and setEndDate also fulfil the Entity contract.
    public void setStartDate(Date startDate) { storeStartDate(startDate); }
    public void setEndDate(Date endDate) { storeEndDate(endDate); }
    public void setStatus(final int status) { storeStatus(status); }
    // Replacing parent or child changes what isDownloadRunning, isDownloadFailed and
    // isDownloadPending return on their next call.
    public void setParent(final DownloadEntity parent) { storeParent(parent); }
    public void setChild(final DownloadEntity child) { storeChild(child); }
    public void setTagIds(RealmList<Long> tagIds) { storeTagIds(tagIds); }
    public void setCategoryIds(RealmList<Long> categoryIds) { storeCategoryIds(categoryIds); }
    public void setAuthorIds(RealmList<Long> authorIds) { storeAuthorIds(authorIds); }

    /**
     * RealmObject storeData method.
     */
    public void storeId(String id) { this.id = id; }

    public void storeStartDate(Date startDate) { this.startDate = startDate; }

    public void storeEndDate(Date endDate) { this.endDate = endDate; }

    public void storeRevision(long revision) { this.revision = revision; }

    public void storeSequence(long sequence) { this.sequence = sequence; }

    public void storeSortKey(long sortKey) { this.sortKey = sortKey; }

    // Writes the publication's own status, not the status of a linked download.
    public void storeStatus(int status) { this.status = status; }

    public void storeType(String type) { this.type = type; }

    public void storeCategory(String category) { this.category = category; }

    public void storeSubtitle(String subtitle) { this.subtitle = subtitle; }

    public void storeAuthor(String author) { this.author = author; }

    public void storeImageUrl(String imageUrl) { this.imageUrl = imageUrl; }

    public void storePdfUrl(String pdfUrl) { this.pdfUrl = pdfUrl; }

    public void storeShareUrl(String shareUrl) { this.shareUrl = shareUrl; }

    public void storeTitle(String title) { this.title = title; }

    public void storeSource(String source) { this.source = source; }

    public void storeNote(String note) { this.note = note; }

    public void storeTag(String tag) { this.tag = tag; }

    public void storeUrl(String url) { this.url = url; }

    // A null parent clears the link, and storeChild behaves the same way.
    public void storeParent(final DownloadEntity parent) { this.parent = parent; }

    public void storeChild(final DownloadEntity child) { this.child = child; }

    public void storeTagIds(RealmList<Long> tagIds) { this.tagIds = tagIds; }

    public void storeAuthorIds(RealmList<Long> authorIds) { this.authorIds = authorIds; }

    public void storeCategoryIds(RealmList<Long> categoryIds) { this.categoryIds = categoryIds; }

    /**
     * RealmObject readData method.
     */
    public String readId() { return id; }

    public long readRevision() { return revision; }

    public String readUrl() { return url; }

    public Date readStartDate() { return startDate; }

    public Date readEndDate() { return endDate; }

    public long readSequence() { return sequence; }

    public long readSortKey() { return sortKey; }

    // The isDownload checks read DownloadEntity.getStatus on the links instead of this value.
    public int readStatus() { return status; }

    public String readType() { return type; }

    public String readSubtitle() { return subtitle; }

    public String readAuthor() { return author; }

    public String readTitle() { return title; }

    public String readSource() { return source; }

    public String readNote() { return note; }

    public String readTag() { return tag; }

    public String readImageUrl() { return imageUrl; }

    public String readPdfUrl() { return pdfUrl; }

    public String readShareUrl() { return shareUrl; }

    public String readCategory() { return category; }

    // Each isDownload check calls readParent and readChild again for every test rather than
    // holding the results. Parent status 0, the value a new DownloadEntity starts with, together
    // with child status 4 gives pending only. Parent 2 with child 16 gives both running and
    // failed. Parent 8 with child 8 gives none of the three.
    public DownloadEntity readParent() { return parent; }

    public DownloadEntity readChild() { return child; }

    // Each read method for the id lists returns the same field as its matching getter.
    public RealmList<Long> readTagIds() { return tagIds; }

    public RealmList<Long> readCategoryIds() { return categoryIds; }

    public RealmList<Long> readAuthorIds() { return authorIds; }

    /**
     * Getter for running state.
     * @return True if a download of the publication is running, false otherwise.
     */
    public boolean isDownloadRunning() {
        // Running if either linked download has status 2; a missing parent or child simply does
        // not count.
        return (null != readParent()
                && (DownloadManager.STATUS_RUNNING == readParent().getStatus()))
                || (null != readChild()
                && (DownloadManager.STATUS_RUNNING == readChild().getStatus()));

    }

    /**
     * Getter for failed state.
     * @return True if a download of the publication failed, false otherwise.
     */
    public boolean isDownloadFailed() {
        // Failed if either linked download has status 16; null links are skipped the same way.
        return (null != readParent()
                && (DownloadManager.STATUS_FAILED == readParent().getStatus()))
                || (null != readChild()
                && (DownloadManager.STATUS_FAILED == readChild().getStatus()));
    }

    /**
     * Getter for pending state.
     * @return True if the downloads of the publication are pending, false otherwise.
     */
    public boolean isDownloadPending() {
        // Pending needs both a parent and a child, each with status 0, 1 or 4; a missing link makes
        // this false. Running, failed and pending therefore need not be mutually exclusive or
        // cover every case.
        return (null != readParent()
                && ((DownloadManager.STATUS_PENDING == readParent().getStatus())
                || (0 == readParent().getStatus())
                || (DownloadManager.STATUS_PAUSED == readParent().getStatus())))
                && (null != readChild()
                && ((DownloadManager.STATUS_PENDING == readChild().getStatus())
                || (0 == readChild().getStatus())
                || (DownloadManager.STATUS_PAUSED == readChild().getStatus())));

    }
}
