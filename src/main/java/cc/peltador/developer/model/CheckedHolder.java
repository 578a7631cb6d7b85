package cc.peltador.developer.model;

/**
 * The checked flag defaults to false until it is set.
 */
public class CheckedHolder {
    private boolean isChecked;

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public boolean isChecked() {
        return isChecked;
    }
}
