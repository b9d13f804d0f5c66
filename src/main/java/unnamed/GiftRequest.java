package unnamed;

import com.mm.michat.chat.model.GiftMessageInfo;
import com.mm.michat.home.params.OtherUserInfoReqParam;

/**
 * Event asking the chat screen to send a gift message to the user of requestParam.
 */
public class GiftRequest {

    public GiftMessageInfo message;
    public OtherUserInfoReqParam requestParam;

    public GiftRequest(GiftMessageInfo message, OtherUserInfoReqParam requestParam) {
        this.message = message;
        this.requestParam = requestParam;
    }
}
