package com.brirovio.mybook.vo;

/**
 * Answer of the book detail call: a status and the book.
 */
public class BookDetailResponse {
    /**
     * There are no setters, so both fields keep the values the answer was built with.
     */
    private String status;
    private Book book;

    public String getStatus() {
        return status;
    }

    public Book getBook() {
        return book;
    }
}
