/*
 * Carries one JSON response string in a public, mutable field.
 */
package unnamed;

/**
 * 数据类:Json响应
 */
public class JsonResponse {
    public JsonResponse(String json) {
        this.json = json;
    }

    public String json;
}
