/*
 * Holds the user fields that Gson fills from the server's JSON. Only the address and the pin code
 * have setters; every other field is set only when the JSON is read.
 */
package com.brirovio.mybook.vo;

/**
 * A user as the server sends it after registering or signing in, and as a seller's or agent's
 * contact. Screens keep it as Gson JSON (the USER_DATA preference, the "user" extra).
 */
public class User {
    /**
     * A primitive, so a missing userId key reads as 0 rather than null.
     */
    private int userId;
    private String userName;
    private String userPhone;
    private String userWhatsAp;
    private String userEmail;
    private String userLocation;
    private String userAddress;
    private String userPinCode;
    private String token;
    /**
     * Both coordinates are primitives and read as 0.0 when the key is absent, which cannot be told
     * apart from a real zero.
     */
    private double userLat;
    private double userLng;
    /**
     * Boxed unlike userVisibility, so an absent key stays null and callers unboxing it must check
     * for null first.
     */
    private Integer isShowPicture;
    private int userVisibility;

    public int getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public String getUserWhatsAp() {
        return userWhatsAp;
    }

    public String getUserEmail() {
        return userEmail;
    }

    public String getUserLocation() {
        return userLocation;
    }

    public String getUserAddress() {
        return userAddress;
    }

    public void setUserAddress(String userAddress) {
        this.userAddress = userAddress;
    }

    public String getUserPinCode() {
        return userPinCode;
    }

    public void setUserPinCode(String userPinCode) {
        this.userPinCode = userPinCode;
    }

    public String getToken() {
        return token;
    }

    public double getUserLat() {
        return userLat;
    }

    public double getUserLng() {
        return userLng;
    }

    public Integer getIsShowPicture() {
        return isShowPicture;
    }

    public int getUserVisibility() {
        return userVisibility;
    }
}
