/*
 * Wraps one pending TIM friend-request item and exposes its type, the requester's display name,
 * the add message and the identifier.
 */
package unnamed;

import com.tencent.TIMFriendFutureItem;
import com.tencent.TIMFutureFriendType;

public class FriendRequest {

    private TIMFutureFriendType type;

    TIMFriendFutureItem item;

    public FriendRequest(TIMFriendFutureItem request) {
        this.item = request;
        // type is read from the item once here. setType then changes only this copy and leaves the
        // wrapped item untouched.
        type = item.getType();
    }

    public TIMFutureFriendType getType() {
        return type;
    }

    public void setType(TIMFutureFriendType type) {
        this.type = type;
    }

    public String getName() {
        // Uses the nickname, or the identifier when the nickname is empty.
        return item.getProfile().getNickName().equals("")? item.getIdentifier() : item.getProfile().getNickName();
    }

    public String getMessage() {
        return item.getAddWording();
    }

    /**
     * 获取好友的身份，即其identifier。
     * For extracting friend's identifier.
     * @return 该请求来自于的发起方 {@link String}
     */
    public String getIdentifier() {
        return item.getIdentifier();
    }
}
