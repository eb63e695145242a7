/*
 * Builds the home screen's content by fetching each section's data from the remote data source or
 * from JSON lists kept in shared preferences. loadComponents fetches the ordered list of sections
 * and adds a local teaser entry. Each section model is then passed to loadData, which switches on
 * its viewType string, fills the model's list field in place and sets its componentState. Any
 * failed request, non-"success" status, unknown type or too-short saved list goes through
 * deleteComponent, which marks the model DELETE but still wraps it in DataResult.Success, so
 * callers must read componentState rather than the result type. loadVideos and likeVideo pass
 * straight through to the remote source.
 */
package com.brirovio.mybook.ui.home.repositories

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.brirovio.mybook.data.ComponentState
import com.brirovio.mybook.data.ComponentsResult
import com.brirovio.mybook.data.DataResult
import com.brirovio.mybook.data.VideosResult
import com.brirovio.mybook.data.model.BannersResponse
import com.brirovio.mybook.data.model.BooksCarouselModel
import com.brirovio.mybook.data.model.BooksComponentModel
import com.brirovio.mybook.data.model.CategoriesCarouselModel
import com.brirovio.mybook.data.model.Component
import com.brirovio.mybook.ui.home.source.remote.HomeRemoteDataSource
import com.brirovio.mybook.utils.SharedPreferenceManager
import com.brirovio.mybook.vo.Book

/**
 * Holds no state of its own; all data comes from the remote data source or the preference manager
 * on each call, so repeated calls for the same model refetch and overwrite its fields.
 */
