package unnamed;

import java.util.Arrays;
import java.util.List;

/** The messages of these users were read. */
public class MessagesReadEvent {
    public List<String> list;

    public MessagesReadEvent(String[] userIds) {
        this.list = Arrays.asList(userIds);
    }
}
