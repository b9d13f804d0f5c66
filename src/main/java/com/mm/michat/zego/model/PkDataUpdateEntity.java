package com.mm.michat.zego.model;

public class PkDataUpdateEntity {
    private String self_pk_result_value;
    private String other_pk_result_value;
    private String pk_status;
    private String pk_remain_time;

    public String getSelf_pk_result_value() {
        return self_pk_result_value;
    }

    public String getOther_pk_result_value() {
        return other_pk_result_value;
    }

    public String getPk_status() {
        return pk_status;
    }

    public String getPk_remain_time() {
        return pk_remain_time;
    }

}
