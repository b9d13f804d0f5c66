package unnamed;

public class EmoticonItem {
    public static int TYPE_DELETE;
    public String content;

    public String getContent() {
        return content;
    }

}
