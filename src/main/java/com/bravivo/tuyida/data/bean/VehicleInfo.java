package com.bravivo.tuyida.data.bean;

public class VehicleInfo {

    private String vehicleUID;
    private String vehicleBrandUID;

    public String getVehicleUID() {
        return vehicleUID;
    }

    public void setVehicleUID(String vehicleUID) {
        this.vehicleUID = vehicleUID;
    }

    public String getVehicleBrandUID() {
        return vehicleBrandUID;
    }

    public void setVehicleBrandUID(String vehicleBrandUID) {
        this.vehicleBrandUID = vehicleBrandUID;
    }
}
