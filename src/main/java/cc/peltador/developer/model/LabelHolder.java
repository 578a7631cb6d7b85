package cc.peltador.developer.model;

/**
 * Holds one label, which stays null until setLabel is called.
 */
public class LabelHolder {
    private String label;

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
