package com.mm.michat.liveroom.model;

import com.mm.michat.collect.bean.CarouselInfo;
import java.util.List;
public class LiveListReqParam {
    public List<LiveListInfo> alldataList;
    public int pagenum;
    public int is_empty;
    public CarouselInfo carousel_info;

    public LiveListReqParam() {
    }

}
