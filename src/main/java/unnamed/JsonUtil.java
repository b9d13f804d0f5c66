package unnamed;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * Gson parsing of the JSON texts the server and IM messages carry.
 */
public class JsonUtil {

    private static final Gson GSON = new Gson();

    public static <T> T fromJson(String json, Class<T> type) {
        return GSON.fromJson(json, type);
    }

    public static <T> T fromJson(String json, Type type) {
        return GSON.fromJson(json, type);
    }
}