class HomeRepositoryImpl(
    private val remoteDataSource: HomeRemoteDataSource,
    private val preferenceManager: SharedPreferenceManager
) : HomeRepository {
    /**
     * Mutates the passed model and returns that same instance wrapped in Success on every path.
     * The filled field depends on the subclass: banners for BannersResponse, categoriesList for
     * CategoriesCarouselModel, booksList for BooksCarouselModel.
     */
    override suspend fun loadData(booksComponentModel: BooksComponentModel): DataResult {
        when (booksComponentModel.viewType) {

            // A model with no viewType cannot be matched to any source, so it is flagged for
            // removal straight away.
            null -> {
                return deleteComponent(booksComponentModel)
            }

            "BANNER" -> {
                // Three outcomes are possible here: a non-2xx response, a body whose status is not
                // "success" (a null body also lands here through the safe call), or success. Only
                // the last keeps the component.
                val bannerResponse = remoteDataSource.getBannersDetails()
                if (bannerResponse.isSuccessful) {
                    val data = bannerResponse.body()
                    if (data?.status == "success") {
                        // If the model is not the expected subclass, nothing is filled and
                        // componentState is left as it was, yet the model is still returned as
                        // Success.
                        if (booksComponentModel is BannersResponse) {
                            booksComponentModel.banners = data.banners
                            booksComponentModel.componentState = ComponentState.SUCCESS
                        }
                        return DataResult.Success(booksComponentModel)
                    } else {
                        return deleteComponent(booksComponentModel)
                    }
                } else {
                    return deleteComponent(booksComponentModel)
                }
            }

            "TEASER" -> {
                // Teaser and icon sections need no remote data, so the model is returned untouched
                // with whatever componentState it already had.
                return DataResult.Success(booksComponentModel)
            }

            "ICONS" -> {
                return DataResult.Success(booksComponentModel)
            }


            "POPULAR_CATEGORIES" -> {
                // Follows the same pattern as the banner branch, but the category list goes into a
                // CategoriesCarouselModel instead.
                val popularCategoryResponse = remoteDataSource.getTopCategories()
                if (popularCategoryResponse.isSuccessful) {
                    val data = popularCategoryResponse.body()
                    if (data?.status == "success") {
                        if (booksComponentModel is CategoriesCarouselModel) {
                            booksComponentModel.categoriesList = data.categories
                            booksComponentModel.componentState = ComponentState.SUCCESS
                        }
                        return DataResult.Success(booksComponentModel)
                    }else{
                        return deleteComponent(booksComponentModel)
                    }
                }else{
                    return deleteComponent(booksComponentModel)
                }
            }


            "RECENTLY_ADDED" -> {
                println("jsmith viewType ${booksComponentModel.viewType}")
                // Unlike the location-based sections below, this request takes no coordinates.
                val listResponse = remoteDataSource.getRecentlyAddedBooks(1)
                if (listResponse.isSuccessful) {
                    val details = listResponse.body()
                    if (details?.status == "success") {
                        println("jsmith component${booksComponentModel}")
                        if (booksComponentModel is BooksCarouselModel) {
                            booksComponentModel.booksList = details.books
                            booksComponentModel.componentState = ComponentState.SUCCESS
                        }
                        return DataResult.Success(booksComponentModel)
                    } else {
                        return deleteComponent(booksComponentModel)
                    }
                } else {
                    return deleteComponent(booksComponentModel)
                }
            }

            "NEARBY" -> {
                println("jsmith viewType ${booksComponentModel.viewType}")
                // When a location has been saved, the stored coordinates are sent; otherwise the
                // same request is made with latitude and longitude both 0.0, so the section is
                // still requested rather than dropped.
                if (preferenceManager.getBooleanData("IS_LOCATION_SAVED")) {
                    val lattitude =
                        preferenceManager.getStringData("LATTITUDE").toDouble()
                    val longitude =
                        preferenceManager.getStringData("LONGITUDE").toDouble()
                    val listResponse = remoteDataSource.getNearbyBooksData(
                        lattitude, longitude, 1
                    )
                    if (listResponse.isSuccessful) {
                        val details = listResponse.body()
                        if (details?.status == "success") {
                            println("jsmith component${booksComponentModel}")
                            if (booksComponentModel is BooksCarouselModel) {
                                booksComponentModel.booksList = details.books
                                booksComponentModel.componentState = ComponentState.SUCCESS
                            }
                            return DataResult.Success(booksComponentModel)
                        } else {
                            return deleteComponent(booksComponentModel)
                        }
                    } else {
                        return deleteComponent(booksComponentModel)
                    }
                } else {
                    // This is the no-saved-location path. It differs from the branch above only in
                    // passing 0.0, 0.0 as the coordinates.
                    val listResponse = remoteDataSource.getNearbyBooksData(
                        0.0, 0.0, 1
                    )
                    if (listResponse.isSuccessful) {
                        val details = listResponse.body()
                        if (details?.status == "success") {
                            println("jsmith component${booksComponentModel}")
                            if (booksComponentModel is BooksCarouselModel) {
                                booksComponentModel.booksList = details.books
                                booksComponentModel.componentState = ComponentState.SUCCESS
                            }
                            return DataResult.Success(booksComponentModel)
                        } else {
                            return deleteComponent(booksComponentModel)
                        }
                    } else {
                        return deleteComponent(booksComponentModel)
                    }
                }
            }

            "NINETY_NINE_STORE" -> {
                println("jsmith viewType ${booksComponentModel.viewType}")
                // Follows the same saved-location-or-zero scheme as the NEARBY branch, but calls
                // getNinetyNineBooks.
                if (preferenceManager.getBooleanData("IS_LOCATION_SAVED")) {
                    val lattitude =
                        preferenceManager.getStringData("LATTITUDE").toDouble()
                    val longitude =
                        preferenceManager.getStringData("LONGITUDE").toDouble()
                    val listResponse =
                        remoteDataSource.getNinetyNineBooks(lattitude, longitude, 1)
                    if (listResponse.isSuccessful) {
                        val details = listResponse.body()
                        if (details?.status == "success") {
                            println("jsmith component${booksComponentModel}")
                            if (booksComponentModel is BooksCarouselModel) {
                                booksComponentModel.booksList = details.books
                                booksComponentModel.componentState = ComponentState.SUCCESS
                            }
                            return DataResult.Success(booksComponentModel)
                        } else {
                            return deleteComponent(booksComponentModel)
                        }
                    } else {
                        return deleteComponent(booksComponentModel)
                    }
                } else {
                    val listResponse =
                        remoteDataSource.getNinetyNineBooks(0.0, 0.0, 1)
                    if (listResponse.isSuccessful) {
                        val details = listResponse.body()
                        if (details?.status == "success") {
                            println("jsmith component${booksComponentModel}")
                            if (booksComponentModel is BooksCarouselModel) {
                                booksComponentModel.booksList = details.books
                                booksComponentModel.componentState = ComponentState.SUCCESS
                            }
                            return DataResult.Success(booksComponentModel)
                        } else {
                            return deleteComponent(booksComponentModel)
                        }
                    } else {
                        return deleteComponent(booksComponentModel)
                    }
                }
            }

            "CATEGORY_FICTION" -> {
                println("jsmith viewType ${booksComponentModel.viewType}")
                // Follows the same saved-location-or-zero scheme, but calls
                // getFictionCategoryBooks.
                if (preferenceManager.getBooleanData("IS_LOCATION_SAVED")) {
                    val lattitude =
                        preferenceManager.getStringData("LATTITUDE").toDouble()
                    val longitude =
                        preferenceManager.getStringData("LONGITUDE").toDouble()
                    val listResponse = remoteDataSource.getFictionCategoryBooks(
                        lattitude, longitude, 1
                    )
                    if (listResponse.isSuccessful) {
                        val details = listResponse.body()
                        if (details?.status == "success") {
                            println("jsmith component${booksComponentModel}")
                            if (booksComponentModel is BooksCarouselModel) {
                                booksComponentModel.booksList = details.books
                                booksComponentModel.componentState = ComponentState.SUCCESS
                            }
                            return DataResult.Success(booksComponentModel)
                        } else {
                            return deleteComponent(booksComponentModel)
                        }
                    } else {
                        return deleteComponent(booksComponentModel)
                    }
                } else {
                    val listResponse =
                        remoteDataSource.getFictionCategoryBooks(0.0, 0.0, 1)
                    if (listResponse.isSuccessful) {
                        val details = listResponse.body()
                        if (details?.status == "success") {
                            println("jsmith component${booksComponentModel}")
                            if (booksComponentModel is BooksCarouselModel) {
                                booksComponentModel.booksList = details.books
                                booksComponentModel.componentState = ComponentState.SUCCESS
                            }
                            return DataResult.Success(booksComponentModel)
                        } else {
                            return deleteComponent(booksComponentModel)
                        }
                    } else {
                        return deleteComponent(booksComponentModel)
                    }
                }
            }

            "CATEGORY_NON_FICTION" -> {
                println("jsmith viewType ${booksComponentModel.viewType}")
                // Follows the same saved-location-or-zero scheme, but calls
                // getNonFictionCategoryBooks.
                if (preferenceManager.getBooleanData("IS_LOCATION_SAVED")) {
                    val lattitude =
                        preferenceManager.getStringData("LATTITUDE").toDouble()
                    val longitude =
                        preferenceManager.getStringData("LONGITUDE").toDouble()
                    val listResponse = remoteDataSource.getNonFictionCategoryBooks(
                        lattitude, longitude, 1
                    )
                    if (listResponse.isSuccessful) {
                        val details = listResponse.body()
                        if (details?.status == "success") {
                            println("jsmith component${booksComponentModel}")
                            if (booksComponentModel is BooksCarouselModel) {
                                booksComponentModel.booksList = details.books
                                booksComponentModel.componentState = ComponentState.SUCCESS
                            }
                            return DataResult.Success(booksComponentModel)
                        } else {
                            return deleteComponent(booksComponentModel)
                        }
                    } else {
                        return deleteComponent(booksComponentModel)
                    }
                } else {
                    val listResponse =
                        remoteDataSource.getNonFictionCategoryBooks(0.0, 0.0, 1)
                    if (listResponse.isSuccessful) {
                        val details = listResponse.body()
                        if (details?.status == "success") {
                            println("jsmith component${booksComponentModel}")
                            if (booksComponentModel is BooksCarouselModel) {
                                booksComponentModel.booksList = details.books
                                booksComponentModel.componentState = ComponentState.SUCCESS
                            }
                            return DataResult.Success(booksComponentModel)
                        } else {
                            return deleteComponent(booksComponentModel)
                        }
                    } else {
                        return deleteComponent(booksComponentModel)
                    }
                }
            }

            "RECENTLY_VIEWED" -> {
                println("jsmith DELETE FOUND RECENT INITIAL")
                // Gson needs a TypeToken to keep the Book element type at runtime, because a plain
                // ArrayList class would lose it to erasure.
                val typeRecent = object : TypeToken<ArrayList<Book>>() {}.type
                val recent: ArrayList<Book>? = Gson()
                    .fromJson(
                        preferenceManager.getStringData("RECENTLY_VIEWED"),
                        typeRecent
                    )
                println("jsmith DELETE FOUND RECENT LIST${recent}")
                // The section is shown only when at least six books are saved. With five saved
                // books the check fails and the component is deleted; with six or more the whole
                // list goes into booksList. isNullOrEmpty also smart-casts recent to non-null so
                // that size can be read.
                if (!recent.isNullOrEmpty() && recent.size >= 6) {
                    println("jsmith DELETE FOUND RECENT")
                    if (booksComponentModel is BooksCarouselModel) {
                        println("jsmith DELETE FOUND RECENT COMP")
                        booksComponentModel.booksList = recent
                        booksComponentModel.componentState = ComponentState.SUCCESS
                    }
                    return DataResult.Success(booksComponentModel)
                } else {
                    return deleteComponent(booksComponentModel)
                }
            }
            "FAV_BOOKS" -> {
                println("jsmith DELETE FOUND FAV INITIAL")
                // Reads the favourites list from its own preference key, decoded the same way as
                // the recently viewed list.
                val typeFav = object : TypeToken<ArrayList<Book>>() {}.type
                val fav: ArrayList<Book>? = Gson()
                    .fromJson(
                        preferenceManager.getStringData("FAV_BOOKS"),
                        typeFav
                    )
                println("jsmith DELETE FOUND FAV LIST${fav}")
                // The threshold here is three rather than six. For example, two favourites delete
                // the section, while three show it.
                if (!fav.isNullOrEmpty() && fav.size >= 3) {
                    println("jsmith DELETE FOUND FAV")
                    if (booksComponentModel is BooksCarouselModel) {
                        println("jsmith DELETE FOUND FAV COMP")
                        booksComponentModel.booksList = fav
                        booksComponentModel.componentState = ComponentState.SUCCESS
                    }
                    return DataResult.Success(booksComponentModel)
                } else {
                    return deleteComponent(booksComponentModel)
                }
            }
            else -> {
                // Any viewType string not listed above is treated as unsupported and removed, so a
                // new section type from the server stays hidden until a branch is added here.
                return deleteComponent(booksComponentModel)
            }
        }
    }

    /**
     * Returns the server's ordered section list, which callers feed one by one into loadData. The
     * same error message is used for an HTTP failure and for a non-"success" status.
     */
    override suspend fun loadComponents(): ComponentsResult {
        val response = remoteDataSource.getComponents()

        if (response.isSuccessful) {
            val data = response.body()
            // The insertion below requires the deserialized components list to be mutable and to
            // hold at least three entries. With exactly three, the teaser is appended at the end.
            // With fewer, add throws IndexOutOfBoundsException. For example, five server
            // components become six, with the teaser at index 3.
            if (data?.status == "success") {
                // The teaser is not served by the API; it is inserted at the fourth position
                (data.components as MutableList<Component>).add(3, Component(14, "TEASER", ""))

                // The returned list is the same object that was just modified, so the teaser is
                // already part of it.
                return ComponentsResult.Success(data.components)


            } else {
                return ComponentsResult.Error("Server not responding, please try again later")
            }
        } else {
            return ComponentsResult.Error("Server not responding, please try again later")
        }
    }

    /**
     * Maps the videos response onto VideosResult. Only a 2xx response with status "success" yields
     * Success; both other cases give the same Error message.
     */
    override suspend fun loadVideos(): VideosResult {
        val response = remoteDataSource.getVideos()
        if (response.isSuccessful) {
            val data = response.body()
            return if (data?.status == "success") {
                VideosResult.Success(data.videos)
            } else {
                VideosResult.Error("Server not responding, please try again later")
            }
        } else {
            return VideosResult.Error("Server not responding, please try again later")
        }
    }

    /**
     * The response of the like request is ignored, so the caller gets no signal of whether it
     * succeeded.
     */
    override suspend fun likeVideo(id: Int) {
        remoteDataSource.likeVideo(id)
    }

    /**
     * This is the single exit for every failure in loadData. It sets DELETE on the model and
     * returns Success rather than an error type, so the UI can drop the section from its list by
     * checking the state.
     */
    private fun deleteComponent(
        booksComponentModel: BooksComponentModel
    ): DataResult {
        println("jsmith DELETE send${booksComponentModel}")
        booksComponentModel.componentState = ComponentState.DELETE
        return DataResult.Success(booksComponentModel)
    }
}
