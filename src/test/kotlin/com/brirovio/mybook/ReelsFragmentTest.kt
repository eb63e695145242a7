/*
 * Robolectric tests of ReelsFragment inside BottomNavigationActivity. The first test compares the
 * pager with the server's video list, checks the copy stored under VIDEOS and IS_VIDEO_SAVED,
 * likes a video on screen and on the server, shares it, and checks that stopping the activity
 * records the video under VIDEOS_SEEN. The second test seeds those keys to check when seen videos
 * are dropped from the pager. The third test checks that an error on the ViewModel gives one toast
 * after the fragment's view is rebuilt. openReels selects the tab and returns the pager; page lays
 * the pager out to reach the first holder.
 */
package com.brirovio.mybook

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager2.widget.ViewPager2
import com.brirovio.mybook.data.model.Video
import com.brirovio.mybook.network.RetrofitService
import com.brirovio.mybook.ui.home.source.remote.HomeRemoteDataSourceImpl
import com.brirovio.mybook.ui.reels.ReelsFragment
import com.brirovio.mybook.ui.reels.ReelsViewModel
import com.brirovio.mybook.ui.reels.adapter.VideoViewHolder
import com.brirovio.mybook.utils.SharedPreferenceManager
import com.brirovio.mybook.utils.Util
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.Gson
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ReelsFragmentTest {

    private val app = ApplicationProvider.getApplicationContext<android.app.Application>()
    private val preferences = SharedPreferenceManager(app)

    @Test
    fun showsTheServersVideosCachesThemAndLikesAndShares() {
        // Set before the activity is built, so the fragment finds a user id.
        preferences.setIntData("USER_ID", 1)
        // Fetched straight from the server, so the list can be compared with what the fragment
        // shows and stores.
        val served = serverVideos()
        val home = Robolectric.buildActivity(BottomNavigationActivity::class.java).setup()
        val pager = openReels(home.get())
        assertEquals(served.size, pager.adapter!!.itemCount)
        assertTrue(preferences.getBooleanData("IS_VIDEO_SAVED"))
        // The stored JSON must decode to the same list, in the same order, as the server's reply.
        assertEquals(served, Gson().fromJson(preferences.getStringData("VIDEOS"), Array<Video>::class.java).toList())

        val page = page(pager)
        val video = served[0]
        assertEquals(Util.format(video.likes!!), page.binding.textLikes.text.toString())
        // The like count on screen rises by one at once, and the server's count is then polled
        // until it matches.
        page.binding.imageViewLike.performClick()
        assertEquals(Util.format(video.likes!! + 1), page.binding.textLikes.text.toString())
        Await.until("the like") { serverVideos().single { it.id == video.id }.likes == video.likes!! + 1 }
        // the like's answer is read as the String the call returns
        assertEquals("success", runBlocking { HomeRemoteDataSourceImpl(RetrofitService.getInstance()).likeVideo(video.id!!) })

        page.binding.imageViewShare.performClick()
        // The share goes out as a chooser, and the chooser's EXTRA_INTENT holds the text to share.
        val share = shadowOf(home.get()).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.contains("details?id=com.brirovio.mybook"))

        // Pausing and stopping the activity is what writes the shown video's url to VIDEOS_SEEN.
        home.pause().stop()
        assertTrue(preferences.getStringData("VIDEOS_SEEN").contains(video.url!!))
    }

    @Test
    fun seenVideosAreLeftOutOnlyWhileTenUnseenRemain() {
        preferences.setIntData("USER_ID", 1)
        val seen = Video(1, "seen", "https://media.bookapp.example/reels/seen.mp4", 5, "0")
        preferences.setStringData("VIDEOS_SEEN", Gson().toJson(listOf(seen)))
        // With this flag set, the fragment reads VIDEOS instead of fetching from the server.
        preferences.setBooleanData("IS_VIDEO_SAVED", true)

        // as the fragment saved them: 11 videos, 10 unseen
        preferences.setStringData("VIDEOS", Gson().toJson(listOf(seen) + List(10) { Video(it + 2, "v", "u$it", 1, "0") }))
        val pager = openReels(Robolectric.buildActivity(BottomNavigationActivity::class.java).setup().get())
        // One seen video plus ten unseen ones: the seen video is dropped, leaving 10 pages.
        assertEquals(10, pager.adapter!!.itemCount)

        // 10 videos, 9 unseen: all shown again
        preferences.setStringData("VIDEOS", Gson().toJson(listOf(seen) + List(9) { Video(it + 2, "v", "u$it", 1, "0") }))
        // A fresh activity makes the fragment read the changed cache again. With only nine unseen
        // videos, nothing is dropped, so all 10 are shown.
        val again = openReels(Robolectric.buildActivity(BottomNavigationActivity::class.java).setup().get())
        assertEquals(10, again.adapter!!.itemCount)
    }

    @Test
    fun aViewRecreatedFromTheBackStackShowsOneErrorToast() {
        val home = Robolectric.buildActivity(BottomNavigationActivity::class.java).setup().get()
        openReels(home)
        val navHost = home.supportFragmentManager
            .findFragmentById(R.id.nav_host_fragment_activity_bottom_navigation) as NavHostFragment
        // The fragment is captured before navigating away, so its ViewModel can be reached after
        // popBackStack rebuilds the view.
        val reels = navHost.childFragmentManager.primaryNavigationFragment as ReelsFragment
        navHost.navController.navigate(R.id.navigation_home)
        shadowOf(Looper.getMainLooper()).idle()
        navHost.navController.popBackStack()
        shadowOf(Looper.getMainLooper()).idle()

        // Counting from the current total separates this toast from any shown earlier.
        val toasts = ShadowToast.shownToastCount()
        ViewModelProvider(reels)[ReelsViewModel::class.java].videosError.value = ""
        // Exactly one more toast means only the rebuilt view's observer reacted, not the old one
        // as well.
        assertEquals(toasts + 1, ShadowToast.shownToastCount())
    }

    private fun openReels(home: BottomNavigationActivity): ViewPager2 {
        home.requireViewById<BottomNavigationView>(R.id.nav_view).selectedItemId = R.id.navigation_reels
        // The adapter is set only after the videos load, so a non-null adapter marks the pager as
        // ready.
        Await.until("the reels") { home.findViewById<ViewPager2>(R.id.viewPager)?.adapter != null }
        return home.requireViewById(R.id.viewPager)
    }

    private fun page(pager: ViewPager2): VideoViewHolder {
        // Without a measure and a layout, ViewPager2's RecyclerView binds no holder, and
        // findViewHolderForAdapterPosition would return null.
        pager.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        pager.layout(0, 0, 1080, 1920)
        // ViewPager2's first child is its inner RecyclerView.
        val recycler = pager.getChildAt(0) as RecyclerView
        return recycler.findViewHolderForAdapterPosition(0) as VideoViewHolder
    }

    /**
     * body()!! throws if the server replies without a body.
     */
    private fun serverVideos(): List<Video> =
        runBlocking { RetrofitService.getInstance().getVideosList().body()!!.videos }
}
