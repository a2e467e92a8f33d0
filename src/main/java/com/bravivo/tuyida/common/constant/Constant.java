/*
 * Integer codes sent to the server: captcha purposes (login 1, forgotten password 2, registration
 * 3) and vehicle ownership (personal 1, enterprise 2).
 */
package com.bravivo.tuyida.common.constant;

public class Constant {

    // 验证码类型：1.登录
    public static final int CAPTCHA_TYPE_LOGIN = 1;

    // 验证码类型：2.忘记密码
    public static final int CAPTCHA_TYPE_FORGET = 2;

    // 验证码类型：3.注册用户
    public static final int CAPTCHA_TYPE_REGISTER = 3;


    // 车辆类型： 1 个人
    public static final int VEHICLE_TYPE_PERSONAL = 1;

    // 车辆类型： 2 企业
    public static final int VEHICLE_TYPE_ENTERPRISE = 2;
}
