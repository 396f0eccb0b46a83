/*
 * Holds two groups of mutable state on one object: display settings for a form field (label, error
 * text or error resource, loading, editable, dismissible) and screen-level values (push
 * publication id and locale, a title resource, refresh flags, a pending refresh and a
 * server-unavailable mark). Callers read and write it through plain getters and setters, with no
 * synchronization. clear() resets the screen-level values except the title. disableTemporarily()
 * schedules its own undo on a Handler.
 */
package fr.fensavo.etudeseco.utils.form;

import android.os.Handler;

import fr.fensavo.etudeseco.R;

public class FormFieldState {

    private String label;
    private String errorMessage;
    /**
     * A field starts with this resource id and a null errorMessage; the two are set independently
     * of each other.
     */
    private int errorResId = R.string.empty;
    private boolean loading = false;
    private boolean enabled = true;
    private boolean expanded = true;
    private boolean editable = true;
    private boolean dismissible = true;

    // App-wide state shared by the screens (one instance from the dependency graph)
    private String pushPublicationId;
    private String pushLocale;
    /**
     * Default title resource; clear() leaves whatever value it holds.
     */
    private int titleRes = R.string.index_tv_title_main;
    private boolean indexRefreshNeeded;
    private boolean favoritesRefreshNeeded;
    /** Null when no refresh is pending. */
    private Boolean pendingRefresh;
    private boolean serverUnavailable;

    public String getPushPublicationId() {
        return pushPublicationId;
    }

    public void setPushPublicationId(String pushPublicationId) {
        this.pushPublicationId = pushPublicationId;
    }

    public String getPushLocale() {
        return pushLocale;
    }

    public void setPushLocale(String pushLocale) {
        this.pushLocale = pushLocale;
    }

    public int getTitleRes() {
        return titleRes;
    }

    public void setTitleRes(int titleRes) {
        this.titleRes = titleRes;
    }

    /**
     * Sets both the index and the favorites refresh flags.
     */
    public void setRefreshNeeded(boolean refreshNeeded) {
        // One call sets or clears both flags together; each can still be changed on its own
        // afterwards through its own setter.
        this.indexRefreshNeeded = refreshNeeded;
        this.favoritesRefreshNeeded = refreshNeeded;
    }

    public boolean isIndexRefreshNeeded() {
        return indexRefreshNeeded;
    }

    public void setIndexRefreshNeeded(boolean indexRefreshNeeded) {
        this.indexRefreshNeeded = indexRefreshNeeded;
    }

    public boolean isFavoritesRefreshNeeded() {
        return favoritesRefreshNeeded;
    }

    public void setFavoritesRefreshNeeded(boolean favoritesRefreshNeeded) {
        this.favoritesRefreshNeeded = favoritesRefreshNeeded;
    }

    public Boolean getPendingRefresh() {
        return pendingRefresh;
    }

    /**
     * True stores a pending refresh; false clears it (back to null).
     */
    public void setPendingRefresh(boolean pendingRefresh) {
        // getPendingRefresh can therefore only return TRUE or null, never FALSE, since clear()
        // also writes null.
        this.pendingRefresh = pendingRefresh ? Boolean.TRUE : null;
    }

    /**
     * One-way mark: no setter turns it off, and only clear() puts it back to false.
     */
    public void markServerUnavailable() {
        this.serverUnavailable = true;
    }

    public boolean isServerUnavailable() {
        return serverUnavailable;
    }

    /**
     * Clears the session-related state: push publication, refresh flags, pending refresh and the
     * server-unavailable mark.
     */
    public void clear() {
        // The form-field values (label, error, loading, editable, dismissible) and titleRes are
        // not touched here.
        pushPublicationId = null;
        pushLocale = null;
        indexRefreshNeeded = false;
        favoritesRefreshNeeded = false;
        pendingRefresh = null;
        serverUnavailable = false;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public int getErrorResId() {
        return errorResId;
    }

    public void setErrorResId(int errorResId) {
        this.errorResId = errorResId;
    }

    public boolean isLoading() {
        return loading;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public boolean isEditable() {
        return editable;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    public boolean isDismissible() {
        return dismissible;
    }

    public void setDismissible(boolean dismissible) {
        this.dismissible = dismissible;
    }

    public void disableTemporarily(){
        this.enabled = false;

        // The Handler binds to the calling thread's Looper, so this must run on a thread that has
        // one, such as the main thread. enable() runs there after 60000 ms (one minute). A second
        // call 30 s after the first still gets re-enabled by the first callback at 60 s, not at 90
        // s.
        new Handler().postDelayed(this::enable, 60000);
    }

    /**
     * Private; reached only through the callback posted by disableTemporarily.
     */
    private void enable(){
        this.enabled = true;
    }
}
