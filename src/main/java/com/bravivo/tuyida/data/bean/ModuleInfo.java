package com.bravivo.tuyida.data.bean;

public class ModuleInfo {

    private String uid;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
