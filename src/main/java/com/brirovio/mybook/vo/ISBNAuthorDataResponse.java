package com.brirovio.mybook.vo;

/**
 * An Open Library author record.
 */
public class ISBNAuthorDataResponse {
    /**
     * The name is the only part of the author record kept here.
     */
    private String name;

    public String getName() {
        return name;
    }
}
