/*
 * Mutable wrapper around one string, null until setText is called.
 */
package cc.peltador.developer.model;

public class StringValue {
    private String text;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
