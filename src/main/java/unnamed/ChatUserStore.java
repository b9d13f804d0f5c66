package unnamed;

import java.util.ArrayList;
import java.util.List;

/** The users of the stored conversations (ConversionDb), the latest chat first. */
public class ChatUserStore {

    public static List<ChatUser> getUsers() {
        List<ChatUser> users = new ArrayList<>();
        for (ChatMessageRecord record : ConversionDb.queryAllRecords()) {
            ChatUser user = new ChatUser();
            user.user_id = record.user_id;
            user.user_nickname = record.extraTwo;
            user.headpho = record.extraSix;
            users.add(user);
        }
        return users;
    }
}
