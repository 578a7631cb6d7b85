package cc.peltador.developer.model;

/**
 * The hint passed to setHint is not kept; only the visibility flag is stored.
 */
public class VisibilityToggle {
    private boolean visible;

    public void setHint(String title) {
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean isVisible() {
        return visible;
    }
}
