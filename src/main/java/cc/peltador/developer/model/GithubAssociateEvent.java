package cc.peltador.developer.model;

/**
 * The title passed to setTitle is not kept; only the success flag is stored.
 */
public class GithubAssociateEvent {
    /**
     * False until setSuccess(true) is called.
     */
    private boolean success;

    public void setTitle(String title) {
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }
}
