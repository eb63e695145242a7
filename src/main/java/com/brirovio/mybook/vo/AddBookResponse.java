package com.brirovio.mybook.vo;

/**
 * Answer of the add, update and request book calls.
 */
public class AddBookResponse {
    /**
     * Gson fills this from the reply; it stays null if status is absent.
     */
    private String status;

    public String getStatus() {
        return status;
    }
}
