package cc.peltador.developer.model;

/**
 * The success flag defaults to false until it is set.
 */
public class QQAssociateEvent {
    private boolean success;

    /**
     * No other state, so a receiver learns only success or failure.
     */
    public void setSuccess(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }
}
