package com.mm.michat.zego.model;

import java.util.List;
public class LevelExplainEntity {
    private List data;

    public List getData() {
        return data;
    }

    public static class DataBean {

    }

}
