/*
 * News item record identified only by its uid.
 */
package com.bravivo.tuyida.data.bean;

public class NewsInfo {
    public String uid;
}
