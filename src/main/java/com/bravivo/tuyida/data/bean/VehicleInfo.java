/*
 * Vehicle record linking a vehicle uid to its brand uid.
 */
package com.bravivo.tuyida.data.bean;

public class VehicleInfo {
    public String vehicleUID;
    public String vehicleBrandUID;
}
