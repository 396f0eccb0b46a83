/*
 * Pairs a Status with a message string resource id, created through the loading, error and success
 * factories. The consumed flag starts false, is set by consume() and is never reset, which lets an
 * observer skip a value it has already handled.
 */
package fr.fensavo.etudeseco.utils.resource;

public class StatusResource {

    /**
     * Public and writable, so status and messageResId can change after construction regardless of
     * the getters.
     */
    public Status status;

    public int messageResId;

    public Status getStatus() {
        return status;
    }

    public int getMessageResId() {
        return messageResId;
    }

    private boolean consumed = false;

    public StatusResource(Status status, int messageResId) {

        this.status = status;
        this.messageResId = messageResId;
    }

    public boolean isConsumed(){
        return consumed;
    }

    public static StatusResource loading(int messageResId) {
        return new StatusResource(Status.LOADING, messageResId);
    }


    public static StatusResource error(int messageResId) {
        return new StatusResource(Status.ERROR, messageResId);
    }

    public static StatusResource success(int messageResId) {
        return new StatusResource(Status.SUCCESS, messageResId);
    }

    /**
     * Returns this object rather than a copy, so every holder of the object sees the mark.
     */
    public StatusResource consume(){
        consumed = true;
        return this;
    }


    public boolean isLoading() {
        return Status.LOADING.equals(status);
    }

    public boolean isSuccess() {
        return Status.SUCCESS.equals(status);
    }


    @Override
    public String toString() {
        return "status: " + status + ", message: " + messageResId;
    }
}
