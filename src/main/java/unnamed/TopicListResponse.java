package unnamed;

import java.util.List;

/**
 * A page of trend topics to choose from.
 */
public class TopicListResponse {

    private List<TopicItem> data;

    public List<TopicItem> getData() {
        return data;
    }

    /**
     * One topic: id, name, and the tips shown instead of choosing it when not empty.
     */
    public static class TopicItem {
        private String id;
        private String name;
        private String tips;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getTips() {
            return tips;
        }
    }
}
