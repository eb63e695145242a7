package com.brirovio.mybook.vo;

import java.util.ArrayList;

/**
 * Answer of every book list call: a status and one page of books.
 */
public class BooksResponse {
    private String status;
    private ArrayList<Book> books;

    public String getStatus() {
        return status;
    }

    /**
     * Returns the list itself, not a copy, so changes to it reach this answer.
     */
    public ArrayList<Book> getBooks() {
        return books;
    }
}
