package unnamed;

public class AnchorCenterBean {

    public static class AnchorItem {
        public String key;
        public String title;
        public String price;
        public String is_show;
        public String button;
        public String img;
        public String counts;

    }

}
