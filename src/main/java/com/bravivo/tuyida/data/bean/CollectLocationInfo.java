package com.bravivo.tuyida.data.bean;

public class CollectLocationInfo {

    private String locationUID;
    private String locationName;
    private String address;
    private double longitude;
    private double latitude;

    public String getLocationUID() {
        return locationUID;
    }

    public void setLocationUID(String locationUID) {
        this.locationUID = locationUID;
    }

    public String getLocationName() {
        return locationName;
    }

    public void setLocationName(String locationName) {
        this.locationName = locationName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }
}
