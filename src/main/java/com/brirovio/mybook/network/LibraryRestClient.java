/*
 * Gives out one shared Retrofit proxy for the Open Library host, created on the first getInstance
 * call and reused after that. Callers fetch an edition or an author, and the parsed JSON reaches
 * their Callback asynchronously.
 */
package com.brirovio.mybook.network;

import android.content.Context;

import com.brirovio.mybook.constants.Constant;
import com.brirovio.mybook.vo.ISBNAuthorDataResponse;
import com.brirovio.mybook.vo.ISBNDataResponse;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.http.GET;
import retrofit.http.Path;

/**
 * Open Library's API (Constant.URL_OPEN_LIBRARY): editions by ISBN and authors by key.
 */
public class LibraryRestClient {

    private static LibraryRestClient instance;

    private final CommonService commonService;

    private LibraryRestClient() {
        commonService = new RestAdapter.Builder()
                .setEndpoint(Constant.URL_OPEN_LIBRARY)
                .build()
                .create(CommonService.class);
    }

    public static synchronized LibraryRestClient getInstance(Context context) {
        if (instance == null) {
            instance = new LibraryRestClient();
        }
        return instance;
    }

    public CommonService getCommonService() {
        return commonService;
    }

    /**
     * The author call turns off path encoding so the slash inside its key survives. "authors/OL1A"
     * gives /authors/OL1A.json, where the encoded form would carry %2F instead.
     */
    public interface CommonService {

        /**
         * The ISBN fills {isbn}, so 0140328726 requests /isbn/0140328726.json.
         */
        @GET("/isbn/{isbn}.json")
        void getOpenLibraryBookDetails(@Path("isbn") String isbn, Callback<ISBNDataResponse> callback);

        /**
         * key is an author's key without its leading slash, for example "authors/OL1A".
         */
        @GET("/{key}.json")
        void getOpenLibraryAuthorDetails(@Path(value = "key", encode = false) String key, Callback<ISBNAuthorDataResponse> callback);
    }
}
