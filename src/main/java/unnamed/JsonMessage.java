/*
 * Carries one JSON string in a public field, unparsed and unchecked.
 */
package unnamed;

/**
 * Json消息
 */
public class JsonMessage {

    public JsonMessage(String json) {
        this.json = json;
    }

    public String json;
}
