package cc.peltador.developer.model;

/**
 * The title passed to setTitle is not kept; only the enabled flag is stored.
 */
public class ToggleSetting {
    private boolean isEnabled;

    public void setTitle(String title) {
    }

    public void setEnabled(boolean enabled) {
        isEnabled = enabled;
    }

    public boolean isEnabled() {
        return isEnabled;
    }
}
