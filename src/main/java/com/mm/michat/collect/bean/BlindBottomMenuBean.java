package com.mm.michat.collect.bean;

public class BlindBottomMenuBean {
    private String menu_mark;
    private String menu_img;
    private boolean sub_menu;
    private String menu_name;

    public String getMenu_mark() {
        return menu_mark;
    }

    public String getMenu_img() {
        return menu_img;
    }

    public boolean isSub_menu() {
        return sub_menu;
    }

    public String getMenu_name() {
        return menu_name;
    }

}
