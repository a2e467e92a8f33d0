/*
 * Phone check that matches only whole strings of 11 digits starting with 1.
 */
package com.bravivo.support.util;

public class ValidationUtils {

    public static boolean isPhone(String phone) {
        return phone != null && phone.matches("1\\d{10}");
    }
}
