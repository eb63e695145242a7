/*
 * Shows the top-level book categories as a two-column Compose grid inside a fragment, and a tap
 * opens a subcategory screen listing that category's children. onCreateView logs an analytics
 * event, then getAllCategories fills categoriesState either from a JSON list cached in shared
 * preferences or from a network request that also writes that cache. ComposeLayout reads
 * categoriesState and shows a progress view while LOADING and the grid on SUCCESS. CategoriesView
 * copies the full list into categoriesList, which onItemClick later filters by parentId, so clicks
 * rely on the grid having been composed first.
 */
package com.brirovio.mybook.ui.categories

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.brirovio.mybook.BooksListPaginationActivity
import com.brirovio.mybook.R
import com.brirovio.mybook.data.ComponentState
import com.brirovio.mybook.data.model.BookCategory
import com.brirovio.mybook.data.model.NewCategoriesResponse
import com.brirovio.mybook.databinding.FragmentNavCategoriesBinding
import com.brirovio.mybook.network.RestClient
import com.brirovio.mybook.ui.theme.padding_banner
import com.brirovio.mybook.ui.theme.zeroPadding
import com.brirovio.mybook.utils.SharedPreferenceManager
import java.lang.reflect.Type
import retrofit.Callback
import retrofit.RetrofitError
import retrofit.client.Response

class ParentCategoriesFragment : Fragment() {
    private var _binding: FragmentNavCategoriesBinding? = null
    private var preferenceManager: SharedPreferenceManager? = null
    /**
     * Holds every category, both top-level and child, as last handed to CategoriesView;
     * onItemClick searches it for children and the tapped entry's name.
     */
    private var categoriesList: List<BookCategory> = mutableListOf()

    /**
     * Starts as LOADING with no list, so the first composition shows the progress view until
     * getAllCategories replaces the whole model with a SUCCESS one.
     */
    var categoriesState: MutableState<CategoriesModel?> = mutableStateOf(
        CategoriesModel(
            null,
            ComponentState.LOADING
        )
    )

    private var mFirebaseAnalytics: FirebaseAnalytics? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {

        mFirebaseAnalytics = activity?.let { FirebaseAnalytics.getInstance(it) }
        // The preference manager is created before the analytics event and the fetch because both
        // read from it.
        preferenceManager = SharedPreferenceManager(activity)
        setFirebaseEvent("CATEGORIES")

        getAllCategories()

        return ComposeView(requireContext()).apply {
            setContent {
                ComposeLayout()
            }
        }
    }

