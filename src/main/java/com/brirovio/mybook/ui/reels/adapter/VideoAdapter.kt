/*
 * Feeds a list of Video items to a RecyclerView and hands each bound row to
 * VideoViewHolder.setVideoData. On every bind it reports the item to the listener as seen and
 * marks it liked if its id is in likedVideos. The listener and likedVideos are read at bind time,
 * so they should be set before rows bind.
 */
package com.brirovio.mybook.ui.reels.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import com.brirovio.mybook.data.model.Video
import com.brirovio.mybook.databinding.VideoItemBinding
import com.brirovio.mybook.ui.reels.VideoClickListener

class VideoAdapter(private val videos: List<Video>) : RecyclerView.Adapter<VideoViewHolder>() {

    /**
     * Taken from the parent when a holder is created, then used for the toast and the share
     * chooser.
     */
    var context: Context? = null
    var listener:VideoClickListener?=null
    var likedVideos:List<Int> = listOf()


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VideoViewHolder {
        context=parent.context
        val binding=VideoItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return VideoViewHolder(binding)

    }

    override fun onBindViewHolder(holder: VideoViewHolder, position: Int) {
        // Rows 0 to 2 show the hint each time they are bound, including when scrolled back into
        // view.
        if (position in 0..2) Toast.makeText(context, "Swipe up for next..",Toast.LENGTH_LONG).show()
        listener?.onVideoSeen(videos[position])
        val id = videos[position].id
        // With no listener set the row is not filled in at all; a null id always counts as not
        // liked.
        if(id!=null && likedVideos.contains(id))listener?.let { holder.setVideoData(videos[position], it,true,context) }
        else listener?.let { holder.setVideoData(videos[position], it, false,context) }
    }

    override fun getItemCount(): Int {
        return videos.size
    }
}
