/*
 * Holder for one text string; the field is public, so the getter and setter are optional.
 */
package unnamed;

public class TextValue {
    public String text;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public TextValue(String text) {
        this.text = text;
    }
}
