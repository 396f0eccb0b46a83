package fr.fensavo.etudeseco.utils.form;

import android.os.Handler;

import fr.fensavo.etudeseco.R;

public class FormFieldState {

    private String label;
    private String errorMessage;
    /**
     * Defaults to the empty string resource rather than 0, so an error id can always be resolved.
     */
    private int errorResId = R.string.empty;
    private boolean loading = false;
    private boolean enabled = true;
    private boolean expanded = true;
    private boolean editable = true;
    private boolean dismissible = true;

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

    /**
     * Re-enables after 60000 ms, one minute. The Handler takes the calling thread's looper, so
     * this must run on a thread that has one.
     */
    public void disableTemporarily(){
        this.enabled = false;

        new Handler().postDelayed(this::enable, 60000);
    }

    private void enable(){
        this.enabled = true;
    }
}
