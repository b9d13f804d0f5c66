package com.mm.michat.collect.bean;

import java.util.List;
public class BlindDateListBean {
    private List<BlindDataBean> data;
    private String price;

    public List<BlindDataBean> getData() {
        return data;
    }

    public String getPrice() {
        return price;
    }

}
