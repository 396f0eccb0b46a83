/*
 * Persists a user account as a Realm object keyed by id, with names, email, avatar URL, password,
 * language, admin, verified and active flags, a level and two dates. It meets the Entity contract
 * by mapping the start date to createdDate and the end date to lastLoginDate, so code working with
 * Entity reads and writes those fields. Writes go through the store methods, and reads go through
 * the read methods or the Lombok getters. Equality and hash code use id alone.
 */
package fr.fensavo.etudeseco.data.local.model.realm;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import fr.fensavo.etudeseco.data.local.model.Entity;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

import java.util.Date;

/**
 * User Realm Entity.
 */
@ToString(of = {"id", "email", "firstname"})
@EqualsAndHashCode(of = {"id"}, callSuper = false)
public class UserEntity extends RealmObject implements Entity {
    // id has no Lombok getter, so getId is written out below to meet the Entity contract.
    @PrimaryKey private String id;
    @Getter private String email;
    @Getter private String firstname;
    @Getter private String lastName;

    @Getter private String avatarUrl;

    private String password;
    @Getter private String language;

    @Getter private boolean admin;
    private boolean verified;
    // @Setter adds setActive, which writes the field directly, the same as storeActive.
    @Getter @Setter private boolean active;

    // level has no getter and is read only through readLevel.
    private int level;
    private Date createdDate;
    private Date lastLoginDate;

    // A new user starts inactive, admin, verified and with language "none". Because "none" is not
    // "fr", isFrench stays false until setLanguage("fr") is called.
    public UserEntity() {
        storeActive(false);
        storeAdmin(true);
        storeVerified(true);
        storeLanguage("none");
    }

    /**
     * Getters.
     */
    public String getId() {
        return readId();
    }

    // The Entity start date is createdDate. Entity declares no end-date getter, so lastLoginDate
    // is read only through readLastLoginDate.
    public Date getStartDate() {
        return readCreatedDate();
    }

    /**
     * Setters.
     */
    public void setId(String id) {
        storeId(id);
    }

    public void setLevel(int level) {
        storeLevel(level);
    }

    public void setAdmin(boolean admin) {
        storeAdmin(admin);
    }

    public void setVerified(boolean verified) {
        storeVerified(verified);
    }

    public void setEmail(String email) {
        storeEmail(email);
    }

    // The Entity start date maps to createdDate.
    public void setStartDate(Date startDate) {
        storeCreatedDate(startDate);
    }

    // The Entity end date maps to lastLoginDate.
    public void setEndDate(Date endDate) {
        storeLastLoginDate(endDate);
    }

    public void setLastName(String lastName) {
        storeLastName(lastName);
    }

    public void setPassword(final String password) {
        storePassword(password);
    }

    public void setLanguage(final String language) {
        storeLanguage(language);
    }

    public void setFirstname(final String firstname) {
        storeFirstname(firstname);
    }

    public void setAvatarUrl(final String avatarUrl) {
        storeAvatarUrl(avatarUrl);
    }

    /**
     * Checks language.
     * @return True if language is french, false otherwise.
     */
    public boolean isFrench() {
        // The literal comes first, so a null language gives false instead of throwing. The match
        // is exact, so "FR" or "fr-FR" also give false.
        return "fr".equals(readLanguage());
    }

    /**
     * Whether filter titles show in French, as the other filter lists choose them.
     * @return True if language is french, false otherwise.
     */
    public boolean showsFrenchTitles() {
        // This gives the same result as isFrench.
        return isFrench();
    }

    /**
     * RealmObject storeData method.
     */
    public void storeLevel(int level) {
        this.level = level;
    }

    public void storeCreatedDate(final Date createdDate) {
        this.createdDate = createdDate;
    }

    public void storeLastLoginDate(final Date lastLoginDate) {
        this.lastLoginDate = lastLoginDate;
    }

    public void storeLastName(final String lastName) {
        this.lastName = lastName;
    }

    public void storeAdmin(boolean admin) {
        this.admin = admin;
    }

    public void storeEmail(String email) {
        this.email = email;
    }

    public void storeVerified(boolean verified) {
        this.verified = verified;
    }

    public void storePassword(final String password) {
        this.password = password;
    }

    public void storeActive(boolean active) {
        this.active = active;
    }

    public void storeLanguage(final String language) {
        this.language = language;
    }

    public void storeFirstname(final String firstname) {
        this.firstname = firstname;
    }

    public void storeId(final String id) {
        this.id = id;
    }

    public void storeAvatarUrl(final String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    /**
     * RealmObject readData method.
     */
    public String readId() {
        return id;
    }

    public Date readCreatedDate() {
        return createdDate;
    }

    public Date readLastLoginDate() {
        return lastLoginDate;
    }

    public String readLastName() {
        return lastName;
    }

    public String readEmail() {
        return email;
    }

    // This returns the stored value as it was given to setPassword or storePassword.
    public String readPassword() {
        return password;
    }

    public boolean readActive() {
        return active;
    }

    public boolean readAdmin() {
        return admin;
    }

    public boolean readVerified() {
        return verified;
    }

    public String readLanguage() {
        return language;
    }

    public int readLevel() {
        return level;
    }

    public String readFirstname() {
        return firstname;
    }

    // This returns the same field as the Lombok getAvatarUrl.
    public String readAvatarUrl() {
        return avatarUrl;
    }
}
