/*
 * A result that holds either an error message string or a list of Video values.
 */
package com.brirovio.mybook.data

import com.brirovio.mybook.data.model.Video

sealed class VideosResult {
    data class Error(val error: String) : VideosResult()
    data class Success(val videos: List<Video>) : VideosResult()
}
