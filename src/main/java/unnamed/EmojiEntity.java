package unnamed;

public class EmojiEntity {
    public String emoji;

}
