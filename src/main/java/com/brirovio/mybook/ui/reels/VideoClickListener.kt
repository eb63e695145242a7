/*
 * Callbacks for reporting a liked video id and a seen video.
 */
package com.brirovio.mybook.ui.reels

import com.brirovio.mybook.data.model.Video

interface VideoClickListener {
    fun onVideoLikeClick(videoId: Int)
    fun onVideoSeen(video: Video)
}
