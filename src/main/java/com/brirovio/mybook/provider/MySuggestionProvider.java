package com.brirovio.mybook.provider;

import android.content.SearchRecentSuggestionsProvider;

/**
 * Recent search queries for the search box; HomeTabActivity saves each query with this
 * authority and mode.
 */
public class MySuggestionProvider extends SearchRecentSuggestionsProvider {
    /**
     * Must match the provider authority declared in the manifest and the searchable configuration.
     */
    public final static String AUTHORITY = "com.brirovio.mybook.provider.MySuggestionProvider";
    /**
     * Queries only, with no second line, so saved suggestions must be made with the same mode.
     */
    public final static int MODE = DATABASE_MODE_QUERIES;

    public MySuggestionProvider() {
        setupSuggestions(AUTHORITY, MODE);
    }
}
