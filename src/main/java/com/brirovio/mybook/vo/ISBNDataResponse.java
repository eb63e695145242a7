package com.brirovio.mybook.vo;

import java.util.List;

/**
 * An Open Library edition looked up by ISBN. error is set when no edition has that ISBN.
 */
public class ISBNDataResponse {
    /**
     * Check this before reading the other fields.
     */
    private String error;
    private String title;
    private String subtitle;
    /**
     * These are keys only, not names. An author's name is in that author's own record.
     */
    private List<Author> authors;

    public String getError() {
        return error;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public List<Author> getAuthors() {
        return authors;
    }

    /**
     * An author reference; key is the author's path, for example "/authors/OL1A".
     */
    public static class Author {
        private String key;

        public String getKey() {
            return key;
        }
    }
}
