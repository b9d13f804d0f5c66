/*
 * Turns a chat message's preview text into a UserProfile. Messages the user sent keep their
 * preview as the text. Previews from others are read as JSON for the text, nickname, head photo
 * and sex.
 */
package unnamed;

import android.util.Log;

import com.mm.michat.chat.entity.ChatMessage;

import org.json.JSONException;
import org.json.JSONObject;

public class TextSummaryParser {
    static String TAG = "eia";
    // 解析chatmessage 获取usermodel


    public static UserProfile parseTextSummary(ChatMessage message) {
        UserProfile profile = null;
        try {
            profile = new UserProfile();

            if (message.isSelf()) {
                profile.text = message.getPreviewText();
            } else {
                JSONObject jsonObject = new JSONObject(message.getPreviewText());

                // Each key is copied only when it is present, so missing keys leave those fields
                // at their UserProfile defaults.
                if (jsonObject.has("Text")) {
                    profile.text = jsonObject.getString("Text");
                }

                if (jsonObject.has("nickname")) {
                    profile.nickname = jsonObject.getString("nickname");
                }

                if (jsonObject.has("headpho")) {
                    profile.headpho = jsonObject.getString("headpho");
                }

                // The sex value is written into profile.sex.
                if (jsonObject.has("sex")) {
                    profile.sex = jsonObject.getString("sex");
                }
            }

        } catch (JSONException e) {
            // If the preview is not valid JSON, the whole preview string becomes the text and the
            // other fields stay unset.
            Log.i(TAG, "parseNewTextSummary e = " + e.toString());
            profile.text = message.getPreviewText();
        } catch (Exception e) {
            profile.text = message.getPreviewText();
        }

        return profile;
    }
}
