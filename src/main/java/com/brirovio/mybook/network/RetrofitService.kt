/*
 * Declares a backend's HTTP endpoints as a Retrofit interface and builds one shared proxy for
 * them. Every call is a suspend function, so it runs from a coroutine. Most return a Response
 * wrapper whose status and body the caller checks. updateVideoLikes instead returns the converted
 * body as a String. getInstance creates the proxy on first use with a lenient Gson converter and
 * an OkHttp client with two-minute timeouts and body logging, then hands back the same instance.
 */
package com.brirovio.mybook.network

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.brirovio.mybook.data.model.BannerResponse
import com.brirovio.mybook.data.model.BannersResponse
import com.brirovio.mybook.data.model.BooksApiResponse
import com.brirovio.mybook.data.model.CategoriesResponse
import com.brirovio.mybook.data.model.ComponentsApiResponse
import com.brirovio.mybook.data.model.VideosResponse

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface RetrofitService {

    @GET("/api/videos")
    suspend fun getVideosList() : Response<VideosResponse>

    @GET("/api/components")
    suspend fun getHomeComponentsList() : Response<ComponentsApiResponse>
    /**
     * Sends videoId and isLike as form fields; because the return type is not a Response, a
     * non-2xx status throws instead of returning.
     */
    @POST("/api/updateVideo")
    @FormUrlEncoded
    suspend fun updateVideoLikes(@Field("videoId") videoId: Int,
                                 @Field("isLike") isLike: Boolean
    ): String

    @GET("/api/topCategories")
    suspend fun getTopCategories(): Response<CategoriesResponse>

    @GET("/api/bannersDetails")
    suspend fun getBannerDetails(): Response<BannerResponse>

    @GET("/api/bannersListDetails")
    suspend fun getBannersDetails(): Response<BannersResponse>

    /**
     * page travels as a query parameter, so page 2 requests /api/latestBooks?page=2.
     */
    @GET("/api/latestBooks")
    suspend fun getRecentlyAddedBooks(@Query("page") page : Int): Response<BooksApiResponse>

    /**
     * Coordinates, page and category id are all appended as query parameters.
     */
    @GET("/api/fictionNonFictionBooks")
    suspend fun getFictionNonFictionBooks(
        @Query("lat") lat: Double,@Query("lng")  lng: Double,
        @Query("page") page: Int,
        @Query("id") categoryId: Int
    ): Response<BooksApiResponse>


    @GET("/api/cheapBooks")
    suspend fun getNinetyNineBooks(
        @Query("lat") lat: Double,@Query("lng")  lng: Double,
        @Query("page") page: Int
    ): Response<BooksApiResponse>

    @GET("/api/hotBooksWithPages")
    suspend fun getNearbyBooks(
        @Query("lat") lat: Double,@Query("lng")  lng: Double,
        @Query("page") page: Int): Response<BooksApiResponse>

    companion object {
        // Cached proxy that stays null until getInstance first runs.
        private var retrofitService: RetrofitService? = null
        // Lenient mode lets Gson accept some JSON that strict parsing rejects.
        var gson: Gson = GsonBuilder()
            .setLenient()
            .create()
        private val interceptor: HttpLoggingInterceptor = HttpLoggingInterceptor().apply {
            // BODY level logs headers and full request and response bodies for each call.
            this.level = HttpLoggingInterceptor.Level.BODY
        }
        var okHttpClient : OkHttpClient = OkHttpClient.Builder()
            .connectTimeout(2, java.util.concurrent.TimeUnit.MINUTES)
            .writeTimeout(2, java.util.concurrent.TimeUnit.MINUTES)
            .readTimeout(2, java.util.concurrent.TimeUnit.MINUTES)
            .addInterceptor(interceptor)
            .build()
        fun getInstance() : RetrofitService {
            if (retrofitService == null) {
                // Built only when no proxy exists yet; later calls skip this and reuse it.
                retrofitService = Retrofit.Builder()
                    .baseUrl("https://backend.example")
                    .client(okHttpClient)
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .build()
                    .create(RetrofitService::class.java)
            }
            // Non-null here because the branch above assigns it whenever it was empty.
            return retrofitService!!
        }
    }


}
