package cc.peltador.developer.model;

/**
 * The login starts as failed, because a boolean field defaults to false.
 */
public class QQLoginEvent {
    private boolean success;

    /**
     * Only this flag is carried; there is no error detail.
     */
    public void setSuccess(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }
}
