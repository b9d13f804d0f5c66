package unnamed;

/**
 * An emoticon item the share screen's keyboard hands back: its content is the text to insert.
 */
public class EmoticonAdapterFactory {
    private String content;

    public EmoticonAdapterFactory() {
    }

    public EmoticonAdapterFactory(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
