package unnamed;

public class EmojiBean {
    public String emoji;

}
