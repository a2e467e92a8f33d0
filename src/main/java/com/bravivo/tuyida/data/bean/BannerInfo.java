/*
 * Banner entry that carries only its image URL.
 */
package com.bravivo.tuyida.data.bean;

public class BannerInfo {
    public String imageUrl;
}
