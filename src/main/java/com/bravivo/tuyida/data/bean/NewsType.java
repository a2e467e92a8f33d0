package com.bravivo.tuyida.data.bean;

public class NewsType {

    private String uid;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
