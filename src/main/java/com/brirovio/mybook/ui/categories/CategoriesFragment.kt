/*
 * Shows a two-column Compose grid of category images inside a view-binding layout, built from a
 * BookCategory list passed in the fragment arguments. onCreateView logs an analytics event,
 * inflates the binding, reads the list and header name from the arguments, then hosts the grid in
 * the binding's ComposeView. Tapping a tile passes its categoryId through onItemClick to
 * startBooksListActivity, which opens the paginated book list. subCategoriesList must be assigned
 * before the grid composes, and the binding is usable only between onCreateView and onDestroyView.
 */
package com.brirovio.mybook.ui.categories

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.google.firebase.analytics.FirebaseAnalytics
import com.brirovio.mybook.BooksListPaginationActivity
import com.brirovio.mybook.R
import com.brirovio.mybook.data.model.BookCategory
import com.brirovio.mybook.databinding.FragmentNavCategoriesBinding
import com.brirovio.mybook.ui.theme.zeroPadding
import com.brirovio.mybook.utils.SharedPreferenceManager

class CategoriesFragment : Fragment() {
    private var _binding: FragmentNavCategoriesBinding? = null
    /**
     * Throws if read while _binding is null, that is before onCreateView inflates it or after
     * onDestroyView clears it.
     */
    private val binding get() = _binding!!
    private var mFirebaseAnalytics: FirebaseAnalytics? = null
    private var preferenceManager: SharedPreferenceManager? = null
    private var categoriesSize= 2
    /**
     * Read both by the grid and by startBooksListActivity, so it must be set before either runs;
     * it stays unassigned when the fragment has no arguments.
     */
    internal lateinit var subCategoriesList: List<BookCategory>

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // A detached fragment has no activity, leaving the analytics instance null so
        // setFirebaseEvent logs nothing.
        mFirebaseAnalytics = activity?.let { FirebaseAnalytics.getInstance(it) }
        preferenceManager = SharedPreferenceManager(activity)
        // Runs after preferenceManager is assigned because the event's userID comes from it.
        setFirebaseEvent("CATEGORIES")
        _binding = FragmentNavCategoriesBinding.inflate(inflater, container, false)

        val args = arguments
        if (args != null) {
            // API 33 and above use the typed overload, older versions the deprecated untyped one;
            // a missing key yields an empty list either way.
            subCategoriesList = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                args.getParcelableArrayList("categories_list", BookCategory::class.java)?: emptyList()
            } else {
                @Suppress("DEPRECATION")
                args.getParcelableArrayList("categories_list") ?: emptyList()
            }
        }

        // Must follow inflation, since setHeader writes into binding.toolBar.
        setHeader()

        binding.composeView.setContent {
            ComposeLayout()
        }

        return binding.root
    }

    @Composable
    private fun ComposeLayout(){
        CategoriesView(::onItemClick)
    }

    @Composable
    private fun CategoriesView(onItemClick: (Int)-> Unit){
        LazyVerticalGrid(
            columns = GridCells.Fixed(2),
            modifier = Modifier.padding(start = zeroPadding, top = zeroPadding, end = zeroPadding, bottom = zeroPadding),
        ){
            // Two blank cells follow the categories at the end of the grid
            items(subCategoriesList.size + 2) { i ->
                if (i < subCategoriesList.size) {
                    // With three categories the grid has five cells: indices 0 to 2 are categories
                    // and 3 and 4 are blank, so the rows hold 0 and 1, then 2 and a blank, then a
                    // single blank.
                    CategoryItem(category = subCategoriesList[i], onItemClick = onItemClick)
                } else {
                    BlankCategoryItem()
                }
            }
        }
    }

    @Composable
    internal fun CategoryItem(category: BookCategory, onItemClick: (Int) -> Unit ) {
        // Each tile is twice as wide as it is tall; a click on a category whose categoryId is null
        // does nothing.
        Box(
            modifier = Modifier
                .padding(15.dp)
                .aspectRatio(ratio = (2.0F))
                .clickable(enabled = true, onClick = {
                    category.categoryId?.let { onItemClick(it) }
                }),
            contentAlignment = Alignment.TopStart
        ) {
            Column(
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                println("tester child category${category.categoryId}")
                val imageUrl = "https://cdn.example/sub/cat/cat_${category.categoryId}.png"
                println("tester child category url$imageUrl")

                // Coil loads the image asynchronously with a crossfade and shows the image_error
                // drawable if the load fails.
                AsyncImage(
                    model = ImageRequest.Builder(LocalContext.current)
                        .data(imageUrl)
                        .crossfade(true)
                        .build(),
                    contentDescription = category.categoryName,
                    modifier = Modifier.fillMaxWidth(),
                    error = painterResource(id = R.drawable.image_error),
                    contentScale = ContentScale.Fit
                )
            }
        }
    }

    @Composable
    internal fun BlankCategoryItem() {
        // Blank tiles use 10 dp of padding, against 15 dp for category tiles.
        val itemPadding = 10f

        Box(
            modifier = Modifier
                .padding(itemPadding.dp)
                .aspectRatio(ratio = (2.0F))
                .clickable(enabled = true, onClick = {

                }),
            contentAlignment = Alignment.TopStart
        ) {
            Column(
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Image(
                    painter = painterResource(id = R.drawable.arrow),
                    contentDescription = ""
                )
                Text(
                    text = "",
                    modifier = Modifier.padding(itemPadding.dp)
                )
            }
        }
    }

    internal fun onItemClick(categoryId: Int) {
        startBooksListActivity(categoryId)
    }

    private fun startBooksListActivity(categoryId: Int) {
        val detailIntent = Intent(activity, BooksListPaginationActivity::class.java)

        // The heading is the name of the first category with this id, or a null extra if none
        // matches; the id itself travels as a String.
        detailIntent.putExtra("heading", subCategoriesList.find { it.categoryId == categoryId }?.categoryName)
        detailIntent.putExtra("categoryId", categoryId.toString())
        detailIntent.putExtra("VIEW_TYPE", "YOUR_CATEGORIES")

        startActivity(detailIntent)
        // Called right after startActivity so the enter and exit animations apply to this
        // transition.
        requireActivity().overridePendingTransition(R.anim.enter, R.anim.exit)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the reference to the destroyed view hierarchy; any later binding access throws.
        _binding = null
    }

    // Set Header
    private fun setHeader() {
        val categoryName =  arguments?.getString("category_name")

        binding.toolBar.heading.text = categoryName
        // INVISIBLE keeps the icon's layout space but hides it, so the back listener below cannot
        // be reached by tapping it.
        binding.toolBar.iconLeft.visibility = View.INVISIBLE
        binding.toolBar.iconLeft.setOnClickListener {   onClickBack()   }
    }
    fun onClickBack() {
        activity?.finish()
    }

    // Firebase analytic setup
    private fun setFirebaseEvent(eventName: String) {
        val params = Bundle()
        // The stored int is sent as text, and a null preference manager sends the string "null".
        params.putString("userID",preferenceManager?.getIntData("USER_ID").toString())
        mFirebaseAnalytics?.logEvent(eventName, params)
    }
}
