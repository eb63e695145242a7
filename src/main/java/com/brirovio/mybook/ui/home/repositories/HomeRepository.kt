/*
 * Declares the suspend operations the home data layer offers: loading the component list, loading
 * data for one component, loading the video list, and liking a video by id.
 */
package com.brirovio.mybook.ui.home.repositories

import com.brirovio.mybook.data.ComponentsResult
import com.brirovio.mybook.data.DataResult
import com.brirovio.mybook.data.VideosResult
import com.brirovio.mybook.data.model.BooksComponentModel

interface HomeRepository {

    suspend fun loadData(component : BooksComponentModel) : DataResult
    suspend fun loadComponents() : ComponentsResult

    suspend fun loadVideos() : VideosResult
    suspend fun likeVideo(id : Int)

}
