package com.mm.michat.zego.bean;

public class WarnMsgBean {
    private TextBean text;

    public TextBean getText() {
        return text;
    }

    /**
     * The warning itself: the anchor's dialog (title, describe, button and their colours) and, when
     * show_user is "1", the notice shown to the room's users (the user* fields).
     */
    public static class TextBean {
        private String show_user;
        private String title;
        private String titlecolor;
        private String describe;
        private String describecolor;
        private String button;
        private String buttoncolor;
        private String buttonbackgroundcolor;
        private String usertitle;
        private String usertitlecolor;
        private String userdescribe;
        private String userdescribecolor;
        private String userbutton;
        private String userbuttoncolor;
        private String userbuttonbackgroundcolor;

        public String getShow_user() {
            return show_user;
        }

        public String getTitle() {
            return title;
        }

        public String getTitlecolor() {
            return titlecolor;
        }

        public String getDescribe() {
            return describe;
        }

        public String getDescribecolor() {
            return describecolor;
        }

        public String getButton() {
            return button;
        }

        public String getButtoncolor() {
            return buttoncolor;
        }

        public String getButtonbackgroundcolor() {
            return buttonbackgroundcolor;
        }

        public String getUsertitle() {
            return usertitle;
        }

        public String getUsertitlecolor() {
            return usertitlecolor;
        }

        public String getUserdescribe() {
            return userdescribe;
        }

        public String getUserdescribecolor() {
            return userdescribecolor;
        }

        public String getUserbutton() {
            return userbutton;
        }

        public String getUserbuttoncolor() {
            return userbuttoncolor;
        }

        public String getUserbuttonbackgroundcolor() {
            return userbuttonbackgroundcolor;
        }
    }

}
