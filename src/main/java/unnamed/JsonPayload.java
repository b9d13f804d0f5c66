/*
 * Wraps one JSON string, stored as given in a public field.
 */
package unnamed;

/**
 * 数据载体:json String
 */
public class JsonPayload {

    public JsonPayload(String json) {
        this.json = json;
    }

    public String json;
}
