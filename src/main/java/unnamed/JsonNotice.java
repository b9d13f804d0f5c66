/*
 * Holds one JSON string in a public field, exactly as it was passed in.
 */
package unnamed;

/**
 * Json消息
 */
public class JsonNotice {

    public JsonNotice(String json) {
        this.json = json;
    }

    public String json;
}
