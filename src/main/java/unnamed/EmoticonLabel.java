package unnamed;

/**
 * A text emoticon of the keyboard: the text it inserts.
 */
public class EmoticonLabel {
    public String text;

    public EmoticonLabel() {
    }

    public EmoticonLabel(String text) {
        this.text = text;
    }
}
