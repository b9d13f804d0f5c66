package unnamed;

/**
 * A trend topic as its trend list shows it.
 */
public class TopicModel {

    /**
     * The topic's header: image, name, description and the tip message.
     */
    public static class TopicInfo {
        private String image;
        private String name;
        private String describe;
        private String tipMsg;

        public String getImage() {
            return image;
        }

        public String getName() {
            return name;
        }

        public String getDescribe() {
            return describe;
        }

        public String getTipMsg() {
            return tipMsg;
        }
    }
}
