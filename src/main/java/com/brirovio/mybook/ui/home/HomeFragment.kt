/*
 * Builds the home screen as Compose content inside a fragment, backed by a HomeViewModel that
 * onCreateView builds from a remote data source, a repository and a factory, and whose component
 * list drives a lazy list with a search bar laid over it. Component clicks come back as
 * '@'-separated ids that onItemClick routes to activities or nav destinations, logging analytics
 * events on the way. searchText is written by the text field and by voice results and read by
 * onSearchClick. mInterstitialAd is filled by loadAd's callbacks and used by the "free" and
 * "BOOSTER" clicks, whose paths all end in getFreeBooks. onCreateView must run before any click,
 * since it sets the preference manager, analytics and view model.
 */
package com.brirovio.mybook.ui.home

import android.app.Activity.RESULT_OK
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.speech.RecognizerIntent
import android.speech.SpeechRecognizer
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.brirovio.mybook.BookDetailActivity
import com.brirovio.mybook.BooksListActivity
import com.brirovio.mybook.BooksListPaginationActivity
import com.brirovio.mybook.R
import com.brirovio.mybook.RequestActivity
import com.brirovio.mybook.data.model.BooksComponentModel
import com.brirovio.mybook.network.RetrofitService
import com.brirovio.mybook.ui.home.composables.BuildComponent
import com.brirovio.mybook.ui.home.composables.SearchField
import com.brirovio.mybook.ui.home.factory.HomeViewModelFactory
import com.brirovio.mybook.ui.home.repositories.HomeRepositoryImpl
import com.brirovio.mybook.ui.home.source.remote.HomeRemoteDataSourceImpl
import com.brirovio.mybook.ui.theme.AppTheme
import com.brirovio.mybook.ui.theme.defaultPadding
import com.brirovio.mybook.utils.SharedPreferenceManager
import com.brirovio.mybook.utils.SharedUtil
import com.brirovio.mybook.vo.Book
import java.util.Locale

class HomeFragment : Fragment() {


    /**
     * Fetched once per fragment instance and handed to the remote data source in onCreateView.
     */
    private val retrofitService = RetrofitService.getInstance()

    /**
     * Holds the last text from the search field or from a voice result; only onSearchClick reads
     * it, and it trims the text first.
     */
    private var searchText = ""

