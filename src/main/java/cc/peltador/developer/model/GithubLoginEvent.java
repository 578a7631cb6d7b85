package cc.peltador.developer.model;

/**
 * The hint passed to setHint is not kept; only the success flag is stored.
 */
public class GithubLoginEvent {
    private boolean success;

    /**
     * Does nothing, so the hint can never be read back.
     */
    public void setHint(String hint) {
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }
}
