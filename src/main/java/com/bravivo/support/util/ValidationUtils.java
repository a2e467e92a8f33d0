package com.bravivo.support.util;

public class ValidationUtils {

    // 11 位数字，以 1 开头
    public static boolean isPhone(String phone) {
        return phone != null && phone.matches("1\\d{10}");
    }
}
