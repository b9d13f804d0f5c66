/*
 * Holds one entry built either by Gson or by the three-argument constructor. The SerializedName
 * keys differ from the field names, so JSON headpho fills head_url and produce_id fills guard_id,
 * while sex and king_throne match their keys.
 */
package com.mm.michat.zego.model;

import com.google.gson.annotations.SerializedName;

public class GuardMarqueeEntity {

    @SerializedName("headpho")
    private String head_url;
    @SerializedName("produce_id")
    private String guard_id;
    @SerializedName("sex")
    private String sex;
    @SerializedName("king_throne")
    private String  king_throne;

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getKing_throne() {
        return king_throne;
    }

    public void setKing_throne(String king_throne) {
        this.king_throne = king_throne;
    }

    /**
     * The constructor leaves king_throne null; only setKing_throne or JSON parsing assigns it.
     */
    public GuardMarqueeEntity(String head_url, String guard_id,String sex) {
        this.head_url = head_url;
        this.guard_id = guard_id;
        this.sex = sex;
    }

    public String getHead_url() {
        return head_url;
    }

    public void setHead_url(String head_url) {
        this.head_url = head_url;
    }

    public String getGuard_id() {
        return guard_id;
    }

    public void setGuard_id(String guard_id) {
        this.guard_id = guard_id;
    }
}
