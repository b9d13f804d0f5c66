package unnamed;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

/**
 * Reads the answer of a call request (call limits, tips, price, or the content and link shown when
 * the call is refused).
 */
public class CallResultParser {
    private CallResultParser() {
    }

    /** @return the answer, or null when the text is empty or no JSON object */
    public static CallResponse parse(String json) {
        if (StringUtils.isEmpty(json)) {
            return null;
        }
        try {
            return new Gson().fromJson(json, CallResponse.class);
        } catch (JsonSyntaxException e) {
            return null;
        }
    }
}
