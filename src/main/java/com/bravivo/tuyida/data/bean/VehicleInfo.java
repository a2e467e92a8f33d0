package com.bravivo.tuyida.data.bean;

public class VehicleInfo {

    private String vehicleUID;
    private String vehicleBrandUID;
    private java.util.List<String> vehiclePics;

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

    public java.util.List<String> getVehiclePics() {
        return vehiclePics;
    }

    public void setVehiclePics(java.util.List<String> vehiclePics) {
        this.vehiclePics = vehiclePics;
    }
}
