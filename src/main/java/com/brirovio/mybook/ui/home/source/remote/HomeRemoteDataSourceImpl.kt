/*
 * Fulfils the remote home data source by forwarding every call to a RetrofitService, with no
 * caching, retry or error handling of its own. Most methods pass their arguments straight to a
 * matching service call. getComponents and getVideos map to service methods with different names,
 * and likeVideo always sends true as its second argument. The fiction and non-fiction methods
 * share one service call and differ only in the categoryId they pass.
 */
package com.brirovio.mybook.ui.home.source.remote

import com.brirovio.mybook.data.model.BannerResponse
import com.brirovio.mybook.data.model.BannersResponse
import com.brirovio.mybook.data.model.BooksApiResponse
import com.brirovio.mybook.data.model.CategoriesResponse
import com.brirovio.mybook.data.model.ComponentsApiResponse
import com.brirovio.mybook.data.model.VideosResponse
import com.brirovio.mybook.network.RetrofitService
import retrofit2.Response

class HomeRemoteDataSourceImpl (
    private val retrofitService: RetrofitService
): HomeRemoteDataSource {

    override suspend fun getNearbyBooksData(
        lat: Double,
        lng: Double,
        page: Int
    ): Response<BooksApiResponse> {
        // Arguments are passed by position, so their order must match the service method's
        // parameter order.
        return retrofitService.getNearbyBooks(lat,lng,page)
    }

    override suspend fun getBannerDetails(): Response<BannerResponse> {
        return retrofitService.getBannerDetails()
    }

    override suspend fun getBannersDetails(): Response<BannersResponse> {
        return retrofitService.getBannersDetails()
    }

    override suspend fun getTopCategories(): Response<CategoriesResponse> {
        return retrofitService.getTopCategories()
    }

    override suspend fun getNinetyNineBooks(lat: Double, lng: Double, page: Int): Response<BooksApiResponse> {
        return retrofitService.getNinetyNineBooks(lat, lng, page)
    }

    override suspend fun getRecentlyAddedBooks(page: Int): Response<BooksApiResponse> {
        return retrofitService.getRecentlyAddedBooks(page)
    }

    override suspend fun getComponents(): Response<ComponentsApiResponse> {
        return retrofitService.getHomeComponentsList()
    }

    override suspend fun getVideos(): Response<VideosResponse> {
        return retrofitService.getVideosList()
    }

    override suspend fun likeVideo(id: Int): String {
        // The service's String result comes back unchanged, without a Response wrapper.
        return  retrofitService.updateVideoLikes(id, true)
    }

    override suspend fun getFictionCategoryBooks(
        lat: Double,
        lng: Double,
        page: Int
    ): Response<BooksApiResponse> {
        // Category 1 here and 2 in getNonFictionCategoryBooks is the only difference between the
        // two methods; lat, lng and page are passed through by name.
        return retrofitService.getFictionNonFictionBooks(
            lat = lat,
            lng = lng,
            page = page,
            categoryId = 1
        )
    }

    override suspend fun getNonFictionCategoryBooks(
        lat: Double,
        lng: Double,
        page: Int
    ): Response<BooksApiResponse> {
        return retrofitService.getFictionNonFictionBooks(
            lat = lat,
            lng = lng,
            page = page,
            categoryId = 2
        )
    }
}
