/*
 * Exposes the app's backend endpoints through one Retrofit proxy that is built on the first
 * getInstance call and then shared by all callers. A screen calls a CommonService method with its
 * arguments and a Callback. Retrofit builds the request from the method's annotations, runs it
 * asynchronously and converts the response body into the Callback's type with the adapter's
 * default Gson converter. A body that cannot be converted reaches the Callback's failure method
 * instead. Three request styles appear: TypedInput bodies, form fields for ids and flags, and
 * query strings for reads.
 */
package com.brirovio.mybook.network;

import android.content.Context;

import com.brirovio.mybook.constants.Constant;
import com.brirovio.mybook.data.model.NewCategoriesResponse;
import com.brirovio.mybook.vo.AddBookResponse;
import com.brirovio.mybook.vo.AmDataResponse;
import com.brirovio.mybook.vo.BookDetailResponse;
import com.brirovio.mybook.vo.BooksResponse;
import com.brirovio.mybook.vo.CategoriesResponse;
import com.brirovio.mybook.vo.LoginResponse;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.http.Body;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Query;
import retrofit.mime.TypedInput;

/**
 * The app's own API (Constant.URL). JSON bodies go out as the callers build them.
 */
public class RestClient {

    private static RestClient instance;

    private final CommonService commonService;

    private RestClient() {
        commonService = new RestAdapter.Builder()
                .setEndpoint(Constant.URL)
                .build()
                .create(CommonService.class);
    }

    /**
     * Synchronized so that concurrent first calls cannot build two clients and two proxies.
     */
    public static synchronized RestClient getInstance(Context context) {
        if (instance == null) {
            instance = new RestClient();
        }
        return instance;
    }

    public CommonService getCommonService() {
        return commonService;
    }

    public interface CommonService {

        @POST("/api/addBook")
        void addBook(@Body TypedInput book, Callback<AddBookResponse> callback);

        /**
         * Shares addBook's body and response types; no separate id parameter is sent, so the book
         * to change is identified only inside the body.
         */
        @POST("/api/updateBook")
        void updateBook(@Body TypedInput book, Callback<AddBookResponse> callback);

        @FormUrlEncoded
        @POST("/api/deleteBook")
        void deleteBook(@Field("bookId") int bookId, Callback<String> callback);

        @FormUrlEncoded
        @POST("/api/markBookAsSold")
        void markBookAsSold(@Field("bookId") int bookId, @Field("isSold") int isSold, Callback<String> callback);

        /**
         * Both values go in the query string, so the request looks like
         * /api/bookDetail?bookId=42&isNearLpu=1.
         */
        @GET("/api/bookDetail")
        void getBookDetail(@Query("bookId") int bookId, @Query("isNearLpu") int isNearLpu, Callback<BookDetailResponse> callback);

        @GET("/api/userContact")
        void userContact(@Query("bookId") int bookId, Callback<LoginResponse> callback);

        /**
         * Takes no parameters, so the same request goes out whoever calls it, and the answer is
         * parsed as a LoginResponse.
         */
        @GET("/api/agentContact")
        void agentContact(Callback<LoginResponse> callback);

        @GET("/api/agentContactIndia")
        void agentContactIndia(Callback<LoginResponse> callback);

        @FormUrlEncoded
        @POST("/api/callerDetails")
        void uploadCallerDetails(@Field("bookId") int bookId, @Field("userId") int userId, Callback<String> callback);

        /**
         * The JSON answer must be an array that Gson can read as strings; any other shape goes to
         * failure.
         */
        @GET("/api/categories")
        void getAllCategories(Callback<String[]> callback);

        @GET("/api/newCategories")
        void getAllNewCategories(Callback<CategoriesResponse> callback);

        @GET("/api/newCategoriesToShow")
        void getAllNewCategoriesToShow(Callback<NewCategoriesResponse> callback);

        @GET("/api/categoryBooks")
        void getAllCategoryBooks(@Query("categoryId") int categoryId, Callback<BooksResponse> callback);

