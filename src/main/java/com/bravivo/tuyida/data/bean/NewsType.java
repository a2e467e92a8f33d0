/*
 * News category record identified only by its uid.
 */
package com.bravivo.tuyida.data.bean;

public class NewsType {
    public String uid;
}
