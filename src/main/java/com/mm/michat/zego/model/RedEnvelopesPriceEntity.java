package com.mm.michat.zego.model;

public class RedEnvelopesPriceEntity {
    private Integer price;
    private boolean select;

    public RedEnvelopesPriceEntity() {
    }

    public Integer getPrice() {
        return price;
    }

    public void setPrice(Integer price) {
        this.price = price;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

}
