/*
 * Pairs a nullable status with a videos list that callers must always supply.
 */
package com.brirovio.mybook.data.model

data class VideosResponse(
    var status: String? = null,
    var videos: List<Video>
)
