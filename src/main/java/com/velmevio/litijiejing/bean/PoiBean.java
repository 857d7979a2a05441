/*
 * Carries one place's coordinates, fix radius, labels and world flag between Android components as
 * a Parcelable. writeToParcel and the Parcel constructor walk the fields in the same fixed order,
 * and the framework calls CREATOR to rebuild an instance or an array. Callers check isValid before
 * trusting the coordinates.
 */
package com.velmevio.litijiejing.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A place: the current location fix or a search result. Coordinates are BD09LL, and a latitude
 * of 0 means that no fix is stored.
 */
public class PoiBean implements Parcelable {

    private double latitude;
    private double longitude;
    /**
     * Set only by the Parcel constructor; this class has no setter for it.
     */
    private double accuracy;
    private String name;
    private String address;
    private String city;
    private String uid;
    private String adcode;
    private boolean world;

    public PoiBean() {
    }

    /**
     * Reads must follow writeToParcel's order field by field; adding or reordering a field in one
     * place but not the other shifts every later value.
     */
    protected PoiBean(Parcel in) {
        latitude = in.readDouble();
        longitude = in.readDouble();
        accuracy = in.readDouble();
        name = in.readString();
        address = in.readString();
        city = in.readString();
        uid = in.readString();
        adcode = in.readString();
        // The boolean arrives as one byte; any nonzero value reads as true, which matches the 1
        // written for true.
        world = in.readByte() != 0;
    }

    public static final Creator<PoiBean> CREATOR = new Creator<PoiBean>() {
        @Override
        public PoiBean createFromParcel(Parcel in) {
            return new PoiBean(in);
        }

        @Override
        public PoiBean[] newArray(int size) {
            return new PoiBean[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
        dest.writeDouble(accuracy);
        dest.writeString(name);
        dest.writeString(address);
        dest.writeString(city);
        dest.writeString(uid);
        dest.writeString(adcode);
        dest.writeByte((byte) (world ? 1 : 0));
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the Parcel.
        return 0;
    }

    /**
     * True once a real fix is stored, that is when the latitude is not 0.
     */
    public boolean isValid() {
        // Only latitude is checked, so a bean with latitude 0 reports false whatever its
        // longitude, and a freshly constructed bean starts out with latitude 0.
        return latitude != 0;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    /**
     * Radius of the fix in metres; 0 when unknown.
     */
    public double getAccuracy() {
        return accuracy;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setAdcode(String adcode) {
        this.adcode = adcode;
    }

    /**
     * True for a place found by the global search outside China.
     */
    public boolean isWorld() {
        return world;
    }

    public void setWorld(boolean world) {
        this.world = world;
    }
}
