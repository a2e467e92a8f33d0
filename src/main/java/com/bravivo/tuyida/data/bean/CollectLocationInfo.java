/*
 * Place record used for search results, selection and collected locations.
 */
package com.bravivo.tuyida.data.bean;

public class CollectLocationInfo {
    public String locationUID;
    public String locationName;
    public String address;
    public double longitude;
    public double latitude;
}
