/*
 * Token pair from login; TokenInterceptor stores only accessToken.
 */
package com.bravivo.tuyida.data.bean;

public class Token {
    public String accessToken;
    public String refreshToken;
}
