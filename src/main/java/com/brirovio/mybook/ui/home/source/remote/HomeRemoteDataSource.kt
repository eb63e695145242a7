/*
 * Declares the suspend network calls the home screen can make: paged book lists, some filtered by
 * latitude and longitude, banners, top categories, the home component list and videos. Each of
 * these returns a Retrofit Response, so callers can check the HTTP status and the body themselves.
 * likeVideo is the exception and returns a plain String.
 */
package com.brirovio.mybook.ui.home.source.remote

import com.brirovio.mybook.data.model.BannerResponse
import com.brirovio.mybook.data.model.BannersResponse
import com.brirovio.mybook.data.model.BooksApiResponse
import com.brirovio.mybook.data.model.CategoriesResponse
import com.brirovio.mybook.data.model.ComponentsApiResponse
import com.brirovio.mybook.data.model.VideosResponse
import retrofit2.Response

interface HomeRemoteDataSource {

    suspend fun getNearbyBooksData(lat: Double, lng : Double, page : Int): Response<BooksApiResponse>

    suspend fun getBannerDetails(): Response<BannerResponse>

    suspend fun getBannersDetails(): Response<BannersResponse>

    suspend fun getTopCategories(): Response<CategoriesResponse>

    suspend fun getNinetyNineBooks(lat: Double, lng : Double, page : Int): Response<BooksApiResponse>

    /**
     * Unlike the other paged book calls, this one takes no location.
     */
    suspend fun getRecentlyAddedBooks(page : Int): Response<BooksApiResponse>

    suspend fun getFictionCategoryBooks(lat: Double, lng : Double, page : Int): Response<BooksApiResponse>

    suspend fun getNonFictionCategoryBooks(lat: Double, lng : Double, page : Int): Response<BooksApiResponse>

    suspend fun getComponents(): Response<ComponentsApiResponse>

    suspend fun getVideos(): Response<VideosResponse>

    suspend fun likeVideo(id : Int): String

}
