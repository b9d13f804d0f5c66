package unnamed;

public class EmoticonBean {
    public String content;
    public String emoji;

    public String getContent() {
        return content;
    }

}