    @Composable
    private fun ComposeLayout() {
        // Reading categoriesState.value here makes this composable recompose when the fetch
        // callback replaces the model.
        when (categoriesState.value?.componentState) {
            is ComponentState.LOADING -> {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(300.dp),
                    contentAlignment = Alignment.Center
                ) {
                    // The progress layout is inflated from XML and wrapped for Compose, centred in
                    // a fixed 300dp-high box.
                    AndroidView(factory = { context ->
                        LayoutInflater.from(context).inflate(R.layout.progress_smb, null, false)
                    })
                }
            }
            is ComponentState.SUCCESS -> {
                CategoriesView(onItemClick = ::onItemClick)
            }
            else -> {}
        }
    }

    @Composable
    private fun CategoriesView(onItemClick: (categoryId: Int) -> Unit) {
        // The cast assumes a SUCCESS model carries a list; it is only reached from the SUCCESS
        // branch of ComposeLayout.
        val categories = categoriesState.value?.categories as MutableList<BookCategory>
        categoriesList = categories

        // Only entries with parentId 0 are shown here; their children are reached through
        // onItemClick.
        val filterCategories: List<BookCategory> =
            categories.filter { it.parentId == 0 }

        val modifier =
            Modifier.padding(
                start = zeroPadding,
                top = zeroPadding,
                end = zeroPadding,
                bottom = padding_banner
            )

        LazyColumn(modifier) {
            // One lazy item is created per top-level category, but only even indices emit a row
            // holding that item and the next, and odd indices emit nothing. With 5 categories,
            // indices 0, 2 and 4 draw rows, and the row at 4 pairs item 4 with a blank card.
            items(filterCategories.size) { index ->
                // For 2 items in row
                if (index % 2 == 0) {
                    // Min intrinsic height lets the two equally weighted boxes share one row
                    // height.
                    Row(
                        Modifier
                            .fillMaxWidth()
                            .height(intrinsicSize = IntrinsicSize.Min)
                    ) {
                        // current item
                        Box(modifier = Modifier.weight(1f)) {
                            CategoryItem(
                                category = filterCategories[index],
                                onItemClick = { categoryId -> onItemClick(categoryId) }
                            )
                        }
                        // next item, maybe
                        Box(Modifier.weight(1f)) {
                            if (index + 1 < filterCategories.size) {
                                CategoryItem(
                                    category = filterCategories[index + 1],
                                    onItemClick = { categoryId -> onItemClick(categoryId) }
                                )
                            } else {
                                // Fills the right-hand half of an odd last row so the lone card
                                // keeps half the width.
                                BlankCategoryItem()  // No more item
                            }
                        }
                    }
                }
            }
        }
    }

    @Composable
    fun CategoryItem(category: BookCategory, onItemClick: (categoryId: Int) -> Unit) {
        val modifier =
            Modifier
                .padding(10.dp)
                .fillMaxWidth()

        // A click does nothing when the category has no categoryId.
        Card(
            modifier = modifier
                .clickable(enabled = true, onClick = {
                    category.categoryId?.let { onItemClick(it) }
                }),
            shape = RoundedCornerShape(13.dp)
        ) {
            CategoryItemContent(category)
        }
    }

    @Composable
    fun BlankCategoryItem() {
        val modifier =
            Modifier
                .padding(10.dp)
                .aspectRatio(2f)

        // An empty card with a 2:1 aspect ratio; its click handler has no body, so taps are
        // ignored.
        Card(
            modifier = modifier
                .clickable(
                    enabled = true,
                    onClick = {

                    }
                )
        ) {
        }
    }

    private fun getAllCategories() {
        // Only a zero-length stored string takes the network branch; any other stored string is
        // parsed as the cached JSON list.
        var catListData = preferenceManager?.getStringData("CATEGORIES_DATA_TO_SHOW")
        if (catListData?.length == 0) {
            val apiInterface = RestClient.getInstance(getActivity()).getCommonService()
            apiInterface.getAllNewCategoriesToShow(object : Callback<NewCategoriesResponse> {
                override fun success(
                    catResponse: NewCategoriesResponse?,
                    response: Response
                ) {
                    if (catResponse != null) {
                        // A null body or any status other than "success" leaves the state
                        // untouched, so the progress view stays up.
                        if (catResponse.status == "success") {     // success

                            var dataList = catResponse.categories as List<BookCategory>

                            // Setting the state value triggers recomposition from LOADING to the
                            // grid.
                            categoriesState.value = CategoriesModel(dataList, ComponentState.SUCCESS)

                            // Saving the list as JSON makes later calls to getAllCategories take
                            // the cache branch and skip the request.
                            preferenceManager?.setStringData(
                                "CATEGORIES_DATA_TO_SHOW",
                                Gson().toJson(dataList)
                            )
                            println("diwanshu size" + dataList.size)

                        }
                    }
                }

                // On failure the state is not changed, so the loading box remains visible under
                // the toast. A fragment left before the answer has no activity and shows none.
                override fun failure(error: RetrofitError) {
                    println("diwanshu error" + error.localizedMessage)
                    getActivity()?.let {
                        Toast.makeText(
                            it,
                            "Server not responding, please try again later",
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            })
        } else {
            // The TypeToken subclass keeps the generic element type so Gson can build BookCategory
            // objects rather than plain maps.
            val listType: Type = object :
                TypeToken<List<BookCategory>>() {}.type

            var dataList: List<BookCategory> = Gson().fromJson(catListData, listType)

            categoriesState.value = CategoriesModel(dataList, ComponentState.SUCCESS)

            println("diwanshu bookcate" + dataList.size)

        }

    }

    /**
     * Children are those whose parentId equals the tapped id. For example, tapping id 7 passes
     * every entry with parentId 7 and the name of the entry whose categoryId is 7.
     */
    fun onItemClick(categoryId: Int) {
        val subCategories: List<BookCategory> =
            categoriesList.filter { it.parentId == categoryId }
        val bundle = Bundle()
        // putParcelableArrayList needs an ArrayList, hence the copy of the filtered list.
        bundle.putParcelableArrayList(
            "categories_list",
            ArrayList(subCategories)
        )
        val selectedCategory: BookCategory? =
            categoriesList.firstOrNull { it.categoryId == categoryId }
        // If no entry has this id, the name is stored as null.
        bundle.putString("category_name", selectedCategory?.categoryName)
        findNavController().navigate(
            R.id.action_categories_to_subCategories,
            bundle
        )
    }

    /**
     * Opens the paged book list, passing the list element at position categoryId as the heading,
     * the id as a string and a fixed view type.
     */
    private fun startBooksListActivity(categoryId: Int) {
        val intent = Intent(activity, BooksListPaginationActivity::class.java)
        intent.putExtra("heading", categoriesList[categoryId])
        intent.putExtra("categoryId", categoryId.toString())
        intent.putExtra("VIEW_TYPE", "YOUR_CATEGORIES")
        startActivity(intent)
        // Calling overridePendingTransition right after startActivity applies these animations to
        // this transition.
        requireActivity().overridePendingTransition(R.anim.enter, R.anim.exit)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the binding reference when the view is destroyed; the fragment itself may outlive
        // its view.
        _binding = null
    }

    fun onClickBack() {
        // Closes the whole host activity, not only this fragment.
        activity?.finish()
    }

    private fun setFirebaseEvent(eventName: String) {
        val bundle = Bundle()
        // The user id is read from preferences as an int and sent as a string parameter with the
        // event.
        bundle.putString(
            "userID",
            preferenceManager?.getIntData("USER_ID").toString()
        )
        mFirebaseAnalytics?.logEvent(eventName, bundle)
    }
}
