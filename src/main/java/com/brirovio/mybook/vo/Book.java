/*
 * Plain data holder for one book listing. Gson reads and writes it through its fields, so each
 * field name is also its JSON key. Callers fill it with setters before posting and read it with
 * getters after a fetch. category, userCollege and showAgent have no setters in this class.
 */
package com.brirovio.mybook.vo;

import java.io.Serializable;

/**
 * A book as the server sends it and as the add and update calls post it (Gson of this class).
 * Serializable because screens pass it, and lists of it, as intent extras.
 */
public class Book implements Serializable {
    /**
     * Renaming a field changes the JSON key it reads and writes, and a key missing from the JSON
     * leaves the field at its Java default.
     */
    private int bookId;
    private int userId;
    private String name;
    private String author;
    private String edition;
    private String desc;
    /**
     * Prices are kept as strings; nothing in this class parses them as numbers.
     */
    private String mrp;
    private String price;
    private String publisher;
    private String image;
    private String category;
    private String userCollege;
    private int condition;
    private int priceOption;
    private int categoryId;
    private int isSold;
    /**
     * The only boxed field, so a missing key leaves it null rather than 0, and callers of
     * getShowAgent must check for null before unboxing.
     */
    private Integer showAgent;
    /**
     * Coordinates stay 0.0 when the JSON lacks them.
     */
    private double lat;
    private double lng;

    public int getBookId() {
        return bookId;
    }

    public void setBookId(int bookId) {
        this.bookId = bookId;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getEdition() {
        return edition;
    }

    public void setEdition(String edition) {
        this.edition = edition;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getMrp() {
        return mrp;
    }

    public void setMrp(String mrp) {
        this.mrp = mrp;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setPublisher(String publisher) {
        this.publisher = publisher;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getCategory() {
        return category;
    }

    public String getUserCollege() {
        return userCollege;
    }

    public int getCondition() {
        return condition;
    }

    public void setCondition(int condition) {
        this.condition = condition;
    }

    public int getPriceOption() {
        return priceOption;
    }

    public void setPriceOption(int priceOption) {
        this.priceOption = priceOption;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public int getIsSold() {
        return isSold;
    }

    public void setIsSold(int isSold) {
        this.isSold = isSold;
    }

    public Integer getShowAgent() {
        return showAgent;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }
}
