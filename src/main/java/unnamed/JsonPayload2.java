/*
 * Carries one JSON string in a public, mutable field set at construction.
 */
package unnamed;

public class JsonPayload2 {
    public String json;

    public JsonPayload2(String json) {
        this.json = json;
    }
}
