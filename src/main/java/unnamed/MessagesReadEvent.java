package unnamed;

import java.util.List;

/** The messages of these users were read. */
public class MessagesReadEvent {
    public List<String> list;
}
