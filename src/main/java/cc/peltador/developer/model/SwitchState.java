package cc.peltador.developer.model;

/**
 * The switch starts off, because a boolean field defaults to false.
 */
public class SwitchState {
    private boolean on;

    public void setOn(boolean on) {
        this.on = on;
    }

    public boolean isOn() {
        return on;
    }
}
