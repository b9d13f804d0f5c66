package com.mm.michat.common.entity.luckwheel;

public class LuckWheelPageGiftEntity {
    private String price;
    private String describe;
    private String image;
    private String name;
    private String id;
    private String anim_type;

    public String getPrice() {
        return price;
    }

    public String getDescribe() {
        return describe;
    }

    public String getImage() {
        return image;
    }

    public String getName() {
        return name;
    }

    public String getId() {
        return id;
    }

    public String getAnim_type() {
        return anim_type;
    }

}
