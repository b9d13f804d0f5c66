package com.mm.michat.liveroom.model;

import com.mm.michat.zego.model.GuardMarqueeEntity;
import java.util.List;
public class AnchorGuardEntity {
    private String void_throne;
    private List<GuardMarqueeEntity> list;

    public String getVoid_throne() {
        return void_throne;
    }

    public List<GuardMarqueeEntity> getList() {
        return list;
    }

}
