package com.mm.michat.chat.bean;

/** A user card sent in chat (UserAction 801); CustomMessage writes the same keys under "customInfo". */
public class CustomCardJson {
    public CustomInfoBean customInfo;

    public static class CustomInfoBean {
        private String sex;
        private String author;
        private String url;
        private String userid;
        private String title;
        private String age;
        private String bhw;
        private String height;
        private String desrc;

        public String getSex() {
            return sex;
        }

        public String getAuthor() {
            return author;
        }

        public String getUrl() {
            return url;
        }

        public String getUserid() {
            return userid;
        }

        public String getTitle() {
            return title;
        }

        public String getAge() {
            return age;
        }

        public String getBhw() {
            return bhw;
        }

        public String getHeight() {
            return height;
        }

        public String getDesrc() {
            return desrc;
        }
    }

}
