/*
 * Event payload with two strings; only sendType is exposed, and type is stored but never read
 * here.
 */
package com.bravivo.tuyida.common.eventbus;

public class LoginType {

    private String type;

    private String sendType;

    public LoginType(String type, String sendType) {
        this.type = type;
        this.sendType = sendType;
    }

    public String getSendType() {
        return sendType;
    }
}
