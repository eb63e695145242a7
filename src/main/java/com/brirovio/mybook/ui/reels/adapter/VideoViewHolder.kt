/*
 * Fills one reel row by loading the video URL into the VideoView, starting it once prepared,
 * scaling the view to fill its bounds, and restarting it on completion so it loops. It shows the
 * like count and like state. The like button reports to the VideoClickListener, and the share
 * button opens a text share chooser through the context passed in.
 */
package com.brirovio.mybook.ui.reels.adapter

import android.content.Context
import android.content.Intent
import android.media.MediaPlayer.OnPreparedListener
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.brirovio.mybook.R
import com.brirovio.mybook.data.model.Video
import com.brirovio.mybook.databinding.VideoItemBinding
import com.brirovio.mybook.ui.reels.VideoClickListener
import com.brirovio.mybook.utils.Util

class VideoViewHolder( val binding: VideoItemBinding) : RecyclerView.ViewHolder(binding.root) {


    fun setVideoData(video:Video, clickListener: VideoClickListener, isLikedByMe: Boolean,context:Context?){
        binding.videoView.setVideoPath(video.url)
        binding.videoView.setOnPreparedListener(OnPreparedListener { mp ->
            System.out.println("jovan setOnPreparedListener${video.url}")
            binding.progressBarLoader.setVisibility(View.GONE)
            mp.start()
            // Stretch the view along one axis so the video fills it
            val videoRatio: Float = mp.getVideoWidth().toFloat() / mp.getVideoHeight()
            val screenRatio: Float = binding.videoView.getWidth().toFloat() / binding.videoView.getHeight()
            // Worked case: a 1080x1920 video gives 0.5625 and a 1080x2160 view gives 0.5, so scale
            // is 1.125 and the width is stretched by 1.125. A 0.5 video in a 0.5625 view gives
            // 0.889, so the height is stretched by 1/0.889 = 1.125.
            val scale = videoRatio / screenRatio
            System.out.println("jovan scale${scale}")
            if (scale >= 1f) {
                System.out.println("jovan scale in${scale}")
                binding.videoView.setScaleX(scale)
            } else {
                System.out.println("jovan scale out${scale}")
                binding.videoView.setScaleY(1f / scale)
            }
        })
        binding.videoView.setOnCompletionListener { mp ->
            System.out.println("jovan setOnCompletionListener${video.url}")
            // Restarting on completion makes playback loop.
            mp.start()

        }
        binding.imageViewLike.setOnClickListener {
            binding.imageViewLike.setImageResource(R.drawable.love_fill)
            // The listener is told only when the id is non-null, but the icon is filled either
            // way.
            video.id?.let { videoId -> clickListener.onVideoLikeClick(videoId)}
            // The count shown goes up with the like, as the server's does.
            video.likes = video.likes?.plus(1)
            // A null like count stays null, so the text is cleared.
            binding.textLikes.text = video.likes?.let { Util.format(it) }
        }
        binding.textLikes.text = video.likes?.let { Util.format(it) }
        // The icon is set on every bind because holders are reused and would otherwise keep the
        // previous row's state.
        if(isLikedByMe)  binding.imageViewLike.setImageResource(R.drawable.love_fill)
        else binding.imageViewLike.setImageResource(R.drawable.love)
        binding.imageViewShare.setOnClickListener {
            System.out.println("jovan share click")
            val intent = Intent()
            intent.action = Intent.ACTION_SEND
            intent.putExtra(
                Intent.EXTRA_SUBJECT,
                "ShowMyBook - Buy/Sell used books"
            )
            intent.putExtra(
                Intent.EXTRA_TEXT,
                "Try NearBook for selling and buying old books. https://play.google.com/store/apps/details?id=com.brirovio.mybook&hl=en"
            )
            intent.type = "text/plain"
            // With a null context nothing is launched.
            context?.startActivity(Intent.createChooser(intent, "Share using.."))
        }



    }


}
