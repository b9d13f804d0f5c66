/*
 * Wraps one JSON text in a public field; nothing here parses it.
 */
package unnamed;

/**
 * Json事件
 */
public class JsonEvent {

    public JsonEvent(String json) {
        this.json = json;
    }

    public String json;
}
