package unnamed;

/**
 * A phrase of the emoticon keyboard: the text it inserts.
 */
public class EmoticonPhrase {
    public String text;

    public EmoticonPhrase() {
    }

    public EmoticonPhrase(String text) {
        this.text = text;
    }
}