    /**
     * Passed to startActivityForResult in onVoiceClicked and matched in onActivityResult; a result
     * with any other code goes to the "Try again!" branch.
     */
    private val voiceRequestCode = 123
    /**
     * Stays null until onCreateView; HomePageUI draws nothing while it is null.
     */
    private var homeViewModel: HomeViewModel?=null
    private var preferenceManager: SharedPreferenceManager? = null
    /**
     * A loaded interstitial, or null when none is ready. Load failure, dismissal and failure to
     * show all set it back to null. After that, the "free" and "BOOSTER" clicks go straight to
     * getFreeBooks until loadAd runs again.
     */
    internal var mInterstitialAd: InterstitialAd? = null
    /**
     * Null if the fragment had no activity in onCreateView; setFirebaseEvent then logs nothing.
     */
    internal var mFirebaseAnalytics: FirebaseAnalytics? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val callback: OnBackPressedCallback =
            object : OnBackPressedCallback(true) /* enabled by default */ {
                override fun handleOnBackPressed() {
                    // Back is pressed... Finishing the activity
                    activity?.finish()
                }
            }
        // The callback is tied to the fragment's lifecycle and added last. While enabled it
        // handles back before earlier callbacks, so back closes the whole activity instead of
        // popping the navigation stack.
        requireActivity().onBackPressedDispatcher.addCallback(this, callback)

    }




    /**
     * Order matters: preferences and analytics come first because the dialog and click handlers
     * use them, and the view model must exist before the error observer and the Compose content
     * touch it.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        preferenceManager = SharedPreferenceManager(activity)
         mFirebaseAnalytics = activity?.let { FirebaseAnalytics.getInstance(it) }


        // The prompt shows only when "IS_LOCATION_SAVED" is not true and the stored count is 2 or
        // less. Counts 0, 1 and 2 show it, and each "No" adds one, so after three refusals the
        // count is 3 and the prompt stops. A null count shows nothing.
        if (preferenceManager?.getBooleanData("IS_LOCATION_SAVED") != true){
            val locationCount = preferenceManager?.getIntData("ENABLE_LOCATION_COUNT_HOME")
            if (locationCount != null && locationCount <= 2) {
                showLocationAlertDialog()
            }
        }



        val remoteDataSource = HomeRemoteDataSourceImpl(retrofitService)

        // The repository gets its own SharedPreferenceManager instance rather than the
        // preferenceManager field.
        val repository = HomeRepositoryImpl(
            remoteDataSource, SharedPreferenceManager(activity)
        )


        val viewModelFactory = HomeViewModelFactory(repository)

        // With the fragment as owner, the provider returns the same HomeViewModel when the view is
        // recreated, and the factory is used only when none exists yet.
        homeViewModel = ViewModelProvider(
            this, viewModelFactory
        ).get(HomeViewModel::class.java)

        // Loads the bundled "books.json" asset and parses it into bookNames.
        val jsonString=readJsonFromAssets(context,"books.json")

       bookNames = parseJsonToModel(jsonString)



        // Fetches only when the list is empty, so a recreated view reuses the components the
        // retained view model already holds.
        if(homeViewModel?.componentsMutableList?.size == 0){
            homeViewModel?.getAllComponents()
        }

        activity?.let {
            // The observer is tied to the fragment view's lifecycle, so a recreated view does not
            // add a second one. Any error closes the whole activity after the toast.
            homeViewModel?.componentsError?.observe(viewLifecycleOwner,
            {
                Toast.makeText(
                    activity,
                    "Server not responding, please try again later",
                    Toast.LENGTH_SHORT
                ).show()
                requireActivity().finish()
            }
            )
        }


        // Loading is asynchronous, so early "free" or "BOOSTER" clicks may find no ad and go
        // straight to the free books list.
        loadAd()






        // A ComposeView is the fragment's root, and its content is recomposed from the view
        // model's snapshot state.
        return ComposeView(requireContext()).apply {
            setContent {
                ComposeFragmentView()


            }

        }



    }

    /**
     * Reads the whole asset as text, and use closes the reader once the read ends.
     */
    fun readJsonFromAssets(context: Context?, fileName: String): String {
        return context?.assets?.open(fileName)?.bufferedReader()?.use { it.readText() }.toString()
    }

     private var bookNames: List<String> = emptyList()

    // Parse JSON to model list
    fun parseJsonToModel(jsonString: String): List<String> {
        // Expects a JSON array of strings: ["A","B"] gives a two-item list. The TypeToken keeps
        // the List<String> element type that erasure would otherwise lose.
        val gson = Gson()
        val bookListType = object : TypeToken<List<String>>() {}.type
        return gson.fromJson(jsonString, bookListType)
    }

    /**
     * The builder is null when the fragment has no activity, and then no dialog shows. "Enable
     * Now" opens the settings, "No" raises the counter, and closing the dialog any other way
     * leaves the count as it was.
     */
    private fun showLocationAlertDialog() {
        val builder: AlertDialog.Builder? = activity?.let { AlertDialog.Builder(it) }
        builder?.setMessage(R.string.message_text_home)
            ?.setTitle(R.string.message_title)
        builder?.apply {
            setPositiveButton("Enable Now") { _, _ ->
                // Handle Yes button click
                openAppSettings()

            }
            setNegativeButton("No") { _, _ ->
                // User clicked No button
                saveResponseToPreferences()
            }
        }

        val dialog: AlertDialog? = builder?.create()
        dialog?.show()
    }


    private fun saveResponseToPreferences() {
        // Adds one to the stored count, so a stored 1 becomes 2. If the read gives null, nothing
        // is written.
        val count = preferenceManager?.getIntData("ENABLE_LOCATION_COUNT_HOME")?.plus(1)
        count?.let { preferenceManager?.setIntData("ENABLE_LOCATION_COUNT_HOME",it) }

    }

    private fun openAppSettings() {
        val intent = Intent()
        intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
        // ACTION_APPLICATION_DETAILS_SETTINGS expects a "package:<name>" URI naming the app whose
        // details screen opens.
        val uri = Uri.fromParts("package", activity?.packageName, null)
        intent.data = uri
        startActivity(intent)
        // Finishes the hosting activity once the settings screen has been started.
        activity?.finish()
    }



    /**
     * Root composable: it wraps the fragment's handlers in lambdas for the UI tree, and clears
     * focus after search or voice so the text field gives up focus.
     */
    @Composable
    fun ComposeFragmentView(){

        // Read during composition because a CompositionLocal can only be read there; the click
        // lambdas capture it.
        val focusManager = LocalFocusManager.current

        AppTheme {
            Surface(modifier=Modifier.fillMaxSize(),color = Color.White) {
               HomePageUI(
                   onItemClick = {onItemClick(it)},
                   onSearchTextInputChange = {
                       changeSearchTextInput(it)

                   },
                   onSearchClick = {
                       onSearchClick()
                       focusManager.clearFocus()
                   },
                   onVoiceClick = {
                       onVoiceClicked()
                       focusManager.clearFocus()
                   }

               )

            }
        }
    }

    /**
     * Emits nothing until homeViewModel is set, and passes its component list down as observable
     * state.
     */
    @Composable
    fun HomePageUI(
        onItemClick: (String)->Unit={},
        onSearchTextInputChange: (String) -> Unit = {},
        onSearchClick: ()->Unit= {},
        onVoiceClick: () -> Unit = {}
    ){
        homeViewModel?.let {
            ShowComponents(it.componentsMutableList,
                onItemClick = onItemClick,
                onSearchTextInputChange = onSearchTextInputChange,
                onSearchClick = onSearchClick,
                onVoiceClick = onVoiceClick
            )
        }
    }


    /**
     * Reading the SnapshotStateList here means any add or remove in the view model recomposes the
     * list. SearchView comes after the LazyColumn in the same Box, so it is drawn over the top.
     * The 75.dp spacers before the first item and after the last keep content clear of it; with
     * one component, index 0 gets both.
     */
    @Composable
    fun ShowComponents(
        components: SnapshotStateList<BooksComponentModel?>,
        onItemClick: (String) -> Unit,
        onSearchTextInputChange: (String) -> Unit={},
        onSearchClick: () ->Unit={},
        onVoiceClick: () -> Unit = {}
    ) {
        Column{
            // Inside a Column, weight(1f) gives the Box all the height left over.
            Box(modifier = Modifier.weight(1f)) {
                LazyColumn {
                    items(components.size) { index ->
                        if(index == 0){
                            Spacer(Modifier.height(75.dp))
                        }
                        // Null entries draw nothing but still count in size, so the spacers still
                        // follow the index.
                        components[index]?.let { component ->
                            BuildComponent(component,
                                onItemClick,
                                SharedPreferenceManager(activity),
                                mFirebaseAnalytics
                            )
                        }
                        if(index == components.size-1){
                            Spacer(Modifier.height(75.dp))
                        }
                    }
                }
                SearchView(
                    onSearchTextInputChange = onSearchTextInputChange,
                    onSearchClick = onSearchClick,
                    onVoiceClick = onVoiceClick
                )
            }
        }
    }

    /**
     * Lays out the search card at full width with default padding.
     */
    @Composable
    fun SearchView(
        onSearchTextInputChange: (String) -> Unit={},
        onSearchClick: () ->Unit={},
        onVoiceClick: () -> Unit = {}
    ){

        Row(modifier = Modifier
            .fillMaxWidth()
            .padding(defaultPadding)) {
            Card(
                modifier = Modifier
                    .shadow(
                        elevation = 5.dp, shape = RoundedCornerShape(6.dp)
                    )
                    .fillMaxWidth()
            )
            {
                // The trailing lambda is passed as SearchField's last parameter and runs
                // onSearchClick.
                SearchField("Search Books", onSearchTextInputChange, onVoiceClicked = {

                    onVoiceClick()
                }) {
                    onSearchClick()
                }
            }
        }
    }


    // Click ids are '@'-separated: the component type first, then its arguments
    internal fun onItemClick(clickId:String){
        val clickBooksArr = clickId.split("@")

        // A first part that matches no branch does nothing.
        when(clickBooksArr[0]) {
            "BOOK" -> {
                val bookId = clickBooksArr[1]
                val lat = clickBooksArr[2]
                val lng = clickBooksArr[3]
                val location = clickBooksArr[4]

                val intent = Intent(activity, BookDetailActivity::class.java)
                // The id is sent as an Int and the coordinates as Doubles, parsed from the split
                // strings.
                intent.putExtra("bookId", bookId.toInt())
                intent.putExtra("bookLocation", location)
                intent.putExtra("bookLat", lat.toDouble())
                intent.putExtra("bookLng", lng.toDouble())
                startActivity(intent)
            }
            "HEADER" -> {
                println("tester click header")
                val operationName = clickBooksArr[1]
                // Each header opens a list screen chosen by its VIEW_TYPE extra, with the heading
                // as its title. A name not listed here does nothing.
                when (operationName) {
                    "NEARBY" -> {
                        setFirebaseEvent("COMP_NEARBY")
                        val intent = Intent(activity, BooksListPaginationActivity::class.java)
                        intent.putExtra("heading", "Nearby books")
                        intent.putExtra("VIEW_TYPE", "NEARBY")
                        startActivity(intent)
                    }
                    "NINETY_NINE_STORE" -> {
                        setFirebaseEvent("COMP_99")

                        val intent = Intent(activity, BooksListPaginationActivity::class.java)
                        intent.putExtra("heading", "99 books store")
                        intent.putExtra("VIEW_TYPE", "NINETY_NINE_STORE")
                        startActivity(intent)
                    }
                    "CATEGORY_FICTION" -> {
                        setFirebaseEvent("COMP_FICTION")

                        val intent = Intent(activity, BooksListPaginationActivity::class.java)
                        intent.putExtra("heading", "Fiction Books")
                        intent.putExtra("VIEW_TYPE", "CATEGORY_FICTION")
                        startActivity(intent)
                    }
                    "RECENTLY_ADDED" -> {
                        setFirebaseEvent("COMP_LATEST")

                        val intent = Intent(activity, BooksListPaginationActivity::class.java)
                        intent.putExtra("heading", "Latest books")
                        intent.putExtra("VIEW_TYPE", "RECENTLY_ADDED")
                        startActivity(intent)
                    }
                    "CATEGORY_NON_FICTION" -> {
                        setFirebaseEvent("COMP_NON_FICTION")

                        val intent = Intent(activity, BooksListPaginationActivity::class.java)
                        intent.putExtra("heading", "Non Fiction Book")
                        intent.putExtra("VIEW_TYPE", "CATEGORY_NON_FICTION")
                        startActivity(intent)
                    }
                    "RECENTLY_VIEWED" -> {
                        setFirebaseEvent("COMP_RECENT")

                        // Gson returns null for a null or empty stored string; that opens an
                        // empty list.
                        val type = object : TypeToken<ArrayList<Book>>() {}.type
                        val books =
                            Gson().fromJson<ArrayList<Book>>(
                                preferenceManager?.getStringData("RECENTLY_VIEWED"),
                                type
                            )
                        val intent = Intent(activity, BooksListActivity::class.java)
                        intent.putExtra("heading", "Recently Viewed")
                        intent.putExtra("books", books ?: ArrayList<Book>())
                        startActivity(intent)
                    }
                    "FAV_BOOKS" -> {
                        setFirebaseEvent("COMP_FAV")

                        // Same null rule as "RECENTLY_VIEWED": with no "FAV_BOOKS" string saved,
                        // an empty list opens.
                        val type = object : TypeToken<ArrayList<Book>>() {}.type
                        val books =
                            Gson().fromJson<ArrayList<Book>>(
                                preferenceManager?.getStringData("FAV_BOOKS"),
                                type
                            )
                        val intent = Intent(activity, BooksListActivity::class.java)
                        intent.putExtra("heading", "Favourite Books")
                        intent.putExtra("books", books ?: ArrayList<Book>())
                        startActivity(intent)
                    }
                    "POPULAR_CATEGORIES" -> {

                        // Moves to the categories destination in the nav graph, the same one as
                        // "BUTTONSHOP", but logs no event.
                        findNavController().navigate(R.id.action_navigation_home_to_navigation_categories)
                    }

                }
            }

            "ICON" -> {
                // Only the third part is read, so a link is cut at its first '@'. A linkType of 1
                // picks an in-app target by keyword; any other number opens the link as a URI with
                // ACTION_VIEW.
                val linkType = clickBooksArr[1]
                val link = clickBooksArr[2]

                if (linkType.toInt() == 1) {
                    when (link) {
                        "request" -> {
                            val intent = Intent(activity, RequestActivity::class.java)
                            startActivity(intent)
                        }
                        "free" -> {
                            // If an ad is ready it is shown, and its content callbacks then open
                            // the free books list; if not, the list opens at once.
                            if (mInterstitialAd != null) {
                                activity?.let { mInterstitialAd?.show(it) }
                            } else {
                                getFreeBooks()
                                Log.d("TAG", "The interstitial ad wasn't ready yet.")
                            }
                        }
                        "99" -> {
                            val intent = Intent(activity, BooksListPaginationActivity::class.java)
                            intent.putExtra("heading", "99 books store")
                            intent.putExtra("VIEW_TYPE", "NINETY_NINE_STORE")
                            startActivity(intent)
                        }
                        "manga" -> {
                            val intent = Intent(activity, BooksListPaginationActivity::class.java)
                            intent.putExtra("heading", "Manga Books")
                            // Reuses the category screen with a fixed category id, sent as a
                            // String just like the "CATEGORY" branch.
                            intent.putExtra("categoryId", "43")
                            intent.putExtra("VIEW_TYPE", "YOUR_CATEGORIES")
                            startActivity(intent)
                        }
                    }
                } else {
                    println("tester icon link$link")
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)))

                }
            }
            "BANNERS" -> {
                // Banner numbers 1 to 4 each pick a SharedUtil helper; other values are ignored,
                // and nothing runs without an activity.
                when (clickBooksArr[1]) {
                    "1" -> {
                        activity?.let { SharedUtil.openSite(it) }
                    }
                    "2" -> {
                        activity?.let { SharedUtil.openWhatsApp(it) }
                    }
                    "3" -> {
                        activity?.let {
                            SharedUtil.openInsta(it)
                        }
                    }
                    "4" -> {
                        activity?.let {
                            SharedUtil.openYouTube(it)
                        }
                    }
                }
            }
            "BUTTONSHOP" -> {
                setFirebaseEvent("SHOP_BANNER")
                // Logs "SHOP_BANNER" before moving to the same categories destination as
                // "POPULAR_CATEGORIES".
                findNavController().navigate(R.id.action_navigation_home_to_navigation_categories)
            }
            "BOOSTER" -> {
                setFirebaseEvent("BOOSTER_BANNER")

                // Same ad-then-free-books path as the "free" icon, with a "BOOSTER_BANNER" event
                // logged first.
                if (mInterstitialAd != null) {
                    activity?.let { mInterstitialAd?.show(it) }
                } else {
                    getFreeBooks()
                    Log.d("TAG", "The interstitial ad wasn't ready yet.")
                }
            }
            "CATEGORY" -> {
                // The second part becomes the categoryId extra and the third becomes the screen
                // heading.
                val catId = clickBooksArr[1]
                val catName = clickBooksArr[2]
                val intent = Intent(activity, BooksListPaginationActivity::class.java)
                intent.putExtra("heading", catName)
                intent.putExtra("categoryId", catId)
                intent.putExtra("VIEW_TYPE", "YOUR_CATEGORIES")
                startActivity(intent)

            }
        }
    }

    private var TAG_FB_AD = "FACEBOOK_AD"

    internal fun changeSearchTextInput(inputText: String) {
        searchText = inputText
    }

    /**
     * Opens the search list with the trimmed text as bookName and an empty authorName. Empty text
     * still opens the search.
     */
    internal fun onSearchClick() {
        val intent = Intent(activity, BooksListPaginationActivity::class.java)
        intent.putExtra("heading", "Books")
        intent.putExtra("bookName", searchText.trim())
        intent.putExtra("authorName", "")
        intent.putExtra("VIEW_TYPE", "SEARCH")
        startActivity(intent)
    }

    private fun setFirebaseEvent(eventName:String){
        val bundle = Bundle()
        // The user id is stored as an int but sent as a String; with no preferenceManager,
        // toString() on null gives "null".
        bundle.putString("userID", preferenceManager?.getIntData("USER_ID").toString())
        mFirebaseAnalytics?.logEvent(eventName, bundle)
    }

    // Voice search
    internal fun onVoiceClicked() {
        // Checks that a recognition service exists first; if none does, a toast is all the user
        // sees.
        if (!SpeechRecognizer.isRecognitionAvailable(requireContext())) {
            Toast.makeText(requireContext(), "Speech Recognition is not available", Toast.LENGTH_SHORT).show()
        } else {
            val intent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
            intent.putExtra(
                RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                RecognizerIntent.LANGUAGE_MODEL_FREE_FORM
            )
            // Free-form model with English as the language; the recognizer's answer comes back in
            // onActivityResult.
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.ENGLISH);
            intent.putExtra(RecognizerIntent.EXTRA_PROMPT, "Say Something!")

            startActivityForResult(intent, voiceRequestCode)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // On success the first recognized phrase becomes searchText and the search starts at once.
        // Cancellation or any other request code shows the toast instead.
        if (requestCode == voiceRequestCode && resultCode == RESULT_OK) {
            val result = data?.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS)
            changeSearchTextInput(result?.get(0).toString())
            onSearchClick()
        } else {
            Toast.makeText(requireContext(), "Try again!", Toast.LENGTH_SHORT).show()
        }
    }

    // Interstitial ads
    private fun loadAd() {
        // Asks for an interstitial with the ad unit id from resources; nothing is requested when
        // the fragment has no activity.
        val adRequest = AdRequest.Builder().build()
        activity?.let {
            InterstitialAd.load(
                it,
                getString(R.string.appId_interstial),
                adRequest,
                object : InterstitialAdLoadCallback() {
                    override fun onAdFailedToLoad(adError: LoadAdError) {
                        mInterstitialAd = null
                    }

                    override fun onAdLoaded(interstitialAd: InterstitialAd) {
                        mInterstitialAd = interstitialAd
                        // Attached only once the ad has loaded. A click, a dismissal and a failure
                        // to show each open the free books list. A dismissal or failure also
                        // clears the ad, so each loaded ad is shown at most once.
                        mInterstitialAd?.fullScreenContentCallback = object : FullScreenContentCallback() {
                            override fun onAdClicked() {
                                getFreeBooks()
                            }

                            override fun onAdDismissedFullScreenContent() {
                                mInterstitialAd = null
                                getFreeBooks()
                            }

                            override fun onAdFailedToShowFullScreenContent(adError: AdError) {

                                mInterstitialAd = null
                                getFreeBooks()
                            }

                            override fun onAdImpression() {
                            }

                            override fun onAdShowedFullScreenContent() {
                            }
                        }
                    }
                })
        }
    }

    /**
     * The common end of the free-book paths: opens the paginated list with the "FREE_BOOKS" view
     * type.
     */
    internal fun getFreeBooks() {
        val intent = Intent(activity, BooksListPaginationActivity::class.java)
        intent.putExtra("heading", "Free Books")
        intent.putExtra("VIEW_TYPE", "FREE_BOOKS")
        startActivity(intent)
    }


}
