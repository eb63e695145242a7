/*
 * Shows a swipeable pager of videos, loaded on first use from the view model's remote call and
 * afterwards from a JSON copy kept in shared preferences. When the view model posts a list, the
 * fragment sets the saved flag, stores the list, and passes it to the adapter after dropping
 * videos already recorded as seen. The adapter reports back through VideoClickListener: likes go
 * to a local list and to the view model, and seen videos are collected and written to preferences
 * in onStop.
 */
package com.brirovio.mybook.ui.reels

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.brirovio.mybook.data.model.Video
import com.brirovio.mybook.databinding.FragmentReelsBinding
import com.brirovio.mybook.network.RetrofitService
import com.brirovio.mybook.ui.home.repositories.HomeRepositoryImpl
import com.brirovio.mybook.ui.home.source.remote.HomeRemoteDataSourceImpl
import com.brirovio.mybook.ui.reels.adapter.VideoAdapter
import com.brirovio.mybook.ui.reels.factory.ReelsViewModelFactory
import com.brirovio.mybook.utils.SharedPreferenceManager

class ReelsFragment : Fragment(), VideoClickListener {

    private var _binding: FragmentReelsBinding? = null
    private var reelsViewModel: ReelsViewModel? = null
    private val retrofitService = RetrofitService.getInstance()
    private var preferenceManager: SharedPreferenceManager? = null
    /**
     * Ids liked in this fragment instance; the list is given to each new VideoAdapter and is not
     * persisted.
     */
    private val likedVideos = ArrayList<Int>()
    /**
     * Videos reported as seen; replaced by the stored list in checkForViewedVideos, so later
     * onVideoSeen calls add to what was already saved, and onStop writes the combined list.
     */
    private var viewedVideos: MutableList<Video> = ArrayList()
    private var firebaseAnalytics: FirebaseAnalytics? = null

    // This property is only valid between onCreateView and
    // onDestroyView.
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentReelsBinding.inflate(inflater, container, false)
        firebaseAnalytics = activity?.let { FirebaseAnalytics.getInstance(it) }

        val root: View = binding.root

        // Scoped to this fragment through ViewModelProvider, so the same view model and its
        // LiveData outlive a view being recreated.
        reelsViewModel = ViewModelProvider(this,
            ReelsViewModelFactory(
                HomeRepositoryImpl(
                    HomeRemoteDataSourceImpl(retrofitService),
                    SharedPreferenceManager(activity)
                )
            )
        ).get(ReelsViewModel::class.java)

        preferenceManager = SharedPreferenceManager(activity)
        // Called only after preferenceManager is assigned, because the event reads USER_ID from
        // it; earlier, the id would be sent as "null".
        setFirebaseEvent("BOOSTER")
        preferenceManager?.let {
            // Only a false or missing flag starts the network load; once set, the cached JSON is
            // shown with no server call.
            if (!it.getBooleanData("IS_VIDEO_SAVED")) {
                println("reels boolean")
                reelsViewModel?.getAllVideos()
            } else {
                println("reels boolean not")
                setVideoAdapter(getSavedVideosData())
            }

        }

        reelsViewModel?.videosList?.observe(viewLifecycleOwner) { videos ->
            println("reels final data")
            preferenceManager?.let {
                // Setting the flag here makes every later view creation read the cache instead of
                // the server.
                it.setBooleanData("IS_VIDEO_SAVED", true)
            }
            saveVideosData(videos)
            setVideoAdapter(videos)
        }

        activity?.let {
            // Observed with this view as owner, so a recreated view does not add a second one; any
            // load error closes the whole activity.
            reelsViewModel?.videosError?.observe(viewLifecycleOwner, Observer { error ->
                Toast.makeText(
                    activity,
                    "Server not responding, please try again later",
                    Toast.LENGTH_SHORT
                ).show()
                requireActivity().finish()
            })
        }

        return root
    }

    private fun saveVideosData(videos: List<Video>) {
        val json = Gson().toJson(videos)
        preferenceManager?.let {
            it.setStringData("VIDEOS", json)
        }
    }

    private fun getSavedVideosData(): List<Video> {
        val type = object : TypeToken<List<Video>>() {}.type
        // The TypeToken keeps the List<Video> element type for Gson, which decodes the JSON
        // written by saveVideosData.
        return Gson().fromJson(preferenceManager?.getStringData("VIDEOS"), type)
    }

    private fun setVideoAdapter(videosList: List<Video>) {

        val list = checkForViewedVideos(videosList)
        // If filtering leaves nothing, the loader stays visible and the current adapter is kept.
        if (list.isNotEmpty()) {
            binding.progressBarLoader.visibility = View.GONE
            binding.viewPager.visibility = View.VISIBLE
            binding.viewPager.adapter = VideoAdapter(list!!).also {
                it.listener = this
                it.likedVideos = likedVideos
            }
        }
    }

    /**
     * Removes each stored seen video from a copy of the list, using Video equality, but falls back
     * to the full list when fewer than 10 remain: 30 videos with 25 seen leaves 5, so all 30 are
     * shown; with 15 seen, the 15 unseen ones are shown.
     */
    private fun checkForViewedVideos(videosList: List<Video>): List<Video> {

        val videosFromSharedPref: String? = preferenceManager?.getStringData("VIDEOS_SEEN")
        if (!videosFromSharedPref.isNullOrEmpty()) {
            val unseenVideos = ArrayList<Video>()
            unseenVideos.addAll(videosList)
            val type = object : TypeToken<List<Video>>() {}.type
            viewedVideos = Gson().fromJson(videosFromSharedPref, type)
            for (video in viewedVideos) {
                unseenVideos.remove(video)
            }
            // Too few unseen videos left, so show the full list again
            if (unseenVideos.size < 10) {
                return videosList
            }
            return unseenVideos
        } else {
            return videosList
        }
    }

    override fun onStop() {
        super.onStop()
        // Persists the seen list each time the fragment stops, so the next checkForViewedVideos
        // filters against it.
        val json = Gson().toJson(viewedVideos)
        preferenceManager?.setStringData("VIDEOS_SEEN", json)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view binding; binding must not be read after this.
        _binding = null
    }

    override fun onVideoLikeClick(videoId: Int) {
        // Recorded locally so the adapter can show it, then sent to the server through the view
        // model.
        likedVideos.add(videoId)
        reelsViewModel?.updateVideoLikes(videoId)
    }

    override fun onVideoSeen(video: Video) {
        viewedVideos.add(video)
    }

    private fun setFirebaseEvent(eventName: String) {

        val params = Bundle()
        // With no preference manager, the null result is sent as the text "null".
        params.putString("userID", preferenceManager?.getIntData("USER_ID").toString())
        firebaseAnalytics?.logEvent(eventName, params)
    }

}
