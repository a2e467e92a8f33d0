/*
 * Vehicle brand entry with a uid and a display name.
 */
package com.bravivo.tuyida.data.bean;

public class VehicleBrandInfo {
    public String uid;
    public String name;
}
