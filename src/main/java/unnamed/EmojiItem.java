package unnamed;

public class EmojiItem {
    public String text;
    private String content;

    public String getContent() {
        return content;
    }

}
