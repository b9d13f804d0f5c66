/*
 * Mutable holder for one text string, set by the constructor or the setter.
 */
package unnamed;

public class NoteText {
    String text;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public NoteText(String text) {
        this.text = text;
    }
}
