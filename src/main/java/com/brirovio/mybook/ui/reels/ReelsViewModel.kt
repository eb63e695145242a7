/*
 * Loads the video list and sends likes through the repository on the IO dispatcher inside
 * viewModelScope, so work stops when the view model is cleared. Results are posted with postValue
 * because they arrive off the main thread.
 */
package com.brirovio.mybook.ui.reels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brirovio.mybook.data.VideosResult
import com.brirovio.mybook.data.model.Video
import com.brirovio.mybook.ui.home.repositories.HomeRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ReelsViewModel(private val repository: HomeRepository) : ViewModel() {

    private val _videosList = MutableLiveData<List<Video>>()
    val videosList: LiveData<List<Video>> = _videosList

    /**
     * Carries only the fact of a failure; the posted value is an empty string.
     */
    val videosError = MutableLiveData<String>()

    fun getAllVideos() {
        viewModelScope.launch(Dispatchers.IO) {
            getVideosData()
        }
    }

    fun updateVideoLikes(videoId: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            repository.likeVideo(videoId)
        }
    }

    private suspend fun getVideosData() {
        println("reels+getVideosData")
        // Success and Error each update their own LiveData; any other result is ignored.
        when (val result = repository.loadVideos()) {
            is VideosResult.Success -> {
                _videosList.postValue(result.videos)
            }
            is VideosResult.Error -> {
                videosError.postValue("")
            }
            else -> Unit
        }
    }
}
