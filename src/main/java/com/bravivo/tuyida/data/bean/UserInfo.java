/*
 * User profile fields handed to LoginView.loginSuccess.
 */
package com.bravivo.tuyida.data.bean;

public class UserInfo {
    public String userName;
    public String mobileNo;
    public String sex;
    public String userPhoto;
}