        /**
         * Paged reads send coordinates and a page number as text. With lat 28.6, lng 77.2 and page
         * 2 the query ends &lat=28.6&lng=77.2&page=2.
         */
        @GET("/api/categoryBooksWithPages")
        void getAllCategoryBooksByPages(@Query("categoryId") int categoryId, @Query("lat") double lat, @Query("lng") double lng,
                                        @Query("page") int page, Callback<BooksResponse> callback);

        @GET("/api/hotBooks")
        void getHotBooks(Callback<BooksResponse> callback);

        @GET("/api/hotBooksWithPages")
        void getHotBooksByLocation(@Query("lat") double lat, @Query("lng") double lng, @Query("page") int page,
                                   Callback<BooksResponse> callback);

        /**
         * The Java parameter is named type, but it is sent under the query key id.
         */
        @GET("/api/fictionNonFictionBooks")
        void getFictionNonFiction(@Query("id") int type, @Query("lat") double lat, @Query("lng") double lng,
                                  @Query("page") int page, Callback<BooksResponse> callback);

        @GET("/api/cheapBooks")
        void getNinetyNineBooks(@Query("lat") double lat, @Query("lng") double lng, @Query("page") int page,
                                Callback<BooksResponse> callback);

        @GET("/api/freeBooks")
        void getFreeBooks(@Query("lat") double lat, @Query("lng") double lng, @Query("page") int page,
                          Callback<BooksResponse> callback);

        /**
         * Unlike the other paged lists, this one sends only the page number and no coordinates.
         */
        @GET("/api/latestBooks")
        void getRecentlyAddedBooks(@Query("page") int page, Callback<BooksResponse> callback);

        /**
         * A POST rather than a GET because the search query travels as a body.
         */
        @POST("/api/searchBooks")
        void searchBooks(@Body TypedInput query, Callback<BooksResponse> callback);

        @GET("/api/sellerBooks")
        void getSellerBooks(@Query("userId") int userId, Callback<BooksResponse> callback);

        @GET("/api/userBooks")
        void getUserBooks(@Query("userId") int userId, Callback<BooksResponse> callback);

        @GET("/api/amData")
        void getAmDataFromServer(Callback<AmDataResponse> callback);

        /**
         * Registration and both logins all answer with LoginResponse, and each takes its
         * credentials as a body the caller builds.
         */
        @POST("/api/register")
        void registerUser(@Body TypedInput user, Callback<LoginResponse> callback);

        @POST("/api/trueLogin")
        void trueLogin(@Body TypedInput user, Callback<LoginResponse> callback);

        @POST("/api/login")
        void loginUser(@Body TypedInput user, Callback<LoginResponse> callback);

        @FormUrlEncoded
        @POST("/api/forgotPassword")
        void requestForPassword(@Field("email") String email, Callback<LoginResponse> callback);

        @POST("/api/requestBook")
        void requestBook(@Body TypedInput book, Callback<AddBookResponse> callback);

        @FormUrlEncoded
        @POST("/api/reportBook")
        void reportBookSpam(@Field("userId") int userId, @Field("bookId") int bookId, @Field("reasonCode") int reasonCode,
                            Callback<String> callback);

        /**
         * Names the reported user by sellerId; the reporting user is not part of the request.
         */
        @FormUrlEncoded
        @POST("/api/reportUser")
        void reportUserSpam(@Field("sellerId") int sellerId, @Field("reasonCode") int reasonCode, Callback<String> callback);

        @POST("/api/deliveryRequest")
        void makeADeliveryRequest(@Body TypedInput request, Callback<String> callback);

        /**
         * Reports a completed payment; the answer is parsed as a LoginResponse.
         */
        @POST("/api/paymentSuccess")
        void sendPaySuccessToServer(@Body TypedInput payment, Callback<LoginResponse> callback);

        @FormUrlEncoded
        @POST("/api/feedback")
        void updateFeedback(@Field("userId") int userId, @Field("feedback") String feedback, Callback<String> callback);
    }
}
