// Stand-in for an internal class of the ShanYan one-key-login SDK (obfuscated name, not served), as
// ShanYanAuthManager and LoginStatusReporter call it: text helpers for results.
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public class ayw {

    /** A result message: the code, its short description and the detail, as JSON. */
    public static String a(int code, String desc, String detail) {
        JSONObject json = new JSONObject();
        try {
            json.put("innerCode", code);
            json.put("innerDesc", desc);
            json.put("resultDesc", detail);
        } catch (JSONException ignored) {
        }
        return json.toString();
    }

    /** True when the text is neither null nor empty. */
    public static boolean b(String text) {
        return text != null && !text.isEmpty();
    }
}
